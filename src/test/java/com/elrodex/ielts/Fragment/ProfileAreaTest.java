package com.elrodex.ielts.Fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Activity.SplashActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of the profile area's tests: the app from its launch to a signed-in dashboard. */
public abstract class ProfileAreaTest extends AppTest {

    /**
     * The app from its launcher start: splash, then login with a user the server knows (an address
     * on record, no gender), then the dashboard once its payload is in.
     */
    protected static DashboardActivity start(String email) {
        String password = server.accounts.addUser("Test User", email, "9876543210");
        JsonObject user = server.accounts.user(email);
        user.addProperty("city", "Pune");
        user.addProperty("state", "Maharashtra");
        user.addProperty("country", "India");
        user.addProperty("nationality", "India");
        Activity login = follow(launch(SplashActivity.class, launcherIntent(SplashActivity.class)));
        ((EditText) login.findViewById(R.id.edt_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        DashboardActivity dashboard = homeLoaded((DashboardActivity) follow(login));
        return dashboard;
    }

    static com.elrodex.ielts.Model.UserData getUser() {
        try {
            return AppPreferences.getUser();
        } catch (Exception e) {
            return null;
        }
    }

    /** Clicks a view of the screen (or of the latest dialog) and returns the page then shown. */
    protected static Fragment click(DashboardActivity dashboard, int id) {
        View view = dashboard.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            view = dialog.findViewById(id);
        }
        view.performClick();
        return page(dashboard);
    }

    /** Waits until the dashboard shows a page of this class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T waitForPage(DashboardActivity dashboard, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(page(dashboard)) && page(dashboard).getView() != null);
        return (T) page(dashboard);
    }

    /** Picks an item of the list of the latest dialog (the bottom-sheet pickers). */
    protected static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_purpose_list);
        shadowOf(list).performItemClick(position);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The page a web page (WebPageFragment) loaded, as the server serves it. */
    protected static String webPage(DashboardActivity dashboard) throws Exception {
        WebPageFragment web = waitForPage(dashboard, WebPageFragment.class);
        String url = shadowOf((WebView) web.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return url + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
