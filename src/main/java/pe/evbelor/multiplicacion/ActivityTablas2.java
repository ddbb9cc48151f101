/*
 * Shows the multiplication table for the number passed in the "tabla" extra. onCreate reads that
 * number, fills an array with its products by 1 through 12 and writes a title and twelve text rows
 * of the form "n symbol k equals product". After the rows are filled it creates the AdView, adds
 * it to the ad container and calls loadBannerAd, which uses computeAdSize. The menu hides the
 * reset item; home goes back to ActivityMain, clearing the screens above it.
 */
package pe.evbelor.multiplicacion;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public final class ActivityTablas2 extends AppCompatActivity {
   /**
    * Assigned in onCreate just before loadBannerAd runs, so it is null before then.
    */
   private AdView adView;
   /**
    * Lazily created cache of views keyed by id, used for the ad container.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * Size and unit id are set on the AdView before the request is built and loaded.
    */
   private final void loadBannerAd() {
      adView.setAdUnitId(getResources().getString(R.string.banner_admob_id));
      adView.setAdSize(computeAdSize());
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
   }

   // Looks up a view by id once and keeps it for later calls.
   public View findCachedView(int id) {
      // The map is created on first use; a null result from findViewById is cached and looked up
      // again on the next call.
      if (viewCache == null) {
         viewCache = new HashMap<>();
      }
      View view = viewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         viewCache.put(id, view);
      }
      return view;
   }

   /**
    * Width in pixels is divided by screen density so the banner size is requested in dp.
    */
   private final AdSize computeAdSize() {
      WindowManager windowManager = getWindowManager();
      Display display = windowManager.getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      float density = metrics.density;
      FrameLayout container = (FrameLayout) findCachedView(R.id.ad_view_container);
      float adWidthPixels = container.getWidth();
      // Before layout the container has no width, so the screen width is used.
      if (adWidthPixels == 0.0F) {
         adWidthPixels = metrics.widthPixels;
      }
      // Example: 720 px at density 1.5 gives 480, and fractions are dropped by the int cast.
      int adWidth = (int) (adWidthPixels / density);
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Sets the layout first; every findViewById below depends on it.
      setContentView(R.layout.activity_tablas2);
      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_home);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }

      Intent intent = getIntent();
      Bundle extras = intent.getExtras();
      // The intent must carry an extras bundle; if the key is absent, Bundle.getInt returns 0 and
      // every row shows 0.
      int tabla = extras.getInt("tabla");
      TextView tvTitulo = findViewById(R.id.tvTitle);
      TextView tvPos1 = findViewById(R.id.tvPos1);
      TextView tvPos2 = findViewById(R.id.tvPos2);
      TextView tvPos3 = findViewById(R.id.tvPos3);
      TextView tvPos4 = findViewById(R.id.tvPos4);
      TextView tvPos5 = findViewById(R.id.tvPos5);
      TextView tvPos6 = findViewById(R.id.tvPos6);
      TextView tvPos7 = findViewById(R.id.tvPos7);
      TextView tvPos8 = findViewById(R.id.tvPos8);
      TextView tvPos9 = findViewById(R.id.tvPos9);
      TextView tvPos10 = findViewById(R.id.tvPos10);
      TextView tvPos11 = findViewById(R.id.tvPos11);
      TextView tvPos12 = findViewById(R.id.tvPos12);
      // results[i] holds tabla times (i + 1); for tabla 7, results[0] is 7 and results[11] is 84.
      int[] results = new int[12];
      for (int index = 0; index < 12; index++) {
         results[index] = tabla * (index + 1);
      }

      // The number is appended straight after the string resource, with no separator added here.
      tvTitulo.setText(getResources().getString(R.string.tabladel) + tabla);
      // Row k shows results[k - 1]; for tabla 7 row 1 reads "7 <symbol> 1 <symbol_equal> 7".
      tvPos1.setText(tabla + " " + getResources().getString(R.string.symbol) + " 1 " + getResources().getString(R.string.symbol_equal) + " " + results[0]);
      tvPos2.setText(tabla + " " + getResources().getString(R.string.symbol) + " 2 " + getResources().getString(R.string.symbol_equal) + " " + results[1]);
      tvPos3.setText(tabla + " " + getResources().getString(R.string.symbol) + " 3 " + getResources().getString(R.string.symbol_equal) + " " + results[2]);
      tvPos4.setText(tabla + " " + getResources().getString(R.string.symbol) + " 4 " + getResources().getString(R.string.symbol_equal) + " " + results[3]);
      tvPos5.setText(tabla + " " + getResources().getString(R.string.symbol) + " 5 " + getResources().getString(R.string.symbol_equal) + " " + results[4]);
      tvPos6.setText(tabla + " " + getResources().getString(R.string.symbol) + " 6 " + getResources().getString(R.string.symbol_equal) + " " + results[5]);
      tvPos7.setText(tabla + " " + getResources().getString(R.string.symbol) + " 7 " + getResources().getString(R.string.symbol_equal) + " " + results[6]);
      tvPos8.setText(tabla + " " + getResources().getString(R.string.symbol) + " 8 " + getResources().getString(R.string.symbol_equal) + " " + results[7]);
      tvPos9.setText(tabla + " " + getResources().getString(R.string.symbol) + " 9 " + getResources().getString(R.string.symbol_equal) + " " + results[8]);
      tvPos10.setText(tabla + " " + getResources().getString(R.string.symbol) + " 10 " + getResources().getString(R.string.symbol_equal) + " " + results[9]);
      tvPos11.setText(tabla + " " + getResources().getString(R.string.symbol) + " 11 " + getResources().getString(R.string.symbol_equal) + " " + results[10]);
      tvPos12.setText(tabla + " " + getResources().getString(R.string.symbol) + " 12 " + getResources().getString(R.string.symbol_equal) + " " + results[11]);
      // The ad is set up after the rows, and computeAdSize falls back to screen width if the
      // container is not yet measured.
      adView = new AdView(this);
      FrameLayout container = (FrameLayout) findCachedView(R.id.ad_view_container);
      container.addView(adView);
      loadBannerAd();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_main, menu);
      MenuItem item = menu.findItem(R.id.action_reset);
      // Reset is not shown on this screen though menu_main contains it.
      item.setVisible(false);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      // Home starts ActivityMain instead of finishing, rate opens the store and share calls
      // shareApp.
      if (itemId != android.R.id.home) {
         if (itemId != R.id.action_rate) {
            if (itemId == R.id.action_share) {
               MultiplicationUtils.shareApp(this);
            }
         } else {
            MultiplicationUtils.openPlayStore(this);
         }
      } else {
         Intent intent = new Intent(this, ActivityMain.class);
         // With CLEAR_TOP and SINGLE_TOP, if ActivityMain is already in the task, the activities
         // above it are closed and that instance gets the intent instead of a new one.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
         startActivity(intent);
      }

      // Reached for every item, after any action above has run.
      return super.onOptionsItemSelected(item);
   }
}
