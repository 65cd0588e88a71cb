/*
 * Walks a signed-in user from the profile area to the about page, checks the version line, then
 * opens both legal links, each of which must load its web page.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertTrue;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;

import org.junit.Test;

public class AboutAppFragmentTest extends ProfileAreaTest {

    @Test
    public void aboutShowsTheVersionAndItsLinks() throws Exception {
        DashboardActivity dashboard = start("asha@mail.example");
        click(dashboard, R.id.img_user);
        click(dashboard, R.id.img_AboutUs);
        assertTrue(shows(dashboard, "Version 1.0"));
        click(dashboard, R.id.lyl_terms_and_condition);
        assertTrue(webPage(dashboard).contains("pages/about-terms.html"));
        // Back must first return to the about page, so that the second link can be tapped there.
        dashboard.onBackPressed();
        waitForPage(dashboard, AboutAppFragment.class);
        click(dashboard, R.id.lyl_privacy_policy);
        assertTrue(webPage(dashboard).contains("<h1>Privacy Policy</h1>"));
    }
}
