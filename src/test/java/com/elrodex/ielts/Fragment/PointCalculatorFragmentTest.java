/*
 * Checks two web pages shown in the shared web_view: the point calculator opened from the drawer,
 * and the score converter opened through the page router. The URL each one loads is read from
 * Robolectric's WebView shadow, which records the last loaded URL without rendering the page.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import org.junit.Test;

public class PointCalculatorFragmentTest extends AppTest {

    @Test
    public void webPointCalculatorAndScoreConverterLoadTheirPages() {
        DashboardActivity dashboard = signIn("web@mail.example");

        dashboard.findViewById(R.id.nav_point_cal).performClick();
        assertTrue(page(dashboard) instanceof PointCalculatorFragment);
        WebView web = page(dashboard).getView().findViewById(R.id.web_view);
        assertEquals(server.pages.url("point-calculator"), shadowOf(web).getLastLoadedUrl());

        // Page 21 (the score converter of notifications and links) is the web score converter.
        AppUtil.getAppUtilInstance().goToThe(dashboard, 1, 21, null);
        // The view is looked up again because the router now shows a different page.
        web = page(dashboard).getView().findViewById(R.id.web_view);
        assertEquals(server.pages.url("score-converter"), shadowOf(web).getLastLoadedUrl());
    }
}
