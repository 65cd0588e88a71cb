/*
 * Opens the refer-a-friend page for a user started through login and checks that the share text,
 * fetched into preferences, ends with the user's code and the server's referral link. It then
 * shares that text to WhatsApp, opens the terms page and walks back to the dashboard.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;

import org.junit.Test;

public class ReferFriendFragmentTest extends ProfileAreaTest {

    @Test
    public void inviteSharesTheContentAndTermsOpen() throws Exception {
        DashboardActivity dashboard = start("asha.k@mail.example");
        click(dashboard, R.id.lyl_refer);
        waitFor("the refer content", () -> !AppPreferences.getReferSharableContent().isEmpty());
        String link = server.baseUrl() + "pages/refer.html?code=ASHAK";
        assertTrue(AppPreferences.getReferSharableContent().endsWith("code ASHAK: " + link));

        click(dashboard, R.id.txt_invite);
        // The WhatsApp icon sits in the invite dialog; click() uses the latest showing dialog's
        // view whenever that dialog has the id.
        click(dashboard, R.id.img_whats_app);
        Intent share = nextStarted(dashboard);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The shared text is the stored content followed by two spaces and whatever the app
        // appends after them.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(AppPreferences.getReferSharableContent() + "  "));

        click(dashboard, R.id.txt_read_tnc);
        assertTrue(webPage(dashboard).contains("Refer a Friend: Terms and Conditions"));
        // Back from the terms page returns to the refer page, and img_back from there leads to the
        // dashboard.
        dashboard.onBackPressed();
        waitForPage(dashboard, ReferFriendFragment.class);
        click(dashboard, R.id.img_back);
        waitForPage(dashboard, DashboardFragment.class);
    }
}
