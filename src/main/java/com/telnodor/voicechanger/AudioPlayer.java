/*
 * Wraps a fresh MediaPlayer for each play call. play tears down the previous player and prepares
 * the new source asynchronously, and onPrepared applies the stored pitch and speed before
 * starting. The player object itself receives the MediaPlayer callbacks, clears its playing flag
 * and forwards completion and errors to the one listener given at construction. stop and release
 * do the same teardown.
 */
package com.telnodor.voicechanger;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice at a time (a file path or a URL) on a MediaPlayer and tells its listener when
 * playback completes or fails.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final MediaPlayer.OnCompletionListener completionListener;
    private final MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** True from play until it stops, completes or fails, loading included. */
    private boolean playing;
    /** Pitch and speed applied to what plays next; 1 is unchanged. */
    float pitch = 1f;
    float speed = 1f;

    /**
     * The generic bound lets one object serve as both the completion and the error listener.
     */
    public <L extends MediaPlayer.OnCompletionListener & MediaPlayer.OnErrorListener> AudioPlayer(Context context, L listener) {
        completionListener = listener;
        errorListener = listener;
    }

    /** Sets the pitch and speed of what is played from now on. */
    public void setEffect(float pitch, float speed) {
        this.pitch = pitch;
        this.speed = speed;
    }

    /** Stops what plays and starts the given source once it is prepared. */
    public void play(String url) {
        stop();
        // stop has released the previous player first, so at most one exists at a time.
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        playing = true;
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            // Told after play returns, as MediaPlayer's own errors are, unless another play or a
            // stop came first.
            final MediaPlayer failed = player;
            handler.post(() -> {
                if (player == failed) {
                    onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playing = false;
        completionListener.onCompletion(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playing = false;
        // The listener's return value goes back to MediaPlayer; returning false there makes
        // MediaPlayer also call onCompletion.
        return errorListener.onError(mp, what, extra);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // PlaybackParams needs API 23, so on older devices the effect is skipped and the voice
        // plays unchanged. With both values at 1, the call is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (pitch != 1f || speed != 1f)) {
            mp.setPlaybackParams(new PlaybackParams().setPitch(pitch).setSpeed(speed));
        }
        mp.start();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        release();
    }

    /**
     * Called with no player, it only clears the flag, so repeated calls do nothing more.
     */
    public void release() {
        playing = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
