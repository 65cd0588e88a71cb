/*
 * Opens the drawer's web pages and checks that each WebView loads its server address. HTML fetched
 * from that same server supplies the links, which are handed straight to the WebView's client to
 * check where each one is routed: an outside app via an intent, a WebPageFragment, or another
 * in-app page identified by its tag. fetch and link read the served page over HTTP. tap requires
 * the client to handle each link itself and then runs pending main-thread work, so page(dashboard)
 * and started(dashboard) see the result. The last two tests check the cart badge refresh and
 * leaving chat support with back.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web pages of the drawer: answer key, exam corner, downloads, vocabulary, online coaching, chat. */
public class MaterialPagesTest extends AppTest {

    /** Signs a user in; the page addresses come from the dashboard's urlList. */
    private DashboardActivity signInWithPages() {
        return signIn("mia@mail.example");
    }

    private static Fragment open(DashboardActivity dashboard, int drawerItem) {
        // Clicks the drawer item and returns whatever page is current after it.
        dashboard.findViewById(drawerItem).performClick();
        return page(dashboard);
    }

    private static WebView webView(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** The server's answer for an address: its content type and body. */
    private static String[] fetch(String url) throws IOException {
        // getInputStream throws IOException for HTTP error statuses, so a missing page fails the
        // test. The stream is closed by try-with-resources.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String[]{connection.getContentType(), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }

    /** The first link of the served page whose address contains part, as the WebView would see it. */
    private static String link(String page, String part) throws IOException {
        // Only double-quoted href values are matched, and each is returned exactly as written,
        // without resolving relative addresses.
        Matcher matcher = Pattern.compile("href=\"([^\"]+)\"").matcher(fetch(server.pages.url(page))[1]);
        while (matcher.find()) {
            if (matcher.group(1).contains(part)) {
                return matcher.group(1);
            }
        }
        throw new AssertionError("no link with " + part + " on " + page);
    }

    /** Taps a link of the page shown in the WebView. */
    private static void tap(WebView webView, String url) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // true means the client routed the link itself instead of letting the WebView load it;
        // idle() then runs the queued navigation.
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(DashboardActivity dashboard) {
        // getNextStartedActivity removes the intent from the queue, so each tap's intent is read
        // once.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void materialPagesLoadAndRouteTheirLinks() throws IOException {
        DashboardActivity dashboard = signInWithPages();

        Fragment downloads = open(dashboard, R.id.nav_download);
        WebView web = webView(downloads, R.id.web_view);
        assertEquals(server.pages.url("downloads"), shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(server.pages.url("downloads"))[1].contains("<h1>Downloads</h1>"));
        // The WhatsApp link becomes a share intent aimed at that package, carrying the text "Free
        // IELTS material".
        tap(web, link("downloads", "whatsapp"));
        Intent share = started(dashboard);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("Free IELTS material", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(web, link("downloads", "tg://"));
        assertEquals("tg://resolve?domain=ieltsmaterial", started(dashboard).getDataString());
        String pdf = link("downloads", ".pdf");
        // A PDF link opens a WebPageFragment that loads the link unchanged, and the server serves
        // it as application/pdf.
        tap(web, pdf);
        Fragment pdfPage = page(dashboard);
        assertTrue(pdfPage instanceof WebPageFragment);
        assertEquals(pdf, shadowOf(webView(pdfPage, R.id.web_view)).getLastLoadedUrl());
        assertEquals("application/pdf", fetch(pdf)[0]);

        Fragment examCorner = open(dashboard, R.id.nav_exam_corner);
        web = webView(examCorner, R.id.web_view);
        assertEquals(server.pages.url("exam-corner"), shadowOf(web).getLastLoadedUrl());
        tap(web, link("exam-corner", "app_writing_correction"));
        // The writing-correction link stays inside the app and switches to the page tagged "50".
        assertEquals("50", page(dashboard).getTag());

        Fragment vocabulary = open(dashboard, R.id.nav_vocab);
        web = webView(vocabulary, R.id.web_view);
        assertEquals(server.pages.url("vocabulary"), shadowOf(web).getLastLoadedUrl());
        tap(web, link("vocabulary", "mailto:"));
        Intent mail = started(dashboard);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:vocabulary@mail.example", mail.getDataString());

        // Nothing in the app names a page for the answer key; it is shown as the router shows pages.
        dashboard.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new AnswerKeyFragment()).addToBackStack(null).commit();
        // This page's WebView uses web_view1, not web_view.
        web = webView(page(dashboard), R.id.web_view1);
        assertEquals(server.pages.url("answer-key"), shadowOf(web).getLastLoadedUrl());
        tap(web, link("answer-key", "tel:"));
        assertEquals("tel:+911234567890", started(dashboard).getDataString());
    }

    @Test
    public void onlineCoachingCartLinkRefreshesTheBadgeAndOpensTheCart() throws IOException {
        DashboardActivity dashboard = signInWithPages();
        Fragment coaching = open(dashboard, R.id.nav_online_Coaching);
        WebView web = webView(coaching, R.id.web_view1);
        assertEquals(server.pages.url("online-coaching"), shadowOf(web).getLastLoadedUrl());

        // The item is put in the server's cart before the tap, so the refresh the link triggers
        // finds a count of 1.
        server.dashboard.addToCart("mia@mail.example", "Online coaching plan");
        tap(web, link("online-coaching", "cart_action=add"));
        TextView badge = dashboard.findViewById(R.id.txtCartCount);
        waitFor("the cart badge", () -> "1".equals(badge.getText().toString()));
        // The cart page appears only after a delay, so the looper is run two seconds ahead before
        // reading the page tagged "19".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment cart = page(dashboard);
        assertEquals("19", cart.getTag());
        assertEquals(server.pages.url("cart"), shadowOf(webView(cart, R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void chatSupportLoadsTheChatPageAndBackLeavesIt() throws IOException {
        DashboardActivity dashboard = signInWithPages();
        Fragment home = page(dashboard);
        dashboard.supportUserUsingTawkToChat(); // the chat pop-up's "chat support" item
        Fragment chat = page(dashboard);
        assertTrue(chat instanceof TawkSupportFragment);
        String url = shadowOf(webView(chat, R.id.sitesWebView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "chat-support.example/tawk_code.html", url);
        assertTrue(fetch(url)[1].contains("<h1>Chat Support</h1>"));

        // Back removes the chat page, and the page shown is again of the home page's class.
        dashboard.onBackPressed();
        assertEquals(home.getClass(), page(dashboard).getClass());
    }
}
