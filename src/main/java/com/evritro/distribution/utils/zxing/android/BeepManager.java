/*
 * playBeepSoundAndVibrate builds a fresh MediaPlayer for each beep and plays it only in normal
 * ringer mode, but vibrates in every mode. The player frees itself when the sound ends.
 */
package com.evritro.distribution.utils.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.evritro.distribution.R;

import java.io.IOException;

/**
 * The beep and short vibration after a successful scan. The beep stays off while the ringer is
 * silent or on vibrate.
 */
public final class BeepManager {

    /**
     * This is the player volume on the 0 to 1 scale, applied to both channels, so it scales the
     * stream volume by 0.1.
     */
    private static final float BEEP_VOLUME = 0.1f;
    /**
     * The duration is in milliseconds, as Vibrator.vibrate takes it.
     */
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void playBeepSoundAndVibrate() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            MediaPlayer mediaPlayer = buildMediaPlayer();
            if (mediaPlayer != null) {
                // There is no release here; the completion listener does it after playback.
                mediaPlayer.start();
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * A player for one beep, released when the beep ends; null when the sound cannot be loaded.
     */
    private MediaPlayer buildMediaPlayer() {
        // While this activity is shown, the volume keys adjust the music stream the beep plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        try {
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // The player needs the descriptor only during setDataSource, so it is closed right
                // away, even on success.
                file.close();
            }
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException | RuntimeException e) {
            // A missing or unreadable sound ends here: the player is released, and null makes the
            // caller skip the beep.
            mediaPlayer.release();
            return null;
        }
    }
}
