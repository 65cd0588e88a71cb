/*
 * Plays one promo video in a full-screen player. onCreate reads the video id from the intent and
 * the player key from the app's manifest meta-data, then starts the asynchronous initialization of
 * the player view with this activity as the listener. On success the stored id is cued; on failure
 * a toast with the reason is shown and the screen closes. The base context is wrapped by ViewPump
 * before anything is inflated.
 */
package com.elrodex.ielts.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Full-screen player for one promo video, given by the "videoId" extra. The video is cued once the
 * player is ready; if the player cannot start, a toast is shown and the screen closes.
 */
public class CheckMyScorePromoVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Label passed with every exception this screen reports.
     */
    private static final String TAG = CheckMyScorePromoVideoActivity.class.getSimpleName();
    /**
     * Set in onCreate before initialize is called, so it is already filled when
     * onInitializationSuccess reads it.
     */
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_my_score_promo_video);
        // A missing meta-data bundle, a missing package entry or a layout without the view lands
        // in the catch. The failure is only logged and reported, so the player is never
        // initialized and the screen stays open without a video.
        try {
            videoId = getIntent().getStringExtra("videoId");
            YouTubePlayerView youTubeView = findViewById(R.id.youtube_view);
            String apiKey = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData
                    .getString("com.ieltstutorials.app.myYoutubeKey");
            // Returns at once; the result arrives later through one of the two listener methods
            // below.
            youTubeView.initialize(apiKey, this);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onCreate", TAG, e);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, cueing again would replace what it restored, so
        // the id is cued only on a fresh start.
        if (!wasRestored) {
            // cueVideo loads the video without starting it; the user presses play.
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Toast.makeText(this, "Unable to play the video: " + errorReason.toString(), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Views inflated by this activity go through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
