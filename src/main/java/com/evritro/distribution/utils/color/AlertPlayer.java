/*
 * Plays a one-shot alert sound from a raw resource together with a short vibration, through one
 * shared instance built on the application context. The playing flag makes playAlert ignore new
 * alerts while one is still sounding. The completion and error listeners, or stopPlayback, clear
 * the flag and release the MediaPlayer. Each call fetches the vibrator again and keeps it, so
 * stopVibrating and stopPlayback can cancel it later.
 */
package com.evritro.distribution.utils.color;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class AlertPlayer {
    private static AlertPlayer instance;
    private MediaPlayer player;
    private Vibrator vibrator;
    private boolean playing = false;

    public AlertPlayer(Context context) {
        this.context = context;
    }

    private Context context;


    /**
     * Double-checked lazy creation; the application context is stored so the singleton does not
     * hold on to whichever Activity called first.
     */
    public static AlertPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AlertPlayer.class) {
                if (instance == null) {
                    instance = new AlertPlayer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void vibrate() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern waits 1000 ms, then vibrates for 300 ms; repeat index -1 means it plays
        // once.
        vibrator.vibrate(new long[]{1000, 300}, -1);
    }

    public void playAlert(int resId) {
        if (!playing) {
            playing = true;
            player = MediaPlayer.create(context, resId);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            player.setLooping(false);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.start();
            vibrator.vibrate(new long[]{1000, 300}, -1);

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    player.release();
                    playing = false;
                    return false;
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Ends the vibration together with the sound, so both parts of the alert stop
                    // at the same moment.
                    vibrator.cancel();
                    player.release();
                    playing = false;
                }
            });
        }
    }

    public void stopVibrating() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public void stopPlayback() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (IllegalStateException ise) {
                // stop() throws IllegalStateException when the player is not in a stoppable state,
                // for example after the completion listener has already released it; the reference
                // is dropped either way.
                player = null;
            }
        }
        playing = false;
    }
}
