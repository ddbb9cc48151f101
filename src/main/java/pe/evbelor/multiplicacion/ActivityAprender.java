/*
 * Shows the learning screen, with one row for each multiplication table from 1 to 12 and an
 * adaptive banner ad in a container at the bottom. onCreate binds each row's views to fields and
 * then calls updateTables. updateTables reads stored points per table and mode through
 * MultiplicationUtils, sets each star bar and points label, and locks tables 2 to 12 unless the
 * previous table's mode-4 score is at least 1000. Tapping a row opens ActivityNiveles with the
 * table number and the menu option this screen was started with. onRestart runs updateTables
 * again, so points earned on the level screens appear when the user comes back.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * Keeps one field per widget per table rather than arrays. Every group of fields below is filled
 * in onCreate before anything reads it, and updateTables and the click listeners rely on that.
 */
public final class ActivityAprender extends AppCompatActivity {
   /**
    * Star bars for tables 1 to 12. updateTables sets each one to that table's summed points
    * divided by 800.
    */
   private RatingBar ratingTable1;
   private RatingBar ratingTable2;
   private RatingBar ratingTable3;
   private RatingBar ratingTable4;
   private RatingBar ratingTable5;
   private RatingBar ratingTable6;
   private RatingBar ratingTable7;
   private RatingBar ratingTable8;
   private RatingBar ratingTable9;
   private RatingBar ratingTable10;
   private RatingBar ratingTable11;
   private RatingBar ratingTable12;
   /**
    * Point labels for tables 1 to 12. An unlocked table's label shows its total followed by the
    * cantidad_puntos text. A locked table's label shows the nivel_bloqueado text in the secondary
    * color instead.
    */
   private TextView pointsText1;
   private TextView pointsText2;
   private TextView pointsText3;
   private TextView pointsText4;
   private TextView pointsText5;
   private TextView pointsText6;
   private TextView pointsText7;
   private TextView pointsText8;
   private TextView pointsText9;
   private TextView pointsText10;
   private TextView pointsText11;
   private TextView pointsText12;
   /**
    * Title labels exist only for tables 2 to 12. They switch between secondary and primary text
    * color as the table locks and unlocks. Table 1 has no such field because nothing ever locks
    * it.
    */
   private TextView tableLabel2;
   private TextView tableLabel3;
   private TextView tableLabel4;
   private TextView tableLabel5;
   private TextView tableLabel6;
   private TextView tableLabel7;
   private TextView tableLabel8;
   private TextView tableLabel9;
   private TextView tableLabel10;
   private TextView tableLabel11;
   private TextView tableLabel12;
   /**
    * Padlock icons for tables 2 to 12. updateTables shows ic_candado_close while the table is
    * locked and ic_candado_open once it unlocks.
    */
   private ImageView lockImage2;
   private ImageView lockImage3;
   private ImageView lockImage4;
   private ImageView lockImage5;
   private ImageView lockImage6;
   private ImageView lockImage7;
   private ImageView lockImage8;
   private ImageView lockImage9;
   private ImageView lockImage10;
   private ImageView lockImage11;
   private ImageView lockImage12;
   /**
    * Row containers for tables 2 to 12, which updateTables enables or disables. Table 1's row is
    * only a local in onCreate, because after its click listener is attached nothing changes it.
    */
   private RelativeLayout layoutTable2;
   private RelativeLayout layoutTable3;
   private RelativeLayout layoutTable4;
   private RelativeLayout layoutTable5;
   private RelativeLayout layoutTable6;
   private RelativeLayout layoutTable7;
   private RelativeLayout layoutTable8;
   private RelativeLayout layoutTable9;
   private RelativeLayout layoutTable10;
   private RelativeLayout layoutTable11;
   private RelativeLayout layoutTable12;
   /**
    * Created in onCreate, added to ad_view_container, and then given its unit id and size once in
    * loadBanner.
    */
   private AdView adView;
   /**
    * Created on the first call to findCachedView and then reused for every later lookup.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * Recomputes the whole screen from stored points on each call. It is called from onCreate and
    * from onRestart. Every row is first forced into the locked state, and then only the rows whose
    * predecessor passed are unlocked. As a result the shown state always matches the current
    * points, including when a score drops below the threshold.
    */
   private final void updateTables() {
      // Mode 4 points are kept in their own variables because they serve twice. They are part of
      // each table's total, and they alone decide whether the next table unlocks.
      int examPoints1 = MultiplicationUtils.getTablePoints(1, 4);
      int examPoints2 = MultiplicationUtils.getTablePoints(2, 4);
      int examPoints3 = MultiplicationUtils.getTablePoints(3, 4);
      int examPoints4 = MultiplicationUtils.getTablePoints(4, 4);
      int examPoints5 = MultiplicationUtils.getTablePoints(5, 4);
      int examPoints6 = MultiplicationUtils.getTablePoints(6, 4);
      int examPoints7 = MultiplicationUtils.getTablePoints(7, 4);
      int examPoints8 = MultiplicationUtils.getTablePoints(8, 4);
      int examPoints9 = MultiplicationUtils.getTablePoints(9, 4);
      int examPoints10 = MultiplicationUtils.getTablePoints(10, 4);
      int examPoints11 = MultiplicationUtils.getTablePoints(11, 4);
      int examPoints12 = MultiplicationUtils.getTablePoints(12, 4);
      // A table's total is the sum of its points in modes 1, 2, 3 and 4. For example, 500 + 700 +
      // 1200 + 600 gives 3000 for table 1. The order of the terms does not change the sum.
      int pointsTable1 = MultiplicationUtils.getTablePoints(1, 1) + MultiplicationUtils.getTablePoints(1, 2) + examPoints1 + MultiplicationUtils.getTablePoints(1, 3);
      int pointsTable2 = MultiplicationUtils.getTablePoints(2, 1) + MultiplicationUtils.getTablePoints(2, 2) + examPoints2 + MultiplicationUtils.getTablePoints(2, 3);
      int pointsTable3 = MultiplicationUtils.getTablePoints(3, 1) + MultiplicationUtils.getTablePoints(3, 2) + examPoints3 + MultiplicationUtils.getTablePoints(3, 3);
      int pointsTable4 = MultiplicationUtils.getTablePoints(4, 1) + MultiplicationUtils.getTablePoints(4, 2) + examPoints4 + MultiplicationUtils.getTablePoints(4, 3);
      int pointsTable5 = MultiplicationUtils.getTablePoints(5, 1) + MultiplicationUtils.getTablePoints(5, 2) + examPoints5 + MultiplicationUtils.getTablePoints(5, 3);
      int pointsTable6 = MultiplicationUtils.getTablePoints(6, 1) + MultiplicationUtils.getTablePoints(6, 2) + examPoints6 + MultiplicationUtils.getTablePoints(6, 3);
      int pointsTable7 = MultiplicationUtils.getTablePoints(7, 1) + MultiplicationUtils.getTablePoints(7, 2) + examPoints7 + MultiplicationUtils.getTablePoints(7, 3);
      int pointsTable8 = MultiplicationUtils.getTablePoints(8, 1) + MultiplicationUtils.getTablePoints(8, 2) + examPoints8 + MultiplicationUtils.getTablePoints(8, 3);
      int pointsTable9 = MultiplicationUtils.getTablePoints(9, 1) + MultiplicationUtils.getTablePoints(9, 2) + examPoints9 + MultiplicationUtils.getTablePoints(9, 3);
      int pointsTable10 = MultiplicationUtils.getTablePoints(10, 1) + MultiplicationUtils.getTablePoints(10, 2) + examPoints10 + MultiplicationUtils.getTablePoints(10, 3);
      int pointsTable11 = MultiplicationUtils.getTablePoints(11, 1) + MultiplicationUtils.getTablePoints(11, 2) + examPoints11 + MultiplicationUtils.getTablePoints(11, 3);
      int pointsTable12 = MultiplicationUtils.getTablePoints(12, 1) + MultiplicationUtils.getTablePoints(12, 2) + examPoints12 + MultiplicationUtils.getTablePoints(12, 3);
      // The float literal forces floating-point division, so partial stars survive. For example, a
      // total of 2000 gives 2000 / 800.0 = 2.5 stars, while integer division would have given 2. A
      // total of 0 gives an empty bar.
      this.ratingTable1.setRating(pointsTable1 / 800.0F);
      this.ratingTable2.setRating(pointsTable2 / 800.0F);
      this.ratingTable3.setRating(pointsTable3 / 800.0F);
      this.ratingTable4.setRating(pointsTable4 / 800.0F);
      this.ratingTable5.setRating(pointsTable5 / 800.0F);
      this.ratingTable6.setRating(pointsTable6 / 800.0F);
      this.ratingTable7.setRating(pointsTable7 / 800.0F);
      this.ratingTable8.setRating(pointsTable8 / 800.0F);
      this.ratingTable9.setRating(pointsTable9 / 800.0F);
      this.ratingTable10.setRating(pointsTable10 / 800.0F);
      this.ratingTable11.setRating(pointsTable11 / 800.0F);
      this.ratingTable12.setRating(pointsTable12 / 800.0F);
      // Only table 1 gets its points text and rating unconditionally. Its row is never disabled,
      // and it is never given the locked label.
      this.pointsText1.setText(String.valueOf(pointsTable1) + this.getResources().getString(R.string.cantidad_puntos));

      // Tables 2 to 12 start out locked
      this.layoutTable2.setEnabled(false);
      // The closed padlock marks the row as locked. setEnabled(false) on the row just above means
      // a tap on it does not run the click listener attached in onCreate. This is how locking
      // blocks navigation, even though every row has a listener.
      this.lockImage2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel2.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText2.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      // The points label is replaced by the locked text. A locked table's total is computed but
      // never shown.
      this.pointsText2.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable3.setEnabled(false);
      this.lockImage3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel3.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText3.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText3.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable4.setEnabled(false);
      this.lockImage4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel4.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText4.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText4.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable5.setEnabled(false);
      this.lockImage5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel5.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText5.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText5.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable6.setEnabled(false);
      this.lockImage6.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel6.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText6.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText6.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable7.setEnabled(false);
      this.lockImage7.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel7.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText7.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText7.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable8.setEnabled(false);
      this.lockImage8.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel8.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText8.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText8.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable9.setEnabled(false);
      this.lockImage9.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel9.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText9.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText9.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable10.setEnabled(false);
      this.lockImage10.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel10.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText10.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText10.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable11.setEnabled(false);
      this.lockImage11.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel11.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText11.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText11.setText(this.getResources().getString(R.string.nivel_bloqueado));

      this.layoutTable12.setEnabled(false);
      this.lockImage12.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
      this.tableLabel12.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText12.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
      this.pointsText12.setText(this.getResources().getString(R.string.nivel_bloqueado));

      // A table unlocks once the exam of the previous table reaches 1000 points
      if (examPoints11 >= 1000) {
         // Re-enabling the row lets taps reach its listener again. The icon, the colors and the
         // text then undo exactly the four changes made in the locking pass above.
         this.layoutTable12.setEnabled(true);
         this.lockImage12.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel12.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText12.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         // The total is shown only once the table is unlocked, and in the same format as table 1.
         this.pointsText12.setText(String.valueOf(pointsTable12) + this.getResources().getString(R.string.cantidad_puntos));
      }

      if (examPoints10 >= 1000) {
         this.layoutTable11.setEnabled(true);
         this.lockImage11.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel11.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText11.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText11.setText(String.valueOf(pointsTable11) + this.getResources().getString(R.string.cantidad_puntos));
      }

      // The same rule applies for every pair: table 10 opens when table 9's mode-4 score is at
      // least 1000, even if table 9 is still locked.
      if (examPoints9 >= 1000) {
         this.layoutTable10.setEnabled(true);
         this.lockImage10.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel10.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText10.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText10.setText(String.valueOf(pointsTable10) + this.getResources().getString(R.string.cantidad_puntos));
      }

      if (examPoints8 >= 1000) {
         this.layoutTable9.setEnabled(true);
         this.lockImage9.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel9.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText9.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText9.setText(String.valueOf(pointsTable9) + this.getResources().getString(R.string.cantidad_puntos));
      }

      if (examPoints7 >= 1000) {
         this.layoutTable8.setEnabled(true);
         this.lockImage8.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel8.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText8.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText8.setText(String.valueOf(pointsTable8) + this.getResources().getString(R.string.cantidad_puntos));
      }

      if (examPoints6 >= 1000) {
         this.layoutTable7.setEnabled(true);
         this.lockImage7.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel7.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText7.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText7.setText(String.valueOf(pointsTable7) + this.getResources().getString(R.string.cantidad_puntos));
      }

      if (examPoints5 >= 1000) {
         this.layoutTable6.setEnabled(true);
         this.lockImage6.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel6.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText6.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText6.setText(String.valueOf(pointsTable6) + this.getResources().getString(R.string.cantidad_puntos));
      }

      if (examPoints4 >= 1000) {
         this.layoutTable5.setEnabled(true);
         this.lockImage5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel5.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText5.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText5.setText(String.valueOf(pointsTable5) + this.getResources().getString(R.string.cantidad_puntos));
      }

      if (examPoints3 >= 1000) {
         this.layoutTable4.setEnabled(true);
         this.lockImage4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel4.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText4.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText4.setText(String.valueOf(pointsTable4) + this.getResources().getString(R.string.cantidad_puntos));
      }

      if (examPoints2 >= 1000) {
         this.layoutTable3.setEnabled(true);
         this.lockImage3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel3.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText3.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText3.setText(String.valueOf(pointsTable3) + this.getResources().getString(R.string.cantidad_puntos));
      }

      // Table 2 depends on table 1's exam score. Table 1 is always open, so it is the first link
      // in the chain.
      if (examPoints1 >= 1000) {
         this.layoutTable2.setEnabled(true);
         this.lockImage2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
         this.tableLabel2.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText2.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
         this.pointsText2.setText(String.valueOf(pointsTable2) + this.getResources().getString(R.string.cantidad_puntos));
      }

   }

   /**
    * Computes the width of the banner in density-independent pixels. It then asks the ads library
    * for the anchored adaptive banner size that fits that width in the current orientation.
    */
   private final AdSize buildAdSize() {
      WindowManager windowManager = this.getWindowManager();
      Display display = windowManager.getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      // The display metrics supply both the density used for the pixel-to-dp conversion and the
      // screen width used as a fallback.
      display.getMetrics(outMetrics);
      float density = outMetrics.density;
      FrameLayout adContainer = (FrameLayout)this.findCachedView(R.id.ad_view_container);
      // The container's measured width, in pixels. When this runs from onCreate, no layout pass
      // has happened yet, so the width is 0 at that point.
      float adWidthPixels = adContainer.getWidth();
      // Fall back to the screen width while the container has not been laid out
      if (adWidthPixels == 0.0F) {
         // The full screen width stands in for the container width, so the banner still gets a
         // usable size before layout.
         adWidthPixels = outMetrics.widthPixels;
      }

      // Converts pixels to dp and truncates toward zero. For example, 1080 px at density 2.625 is
      // 411.43, which becomes 411 dp.
      int adWidth = (int)(adWidthPixels / density);
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
   }

   /**
    * Sets the unit id and the size before loadAd, because the request needs both to be set. It is
    * called once from onCreate, after the AdView has been added to its container.
    */
   private final void loadBanner() {
      this.adView.setAdUnitId(this.getResources().getString(R.string.banner_admob_id));
      this.adView.setAdSize(this.buildAdSize());
      AdRequest adRequest = (new AdRequest.Builder()).build();
      this.adView.loadAd(adRequest);
   }

   /**
    * Returns the view with the given id, remembering each lookup in viewCache so that repeated
    * calls skip findViewById. The map is created lazily on first use.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      // A stored null reads the same as an absent key. So an id that findViewById could not
      // resolve is simply looked up again on the next call.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The order matters here. The layout must be set before any findViewById. Every field must
      // be bound before updateTables and the listeners use them. The AdView must be in its
      // container before loadBanner sizes it.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_aprender);
      // Installs the layout's toolbar as the action bar. The home button with a custom icon is
      // enabled only when an action bar is actually present.
      this.setSupportActionBar(this.findViewById(R.id.toolbar));
      if (this.getSupportActionBar() != null) {
         ActionBar actionBar = this.getSupportActionBar();
         actionBar.setHomeAsUpIndicator(R.drawable.ic_action_home);
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // Binds rows 1 to 12 from the rlTabla ids. Table 1 stays local because only its listener
      // needs it.
      final RelativeLayout layoutTable1 = this.findViewById(R.id.rlTabla1);
      this.layoutTable2 = this.findViewById(R.id.rlTabla2);
      this.layoutTable3 = this.findViewById(R.id.rlTabla3);
      this.layoutTable4 = this.findViewById(R.id.rlTabla4);
      this.layoutTable5 = this.findViewById(R.id.rlTabla5);
      this.layoutTable6 = this.findViewById(R.id.rlTabla6);
      this.layoutTable7 = this.findViewById(R.id.rlTabla7);
      this.layoutTable8 = this.findViewById(R.id.rlTabla8);
      this.layoutTable9 = this.findViewById(R.id.rlTabla9);
      this.layoutTable10 = this.findViewById(R.id.rlTabla10);
      this.layoutTable11 = this.findViewById(R.id.rlTabla11);
      this.layoutTable12 = this.findViewById(R.id.rlTabla12);
      this.ratingTable1 = this.findViewById(R.id.rating_tabla1);
      this.ratingTable2 = this.findViewById(R.id.rating_tabla2);
      this.ratingTable3 = this.findViewById(R.id.rating_tabla3);
      this.ratingTable4 = this.findViewById(R.id.rating_tabla4);
      this.ratingTable5 = this.findViewById(R.id.rating_tabla5);
      this.ratingTable6 = this.findViewById(R.id.rating_tabla6);
      this.ratingTable7 = this.findViewById(R.id.rating_tabla7);
      this.ratingTable8 = this.findViewById(R.id.rating_tabla8);
      this.ratingTable9 = this.findViewById(R.id.rating_tabla9);
      this.ratingTable10 = this.findViewById(R.id.rating_tabla10);
      this.ratingTable11 = this.findViewById(R.id.rating_tabla11);
      this.ratingTable12 = this.findViewById(R.id.rating_tabla12);
      // Table 1's points label uses the id txtTabla1_1, while tables 2 to 12 use txtTablaN1. The
      // label ids txtTablaN without a suffix are the title labels bound just below.
      this.pointsText1 = this.findViewById(R.id.txtTabla1_1);
      this.pointsText2 = this.findViewById(R.id.txtTabla21);
      this.pointsText3 = this.findViewById(R.id.txtTabla31);
      this.pointsText4 = this.findViewById(R.id.txtTabla41);
      this.pointsText5 = this.findViewById(R.id.txtTabla51);
      this.pointsText6 = this.findViewById(R.id.txtTabla61);
      this.pointsText7 = this.findViewById(R.id.txtTabla71);
      this.pointsText8 = this.findViewById(R.id.txtTabla81);
      this.pointsText9 = this.findViewById(R.id.txtTabla91);
      this.pointsText10 = this.findViewById(R.id.txtTabla101);
      this.pointsText11 = this.findViewById(R.id.txtTabla111);
      this.pointsText12 = this.findViewById(R.id.txtTabla121);
      this.tableLabel2 = this.findViewById(R.id.txtTabla2);
      this.tableLabel3 = this.findViewById(R.id.txtTabla3);
      this.tableLabel4 = this.findViewById(R.id.txtTabla4);
      this.tableLabel5 = this.findViewById(R.id.txtTabla5);
      this.tableLabel6 = this.findViewById(R.id.txtTabla6);
      this.tableLabel7 = this.findViewById(R.id.txtTabla7);
      this.tableLabel8 = this.findViewById(R.id.txtTabla8);
      this.tableLabel9 = this.findViewById(R.id.txtTabla9);
      this.tableLabel10 = this.findViewById(R.id.txtTabla10);
      this.tableLabel11 = this.findViewById(R.id.txtTabla11);
      this.tableLabel12 = this.findViewById(R.id.txtTabla12);
      this.lockImage2 = this.findViewById(R.id.imgTabla2);
      this.lockImage3 = this.findViewById(R.id.imgTabla3);
      this.lockImage4 = this.findViewById(R.id.imgTabla4);
      this.lockImage5 = this.findViewById(R.id.imgTabla5);
      this.lockImage6 = this.findViewById(R.id.imgTabla6);
      this.lockImage7 = this.findViewById(R.id.imgTabla7);
      this.lockImage8 = this.findViewById(R.id.imgTabla8);
      this.lockImage9 = this.findViewById(R.id.imgTabla9);
      this.lockImage10 = this.findViewById(R.id.imgTabla10);
      this.lockImage11 = this.findViewById(R.id.imgTabla11);
      this.lockImage12 = this.findViewById(R.id.imgTabla12);
      Intent startIntent = this.getIntent();
      Bundle bundle = startIntent.getExtras();
      // The menu option passed in by the caller. Every row's listener captures it and forwards it
      // unchanged to ActivityNiveles. Bundle.getInt returns 0 when the key is absent.
      final int opcionMenu = bundle.getInt("opcion_menu");

      // Runs only after every field above has been assigned, since updateTables dereferences all
      // of them.
      this.updateTables();
      // Each row's listener starts ActivityNiveles with extras tabla set to the row's number, from
      // 1 to 12, and opcion_menu set to the captured option. The listeners differ only in that
      // number.
      layoutTable1.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 1);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      // Listeners are attached to rows 2 to 12 even while they are locked. Whether a tap gets
      // through depends on the enabled state that updateTables sets, both here and on every
      // restart.
      this.layoutTable2.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 2);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable3.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 3);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable4.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 4);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable5.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 5);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable6.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 6);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable7.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 7);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable8.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 8);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable9.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 9);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable10.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 10);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable11.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 11);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      this.layoutTable12.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(ActivityAprender.this, ActivityNiveles.class);
            intent.putExtra("tabla", 12);
            intent.putExtra("opcion_menu", opcionMenu);
            ActivityAprender.this.startActivity(intent);
         }
      });
      // The AdView is created in code rather than in the layout, so that its size can be computed
      // before the first load.
      this.adView = new AdView(this);
      FrameLayout adContainer = (FrameLayout)this.findCachedView(R.id.ad_view_container);
      // The banner is attached before loadBanner runs. buildAdSize reads the container's width,
      // which is still 0 here, so the screen width is used.
      adContainer.addView(this.adView);
      this.loadBanner();
   }

   /**
    * Inflates the shared main menu and hides its reset entry, leaving the other entries available
    * on this screen. Returning true shows the menu.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_main, menu);
      MenuItem item = menu.findItem(R.id.action_reset);
      item.setVisible(false);
      return true;
   }

   /**
    * Handles home, rate and share. Any other item id falls straight through to the superclass.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      // The toolbar's home button closes this screen rather than navigating up, which returns to
      // whatever activity is below it on the back stack.
      if (itemId == android.R.id.home) {
         this.finish();
      } else if (itemId == R.id.action_rate) {
         // Both rate and share are delegated to MultiplicationUtils with this activity as the
         // context.
         MultiplicationUtils.openPlayStore(this);
      } else if (itemId == R.id.action_share) {
         MultiplicationUtils.shareApp(this);
      }

      // Every item, including handled ones, ends in the superclass call, and its result becomes
      // this method's return value.
      return super.onOptionsItemSelected(item);
   }

   /**
    * onRestart runs when the activity returns from the stopped state, for example after the user
    * comes back from ActivityNiveles. Recomputing here refreshes the stars, the totals and the
    * locks with any points earned there.
    */
   @Override
   protected void onRestart() {
      super.onRestart();
      this.updateTables();
   }
}
