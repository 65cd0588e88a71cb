/*
 * Follows links from the home page and the About page into the web page fragment, and checks the
 * address its WebView loaded and the title it shows against the mock server's page addresses. tap
 * and back call page or home straight after the action, before the test reads the page it reached.
 * The PDF test opens the web page directly through AppUtil.goToThe and fires the WebView's
 * download listener to check that a PDF is handed to another app that can view it.
 */
package com.elrodex.ielts.Fragment;

import static com.elrodex.ielts.Fragment.DashboardFragmentTest.home;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import org.junit.Test;

public class WebPageFragmentTest extends AppTest {

    /** The address the page's web view loaded. */
    public static String loaded(DashboardActivity dashboard) {
        // Reads the last URL the Robolectric shadow recorded for the web_view of the current page.
        return shadowOf((WebView) page(dashboard).getView().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static String title(DashboardActivity dashboard) {
        return ((TextView) page(dashboard).getView().findViewById(R.id.txt_title)).getText().toString();
    }

    private static void tap(DashboardActivity dashboard, int id) {
        page(dashboard).getView().findViewById(id).performClick();
        page(dashboard);
    }

    private static void back(DashboardActivity dashboard) {
        dashboard.onBackPressed();
        home(dashboard);
    }

    @Test
    public void offersBlogsAndLinksLoadTheirPagesUnderTheirTitles() {
        DashboardActivity dashboard = home(signIn("zoe@mail.example"));
        ((RecyclerView) page(dashboard).getView().findViewById(R.id.rlOffer)).getChildAt(0).performClick();
        // The first offer row opens offer-mock-tests under the title Mock Test Pack.
        assertEquals(server.pages.url("offer-mock-tests"), loaded(dashboard));
        assertEquals("Mock Test Pack", title(dashboard));
        back(dashboard);
        ((RecyclerView) page(dashboard).getView().findViewById(R.id.recycler_blog)).getChildAt(1)
                .findViewById(R.id.lyl_blog).performClick();
        // The blog click goes to lyl_blog inside row 1, and page is called before reading, as tap
        // does.
        page(dashboard);
        assertEquals(server.pages.url("blog-listening-score"), loaded(dashboard));
        assertEquals("How the listening test is scored", title(dashboard));
        back(dashboard);
        tap(dashboard, R.id.txt_view_more);
        assertEquals(server.pages.url("blogs"), loaded(dashboard));
        back(dashboard);
        tap(dashboard, R.id.txt_test_format);
        assertEquals(server.pages.url("test-format"), loaded(dashboard));
        // The drawer's nav_score_cart loads score-card directly from the test-format page, without
        // going home first.
        dashboard.findViewById(R.id.nav_score_cart).performClick();
        assertEquals(server.pages.url("score-card"), loaded(dashboard));

        // About is reached from the profile page, and AboutAppFragment holds the terms and privacy
        // links.
        dashboard.findViewById(R.id.img_user).performClick();
        tap(dashboard, R.id.img_AboutUs);
        assertEquals(AboutAppFragment.class, page(dashboard).getClass());
        tap(dashboard, R.id.lyl_terms_and_condition);
        assertEquals(server.pages.url("about-terms"), loaded(dashboard));
        assertEquals("Terms & Conditions", title(dashboard));
        // img_back returns from the terms page to AboutAppFragment so that the privacy link can be
        // tapped.
        tap(dashboard, R.id.img_back);
        tap(dashboard, R.id.lyl_privacy_policy);
        assertEquals(server.pages.url("privacy-policy"), loaded(dashboard));
    }

    @Test
    public void aPdfGoesToTheDevicesViewer() {
        DashboardActivity dashboard = home(signIn("max@mail.example"));
        Bundle pdf = new Bundle();
        pdf.putString("buyUrl", server.baseUrl() + "files/plan.pdf");
        pdf.putString("title", "PDF");
        // goToThe receives the bundle whose buyUrl and title the web page uses.
        AppUtil.getAppUtilInstance().goToThe(dashboard, 20, 8, pdf);
        WebView web = page(dashboard).getView().findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "files/plan.pdf", shadowOf(web).getLastLoadedUrl());
        // Simulates the WebView starting a download of the PDF with the application/pdf mime type.
        shadowOf(web).getDownloadListener().onDownloadStart(server.baseUrl() + "files/plan.pdf", "", "", "application/pdf", 10);
        Intent viewer = shadowOf(dashboard).getNextStartedActivity();
        // The viewer intent carries the same URL as its data and the PDF mime type.
        assertEquals(server.baseUrl() + "files/plan.pdf", viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
    }
}
