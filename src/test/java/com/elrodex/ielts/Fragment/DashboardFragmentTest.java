/*
 * Tests the home page behind sign-in: the payload it shows, where each service tile leads, the
 * guest's profile dialog, the channel subscription and the apps dialog. Each test signs in first.
 * home then waits for the dashboard layout to be visible, which, unlike homeLoaded, does not
 * accept the error sheet in its place. answered and profileDialog read Robolectric's list of every
 * dialog shown in the test, not only the latest one.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ieltsstub.StubServer;

public class DashboardFragmentTest extends AppTest {

    /** Waits for the home page to show the dashboard payload. */
    public static DashboardActivity home(DashboardActivity dashboard) {
        // page() runs pending main-looper work before each check, so a page swapped in by a
        // fragment transaction is seen.
        waitFor("the home page", () -> page(dashboard) instanceof DashboardFragment
                && page(dashboard).getView().findViewById(R.id.lyl_dashboard).getVisibility() == View.VISIBLE);
        return dashboard;
    }

    private static RecyclerView list(DashboardActivity dashboard, int id) {
        return page(dashboard).getView().findViewById(id);
    }

    /** Waits until the loading dialog has gone: the server's answer has come. */
    private static void answered() {
        // Holds at once when no loading dialog was ever shown, so it only shows that an answer
        // came when called after a request has started.
        waitFor("the server's answer", () -> ShadowDialog.getShownDialogs().stream().noneMatch(shown -> shown instanceof ProgressDialog && shown.isShowing()));
    }

    /** The showing "Complete your profile" dialog, or null. */
    private static Dialog profileDialog() {
        // Picks the dialog by its city field, so other dialogs that are showing are skipped. It
        // returns null when no such dialog is on screen.
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.edt_dialog_ielts_city) != null).findFirst().orElse(null);
    }

    @Test
    public void homeShowsTheServersPayloadEvenWhenTheVideosFail() {
        // Every video call to the server answers with a 500 error. The home must still show the
        // user, the pack and the article, with the video row gone.
        server.routePrefix("/www.googleapis.com/youtube/", call -> StubServer.Reply.json(500, StubServer.answer(false, "down", null)));
        DashboardActivity dashboard = home(signIn("asha@mail.example"));
        assertEquals("Test User", ((TextView) dashboard.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("asha@mail.example", ((TextView) dashboard.findViewById(R.id.lyl_user_email)).getText().toString());
        assertTrue(shows(dashboard, "Mock Test Pack"));
        assertTrue(shows(dashboard, "Ten tips for the speaking test"));
        assertEquals(9, list(dashboard, R.id.lylServices).getAdapter().getItemCount());
        assertEquals(View.GONE, page(dashboard).getView().findViewById(R.id.lylVideos).getVisibility());
        // The token reaches the server only after the home has shown, so the test waits for it.
        // Its status is read as the string "1".
        waitFor("the FCM token", () -> server.dashboard.fcmToken("asha@mail.example") != null);
        assertEquals("1", server.dashboard.fcmToken("asha@mail.example").get("status").getAsString());
    }

    @Test
    public void eachServiceTileOpensItsPage() {
        DashboardActivity dashboard = home(signIn("ravi@mail.example"));
        // Destinations by tile position, nine in all to match the tile count checked above. null
        // marks the eighth tile, which starts an outside activity with the server's chat address
        // instead of opening a page. Tiles 5 and 6 both open the web page and are told apart by
        // the address it loads.
        Class<?>[] pages = {OnlineCoachingFragment.class, ScoreCalculatorFragment.class, ScoreConverterNativeFragment.class,
                PointCalculatorFragment.class, GetMyPolicyFragment.class, WebPageFragment.class, WebPageFragment.class,
                null, ContactUsFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // The list's children are looked up again each round, because back followed by home()
            // rebuilds the home page.
            list(dashboard, R.id.lylServices).getChildAt(i).findViewById(R.id.serviceContainer).performClick();
            if (pages[i] == null) {
                Intent telegram = shadowOf(dashboard).getNextStartedActivity();
                assertEquals(server.pages.url("telegram"), telegram.getDataString());
                continue;
            }
            assertEquals(pages[i], page(dashboard).getClass());
            // WebPageFragmentTest.loaded reads the address loaded by the web page now shown.
            if (i == 5 || i == 6) {
                assertEquals(server.pages.url(i == 5 ? "make-inquiry" : "check-my-visa"), WebPageFragmentTest.loaded(dashboard));
            }
            dashboard.onBackPressed();
            home(dashboard);
        }
    }

    @Test
    public void aGuestCompletesTheProfileOnceAndHomeAsksNoMore() {
        DashboardActivity dashboard = home(signInAsGuest());
        Dialog dialog = profileDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Complete your profile"));
        ((EditText) dialog.findViewById(R.id.edt_dialog_ielts_city)).setText("Pune");
        ((EditText) dialog.findViewById(R.id.edt_dialog_ielts_state)).setText("Maharashtra");
        ((EditText) dialog.findViewById(R.id.edt_dialog_ielts_country)).setText("India");
        ((RadioButton) dialog.findViewById(R.id.rb_gender_female)).setChecked(true);
        dialog.findViewById(R.id.txt_ielts_continue).performClick();
        // Continue must close the dialog at once. The server's answer is then awaited before
        // another page is opened.
        assertFalse(dialog.isShowing());
        answered();

        // Leaving for the score calculator and coming back makes the home show again, and after
        // that no profile dialog may be showing.
        list(dashboard, R.id.lylServices).getChildAt(1).findViewById(R.id.serviceContainer).performClick();
        assertEquals(ScoreCalculatorFragment.class, page(dashboard).getClass());
        dashboard.onBackPressed();
        home(dashboard);
        answered();
        assertNull(profileDialog());
    }

    @Test
    public void subscribeSendsTheChannelForTheChosenAccountAndStaysSubscribed() {
        String account = "mina@gmail.example";
        // The accounts permission is granted and one account of type "com.google" is added. The
        // test then hands that same name back as the picker's choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(account, "com.google"));
        DashboardActivity dashboard = home(signIn("mina@mail.example"));
        TextView subscribe = page(dashboard).getView().findViewById(R.id.txt_subscribe);
        subscribe.performClick();
        // The account picker (request 1000) answers with the device's Google account.
        page(dashboard).onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
        waitFor("the subscription", () -> ShadowToast.showedToast("Channel Subscribed Successfully"));
        assertEquals("Subscribed", subscribe.getText().toString());
        // The server files subscriptions under a token string built from the account name. The
        // first one stored must carry the expected channel id inside snippet.resourceId.
        JsonObject stored = server.youtube.subscriptions("standin-token:" + account).get(0);
        assertEquals("UCtXorma052PuTTTQ9LeSRpB", stored.getAsJsonObject("snippet").getAsJsonObject("resourceId").get("channelId").getAsString());

        // A newly launched dashboard must still read Subscribed, so the state outlives the
        // activity that set it.
        DashboardActivity next = home(launch(DashboardActivity.class, new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)));
        assertEquals("Subscribed", ((TextView) page(next).getView().findViewById(R.id.txt_subscribe)).getText().toString());
    }

    @Test
    public void allAppsListsTheServersAppsAndOpensTheStoreOrTheApp() {
        // One package is installed on the device, so the second row of the apps list must offer
        // Open. The first row, whose app is not installed, leads to the store.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.grammar";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        DashboardActivity dashboard = home(signIn("mei@mail.example"));
        dashboard.findViewById(R.id.img_support).performClick();
        // The wait is for the dialog that holds the apps list, since the latest dialog may be a
        // different one.
        waitFor("the apps dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_My_apps) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView apps = dialog.findViewById(R.id.recycler_My_apps);
        assertEquals("Vocabulary Builder", ((TextView) apps.getChildAt(0).findViewById(R.id.txt_appName)).getText().toString());
        assertEquals("Open", ((TextView) apps.getChildAt(1).findViewById(R.id.txt_get)).getText().toString());
        apps.getChildAt(0).findViewById(R.id.txt_get).performClick();
        // Get on an app that is not installed starts a view intent with the market address of that
        // app's package.
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.vocabulary", store.getDataString());
    }
}
