/*
 * Robolectric tests of the launch screen, which fetches version information and then routes to
 * login or the dashboard. launchedAfterSplash starts it with the launcher intent and returns the
 * class of the activity it opened.
 */
package com.elrodex.ielts.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;

import org.junit.Test;

import java.util.Calendar;

import ieltsstub.StubServer;

public class SplashActivityTest extends AppTest {

    private Class<?> launchedAfterSplash() {
        Activity splash = launch(SplashActivity.class, launcherIntent(SplashActivity.class));
        return follow(splash).getClass();
    }

    private static String daysFromToday(int days) {
        // Gives the date the number of days from now, in AppUtil.FORMATTER's format; 3 means three
        // days ahead, 0 means today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return AppUtil.FORMATTER.format(day.getTime());
    }

    @Test
    public void freshInstallShowsLogin() {
        Activity splash = launch(SplashActivity.class, launcherIntent(SplashActivity.class));
        Activity next = follow(splash);
        assertEquals(LoginActivity.class, next.getClass());
        // The splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
        assertTrue(shows(next, "LOGIN"));
    }

    @Test
    public void versionInformationIsStoredOnLaunch() {
        launchedAfterSplash();
        // The version and the login-help and terms addresses come from the server's version
        // answer.
        assertEquals("v2.1", AppPreferences.getVersion());
        assertEquals(server.pages.url("login-help"), CacheResponse.LOGIN_HELP);
        assertEquals(server.pages.url("terms"), CacheResponse.SIGNUP_TNC);
    }

    @Test
    public void rememberedSessionOpensDashboardUntilItsExpiryDay() {
        AppPreferences.setRemember(true);
        AppPreferences.setExpireTime(daysFromToday(3));
        assertEquals(DashboardActivity.class, launchedAfterSplash());

        // An expiry of today already counts as expired, and remember being off overrides a future
        // expiry.
        AppPreferences.setExpireTime(daysFromToday(0));
        assertEquals(LoginActivity.class, launchedAfterSplash());

        AppPreferences.setExpireTime(daysFromToday(3));
        AppPreferences.setRemember(false);
        assertEquals(LoginActivity.class, launchedAfterSplash());
    }

    @Test
    public void failedVersionRequestStillRoutes() {
        // A 500 answer still routes to login and leaves the stored version empty.
        server.route("/api/GET_VERSION_INFORMATION", call -> StubServer.Reply.json(500, StubServer.answer(false, "down", null)));
        assertEquals(LoginActivity.class, launchedAfterSplash());
        assertEquals("", AppPreferences.getVersion());
    }
}
