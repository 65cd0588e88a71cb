/*
 * Checks how the channel's playlists reach the Videos page and the home page strip, how DBHelper
 * caches them, and that tapping one starts YoutubePlayerActivity with its playlist id. The third
 * test seeds the playlist table directly. A row dated today is served from the cache until
 * pull-to-refresh. A row dated yesterday makes the page ask the server again. tapRow and
 * openVideosPage are public and static, so other test classes can call them.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Activity.YoutubePlayerActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.Database.DBHelper;
import com.elrodex.ielts.Database.DBPlaylist;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoFragmentTest extends AppTest {

    /** Taps the row of the list at the position, once it is laid out. */
    public static void tapRow(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the row; the wait then polls, because an
        // unbound position has no view holder and returns null.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the Videos page from the drawer; returns its list. */
    public static RecyclerView openVideosPage(DashboardActivity dashboard) {
        // Returns the recycler_sample_videos list of whichever page is current after the tap,
        // without waiting for the list to fill.
        dashboard.findViewById(R.id.nav_videos).performClick();
        return page(dashboard).getView().findViewById(R.id.recycler_sample_videos);
    }

    private static void startPlayer(DashboardActivity dashboard, String playlistId) {
        // getNextStartedActivity consumes the intent it returns, so each tap can be checked only
        // once.
        Intent player = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(playlistId, player.getStringExtra("playlistID"));
    }

    @Test
    public void videosPageListsTheChannelsPlaylistsAndOpensOne() {
        DashboardActivity dashboard = signIn("mina@mail.example");
        RecyclerView list = openVideosPage(dashboard);
        // The mock server is expected to return five playlists.
        waitFor("the playlists", () -> list.getAdapter().getItemCount() == 5);
        assertTrue(shows(dashboard, "IELTS full course"));
        tapRow(list, 1);
        // Row 1 is expected to hold the PLlistening playlist.
        startPlayer(dashboard, "PLlistening");
    }

    @Test
    public void homeStripShowsTheChannelsPlaylistsCachesThemAndOpensOne() {
        DashboardActivity dashboard = signIn("mina@mail.example");
        // The home page may not be laid out yet, so the test waits for recycler_videos before
        // fetching it.
        waitFor("the home page", () -> page(dashboard).getView().findViewById(R.id.recycler_videos) != null);
        RecyclerView strip = page(dashboard).getView().findViewById(R.id.recycler_videos);
        waitFor("the strip", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 5);
        assertTrue(shows(dashboard, "IELTS full course"));
        DBHelper db = IELTSTutorial.getInstance().getDbHelper();
        assertEquals(5, db.getAllPlaylist().size());
        // The last call date is stored as today's date in the same dd-MMM-yyyy pattern, so the
        // page can compare it with today.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), db.getPlaylistLastCallDate());

        strip.scrollToPosition(2);
        waitFor("card 2", () -> strip.findViewHolderForAdapterPosition(2) != null);
        // The tap goes to the lylVideos card inside the row and not to the row itself.
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lylVideos).performClick();
        startPlayer(dashboard, "PLreading");
    }

    @Test
    public void videosPageReadsTodaysCacheAndOtherwiseTheServer() {
        // The device's clock (Android's DateUtils.isToday reads it) shows the real date.
        SystemClock.setCurrentTimeMillis(new Date().getTime());
        DashboardActivity dashboard = signIn("mina@mail.example");
        DBHelper db = IELTSTutorial.getInstance().getDbHelper();
        // The home page's own requests have settled (its playlists reply would replace the cache).
        waitFor("the home page", () -> shows(dashboard, "Something went wrong") || db.getAllPlaylist().size() == 5);
        SimpleDateFormat day = new SimpleDateFormat("dd-MMM-yyyy");
        // Seeds a single PLkept row dated today, so the Videos page should show only that cached
        // row.
        db.deletePreviousPlaylist();
        db.insertPlaylist(playlist("Kept playlist", day.format(new Date())));
        RecyclerView list = openVideosPage(dashboard);
        waitFor("the kept playlist", () -> shows(dashboard, "Kept playlist"));
        // Exactly one item shows that no server reply replaced the cached row.
        assertEquals(1, list.getAdapter().getItemCount());
        // Pull-to-refresh asks the server whatever the cache holds.
        ((VideoFragment) page(dashboard)).onRefresh();
        waitFor("the server's playlists", () -> list.getAdapter().getItemCount() == 5);
        // The refresh reply replaced the cache, so the seeded title is gone.
        assertFalse(shows(dashboard, "Kept playlist"));

        db.deletePreviousPlaylist();
        // 86400000 ms is one day, so this row is dated yesterday and the page must fetch from the
        // server instead.
        db.insertPlaylist(playlist("Kept playlist", day.format(new Date(System.currentTimeMillis() - 86400000L))));
        RecyclerView again = openVideosPage(dashboard);
        waitFor("the server's playlists", () -> again.getAdapter().getItemCount() == 5 && shows(dashboard, "IELTS full course"));
    }

    /**
     * Builds a cache row with a fixed channel and playlist id; only the title and the api date
     * change between uses.
     */
    private static DBPlaylist playlist(String title, String date) {
        DBPlaylist playlist = new DBPlaylist();
        playlist.setChannel_ID("UCtXorma052PuTTTQ9LeSRpB");
        playlist.setPlaylist_ID("PLkept");
        playlist.setTitle(title);
        playlist.setDescription("");
        playlist.setImageURL("");
        playlist.setApiDate(date);
        return playlist;
    }
}
