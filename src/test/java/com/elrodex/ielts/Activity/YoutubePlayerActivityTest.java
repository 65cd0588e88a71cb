/*
 * Robolectric tests of the video player screen. Most tests sign in, open the Videos page, tap a
 * playlist and follow it to the player. They then check the cued video, its details, paging of the
 * list, sharing, likes and comments against the test server's YouTube data. Likes and comments
 * need a Google account, so the tests grant GET_ACCOUNTS, add the account to the shadow account
 * manager and answer the picker request themselves.
 */
package com.elrodex.ielts.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.Fragment.VideoFragmentTest;
import com.elrodex.ielts.R;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class YoutubePlayerActivityTest extends AppTest {
    /**
     * The Google account used for likes and comments, separate from the address the tests sign in
     * with.
     */
    private static final String ACCOUNT = "mina@gmail.example";

    /** Signs in, opens the Videos page and taps the playlist in the row; returns the player. */
    private static YoutubePlayerActivity openPlaylist(int row) {
        DashboardActivity dashboard = signIn("mina@mail.example");
        RecyclerView playlists = VideoFragmentTest.openVideosPage(dashboard);
        // The Videos page must list all five playlists before a row can be tapped.
        waitFor("the playlists", () -> playlists.getAdapter().getItemCount() == 5);
        return openPlaylist(dashboard, playlists, row);
    }

    private static YoutubePlayerActivity openPlaylist(DashboardActivity dashboard, RecyclerView playlists, int row) {
        VideoFragmentTest.tapRow(playlists, row);
        YoutubePlayerActivity player = (YoutubePlayerActivity) follow(dashboard);
        // Once the views text is no longer 0 Views, the first video's details have arrived.
        waitFor("the first video's details", () -> !text(player, R.id.txt_views).equals("0 Views"));
        return player;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String cued(Activity activity) {
        return ((YouTubePlayerView) activity.findViewById(R.id.youtube_view)).getPlayer().getCuedVideoId();
    }

    /** Scrolls to the end of the list, then waits until the page that asks for arrived. */
    private static void scrollToEnd(RecyclerView list, int expected) {
        // Scrolling to the last row makes the list ask for its next page; the wait ends only when
        // the count reaches the expected total.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(expected + " videos", () -> list.getAdapter().getItemCount() == expected);
    }

    /** The device has the Google account, and the account picker (request 1000) answers with it. */
    private static void pickAccount(YoutubePlayerActivity player) {
        shadowOf(AccountManager.get(player)).addAccount(new Account(ACCOUNT, "com.google"));
        // The player must already have started the account picker with request code 1000; the
        // result is then delivered by hand with the account's name.
        assertEquals(1000, shadowOf(player).getNextStartedActivityForResult().requestCode);
        player.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
    }

    /** Runs the step, then waits until the player has read the video's rating (it redraws the like icon). */
    private static void readsTheRating(YoutubePlayerActivity player, Runnable step) {
        // The like icon is compared by object identity: the wait ends only once the player sets a
        // different drawable, which it does after reading the rating.
        Drawable before = player.likeImageView.getDrawable();
        step.run();
        waitFor("the video's rating", () -> player.likeImageView.getDrawable() != before);
    }

    @Test
    public void playlistPagesToItsEndAndATappedVideoIsCuedWithItsDetails() {
        YoutubePlayerActivity player = openPlaylist(0);
        RecyclerView list = player.findViewById(R.id.recycler_section);
        // Playlist row 0 starts with listening-01, and its first page holds ten videos.
        assertEquals("listening-01", cued(player));
        assertTrue(screen(player).containsAll(Arrays.asList("Listening lesson 1", "137 Views", "11 Likes", "1 Comments")));
        assertEquals(10, list.getAdapter().getItemCount());
        // The first scroll brings the count to twenty; the second asks past the end, the count
        // stays twenty and the player reports that no more videos are available.
        scrollToEnd(list, 20);
        scrollToEnd(list, 20);
        waitFor("the end of the playlist", () -> ShadowToast.showedToast("No more videos are available"));

        // Tapping a row cues its video and reloads the title and counts.
        VideoFragmentTest.tapRow(list, 5);
        waitFor("the tapped video's details", () -> text(player, R.id.txt_video_title).equals("Reading lesson 1"));
        assertEquals("reading-01", cued(player));
        assertTrue(screen(player).containsAll(Arrays.asList("637 Views", "16 Likes", "2 Comments")));

        View detail = player.findViewById(R.id.lyl_detail);
        // The arrow toggles the detail block: the first tap shows it with the description, the
        // second hides it.
        player.findViewById(R.id.img_hide_show).performClick();
        assertTrue(detail.getVisibility() == View.VISIBLE && shows(player, "How to prepare for the Reading test, part 1."));
        player.findViewById(R.id.img_hide_show).performClick();
        assertEquals(View.GONE, detail.getVisibility());
    }

    @Test
    public void shareSendsTheWatchAddressOfTheVideo() {
        YoutubePlayerActivity player = openPlaylist(2);
        player.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // The started intent is a chooser; the share intent is inside it as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the watch address for the cued video id.
        assertEquals("http://www.youtube.com/watch?v=reading-01", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likeWithAChosenAccountReachesTheServerOnce() {
        YoutubePlayerActivity player = openPlaylist(0);
        // The like asks for the accounts permission first, then for an account.
        player.findViewById(R.id.like_linear).performClick();
        assertTrue(shows(player, "use your Google account to like and comment"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's positive action run before the permission
        // request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // The grant is made in the shadow application and then delivered to the player with its
        // request code 301.
        player.onRequestPermissionsResult(301, new String[]{Manifest.permission.GET_ACCOUNTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        readsTheRating(player, () -> pickAccount(player));

        player.findViewById(R.id.like_linear).performClick();
        // The like count on screen rises from 11 to 12 at once, while the server's count follows
        // asynchronously.
        assertEquals("12 Likes", text(player, R.id.txt_like));
        JsonObject video = server.youtube.video("listening-01");
        waitFor("the like on the server", () -> video.get("likeCount").getAsInt() == 12);
        player.findViewById(R.id.like_linear).performClick();
        // A second like is refused with a toast and leaves the server's count unchanged.
        assertEquals("You Already Liked !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, video.get("likeCount").getAsInt());
    }

    @Test
    public void eachVideoHasItsOwnLikeReadFromTheServer() {
        // With the permission granted before the player opens, the player starts the account
        // picker itself, which pickAccount then answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        DashboardActivity dashboard = signIn("mina@mail.example");
        RecyclerView playlists = VideoFragmentTest.openVideosPage(dashboard);
        waitFor("the playlists", () -> playlists.getAdapter().getItemCount() == 5);
        YoutubePlayerActivity player = openPlaylist(dashboard, playlists, 0);
        RecyclerView list = player.findViewById(R.id.recycler_section);
        View liked = player.findViewById(R.id.like_text);
        readsTheRating(player, () -> pickAccount(player));
        player.findViewById(R.id.like_linear).performClick();
        JsonObject first = server.youtube.video("listening-01");
        waitFor("the first video's like on the server", () -> first.get("likeCount").getAsInt() == 12);

        // Each tapped video has its rating read again: reading-01 starts unliked, and liking it
        // takes its server count from 16 to 17.
        readsTheRating(player, () -> VideoFragmentTest.tapRow(list, 5));
        assertFalse(liked.isSelected());
        player.findViewById(R.id.like_linear).performClick();
        JsonObject second = server.youtube.video("reading-01");
        waitFor("the second video's like on the server", () -> second.get("likeCount").getAsInt() == 17);

        readsTheRating(player, () -> VideoFragmentTest.tapRow(list, 0));
        // Back on listening-01 it shows as liked, as read from the server, so a further like is
        // refused.
        assertTrue(liked.isSelected());
        player.findViewById(R.id.like_linear).performClick();
        assertEquals("You Already Liked !!!", ShadowToast.getTextOfLatestToast());

        // A new player for the same playlist also reads the like from the server, and the count
        // stays 12.
        YoutubePlayerActivity again = openPlaylist(dashboard, playlists, 0);
        waitFor("the first video shown as liked", () -> again.findViewById(R.id.like_text).isSelected());
        again.findViewById(R.id.like_linear).performClick();
        assertEquals("You Already Liked !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, first.get("likeCount").getAsInt());
    }

    @Test
    public void aCommentIsStoredAndAnEmptyOneIsRefused() {
        YoutubePlayerActivity player = openPlaylist(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // Sending before an account is chosen starts the account picker instead of posting.
        player.findViewById(R.id.commentSendImg).performClick();
        // The user waits for the account's data to load (a modal dialog) before typing.
        readsTheRating(player, () -> pickAccount(player));
        player.findViewById(R.id.commentSendImg).performClick();
        // An empty comment is refused with a toast and is not stored.
        assertEquals("Please type some comment !", ShadowToast.getTextOfLatestToast());
        ((EditText) player.findViewById(R.id.commentEdt)).setText("Very clear, thank you");
        player.findViewById(R.id.commentSendImg).performClick();
        waitFor("the comment's answer", () -> ShadowToast.showedToast("Comment Added Successfully !!!"));
        // The first stored comment is the typed one, filed under the cued video's id; the video's
        // comment count goes from 1 to 2, and the field is cleared.
        JsonObject stored = server.youtube.comments().get(0).getAsJsonObject("snippet");
        assertEquals("listening-01", stored.get("videoId").getAsString());
        assertEquals("Very clear, thank you", stored.getAsJsonObject("topLevelComment").getAsJsonObject("snippet").get("textOriginal").getAsString());
        assertEquals(2, server.youtube.video("listening-01").get("commentCount").getAsInt());
        assertEquals("", text(player, R.id.commentEdt));
    }

    @Test
    public void aSingleVideoShowsWithTheChannelsLatestVideos() {
        // The intent the home page sends for a notification's video.
        YoutubePlayerActivity player = launch(YoutubePlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity.class).putExtra("videoId", "reading-03"));
        RecyclerView list = player.findViewById(R.id.recycler_section);
        waitFor("the video and the latest videos", () -> text(player, R.id.txt_video_title).equals("Reading lesson 3")
                && list.getAdapter().getItemCount() == 10);
        assertEquals("reading-03", cued(player));
        assertTrue(shows(player, "Speaking lesson 5"));
        // Paging works as for playlists: one more page, then the end.
        scrollToEnd(list, 20);
        scrollToEnd(list, 20);
        waitFor("the end of the channel's videos", () -> ShadowToast.showedToast("No more videos are available"));
    }
}
