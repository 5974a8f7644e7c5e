/*
 * Plays a bundled raw sound through one static MediaPlayer that is created with the service and
 * released when the service is destroyed. Each start command calls start on it without looping,
 * and binding returns null.
 */
package caltaDex.BusinessApp.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

public class BackgroundSoundService extends Service {
    /**
     * Static so other code can reach the player; each onCreate replaces it.
     */
    public static MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(this, R.raw.celia_cruz1);
        mediaPlayer.setLooping(false);
        mediaPlayer.setVolume(100, 100);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mediaPlayer.start();
        // The sound plays once per start, so the service is not recreated after being killed.
        return START_NOT_STICKY;
    }

    /**
     * Never reached from a start command, because onStartCommand is overridden without calling the
     * base implementation that forwards to onStart.
     */
    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onLowMemory() {
    }
}
