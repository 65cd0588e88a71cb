/*
 * Checks forum notifications for a member and the login prompts for a guest. bobAnswersAnn adds
 * two events on the stub server: Bob answers Ann's new topic, and Bob replies to Ann's answer on
 * topic 1. The notification list shows the reply above the answer. A notification is marked read
 * on the server when it is opened, from the list or from a push intent. The guest test clicks each
 * member-only forum control and expects the login toast every time.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ForumNotificationTest extends ForumTest {
    /**
     * Ann's address is used both to sign her in and to address server events to her, so the two
     * must match.
     */
    private static final String ANN = "ann@mail.example";

    /** Bob answers Ann's topic, and replies to Ann's answer on topic 1. */
    private static void bobAnswersAnn() {
        // The new topic's id is kept so Bob's answer attaches to it; -1 as parent makes each
        // comment a top-level answer. Ann's answer id is kept so Bob's reply uses it as its
        // parent.
        int mine = server.forum.addTopic(ANN, "Ann Lee", 4, "My cue card topic").id;
        server.forum.comment(mine, -1, "bob@mail.example", "Bob Ray", "Start with who and where.");
        int answer = server.forum.comment(1, -1, ANN, "Ann Lee", "I write about 270 words.").id;
        server.forum.comment(1, answer, "bob@mail.example", "Bob Ray", "Same here.");
    }

    /**
     * Waits for the notification page and for its two rows, then looks the list up again and
     * returns it.
     */
    private static RecyclerView notifications(DashboardActivity dashboard) {
        waitFor("the notifications", () -> {
            RecyclerView list = dashboard.findViewById(R.id.forum_notification_recyclerview);
            return page(dashboard) instanceof ForumNotificationListFragment && list.getChildCount() == 2;
        });
        return dashboard.findViewById(R.id.forum_notification_recyclerview);
    }

    @Test
    public void answerOnOwnTopicIsNotifiedAndOpens() {
        DashboardActivity dashboard = member("Ann Lee", ANN);
        bobAnswersAnn();
        openForum(dashboard);
        // No categories are stored, so the forum opens on the chooser, where the forum tab bar
        // with its notifications tab is available.
        waitFor("the forum tabs", () -> page(dashboard) instanceof ForumCategoryChooseFragment);
        dashboard.findViewById(R.id.lyl_forum_notify).performClick();
        RecyclerView list = notifications(dashboard);
        assertEquals("[Bob Ray replied to your answer, I write about 270 words.]", texts(list.getChildAt(0)).toString());
        assertEquals("[Bob Ray answered your question, My cue card topic]", texts(list.getChildAt(1)).toString());

        // Opening the answer notification shows Ann's topic with its 1 answer. Only notification 2
        // becomes read; notification 4, the reply, stays unread until it is opened.
        list.getChildAt(1).performClick();
        waitFor("the topic", () -> page(dashboard) instanceof ForumQuestionsDetailFragment && shows(dashboard, "1 Answers"));
        assertTrue(shows(dashboard, "My cue card topic"));
        assertTrue(server.forum.read(2));
        assertFalse(server.forum.read(4));

        // Back returns to the notification list, which is awaited again because its rows are
        // rebuilt before the reply can be opened.
        dashboard.onBackPressed();
        notifications(dashboard).getChildAt(0).performClick();
        waitFor("the answer", () -> page(dashboard) instanceof ForumDiscussDetailFragment && shows(dashboard, "I write about 270 words."));
        assertTrue(server.forum.read(4));
    }

    /**
     * Launching the dashboard with a NOTIFICATION_OBJ extra of type CommentOnPost opens that
     * answer's discussion directly. It marks notification 4 read, the same notification that
     * opening the reply from the list marks read.
     */
    @Test
    public void pushNotificationOpensTheAnswer() {
        // Signing in stores Ann as the current user before the push launch; the activity this
        // returns is not used further.
        member("Ann Lee", ANN);
        bobAnswersAnn();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("NOTIFICATION_OBJ",
                "{\"settingtypename\":\"CommentOnPost\",\"topicid\":\"1\",\"postid\":\"3\",\"notificationid\":\"4\"}");
        DashboardActivity dashboard = launch(DashboardActivity.class, push);
        waitFor("the answer", () -> page(dashboard) instanceof ForumDiscussDetailFragment && shows(dashboard, "I write about 270 words."));
        assertTrue(server.forum.read(4));
    }

    @Test
    public void guestReadsButIsAskedToLogIn() {
        DashboardActivity guest = signInAsGuest();
        openForum(guest);
        waitFor("the categories", () -> page(guest) instanceof ForumCategoryChooseFragment
                && ((LinearLayout) guest.findViewById(R.id.category_linear)).getChildCount() == 4);
        guest.findViewById(R.id.lyl_forum_notify).performClick();
        assertEquals("Please Login !!!", ShadowToast.getTextOfLatestToast());
        // Toasts are reset between clicks so that each assertion sees the toast from its own
        // click.
        ShadowToast.reset();
        guest.findViewById(R.id.lyl_bookmarked_ques).performClick();
        assertEquals("Please Login !!!", ShadowToast.getTextOfLatestToast());
        // The bookmarks click shows the toast and leaves the guest on the chooser instead of
        // opening bookmarks.
        assertTrue(page(guest) instanceof ForumCategoryChooseFragment);

        ((LinearLayout) guest.findViewById(R.id.category_linear)).getChildAt(2).performClick();
        guest.findViewById(R.id.choose_category_submit).performClick();
        RecyclerView list = rows(guest, 1);
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.like_text).performClick();
        assertEquals("Please Login !!!", ShadowToast.getTextOfLatestToast());
        openTopic(guest, "1 Answers");
        assertTrue(shows(guest, "Guest User !"));
        ShadowToast.reset();
        guest.findViewById(R.id.answerEdt).performClick();
        assertEquals("Please Login !!!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        guest.findViewById(R.id.add_to_bookmark).performClick();
        assertEquals("Please Login !!!", ShadowToast.getTextOfLatestToast());
        // Topic 1 holds no votes, so the guest's like never reached the server.
        assertTrue(server.forum.topic(1).votes.isEmpty());
    }
}
