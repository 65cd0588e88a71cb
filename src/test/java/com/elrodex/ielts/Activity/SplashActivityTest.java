package com.elrodex.ielts.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrodex.ielts.AppTest;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    @Test
    public void freshInstallShowsLogin() {
        Activity splash = launch(SplashActivity.class, launcherIntent(SplashActivity.class));
        Activity next = follow(splash);
        assertEquals(LoginActivity.class, next.getClass());
        assertTrue(shows(next, "LOGIN"));
    }
}
