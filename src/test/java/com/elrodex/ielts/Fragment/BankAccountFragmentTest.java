/*
 * Checks the bank page, which is reached only through the router. Four links must each open the
 * web page with the bank's title and load the bank's address from the test server, and two video
 * tiles must each start the video screen with a given video cued. openLink and playVideo tap a
 * view and follow the app until the result shows. openLink also routes back and waits for the bank
 * page, so the next tap finds its view on that page again.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.elrodex.ielts.Activity.CheckMyScorePromoVideoActivity;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;

public class BankAccountFragmentTest extends AppTest {

    /** Taps a view of the bank page; returns the address the web page it opens loads. */
    private static String openLink(DashboardActivity dashboard, int view, String title) {
        page(dashboard).getView().findViewById(view).performClick();
        waitFor("the bank's web page", () -> page(dashboard) instanceof WebPageFragment);
        assertEquals(title, page(dashboard).getArguments().getString("title"));
        // The web page must be shown under a tag that parses to the number 6, so a non-numeric tag
        // fails here with NumberFormatException.
        assertEquals(6, Integer.parseInt(page(dashboard).getTag()));
        WebView web = page(dashboard).getView().findViewById(R.id.web_view);
        // The WebView shadow records the last address the page asked it to load, which is what
        // gets compared.
        String url = shadowOf(web).getLastLoadedUrl();
        AppUtil.getAppUtilInstance().getBackToThe(dashboard);
        waitFor("the bank page again", () -> page(dashboard) instanceof BankAccountFragment);
        return url;
    }

    /** Taps a video of the bank page; returns the id the video screen cues in its player. */
    private static String playVideo(DashboardActivity dashboard, int view) {
        page(dashboard).getView().findViewById(view).performClick();
        // follow waits for the dashboard's next started intent and launches that activity through
        // create, start and resume, so the video screen runs as it would on a device.
        Activity video = follow(dashboard);
        assertEquals(CheckMyScorePromoVideoActivity.class, video.getClass());
        YouTubePlayerView player = video.findViewById(R.id.youtube_view);
        // The cued id can appear only after the main looper has run, so it is awaited rather than
        // read once.
        waitFor("the cued video", () -> player.getPlayer().getCuedVideoId() != null);
        return player.getPlayer().getCuedVideoId();
    }

    @Test
    public void bankLinksOpenTheirPagesAndVideosCueInThePlayer() {
        DashboardActivity dashboard = signIn("bank@mail.example");
        // Page 45 has no opener in the app; the router is its only way in.
        AppUtil.getAppUtilInstance().goToThe(dashboard, 1, 45, null);
        waitFor("the bank page", () -> page(dashboard) instanceof BankAccountFragment);

        // External addresses are expected under the test server's base address, followed by host
        // and path. Both links of one bank must give the same address.
        String commbank = server.baseUrl() + "www.commbank.com.au/personal/can/moving-to-australia/"
                + "setting-up-your-banking.html?agentid=74340&ocid=mfs-74340";
        assertEquals(commbank, openLink(dashboard, R.id.img_common_wealth_bank, "CommonWealth Bank"));
        assertEquals(commbank, openLink(dashboard, R.id.img_play_blue_commonbank_link, "CommonWealth Bank"));
        String anz = server.baseUrl() + "movingtoaustralia.anz.com/global/en/";
        assertEquals(anz, openLink(dashboard, R.id.img_ANZ, "ANZ Bank"));
        assertEquals(anz, openLink(dashboard, R.id.img_play_blue_anz_link, "ANZ Bank"));

        assertEquals("C3BiiLXmvF0", playVideo(dashboard, R.id.img_play_anz_red_bank));
        assertEquals("mW5n1tnVfHA", playVideo(dashboard, R.id.img_play_red_common_bank));
    }
}
