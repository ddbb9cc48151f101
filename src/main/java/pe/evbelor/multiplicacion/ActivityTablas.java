/*
 * Shows a menu of twelve multiplication tables and a banner ad. Each btablaNClick handler starts
 * ActivityTablas2 with the int extra "tabla" set to N, from 1 to 12. onCreate must set the layout
 * before any view lookup. It then creates the AdView, attaches it to the ad container and calls
 * loadBannerAd, which sizes the banner from that container through findCachedView. The options
 * menu hides the reset item, and the home button finishes this screen.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public final class ActivityTablas extends AppCompatActivity {
   /**
    * Created in onCreate and stays null until then, so loadBannerAd and computeAdSize may only run
    * after it is set.
    */
   private AdView adView;
   /**
    * Built lazily by findCachedView and maps a view id to the view found for it.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * Sets the ad unit id and the adaptive size before loadAd so the request is made for a
    * configured banner.
    */
   private final void loadBannerAd() {
      adView.setAdUnitId(getResources().getString(R.string.banner_admob_id));
      adView.setAdSize(computeAdSize());
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
   }

   // Looks up a view by id once and keeps it for later calls.
   public View findCachedView(int id) {
      // When findViewById returns null, null is stored, so the next get misses again and the
      // lookup is repeated on every call for that id.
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
    * ActivityTablas2 reads "tabla" with getInt and builds that number's table from it, so the
    * extra must stay an int under this exact key.
    */
   public final void btabla10Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 10);
      startActivity(intent);
   }

   public final void btabla11Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 11);
      startActivity(intent);
   }

   public final void btabla12Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 12);
      startActivity(intent);
   }

   /**
    * Same pattern as the handler for 10, with 1; each handler differs only in the number it
    * passes.
    */
   public final void btabla1Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 1);
      startActivity(intent);
   }

   public final void btabla2Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 2);
      startActivity(intent);
   }

   public final void btabla3Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 3);
      startActivity(intent);
   }

   public final void btabla4Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 4);
      startActivity(intent);
   }

   public final void btabla5Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 5);
      startActivity(intent);
   }

   public final void btabla6Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 6);
      startActivity(intent);
   }

   public final void btabla7Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 7);
      startActivity(intent);
   }

   public final void btabla8Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 8);
      startActivity(intent);
   }

   public final void btabla9Click(View view) {
      Intent intent = new Intent(this, ActivityTablas2.class);
      intent.putExtra("tabla", 9);
      startActivity(intent);
   }

   /**
    * Turns the ad container's pixel width into density-independent units for the anchored adaptive
    * banner size.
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
      // The cast truncates: with 1081 px at density 2.0 the result is 540.5, so 540 is passed on.
      int adWidth = (int) (adWidthPixels / density);
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before findViewById and findCachedView, which return null while no layout is
      // set.
      setContentView(R.layout.activity_tablas);
      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      // getSupportActionBar is checked for null before the home indicator and up button are set.
      if (getSupportActionBar() != null) {
         getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_home);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }

      adView = new AdView(this);
      FrameLayout container = (FrameLayout) findCachedView(R.id.ad_view_container);
      container.addView(adView);
      loadBannerAd();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_main, menu);
      MenuItem item = menu.findItem(R.id.action_reset);
      // menu_main is shared with other screens; the reset item is hidden here.
      item.setVisible(false);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      // Home closes the screen, rate opens the store page and share calls shareApp; any other id
      // only reaches super.
      if (itemId != android.R.id.home) {
         if (itemId != R.id.action_rate) {
            if (itemId == R.id.action_share) {
               MultiplicationUtils.shareApp(this);
            }
         } else {
            MultiplicationUtils.openPlayStore(this);
         }
      } else {
         // Returns to whatever activity sits below this one in the task.
         finish();
      }

      // Called for every item, including those already handled above, and its result is returned.
      return super.onOptionsItemSelected(item);
   }
}
