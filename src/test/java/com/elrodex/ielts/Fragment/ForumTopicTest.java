/*
 * Exercises one topic's page and its answer discussion for a signed-in member. Each test stores
 * category 3 and opens the first listed topic, which has 1 answer. Each click is followed by a
 * check on the stub server's forum state, such as votes, bookmarks, author followers, topic
 * followers, thanks and post parents. The tests thus confirm both what the screen shows and what
 * was stored. The toast helper waits for a toast by its text instead of reading only the latest
 * one.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class ForumTopicTest extends ForumTest {
    private static final String ANN = "ann@mail.example";

    /**
     * Passes once the text has been shown as a toast at any point, so a later toast replacing it
     * does not fail the check.
     */
    private static void toast(String text) {
        waitFor(text, () -> ShadowToast.showedToast(text));
    }

    @Test
    public void topicAnswersVotesBookmarksFollowsAndShares() {
        choose(3);
        DashboardActivity dashboard = member("Ann Lee", ANN);
        openForum(dashboard);
        openTopic(dashboard, "1 Answers");
        // The answers section has to be expanded before the existing answer's text is shown.
        dashboard.findViewById(R.id.answersLinear).performClick();
        waitFor("the answer", () -> shows(dashboard, "250 is the minimum; a few more words are safer."));

        // Clicking the answer field opens the comment dialog, which writeComment finds by its
        // fragment tag.
        dashboard.findViewById(R.id.answerEdt).performClick();
        writeComment(dashboard, "Aim for 260 to 280 words.");
        waitFor("the new answer", () -> shows(dashboard, "2 Answers") && shows(dashboard, "Aim for 260 to 280 words."));
        assertTrue(shows(dashboard, "2 Comments"));

        View like = dashboard.findViewById(R.id.like_text);
        View dislike = dashboard.findViewById(R.id.dislike_text);
        like.performClick();
        assertTrue(shows(dashboard, "1 Likes") && like.isSelected());
        toast("Like Done !!!");
        // A second like is refused locally, and the latest toast reports it.
        like.performClick();
        assertEquals("You Already Liked !!!", ShadowToast.getTextOfLatestToast());
        // The dislike takes the count from 1 to 0 and moves the selection from like to dislike. On
        // the server, Ann's vote is then stored as 0.
        dislike.performClick();
        assertTrue(shows(dashboard, "0 Likes") && dislike.isSelected() && !like.isSelected());
        toast("Dislike Done !!!");
        assertEquals(Collections.singletonMap(ANN, 0), server.forum.topic(1).votes);

        dashboard.findViewById(R.id.add_to_bookmark).performClick();
        toast("Bookmark Added !!!");
        assertEquals(Collections.singletonList(1), server.forum.bookmarksOf(ANN));
        dashboard.findViewById(R.id.add_to_bookmark).performClick();
        toast("Bookmark Removed !!!");
        assertTrue(server.forum.bookmarksOf(ANN).isEmpty());

        dashboard.findViewById(R.id.follow_text).performClick();
        waitFor("following", () -> shows(dashboard, "Following"));
        assertEquals(1, server.forum.followers("maya@forum.example"));
        dashboard.findViewById(R.id.follow_text).performClick();
        // Unfollowing first asks for confirmation in an alert naming the author; only its positive
        // button removes the follow.
        AlertDialog unfollow = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shows(dashboard, "Stop following Maya Rao"));
        unfollow.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both labels begin with "Follow", so the second condition is what tells them apart.
        waitFor("not following", () -> shows(dashboard, "Follow") && !shows(dashboard, "Following"));
        assertEquals(0, server.forum.followers("maya@forum.example"));

        // The notify toggle adds Ann to the topic's own followers and then removes her again; its
        // label switches to match.
        dashboard.findViewById(R.id.notify_answer_tv).performClick();
        waitFor("notifications on", () -> shows(dashboard, "Cancel Notifications"));
        assertTrue(server.forum.topic(1).followers.contains(ANN));
        dashboard.findViewById(R.id.notify_answer_tv).performClick();
        waitFor("notifications off", () -> shows(dashboard, "Notify On Answer"));
        assertTrue(server.forum.topic(1).followers.isEmpty());

        dashboard.findViewById(R.id.share_linear).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the topic's web page on the stub server's base URL, keyed by topic id
        // 1.
        assertEquals(server.baseUrl() + "pages/forum.html?topic=1", share.getStringExtra(Intent.EXTRA_TEXT));

        // The back key goes through the page's own handler, back to the whole list.
        dashboard.onBackPressed();
        rows(dashboard, 1);
        assertTrue(page(dashboard) instanceof ForumQuestionsListFragment);
    }

    @Test
    public void emptyAnswerIsRefusedByTheServer() {
        choose(3);
        DashboardActivity dashboard = member("Ann Lee", ANN);
        openForum(dashboard);
        openTopic(dashboard, "1 Answers");
        dashboard.findViewById(R.id.answerSendImg).performClick();
        waitFor("the refusal", () -> shows(dashboard, "Please write your comment."));
        assertEquals(1, server.forum.topic(1).id);
        assertFalse(shows(dashboard, "2 Answers"));
    }

    @Test
    public void discussionRepliesAndThanks() {
        choose(3);
        DashboardActivity dashboard = member("Ann Lee", ANN);
        openForum(dashboard);
        openTopic(dashboard, "1 Answers");
        dashboard.findViewById(R.id.answersLinear).performClick();
        LinearLayout answers = dashboard.findViewById(R.id.addCommentsLinear);
        waitFor("the answers", () -> answers.getChildCount() > 0);
        // The discuss button sits inside the first answer row of the expanded list, not on the
        // topic page itself.
        answers.getChildAt(0).findViewById(R.id.discuss_linear).performClick();
        waitFor("the discussion", () -> page(dashboard) instanceof ForumDiscussDetailFragment
                && shows(dashboard, "250 is the minimum; a few more words are safer."));
        assertTrue(shows(dashboard, "0 Discussions"));

        dashboard.findViewById(R.id.discuss_linear).performClick();
        writeComment(dashboard, "Thanks, Leo!");
        waitFor("the reply", () -> shows(dashboard, "1 Answers"));
        dashboard.findViewById(R.id.answersLinear).performClick();
        LinearLayout replies = dashboard.findViewById(R.id.addCommentsLinear);
        assertTrue(shows(dashboard, "Thanks, Leo!"));
        assertEquals(1, server.forum.post(2).parentId);

        // The first thanks goes on the reply row; its row text then shows 1 thank-you, and 0
        // discussions because the reply has none.
        replies.getChildAt(0).findViewById(R.id.thankyou_ic).performClick();
        assertTrue(texts(replies).toString().contains("0 Discussions \u2022 1 Thank You"));
        // This icon belongs to the answer itself, which shows 1 discussion, the reply just posted.
        dashboard.findViewById(R.id.thankyou_ic).performClick();
        assertTrue(shows(dashboard, "1 Discussions \u2022 1 Thank You"));
        // The server is updated after the screen, so the stored thanks on both posts are awaited.
        waitFor("the thanks stored", () -> server.forum.post(1).thanks.contains(ANN) && server.forum.post(2).thanks.contains(ANN));
        dashboard.findViewById(R.id.thankyou_ic).performClick();
        assertTrue(shows(dashboard, "1 Discussions \u2022 0 Thank You"));
        waitFor("the thank taken back", () -> server.forum.post(1).thanks.isEmpty());
    }

    @Test
    public void bookmarkedTopicIsListedUntilRemoved() {
        choose(3);
        DashboardActivity dashboard = member("Ann Lee", ANN);
        openForum(dashboard);
        openTopic(dashboard, "1 Answers");
        dashboard.findViewById(R.id.add_to_bookmark).performClick();
        toast("Bookmark Added !!!");
        dashboard.findViewById(R.id.lyl_bookmarked_ques).performClick();
        waitFor("the bookmarks", () -> page(dashboard) instanceof ForumBookmarkedListFragment);
        // The bookmarks page shows its rows in the same recycler id as the question list, so
        // rows() works here too.
        rows(dashboard, 1).getChildAt(0).findViewById(R.id.add_to_bookmark).performClick();
        toast("Bookmark Removed !!!");
        waitFor("the empty list", () -> ((RecyclerView) dashboard.findViewById(R.id.forum_questions_recyclerview))
                .getAdapter().getItemCount() == 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("No Data Available For Bookmarked Questions !!!"));
        assertTrue(server.forum.bookmarksOf(ANN).isEmpty());
    }
}
