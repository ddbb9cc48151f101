/*
 * Android service that plays one bundled track on a loop. onCreate prepares the player,
 * onStartCommand starts playback, and onDestroy stops and releases it. A playback error shows a
 * short toast and releases the player. Clients that bind receive a MusicBinder, which hands back
 * this service instance.
 */
package pe.evbelor.multiplicacion;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

public final class MusicService extends Service implements MediaPlayer.OnErrorListener {

    private final IBinder binder = new MusicBinder();
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mediaPlayer = MediaPlayer.create(this, R.raw.bensoundbuddy);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(50.0F, 50.0F);

        // This replaces the listener set above. The wrapper forwards to onError but returns true,
        // which tells MediaPlayer the error was handled.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MusicService.this.onError(MusicService.this.mediaPlayer, what, extra);
                return true;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop and release free the player's native resources when the service ends.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(this, "Music player failed", Toast.LENGTH_SHORT).show();
        mediaPlayer.stop();
        mediaPlayer.release();
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mediaPlayer.start();

        // If the process is killed, the system recreates the service and calls onStartCommand
        // again, which restarts playback.
        return START_STICKY;
    }

    /**
     * Returned from onBind. getService gives bound clients in the same process direct access to
     * the running service.
     */
    public final class MusicBinder extends Binder {
        public final MusicService getService() {
            return MusicService.this;
        }
    }
}
