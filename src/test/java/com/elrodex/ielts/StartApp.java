package com.elrodex.ielts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elrodex.ielts.Activity.LoginActivity;
import com.elrodex.ielts.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import ieltsstub.StubServer;

/**
 * Starts the server replacement on the setting's address and the app as Android does (the
 * Application, then the launcher activity, following the activities it starts), and prints what
 * each screen shows. Run by the README's start command; it is not part of the test suite.
 * With -Demail=... -Dpassword=... it also signs in on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String setting = System.getProperty("ielts.server", "http://127.0.0.1:8080/");
        StubServer server = StubServer.start(URI.create(setting).getPort());
        System.setProperty("ielts.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        try {
            Activity activity = AppTest.launch(SplashActivity.class, AppTest.launcherIntent(SplashActivity.class));
            activity = followAll(activity);
            String email = System.getProperty("email");
            if (email != null && activity instanceof LoginActivity) {
                ((EditText) activity.findViewById(R.id.edt_login_email)).setText(email);
                ((EditText) activity.findViewById(R.id.edt_login_password)).setText(System.getProperty("password", ""));
                activity.findViewById(R.id.btn_login).performClick();
                activity = followAll(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** Prints the screen, then follows each activity the screen starts, until none is started. */
    private static Activity followAll(Activity activity) {
        while (true) {
            long end = System.currentTimeMillis() + 3000;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                AppTest.waitFor("the screen to settle", () -> true);
                next = shadowOf(activity).peekNextStartedActivity();
                if (next == null) {
                    sleep();
                }
            }
            print(activity);
            if (next == null) {
                return activity;
            }
            activity = AppTest.follow(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : ""));
        if (activity instanceof AppCompatActivity) {
            Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                System.out.println("   page: " + fragment.getClass().getSimpleName());
            }
        }
        for (String text : AppTest.screen(activity)) {
            System.out.println("   | " + text.replace("\n", " "));
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
