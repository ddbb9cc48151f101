package pe.evbelor.multiplicacion;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public final class MusicServ extends Service {
   public MediaPlayer player;

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      MediaPlayer created = MediaPlayer.create(this, R.raw.bensoundbuddy);
      this.player = created;
      // Looping keeps the track playing until the service is destroyed.
      created.setLooping(true);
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
   @SuppressLint({"WrongConstant"})
   public int onStartCommand(Intent intent, int flags, int startId) {
      player.start();
      // 1 is START_STICKY, so the system recreates the service after killing it and calls this
      // method again.
      return 1;
   }

   @Override
   public void onStart(Intent intent, int startId) {
   }
}
