/*
 * Plays a bundled track on a loop as a started service. The player is created in onCreate, started
 * on each start command and stopped and released in onDestroy.
 */
package pe.evbelor.multiplicacion;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public final class MusicServ extends Service {
   public MediaPlayer player;

   @Override
   public IBinder onBind(Intent intent) {
      // Returning null means clients cannot bind; the service only runs when started.
      return null;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      player = MediaPlayer.create(this, R.raw.bensoundbuddy);
      // Looping keeps the track playing until the service is destroyed.
      player.setLooping(true);
      player.setVolume(10.0F, 10.0F);
   }

   @Override
   public void onDestroy() {
      player.stop();
      player.release();
   }

   @Override
   public void onLowMemory() {
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      player.start();
      // The system recreates the service after killing it and calls this method again.
      return START_STICKY;
   }

   @Override
   public void onStart(Intent intent, int startId) {
   }
}
