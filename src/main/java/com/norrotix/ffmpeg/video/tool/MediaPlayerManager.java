/*
 * Plays one audio file at a time in a loop through a single MediaPlayer shared via a lazily
 * created instance. playVoice resets the player and prepares it asynchronously. pauseVoice and
 * stopVoice act on the current track. releaseMediaPlayer frees the player for good: afterwards
 * mediaPlayer is null and every method returns at once, while getInstance keeps returning this
 * same instance.
 */
package com.norrotix.ffmpeg.video.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class MediaPlayerManager {

    private static Object mLock = new Object();
    private static MediaPlayerManager mInstance;
    private Context mContext;
    private MediaPlayer mediaPlayer;

    /**
     * The context passed on the first call is kept; later ones are ignored.
     */
    public static MediaPlayerManager getInstance(Context context) {
        if (MediaPlayerManager.mInstance == null) {
            synchronized (mLock) {
                if (MediaPlayerManager.mInstance == null) {
                    MediaPlayerManager.mInstance = new MediaPlayerManager(context);
                }
            }
        }
        return MediaPlayerManager.mInstance;
    }

    public MediaPlayerManager(Context context) {
        mContext = context;
        mediaPlayer = new MediaPlayer();
    }

    public void playVoice(File voicePath) {
        if (mediaPlayer == null) {
            return;
        }
        Uri voiceUri = Uri.fromFile(voicePath);
        // A source can only be set on an idle player, so it is reset first, whatever its state.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(mContext, voiceUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // start only once asynchronous preparation has finished
            mediaPlayer.setOnPreparedListener(player -> player.start());
            mediaPlayer.prepareAsync();
            // Set after prepareAsync is started, so the track repeats once playing.
            mediaPlayer.setLooping(true);
        } catch (IOException e) {
            // On a failed setDataSource the error is only logged and nothing plays.
            e.printStackTrace();
        }
    }

    public void pauseVoice() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
    }

    public void stopVoice() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
        // reset returns the player to idle, so the next playVoice can set a new source.
        mediaPlayer.reset();
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
