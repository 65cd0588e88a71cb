/*
 * Wraps a single MediaPlayer and keeps a play/pause ImageView, a LoadingView animation, a SeekBar
 * and a time TextView in step with it. The calls must come in order: construct, call setComponent,
 * optionally register listeners, then call setPlayer. setPlayer waits one second and runs
 * AudioLoading, which sets the data source and calls prepareAsync. The player then calls back
 * onPrepared, which sizes the SeekBar in seconds and re-enables the button. playAudio starts a
 * once-per-second update loop on the Handler, and pauseAudio, completion and releasePlayer all
 * stop it by clearing that Handler.
 */
package com.elrodex.ielts.Utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrodex.ielts.CustomView.LoadingView;
import com.elrodex.ielts.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

public class LivePlayerUtil implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private Activity _activity;
    private MediaPlayer player;
    private ImageView imageView;
    private LoadingView loadingView;
    private SeekBar seekBar;
    private TextView textView;
    /**
     * Created in setComponent with the no-argument constructor, so it posts to the looper of the
     * thread that called setComponent. It is used unguarded by pause, the update loop, setPlayer
     * and releasePlayer.
     */
    private Handler mHandler;
    private AudioPrepare audioPrepare;
    private AudioComplete audioComplete;
    private SeekUpdate seekUpdate;
    private AudioLoading audioLoading;
    private String url;

    /**
     * Once releasePlayer sets this, nothing clears it, so a released instance never loads a source
     * again.
     */
    private boolean isCancel = false;

    public void pauseAudio() {
        if (player != null) {
            player.pause();
            loadingView.stopAnimation();
            imageView.setImageResource(R.drawable.ic_audio_play);
            // Clearing every pending callback breaks the updateSeekBar chain, so progress stops
            // moving while paused.
            mHandler.removeCallbacksAndMessages(null);

        }
    }

    public void playAudio() {
        if (player != null) {
            player.start();
            loadingView.startAnimation();
            imageView.setImageResource(R.drawable.ic_audio_puase);
            // Starts the self-rescheduling progress loop; each call repeats it until the Handler
            // is cleared.
            updateSeekBar();
        }
    }

    private void updateSeekBar() {
        try {
            if (player != null) {
                // Everything is in whole seconds to match the SeekBar max set in setAudioTime. For
                // example, 125400 ms gives 125, a position of 61999 ms gives 61, and onSeekUpdate
                // receives 64 seconds left.
                int duration = player.getDuration() / 1000;
                int position = player.getCurrentPosition() / 1000;
                seekBar.setProgress(position);

                String currentTime = AppUtil.getAppUtilInstance().getTimeInHHMMSS(position);
                String totalTime = AppUtil.getAppUtilInstance().getTimeInHHMMSS(duration);
                textView.setText(currentTime + " / " + totalTime);

                // Schedules the next tick one second later, which keeps this method running once
                // per second.
                mHandler.postDelayed(mRun(), 1 * 1000);
                int second = duration - position;
                if (seekUpdate != null)
                    seekUpdate.onSeekUpdate(second);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public LivePlayerUtil() {
        this.player = new MediaPlayer();
        this.player.setOnCompletionListener(this);
        this.player.setOnPreparedListener(this);
        this.player.setOnErrorListener(this);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Runs from onCompletion. It stops the update loop and pins the bar and the text to the full
     * duration, so the view ends at "total / total" rather than on the last tick.
     */
    private void audioComplete() {
        try {
            if (player != null) {
                player.pause();
                mHandler.removeCallbacksAndMessages(null);
                loadingView.stopAnimation();
                imageView.setImageResource(R.drawable.ic_audio_play);

                int duration = player.getDuration() / 1000;
                seekBar.setProgress(duration);

                String currentTime = AppUtil.getAppUtilInstance().getTimeInHHMMSS(duration);
                String totalTime = currentTime;
                textView.setText(currentTime + " / " + totalTime);

                if (audioComplete != null)
                    audioComplete.onAudioComplete(duration);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called from onPrepared, once the duration is known. It sets the SeekBar range in seconds and
     * the initial time text, and re-enables the button that setPlayer disabled.
     */
    private void setAudioTime() {
        try {
            if (player != null) {
                int duration = player.getDuration() / 1000;
                String totalTime = AppUtil.getAppUtilInstance().getTimeInHHMMSS(duration);
                int duration1 = player.getCurrentPosition() / 1000;
                String currentTime = AppUtil.getAppUtilInstance().getTimeInHHMMSS(duration1);
                textView.setText(currentTime + "/" + totalTime);
                seekBar.setMax(duration);
                seekBar.setProgress(0);
                imageView.setImageResource(R.drawable.ic_audio_play);
                imageView.setEnabled(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns a new Runnable on each call. Each tick therefore posts a fresh object, and only
     * removeCallbacksAndMessages(null) can cancel the chain.
     */
    public Runnable mRun() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    updateSeekBar();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            audioComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        try {
            AppUtil.getAppUtilInstance().snackMsg(_activity,"Slow internet connection...");
            // These values match the MediaPlayer codes for a dead media server (100) and an
            // unknown error (1); in those cases the player is reset before the retry.
            if (i == 100 || i == 1) {
                mediaPlayer.reset();
            }
            // retry loading the same source
            setPlayer(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returning true marks the error as handled, so the platform does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                int duration = mediaPlayer.getDuration() / 1000;
                setAudioTime();
                if (audioPrepare != null)
                    audioPrepare.onAudioPrepare(duration);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void releasePlayer() {
        try {
            mHandler.removeCallbacksAndMessages(null);
            // Set before the player is released, so an AudioLoading task that has not yet run
            // skips its setup.
            isCancel = true;
            if (player != null) {
                try {
                    // stop throws IllegalStateException in some player states; catching it here
                    // lets release still run.
                    player.stop();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                player.release();
                // Nulling the field turns the null-guarded methods into no-ops after release.
                player = null;
            }
            if (audioLoading != null)
                audioLoading.cancel(true);

        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void setPlayer(final String Url) {
        try {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    // The url is stored only when this delayed task runs. A release within that
                    // second removes the task, so the url is never stored.
                    url = Url;
                    // The button stays disabled until onPrepared calls setAudioTime.
                    imageView.setEnabled(false);
                    seekBar.setFocusable(false);
                    seekBar.setFocusableInTouchMode(false);
                    audioLoading = new AudioLoading();
                    audioLoading.execute();
                }
            }, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class AudioLoading extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (!isCancel) {
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // local file path or remote URL
                    if (!Patterns.WEB_URL.matcher(url).matches()) {
                        File file = new File(url);
                        if (file.exists()) {
                            FileInputStream fis = new FileInputStream(file);
                            try {
                                FileDescriptor fd = fis.getFD();
                                player.setDataSource(fd);
                            } finally {
                                // The stream is closed once setDataSource has returned;
                                // MediaPlayer lets the caller close the descriptor at that point.
                                fis.close();
                            }
                        }
                    } else {
                        player.setDataSource(url);
                    }

                    // Returns at once; the result arrives through onPrepared or onError on this
                    // class.
                    player.prepareAsync();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

    }

    public void setComponent(
            Activity activity, LoadingView loadingView,
            TextView textView, ImageView imageView, SeekBar seekBar) {
        _activity = activity;
        this.loadingView = loadingView;
        this.textView = textView;
        this.imageView = imageView;
        this.seekBar = seekBar;
        // Must run before setPlayer, pauseAudio or releasePlayer, which all use this Handler
        // without a null check.
        this.mHandler = new Handler();
    }

    public void setPreparedListener(AudioPrepare audioPrepare) {
        this.audioPrepare = audioPrepare;
    }

    public void setCompleteListener(AudioComplete audioComplete) {
        this.audioComplete = audioComplete;
    }

    public void setSeekUpdateListener(SeekUpdate seekUpdate) {
        this.seekUpdate = seekUpdate;
    }

    public interface AudioPrepare {
        /**
         * The duration is given in whole seconds (milliseconds divided by 1000).
         */
        void onAudioPrepare(int duration);
    }

    public interface AudioComplete {
        void onAudioComplete(int duration);
    }

    public interface SeekUpdate {
        /**
         * The value is the whole seconds still remaining, computed as duration minus position, and
         * is sent on each one-second tick.
         */
        void onSeekUpdate(int second);
    }
}
