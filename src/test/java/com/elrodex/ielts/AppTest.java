package com.elrodex.ielts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Activity.LoginActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Fragment.DashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ieltsstub.StubServer;

/**
 * Base of the app's tests: one server replacement per test JVM (on a free port, handed to the app
 * through the setting "ielts.server" before the app's request class loads), emptied before each
 * test, and helpers that drive activities the way Android does and read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("ielts.server", server.baseUrl());
        }
        server.reset();
        // Install-time (normal) permissions are granted by Android when the app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        resetCache();
        // A new app has no EventBus subscribers: pages of earlier tests were never paused.
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        // Nor a snackbar on screen: one left by an earlier test would hold the next message in
        // the queue, which keeps it only weakly, so a garbage collection could drop it.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /**
     * Answers still on their way when a test ends are delivered now, before the next test's app
     * exists: the main looper is run until it stays quiet for 300 ms (at most 3 s). Requests still
     * unanswered then are cancelled, as they are when an app closes.
     */
    @After
    public void deliverLateAnswers() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
        }
        Field queue = ServerRequest.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).cancelAll(request -> true);
        }
    }

    private static Map<Field, Object> initialCache;

    /** The app's static cache (CacheResponse) back to how it was when the app started. */
    private static void resetCache() throws IllegalAccessException {
        if (initialCache == null) {
            initialCache = new HashMap<>();
            for (Field field : CacheResponse.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    initialCache.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> entry : initialCache.entrySet()) {
            if (entry.getValue() instanceof List) {
                ((List<?>) entry.getValue()).clear();
            }
            entry.getKey().set(null, entry.getValue());
        }
    }

    /** Runs the main looper (Volley's deliveries) until the condition holds, at most 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Lets the message shown last (a snackbar, 2.75 s) leave the screen, as a user reads it before
     * going on. A message asked for while another shows waits in a queue that holds it weakly, so a
     * garbage collection can drop it.
     */
    public static void letTheMessageGo() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Starts an activity with an intent, as the system does: create, start, resume. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher start: the intent Android sends for the launcher icon. */
    public static Intent launcherIntent(Class<? extends Activity> type) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), type);
    }

    /** Waits for the activity to start another one, then starts that one. */
    public static Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return launch(type, next[0]);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A user the server knows (name "Test User", phone 9876543210) signs in through the login
     * screen; returns the dashboard it opens.
     */
    public static DashboardActivity signIn(String email) {
        return homeLoaded(signIn(email, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)));
    }

    /** The same on the login screen that the intent opens; returns the dashboard at its start. */
    public static DashboardActivity signIn(String email, Intent loginIntent) {
        String password = server.accounts.addUser("Test User", email, "9876543210");
        Activity login = launch(LoginActivity.class, loginIntent);
        ((EditText) login.findViewById(R.id.edt_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return (DashboardActivity) follow(login);
    }

    /** A guest signs in through the login screen; returns the dashboard it opens. */
    public static DashboardActivity signInAsGuest() {
        Activity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.txt_login_as_guest).performClick();
        return homeLoaded((DashboardActivity) follow(login));
    }

    /**
     * Waits until the home page has taken the dashboard's answer (its content shows, or the error
     * sheet does), as a user sees it before going on.
     */
    public static DashboardActivity homeLoaded(DashboardActivity dashboard) {
        waitFor("the home page", () -> page(dashboard) instanceof DashboardFragment && page(dashboard).getView() != null
                && (page(dashboard).getView().findViewById(R.id.lyl_dashboard).getVisibility() == View.VISIBLE
                || BottomSheetBehavior.from(dashboard.findViewById(R.id.lyl_bottom_error)).getState() == BottomSheetBehavior.STATE_EXPANDED));
        return dashboard;
    }

    /** The page (fragment) the dashboard shows, after pending transactions ran. */
    public static Fragment page(DashboardActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Every visible text of a view tree (text, or the hint of an empty field). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible texts of the activity's window and of its latest dialog, if one is showing. */
    public static List<String> screen(Activity activity) {
        List<String> texts = texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    /** Whether some visible text of the screen contains the words. */
    public static boolean shows(Activity activity, String words) {
        for (String text : screen(activity)) {
            if (text.contains(words)) {
                return true;
            }
        }
        return false;
    }
}
