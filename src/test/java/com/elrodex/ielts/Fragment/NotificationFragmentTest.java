/*
 * Drives the notifications page of a user started through login: it checks the listed notices and
 * whether the update banner shows, then taps rows and checks where each one leads. row() waits
 * until the RecyclerView has a holder bound at the position before it returns that row's tappable
 * layout. The first test depends on the server's order: row 0 opens the feedback page, row 1
 * starts a browser intent and row 2 starts the promo video activity.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.CheckMyScorePromoVideoActivity;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;

import org.junit.Test;

public class NotificationFragmentTest extends ProfileAreaTest {

    private static View row(DashboardActivity dashboard, int position) {
        RecyclerView list = waitForPage(dashboard, NotificationFragment.class).getView().findViewById(R.id.recycler_Notification_list);
        // findViewHolderForAdapterPosition returns null until that position has been laid out, so
        // it is polled here before being dereferenced.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lylNotification);
    }

    @Test
    public void notificationsLoadAndOpenWhatTheyName() {
        DashboardActivity dashboard = start("asha@mail.example");
        View page = click(dashboard, R.id.lyl_notify).getView();
        waitFor("the notifications", () -> shows(dashboard, "Tell us how we are doing"));
        assertTrue(shows(dashboard, "Ten ideas for a band 7 essay."));
        // The server's version (2.1) differs from this build's (1.0).
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyl_new_update).getVisibility());
        assertTrue(shows(dashboard, "Forum search, mock tests and a faster dashboard."));

        row(dashboard, 0).performClick();
        waitForPage(dashboard, UserFeedBackFragment.class);
        // The next row() call waits for the notifications page again, so this back press has to
        // bring that page back.
        dashboard.onBackPressed();

        row(dashboard, 1).performClick();
        // getNextStartedActivity takes the oldest unread started intent from the shadow, so each
        // tap's intent is read once, in order.
        Intent browser = nextStarted(dashboard);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "pages/blogs.html", browser.getDataString());

        row(dashboard, 2).performClick();
        Intent video = nextStarted(dashboard);
        assertEquals(CheckMyScorePromoVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("promoVideo01", video.getStringExtra("videoId"));
    }

    @Test
    public void sameVersionHidesTheUpdateBanner() {
        // Signs in through the shared setup, whereas start walks the splash and login screens.
        DashboardActivity dashboard = signIn("ravi@mail.example");
        View page = click(dashboard, R.id.lyl_notify).getView();
        waitFor("the notifications", () -> shows(dashboard, "Tell us how we are doing"));
        assertEquals(View.GONE, page.findViewById(R.id.lyl_new_update).getVisibility());
    }
}
