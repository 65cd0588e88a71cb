// Stand-in for the YouTube Android Player API (not served here): a host program can't be had, so
// the view is an empty frame and its player only records the video it is told to cue; it plays
// nothing, and tells its fullscreen listener when fullscreen changes.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final RecordingPlayer player = new RecordingPlayer();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Answers on the main thread, after the caller returns: success with the recording player, or
     * DEVELOPER_KEY_INVALID when the key is empty.
     */
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
                }
            }
        });
    }

    public RecordingPlayer getPlayer() {
        return player;
    }

    public static class RecordingPlayer implements YouTubePlayer {

        private String cuedVideoId;
        private boolean fullscreen;
        private OnFullscreenListener onFullscreenListener;

        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
        }

        @Override
        public void play() {
        }

        /**
         * Tells the fullscreen listener when the state changes.
         */
        @Override
        public void setFullscreen(boolean fullscreen) {
            boolean changed = this.fullscreen != fullscreen;
            this.fullscreen = fullscreen;
            if (changed && onFullscreenListener != null) {
                onFullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            onFullscreenListener = listener;
        }

        public String getCuedVideoId() {
            return cuedVideoId;
        }
    }
}
