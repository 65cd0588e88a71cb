/*
 * Robolectric tests of the signed-in home screen and its navigation. Each test signs in, as a user
 * or a guest, then either taps views or launches the activity with extras. It then checks which
 * fragment is shown, or which address the web page fragment loaded, against the test server's page
 * addresses. Some tests first change the server's routes or the cached dashboard response to reach
 * the error and cold-start paths. The private helpers handle clicks, the pop-up menu, dialogs and
 * the drawer's animation, so the tests read as user steps.
 */
package com.elrodex.ielts.Activity;

import static com.elrodex.ielts.Fragment.DashboardFragmentTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.Fragment.DashboardFragment;
import com.elrodex.ielts.Fragment.DownloadsFragment;
import com.elrodex.ielts.Fragment.ForumBookmarkedListFragment;
import com.elrodex.ielts.Fragment.ForumCategoryChooseFragment;
import com.elrodex.ielts.Fragment.MockTestSetFragment;
import com.elrodex.ielts.Fragment.NotificationFragment;
import com.elrodex.ielts.Fragment.PointCalculatorFragment;
import com.elrodex.ielts.Fragment.ReferFriendFragment;
import com.elrodex.ielts.Fragment.ScoreConverterNativeFragment;
import com.elrodex.ielts.Fragment.TawkSupportFragment;
import com.elrodex.ielts.Fragment.WebPageFragment;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppRater;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ieltsstub.StubServer;

public class DashboardActivityTest extends AppTest {

    /**
     * Clicks the view with the id, then calls page on the dashboard, the same call the assertions
     * use to read the shown fragment; its result is dropped.
     */
    private static void tap(DashboardActivity dashboard, int id) {
        dashboard.findViewById(id).performClick();
        page(dashboard);
    }

    /**
     * The current page must be a fragment whose view holds a WebView with the id web_view; the
     * answer is the last address the Robolectric shadow saw loaded into it, not what the page
     * displays.
     */
    private static String loaded(DashboardActivity dashboard) {
        return shadowOf((WebView) page(dashboard).getView().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static Intent dashboardIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class);
    }

    /** The showing dialog that holds the view, or null. */
    private static Dialog dialogWith(int id) {
        // getShownDialogs also keeps dialogs that were dismissed, so isShowing filters them out;
        // the first match in the list wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the item of the showing pop-up menu whose title is the text. */
    private static void tapPopupItem(String title) throws Exception {
        // Pop-up menus live in their own window, outside the activity's view tree, so the private
        // mViews list of WindowManagerGlobal is read by reflection to reach the root view of every
        // attached window.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
            for (View view : root.getTouchables()) {
                // A row is a touchable view whose parent is an AdapterView and whose texts include
                // the title; the first one found across all windows is used.
                if (view.getParent() instanceof AdapterView && texts(view).contains(title)) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    // The child index is passed as the position, which matches the adapter
                    // position while the list shows from its first row, as a short menu does.
                    list.performItemClick(view, list.indexOfChild(view), 0);
                    return;
                }
            }
        }
        // No matching row in any window fails the test at once rather than leaving the page
        // unchanged.
        throw new AssertionError("no pop-up item " + title);
    }

    /** Lets the drawer's slide run (a frame each 20 ms); whether it ends open. */
    private static boolean settled(DrawerLayout drawer) {
        // Fifty steps of 20 ms give the drawer one second of simulated time; each step runs the
        // posted frame work on the main looper, then computeScroll advances the drawer's settling
        // slide.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void drawerItemsCloseTheDrawerOpenTheirPagesAndBackReturns() {
        DashboardActivity dashboard = home(signIn("omar@mail.example"));
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // The menu image opens the drawer and a drawer item closes it again; settled is needed
        // because the slide is animated.
        tap(dashboard, R.id.img_menu);
        assertTrue(settled(drawer));
        tap(dashboard, R.id.nav_score_converter);
        assertFalse(settled(drawer));
        assertEquals(ScoreConverterNativeFragment.class, page(dashboard).getClass());
        tap(dashboard, R.id.nav_prac_test);
        // Web-backed items put a web page fragment on screen, so the check is its loaded address
        // rather than its class.
        assertEquals(server.pages.url("mock-test"), loaded(dashboard));
        tap(dashboard, R.id.nav_support);
        assertEquals(server.pages.url("faq"), loaded(dashboard));
        tap(dashboard, R.id.nav_accept_pte);
        // This item leads to the same faq address as the support item.
        assertEquals(server.pages.url("faq"), loaded(dashboard));
        tap(dashboard, R.id.nav_material);
        assertEquals(DownloadsFragment.class, page(dashboard).getClass());
        // Back from the downloads page returns to the previous web page, so drawer pages are kept
        // on the back stack.
        dashboard.onBackPressed();
        assertEquals(server.pages.url("faq"), loaded(dashboard));
        tap(dashboard, R.id.nav_dashboard);
        assertEquals(DashboardFragment.class, page(dashboard).getClass());
        // From the dashboard page, back finishes the activity instead of returning to the earlier
        // pages.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void mockTestsAndWritingCorrectionWaitForTheirPermissions() {
        DashboardActivity dashboard = home(signIn("li@mail.example"));
        // Without the audio permissions the mock tests item only shows the request text and the
        // page stays the dashboard; the writing correction item does the same for storage.
        tap(dashboard, R.id.nav_smp_question);
        assertTrue(shows(dashboard, "Let IELTS Tutorials record your voice."));
        assertEquals(DashboardFragment.class, page(dashboard).getClass());
        tap(dashboard, R.id.nav_writing_corection);
        assertTrue(shows(dashboard, "Let IELTS Tutorials access your storage files."));
        assertEquals(DashboardFragment.class, page(dashboard).getClass());
        // Granting through the shadow application makes the next taps open their pages directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(dashboard, R.id.nav_writing_corection);
        assertEquals(server.pages.url("writing-correction"), loaded(dashboard));
        tap(dashboard, R.id.nav_smp_question);
        assertEquals(MockTestSetFragment.class, page(dashboard).getClass());

        // Both audio permissions granted at once open the mock tests once.
        int pages = dashboard.getSupportFragmentManager().getBackStackEntryCount();
        // Result codes of 0 equal PackageManager.PERMISSION_GRANTED; taking the count beforehand
        // means a push for each permission would show up as two entries.
        dashboard.onRequestPermissionsResult(AppUtil.PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS}, new int[]{0, 0});
        assertEquals(MockTestSetFragment.class, page(dashboard).getClass());
        assertEquals(pages + 1, dashboard.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void bottomAndForumTabsSwitchPagesAndHighlightTheTab() throws Exception {
        DashboardActivity dashboard = home(signIn("ana@mail.example"));
        int white = ContextCompat.getColor(dashboard, R.color.white);
        // Each bottom tab both replaces the page and leaves its radio button checked.
        tap(dashboard, R.id.rb_refer);
        assertEquals(ReferFriendFragment.class, page(dashboard).getClass());
        assertTrue(((RadioButton) dashboard.findViewById(R.id.rb_refer)).isChecked());
        tap(dashboard, R.id.rb_cart);
        assertEquals(server.pages.url("cart"), loaded(dashboard));
        // The cart tab gives its custom view a white background, and leaving for another page
        // drops that colour.
        assertEquals(white, ((ColorDrawable) dashboard.custom_cart.getBackground()).getColor());
        tap(dashboard, R.id.nav_score_converter);
        assertFalse(white == ((ColorDrawable) dashboard.custom_cart.getBackground()).getColor());
        // Tapping the tab's layout rather than its radio button still checks the button.
        tap(dashboard, R.id.lyl_notify);
        assertEquals(NotificationFragment.class, page(dashboard).getClass());
        assertTrue(((RadioButton) dashboard.findViewById(R.id.rb_notify)).isChecked());
        tap(dashboard, R.id.rb_chat);
        // The chat tab opens a pop-up menu; the chat support page appears only once its item is
        // chosen.
        tapPopupItem("Chat Support");
        assertEquals(TawkSupportFragment.class, page(dashboard).getClass());
        // Forum tabs work the same way: the topic list layout checks the category button, and the
        // bookmarked button opens the bookmarked questions.
        tap(dashboard, R.id.lyl_topic_list);
        assertEquals(ForumCategoryChooseFragment.class, page(dashboard).getClass());
        assertTrue(((RadioButton) dashboard.findViewById(R.id.rb_choose_category)).isChecked());
        tap(dashboard, R.id.rb_bookmarked_ques);
        assertEquals(ForumBookmarkedListFragment.class, page(dashboard).getClass());
        tap(dashboard, R.id.lyl_home);
        assertEquals(DashboardFragment.class, page(dashboard).getClass());
        assertTrue(((RadioButton) dashboard.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void aGuestSeesGuestAndMustLogInForTheCartMockTestsAndModules() {
        DashboardActivity dashboard = home(signInAsGuest());
        // A guest sees the guest header instead of the user header, and the stored name is Guest.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.lyl_guest_user).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.lyl_user).getVisibility());
        assertEquals("Guest", AppPreferences.getName());
        tap(dashboard, R.id.rb_cart);
        assertTrue(shows(dashboard, "Please login before checkout..."));
        // Cancelling the checkout prompt closes it, so the next tap's prompt becomes the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_ielts_cancel).performClick();
        tap(dashboard, R.id.nav_smp_question);
        assertTrue(shows(dashboard, "To attempt questions, you have to login first..."));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // A notification for a module that needs an account sends a guest to login with a toast;
        // the start happens after launch, hence the wait.
        DashboardActivity fromNotification = launch(DashboardActivity.class, dashboardIntent().putExtra("NOTIFICATION_MODULE", "check_my_visa"));
        waitFor("the login screen", () -> shadowOf(fromNotification).getNextStartedActivity() != null);
        assertEquals("Please Login !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deepLinksAndNotificationsOpenTheirPages() {
        // A signed-in session comes first, so the deep-link launches below open their pages on the
        // same account.
        home(signIn("kim@mail.example"));
        // The moduleName extra picks the page: point_calculator opens a native fragment,
        // make_an_inquiry a web page.
        DashboardActivity link = launch(DashboardActivity.class, dashboardIntent()
                .putExtra("deepLink", "https://app.example/?mdl=point_calculator").putExtra("moduleName", "point_calculator"));
        assertEquals(PointCalculatorFragment.class, page(link).getClass());
        link = launch(DashboardActivity.class, dashboardIntent()
                .putExtra("deepLink", "https://app.example/?mdl=make_an_inquiry").putExtra("moduleName", "make_an_inquiry"));
        assertEquals(server.pages.url("make-inquiry"), loaded(link));
        // Back from a page opened by a link lands on the dashboard page.
        link.onBackPressed();
        assertEquals(DashboardFragment.class, page(link).getClass());

        // The cached dashboard response is emptied, so the notification launches below start
        // without it and each page is awaited rather than checked at once.
        CacheResponse.DASHBOARD_RESPONSE = "";
        DashboardActivity notification = launch(DashboardActivity.class, dashboardIntent().putExtra("NOTIFICATION_MODULE", "flight_booking"));
        waitFor("the flight booking page", () -> page(notification) instanceof WebPageFragment);
        assertEquals(server.pages.url("flight-booking"), loaded(notification));
        DashboardActivity video = launch(DashboardActivity.class, dashboardIntent()
                .putExtra("NOTIFICATION_MODULE", "videos").putExtra("NOTIFICATION_VIDEOID", "v42"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // read its videoId extra.
        waitFor("the player", () -> shadowOf(video).peekNextStartedActivity() != null);
        assertEquals("v42", shadowOf(video).getNextStartedActivity().getStringExtra("videoId"));
        // A forum notification arrives as a JSON object in NOTIFICATION_OBJ; the Follower type
        // leads to the forum categories.
        DashboardActivity forum = launch(DashboardActivity.class, dashboardIntent()
                .putExtra("NOTIFICATION_OBJ", "{\"settingtypename\":\"Follower\",\"notificationid\":\"5\"}"));
        waitFor("the forum categories", () -> page(forum) instanceof ForumCategoryChooseFragment);
    }

    @Test
    public void aLinkOnAColdStartOpensItsPageWithTheDashboardsAddress() {
        // The intent the splash screen sends for a dynamic link on a fresh install: no dashboard
        // has been loaded in this app.
        DashboardActivity link = signIn("ida@mail.example", new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("deepLink", "https://app.example/?mdl=score_converter").putExtra("moduleName", "score_converter"));
        // Here the score converter opens as a web page, unlike the drawer item, which shows the
        // native converter.
        waitFor("the score converter page", () -> page(link) instanceof WebPageFragment);
        assertEquals(server.pages.url("score-converter"), loaded(link));
    }

    @Test
    public void theCartBadgeShowsTheServersCount() {
        // Two items are in the server's cart before sign-in, so the first dashboard load already
        // shows 2.
        server.dashboard.addToCart("nia@mail.example", "Mock Test Pack");
        server.dashboard.addToCart("nia@mail.example", "Writing Correction Offer");
        DashboardActivity dashboard = home(signIn("nia@mail.example"));
        assertEquals("2", dashboard.txtCartCounter.getText().toString());
        server.dashboard.addToCart("nia@mail.example", "Online Coaching");
        // updateCartCount asks the server again; the badge changes only when the answer arrives,
        // hence the wait.
        dashboard.updateCartCount();
        waitFor("the new count", () -> "3".equals(dashboard.txtCartCounter.getText().toString()));
    }

    @Test
    public void aFailedLoadShowsTheErrorSheetAndRetryLoadsThePage() {
        // Every dashboard request answers 503 until the route is restored, so sign-in ends with
        // the error sheet instead of the home page.
        server.route("/api/DASHBOARD_DEVICE", call -> StubServer.Reply.json(503, StubServer.answer(false, "Service Unavailable", null)));
        DashboardActivity dashboard = signIn("eva@mail.example");
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(dashboard.findViewById(R.id.lyl_bottom_error));
        waitFor("the error sheet", () -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals("Something went wrong, Please try after some time.",
                ((TextView) dashboard.findViewById(R.id.txt_error_msg)).getText().toString());
        // The normal dashboard handler is put back before retry, so the retry loads the page and
        // the sheet collapses.
        server.route("/api/DASHBOARD_DEVICE", server.dashboard::dashboard);
        tap(dashboard, R.id.btn_retry);
        home(dashboard);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }

    @Test
    public void rateUsAppearsOnTheThirdLaunchAndItsButtonsDoWhatTheyCode() {
        signIn("sam@mail.example");
        launch(DashboardActivity.class, dashboardIntent());
        // Neither the launch during sign-in nor the next one shows the rating dialog; the third
        // launch does.
        assertNull(dialogWith(R.id.txt_rate));
        DashboardActivity third = launch(DashboardActivity.class, dashboardIntent());
        // Later hides the dialog, and the next counted launch shows one again.
        dialogWith(R.id.txt_latter).findViewById(R.id.txt_latter).performClick();
        assertNull(dialogWith(R.id.txt_rate));
        AppRater.app_launched(third);
        // After the thanks button, the next two launches show no rating dialog and the third shows
        // it.
        dialogWith(R.id.txt_thanks).findViewById(R.id.txt_thanks).performClick();
        AppRater.app_launched(third);
        AppRater.app_launched(third);
        assertNull(dialogWith(R.id.txt_rate));
        AppRater.app_launched(third);
        // Rating opens a store address for the app's package, and the launch after it shows no
        // dialog.
        dialogWith(R.id.txt_rate).findViewById(R.id.txt_rate).performClick();
        assertEquals("market://details?id=com.elrodex.ielts", shadowOf(third).getNextStartedActivity().getDataString());
        AppRater.app_launched(third);
        assertNull(dialogWith(R.id.txt_rate));
    }
}
