/*
 * Covers the dashboard's profile page for a signed-in user and for a guest, the change-password
 * dialog, and logout both online and offline. Each test starts through start or signInAsGuest from
 * ProfileAreaTest, opens the profile with the img_user button, and checks views, the mock server's
 * records, CacheResponse fields and AppPreferences. The logout tests then relaunch SplashActivity
 * to show that the cleared user leads to LoginActivity on the next start. startedFcmService
 * searches the activity's queue of started services for the token upload request.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Activity.LoginActivity;
import com.elrodex.ielts.Activity.SplashActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Services.AddFCMTokentoServer;
import com.elrodex.ielts.Utility.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserProfileFragmentTest extends ProfileAreaTest {

    @Test
    public void profileShowsTheUserAndTheCounts() {
        DashboardActivity dashboard = start("asha@mail.example");
        UserProfileFragment profile = (UserProfileFragment) click(dashboard, R.id.img_user);
        // The counts arrive after the page opens, so the test waits until
        // CacheResponse.FOLLOWER_COUNT reads 0 before checking the views.
        waitFor("the follow counts", () -> "0".equals(CacheResponse.FOLLOWER_COUNT));
        View view = profile.getView();
        assertTrue(shows(dashboard, "Test User"));
        assertEquals("0", ((android.widget.TextView) view.findViewById(R.id.txt_count_following)).getText().toString());
        assertEquals("ASHA", CacheResponse.REFER_CODE);
        // A signed-in user sees the change-password item and no login link; the guest test checks
        // the reverse.
        assertEquals(View.VISIBLE, view.findViewById(R.id.lyl_change_password).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.txt_user_profile_login).getVisibility());
    }

    @Test
    public void guestSeesTheLoginLinkAndNoAccountItems() {
        DashboardActivity dashboard = signInAsGuest();
        View view = click(dashboard, R.id.img_user).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.txt_user_profile_login).getVisibility());
        // Each of these account-only items must be hidden for a guest.
        for (int id : new int[]{R.id.lyl_my_order, R.id.txt_edt_profile, R.id.lyl_change_password, R.id.img_Logout}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
        view.findViewById(R.id.txt_user_profile_login).performClick();
        // The login link must start LoginActivity from the dashboard.
        assertEquals(LoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        DashboardActivity dashboard = start("ravi@mail.example");
        click(dashboard, R.id.img_user);
        click(dashboard, R.id.lyl_change_password);
        // The change-password form lives in a dialog, so its fields are looked up through the
        // latest dialog's window and not the fragment's view.
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(form, R.id.edt_old_password, "wrong");
        type(form, R.id.edt_new_password, "Secret-2");
        type(form, R.id.edt_confirm_password, "Secret-2");
        click(dashboard, R.id.txt_pte_submit);
        // A wrong old password is refused with a message.
        waitFor("the refusal", () -> shows(dashboard, "Enter correct password"));

        // The correct old password is read from the mock server's account record for this user.
        String old = server.accounts.user("ravi@mail.example").get("password").getAsString();
        type(form, R.id.edt_old_password, old);
        letTheMessageGo();
        click(dashboard, R.id.txt_pte_submit);
        waitFor("the new password", () -> shows(dashboard, "Password changed successfully"));
        // The new password reaches the server, and AppPreferences now matches it and no longer
        // matches the old one.
        assertEquals("Secret-2", server.accounts.user("ravi@mail.example").get("password").getAsString());
        assertTrue(AppPreferences.isPassword("Secret-2") && !AppPreferences.isPassword(old));
        // Neither password lies in the preference file as it was typed.
        String stored = dashboard.getSharedPreferences("IELTS_TUTORIALS", Context.MODE_PRIVATE).getAll().toString();
        // toString of the whole map covers every key and value, so either password stored in plain
        // text anywhere in IELTS_TUTORIALS would fail this check.
        assertTrue(!stored.contains(old) && !stored.contains("Secret-2"));
    }

    @Test
    public void logoutSignsOffAndTheNextLaunchShowsLogin() {
        DashboardActivity dashboard = start("mina@mail.example");
        click(dashboard, R.id.img_user);
        click(dashboard, R.id.img_Logout);
        // After img_Logout the user's name is still shown, so nothing is cleared until txt_logout
        // is tapped.
        assertTrue(shows(dashboard, "Test User"));
        click(dashboard, R.id.txt_logout);

        // Online logout starts AddFCMTokentoServer with Status 0. Robolectric only records started
        // services and does not run them, so the test builds and starts the service itself and
        // then polls the server's token record.
        Intent service = startedFcmService(dashboard);
        assertEquals("0", service.getStringExtra("Status"));
        Robolectric.buildService(AddFCMTokentoServer.class, service).create().startCommand(0, 1);
        waitFor("status 0", () -> "0".equals(server.dashboard.fcmToken("mina@mail.example").get("status").getAsString()));
        // The stored user is cleared, LoginActivity is started and the dashboard is finishing.
        assertNull(getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());

        // A fresh SplashActivity launch, passed through follow, must land on LoginActivity now
        // that no user is stored.
        Activity next = follow(launch(SplashActivity.class, launcherIntent(SplashActivity.class)));
        assertEquals(LoginActivity.class, next.getClass());
    }

    @Test
    public void offlineLogoutClearsTheUserAtOnce() {
        DashboardActivity dashboard = start("omar@mail.example");
        click(dashboard, R.id.img_user);
        ConnectivityManager network = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline for the logout that follows.
        shadowOf(network).setActiveNetworkInfo(null);
        click(dashboard, R.id.img_Logout);
        click(dashboard, R.id.txt_logout);
        // Offline, no token upload is started, yet the user is still cleared at once and
        // LoginActivity opens.
        assertNull(startedFcmService(dashboard));
        assertNull(getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        assertEquals(LoginActivity.class, follow(launch(SplashActivity.class, launcherIntent(SplashActivity.class))).getClass());
    }

    /** The start of AddFCMTokentoServer among the services started so far, or null. */
    private static Intent startedFcmService(DashboardActivity dashboard) {
        // getNextStartedService removes each intent it returns, so this loop consumes the queue.
        // Intents for other services ahead of the match are dropped, and a second call will not
        // find the same intent again.
        for (Intent service; (service = shadowOf(dashboard).getNextStartedService()) != null; ) {
            if (AddFCMTokentoServer.class.getName().equals(service.getComponent().getClassName())) {
                return service;
            }
        }
        return null;
    }
}
