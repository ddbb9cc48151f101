/*
 * Shows the four levels of one game mode and starts the game activity for the level the user taps.
 * The mode comes from the integer extra opcion_menu (10, 20, 30, 50 or 60), and mode 10 also reads
 * a table number. On creation and on every restart, stored scores are read through
 * MultiplicationUtils and written into each level's star bar and points label. In every mode
 * except 30, levels 2 to 4 stay locked until the previous level's score reaches a threshold. Each
 * row's listener inflates a fresh confirm dialog and, except in mode 10, starts the game only from
 * its accept button. A banner ad sized to the available width in dp is loaded at the end of
 * onCreate.
 */
package pe.evbelor.multiplicacion;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * The screen is built in onCreate and redrawn in onRestart. All view fields are assigned there
 * before either redraw method writes to them. The dialog fields are replaced on every level tap,
 * so they always refer to the most recently inflated dialog.
 */
public final class ActivityNiveles extends AppCompatActivity {
    /**
     * Lazily created map from view id to looked-up view. It is read and written only by
     * findViewCached.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Builder for the current confirm dialog. Each level tap that shows a dialog replaces it with
     * a new builder, so one builder serves one dialog.
     */
    private AlertDialog.Builder mBuilder;
    /**
     * Banner created in onCreate and added to ad_view_container before loadAd sets its unit id and
     * size and requests an ad.
     */
    private AdView adView;
    /**
     * Root of the dialog_okcancel layout inflated on the latest level tap. The title, message and
     * button fields below are looked up inside it.
     */
    private View mView;
    /**
     * Accept button of the latest inflated dialog. In every mode except 10 it gets a listener that
     * starts the game and dismisses the dialog.
     */
    private Button btnDialogAceptar;
    /**
     * Cancel button of the latest inflated dialog. Its listener only dismisses the dialog.
     */
    private Button btnDialogCancelar;
    /**
     * Rows for levels 2 to 4, enabled or disabled by the lock logic. The row for level 1 is a
     * local in onCreate because it is never locked.
     */
    private RelativeLayout rlNivel2;
    private RelativeLayout rlNivel3;
    private RelativeLayout rlNivel4;
    /**
     * Star bars for the four levels. Each one is set to the score divided by a mode-dependent
     * value, so 600 points on the 200 scale gives 3.0.
     */
    private RatingBar ratingNivel1;
    private RatingBar ratingNivel2;
    private RatingBar ratingNivel3;
    private RatingBar ratingNivel4;
    /**
     * Points labels for the four levels. For levels 2 to 4 the same label shows the locked text
     * while the level is locked.
     */
    private TextView txtPuntos1;
    private TextView txtPuntos2;
    private TextView txtPuntos3;
    private TextView txtPuntos4;
    /**
     * Level name labels for levels 2 to 4. They are greyed with the secondary text colour while
     * locked and use the primary colour once open.
     */
    private TextView txtNivel2;
    private TextView txtNivel3;
    private TextView txtNivel4;
    /**
     * Padlock icons for levels 2 to 4, switched between the closed and open drawables.
     */
    private ImageView imgNivel2;
    private ImageView imgNivel3;
    private ImageView imgNivel4;
    /**
     * Title and message views inside the latest inflated dialog. Their text is set per mode and
     * level before the dialog is shown.
     */
    private TextView txtDialogTitle;
    private TextView txtDialogMessage;
    /**
     * Table number from the tabla extra. It is used for the mode 10 title and score lookup, and it
     * is passed to the game only in mode 10.
     */
    private int tabla;
    /**
     * Mode code from the opcion_menu extra. The known codes are 10, 20, 30, 50 and 60; a switch
     * given a code it has no case for does nothing.
     */
    private int opcionMenu;
    /**
     * Last scores read for levels 1 to 4. They start at 0 and keep their earlier values when the
     * mode matches no case in updateLevelStates.
     */
    private int score1;
    private int score2;
    private int score3;
    private int score4;

    /**
     * These static accessors let the anonymous click listeners read and write this activity's
     * dialog fields, mode and table. Each one is a single field read or write with no checks.
     */
    public static final Button getBtnDialogAceptar(ActivityNiveles niveles) {
        return niveles.btnDialogAceptar;
    }

    public static final void setMView(ActivityNiveles niveles, View view) {
        niveles.mView = view;
    }

    public static final void setBtnDialogAceptar(ActivityNiveles niveles, Button button) {
        niveles.btnDialogAceptar = button;
    }

    public static final void setTxtDialogMessage(ActivityNiveles niveles, TextView view) {
        niveles.txtDialogMessage = view;
    }

    public static final void setMBuilder(ActivityNiveles niveles, AlertDialog.Builder builder) {
        niveles.mBuilder = builder;
    }

    public static final Button getBtnDialogCancelar(ActivityNiveles niveles) {
        return niveles.btnDialogCancelar;
    }

    public static final void setBtnDialogCancelar(ActivityNiveles niveles, Button button) {
        niveles.btnDialogCancelar = button;
    }

    public static final void setTxtDialogTitle(ActivityNiveles niveles, TextView view) {
        niveles.txtDialogTitle = view;
    }

    public static final AlertDialog.Builder getMBuilder(ActivityNiveles niveles) {
        return niveles.mBuilder;
    }

    public static final View getMView(ActivityNiveles niveles) {
        return niveles.mView;
    }

    public static final int getOpcionMenu(ActivityNiveles niveles) {
        return niveles.opcionMenu;
    }

    public static final int getTabla(ActivityNiveles niveles) {
        return niveles.tabla;
    }

    public static final TextView getTxtDialogMessage(ActivityNiveles niveles) {
        return niveles.txtDialogMessage;
    }

    public static final TextView getTxtDialogTitle(ActivityNiveles niveles) {
        return niveles.txtDialogTitle;
    }

    /**
     * Reads the four stored scores for the current mode and shows them with a mode-specific suffix
     * and star scale, then applies the lock rules for levels 2 to 4. onCreate and onRestart call
     * it for every mode but 30, so scores earned in a game show up when the user returns to this
     * screen.
     */
    private final void updateLevelStates() {
        // Mode 10 looks up scores by table and level. The other modes look up by level number
        // only.
        switch (this.opcionMenu) {
            case 10:
                this.score1 = MultiplicationUtils.getTablePoints(this.tabla, 1);
                this.score2 = MultiplicationUtils.getTablePoints(this.tabla, 2);
                this.score3 = MultiplicationUtils.getTablePoints(this.tabla, 3);
                this.score4 = MultiplicationUtils.getTablePoints(this.tabla, 4);
                break;
            case 20:
                this.score1 = MultiplicationUtils.getContraPoints(1);
                this.score2 = MultiplicationUtils.getContraPoints(2);
                this.score3 = MultiplicationUtils.getContraPoints(3);
                this.score4 = MultiplicationUtils.getContraPoints(4);
                break;
            case 30:
                this.score1 = MultiplicationUtils.getDuelPoints(1);
                this.score2 = MultiplicationUtils.getDuelPoints(2);
                this.score3 = MultiplicationUtils.getDuelPoints(3);
                this.score4 = MultiplicationUtils.getDuelPoints(4);
                break;
            case 50:
                this.score1 = MultiplicationUtils.getExamenPoints(1);
                this.score2 = MultiplicationUtils.getExamenPoints(2);
                this.score3 = MultiplicationUtils.getExamenPoints(3);
                this.score4 = MultiplicationUtils.getExamenPoints(4);
                break;
            case 60:
                this.score1 = MultiplicationUtils.getEjerciciosPoints(1);
                this.score2 = MultiplicationUtils.getEjerciciosPoints(2);
                this.score3 = MultiplicationUtils.getEjerciciosPoints(3);
                this.score4 = MultiplicationUtils.getEjerciciosPoints(4);
                break;
            // An unknown mode leaves the scores as they were, which is 0 on the first call.
            default:
                break;
        }

        // maxValue only holds the divisor for level 4 in each branch. Levels 1 to 3 use literal
        // divisors.
        float maxValue;
        // Mode 30 shows duel counts out of 10, and mode 50 shows exam values with a divisor that
        // grows by level. Every other mode shows points out of 200.
        if (this.opcionMenu != 30) {
            if (this.opcionMenu != 50) {
                maxValue = 200.0F;
                this.txtPuntos1.setText(String.valueOf(this.score1) + this.getResources().getString(R.string.cantidad_puntos));
                this.txtPuntos2.setText(String.valueOf(this.score2) + this.getResources().getString(R.string.cantidad_puntos));
                this.txtPuntos3.setText(String.valueOf(this.score3) + this.getResources().getString(R.string.cantidad_puntos));
                this.txtPuntos4.setText(String.valueOf(this.score4) + this.getResources().getString(R.string.cantidad_puntos));
                // The star value is score / 200, so 1000 points gives 5.0 and 300 points gives
                // 1.5.
                this.ratingNivel1.setRating(this.score1 / 200.0F);
                this.ratingNivel2.setRating(this.score2 / 200.0F);
                this.ratingNivel3.setRating(this.score3 / 200.0F);
                this.ratingNivel4.setRating(this.score4 / maxValue);
            } else {
                // The divisors 4, 6, 8 and 10 mean a score of 20, 30, 40 or 50 on the matching
                // level gives 5.0 stars. 20, 30 and 40 are also the thresholds used below to
                // unlock levels 2 to 4.
                this.txtPuntos1.setText(String.valueOf(this.score1) + this.getResources().getString(R.string.cantidad_examen));
                this.ratingNivel1.setRating(this.score1 / 4.0F);
                this.txtPuntos2.setText(String.valueOf(this.score2) + this.getResources().getString(R.string.cantidad_examen));
                this.ratingNivel2.setRating(this.score2 / 6.0F);
                this.txtPuntos3.setText(String.valueOf(this.score3) + this.getResources().getString(R.string.cantidad_examen));
                this.ratingNivel3.setRating(this.score3 / 8.0F);
                maxValue = 10.0F;
                this.txtPuntos4.setText(String.valueOf(this.score4) + this.getResources().getString(R.string.cantidad_examen));
                this.ratingNivel4.setRating(this.score4 / maxValue);
            }
        } else {
            // Duel counts use a fixed divisor of 10, so 7 duels gives 0.7 stars.
            maxValue = 10.0F;
            this.txtPuntos1.setText(String.valueOf(this.score1) + this.getResources().getString(R.string.cantidad_duelos));
            this.txtPuntos2.setText(String.valueOf(this.score2) + this.getResources().getString(R.string.cantidad_duelos));
            this.txtPuntos3.setText(String.valueOf(this.score3) + this.getResources().getString(R.string.cantidad_duelos));
            this.txtPuntos4.setText(String.valueOf(this.score4) + this.getResources().getString(R.string.cantidad_duelos));
            this.ratingNivel1.setRating(this.score1 / 10.0F);
            this.ratingNivel2.setRating(this.score2 / 10.0F);
            this.ratingNivel3.setRating(this.score3 / 10.0F);
            this.ratingNivel4.setRating(this.score4 / maxValue);
        }

        // Lock levels 2 to 4 first; they are unlocked below when the previous level has enough points
        this.rlNivel2.setEnabled(false);
        this.imgNivel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
        this.txtPuntos2.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
        this.txtNivel2.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
        // Replaces the score text written above. The score is written back only if the level
        // unlocks, so a locked level shows the locked text and not its score.
        this.txtPuntos2.setText(this.getResources().getString(R.string.nivel_bloqueado));
        this.rlNivel3.setEnabled(false);
        this.imgNivel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
        this.txtPuntos3.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
        this.txtNivel3.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
        this.txtPuntos3.setText(this.getResources().getString(R.string.nivel_bloqueado));
        this.rlNivel4.setEnabled(false);
        this.imgNivel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_close));
        this.txtPuntos4.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
        this.txtNivel4.setTextColor(ContextCompat.getColor(this, R.color.secondaryText));
        this.txtPuntos4.setText(this.getResources().getString(R.string.nivel_bloqueado));
        // Non-exam modes need 1000 on the previous level, which is 5.0 stars on the 200 scale. The
        // exam branch lowers these to 20, 30 and 40.
        int threshold2 = 1000;
        int threshold3 = 1000;
        int threshold4 = 1000;
        String textSuffix;
        // The suffix chosen here is the one used when an unlocked level's score text is restored
        // below.
        if (this.opcionMenu != 50) {
            textSuffix = this.getResources().getString(R.string.cantidad_puntos);
        } else {
            threshold2 = 20;
            threshold3 = 30;
            threshold4 = 40;
            textSuffix = this.getResources().getString(R.string.cantidad_examen);
        }

        // Each unlock looks only at the preceding level's score, not at whether that level is
        // itself open. With exam scores 15, 35 and 0, level 2 stays locked (15 < 20) while level 3
        // opens (35 >= 30). Level 1 is never locked.
        if (this.score1 >= threshold2) {
            this.rlNivel2.setEnabled(true);
            this.imgNivel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
            this.txtPuntos2.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
            this.txtNivel2.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
            // Restores the score text that the locking step replaced, together with the primary
            // colours and the open padlock.
            this.txtPuntos2.setText(String.valueOf(this.score2) + textSuffix);
        }

        if (this.score2 >= threshold3) {
            this.rlNivel3.setEnabled(true);
            this.imgNivel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
            this.txtPuntos3.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
            this.txtNivel3.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
            this.txtPuntos3.setText(String.valueOf(this.score3) + textSuffix);
        }

        // Level 4 depends on level 3's score in the same way, for example 1000 or more in the
        // point modes and 40 or more in the exam.
        if (this.score3 >= threshold4) {
            this.rlNivel4.setEnabled(true);
            this.imgNivel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
            this.txtPuntos4.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
            this.txtNivel4.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
            this.txtPuntos4.setText(String.valueOf(this.score4) + textSuffix);
        }

    }

    /**
     * Works out an anchored adaptive banner size for the current orientation from the width
     * available to the ad container, converted from pixels to dp.
     */
    private final AdSize getAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Goes through findViewCached, so it reuses the entry that onCreate stored when it added
        // the banner.
        FrameLayout adContainerView = (FrameLayout) this.findViewCached(R.id.ad_view_container);

        float adWidthPixels = adContainerView.getWidth();
        float adWidth;
        // Before layout the container width is 0, as it is when loadAd runs from onCreate. In that
        // case the full screen width in pixels is used.
        if (adWidthPixels == 0.0F) {
            adWidth = outMetrics.widthPixels;
        } else {
            adWidth = adWidthPixels;
        }

        // Pixels are divided by the density and truncated: 1080 px at density 2.75 gives 392.7,
        // which is passed as 392 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    /**
     * Display for mode 30: reads the four duel counts, shows them out of 10 with the duel suffix,
     * and opens every level without any threshold. onCreate and onRestart call it instead of
     * updateLevelStates whenever the mode is 30.
     */
    private final void showDueloLevels() {
        this.score1 = MultiplicationUtils.getDuelPoints(1);
        this.score2 = MultiplicationUtils.getDuelPoints(2);
        this.score3 = MultiplicationUtils.getDuelPoints(3);
        this.score4 = MultiplicationUtils.getDuelPoints(4);
        // Same scale as the mode 30 branch of updateLevelStates: 10 duels gives 5.0 stars and 4
        // gives 0.4.
        this.ratingNivel1.setRating(this.score1 / 10.0F);
        this.ratingNivel2.setRating(this.score2 / 10.0F);
        this.ratingNivel3.setRating(this.score3 / 10.0F);
        this.ratingNivel4.setRating(this.score4 / 10.0F);
        this.txtPuntos1.setText(String.valueOf(this.score1) + this.getResources().getString(R.string.cantidad_duelos));
        this.txtPuntos2.setText(String.valueOf(this.score2) + this.getResources().getString(R.string.cantidad_duelos));
        this.txtPuntos3.setText(String.valueOf(this.score3) + this.getResources().getString(R.string.cantidad_duelos));
        this.txtPuntos4.setText(String.valueOf(this.score4) + this.getResources().getString(R.string.cantidad_duelos));
        // Levels 2 to 4 are enabled and shown with open padlocks and primary colours without
        // checking any score. Unlike updateLevelStates, their labels keep the duel counts written
        // above.
        this.rlNivel2.setEnabled(true);
        this.imgNivel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
        this.txtPuntos2.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
        this.txtNivel2.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
        this.rlNivel3.setEnabled(true);
        this.imgNivel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
        this.txtPuntos3.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
        this.txtNivel3.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
        this.rlNivel4.setEnabled(true);
        this.imgNivel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_candado_open));
        this.txtPuntos4.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
        this.txtNivel4.setTextColor(ContextCompat.getColor(this, R.color.primaryText));
    }

    /**
     * Sets the unit id from a string resource and the size from getAdSize, then sends a request
     * with no extra options. The Mobile Ads SDK needs both the unit id and the size set before
     * loadAd. The banner must already be in its container, because getAdSize reads that
     * container's width.
     */
    private final void loadAd() {
        this.adView.setAdUnitId(this.getResources().getString(R.string.banner_admob_id));
        this.adView.setAdSize(this.getAdSize());
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

    /**
     * Looks up a view by id on the first call and returns the stored reference on later calls. The
     * map is created on first use. A null result from findViewById is stored too, but because get
     * then returns null, that id is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Sets all four star bars to 0 without touching the stored scores, the points labels or the
     * lock state. The next updateLevelStates or showDueloLevels call redraws the bars from the
     * stored values.
     */
    public final void resetRatings() {
        this.ratingNivel1.setRating(0.0F);
        this.ratingNivel2.setRating(0.0F);
        this.ratingNivel3.setRating(0.0F);
        this.ratingNivel4.setRating(0.0F);
    }

    /**
     * Builds the screen in this order: toolbar, view lookups, mode-specific title, first score
     * display, the four level listeners, then the banner. The launching intent must carry extras.
     * The views must be assigned before updateLevelStates or showDueloLevels runs, because both
     * write to them without null checks.
     */
    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_niveles);
        // The toolbar becomes the action bar, so the options menu and the up button below attach
        // to it.
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            // Replaces the up arrow with a home icon. A tap on it reaches onOptionsItemSelected as
            // android.R.id.home.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_home);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Level 1 is never locked, so its row needs no field and is only used here to attach a
        // listener.
        RelativeLayout rlNivel1 = this.findViewById(R.id.rlNivel1);
        this.rlNivel2 = this.findViewById(R.id.rlNivel2);
        this.rlNivel3 = this.findViewById(R.id.rlNivel3);
        this.rlNivel4 = this.findViewById(R.id.rlNivel4);
        this.ratingNivel1 = this.findViewById(R.id.rating_nivel1);
        this.ratingNivel2 = this.findViewById(R.id.rating_nivel2);
        this.ratingNivel3 = this.findViewById(R.id.rating_nivel3);
        this.ratingNivel4 = this.findViewById(R.id.rating_nivel4);
        // The points labels are bound to the txtNivelN1 ids. The level name labels use the
        // txtNivelN ids.
        this.txtPuntos1 = this.findViewById(R.id.txtNivel11);
        this.txtPuntos2 = this.findViewById(R.id.txtNivel21);
        this.txtPuntos3 = this.findViewById(R.id.txtNivel31);
        this.txtPuntos4 = this.findViewById(R.id.txtNivel41);
        this.txtNivel2 = this.findViewById(R.id.txtNivel2);
        this.txtNivel3 = this.findViewById(R.id.txtNivel3);
        this.txtNivel4 = this.findViewById(R.id.txtNivel4);
        TextView tvTitulo = this.findViewById(R.id.txtTitle);
        this.imgNivel2 = this.findViewById(R.id.imgNivel2);
        this.imgNivel3 = this.findViewById(R.id.imgNivel3);
        this.imgNivel4 = this.findViewById(R.id.imgNivel4);
        // Missing int keys read as 0, which matches no mode case. That leaves the title unset and
        // every score at 0.
        Bundle extras = this.getIntent().getExtras();
        this.tabla = extras.getInt("tabla");
        this.opcionMenu = extras.getInt("opcion_menu");
        switch (this.opcionMenu) {
            case 10:
                // Only mode 10 puts the table number in the title, after the title_niveles and
                // tabladel strings.
                tvTitulo.setText(this.getResources().getString(R.string.title_niveles) + " " + this.getResources().getString(R.string.tabladel) + this.tabla);
                break;
            case 20:
                tvTitulo.setText(this.getResources().getString(R.string.title_niveles_contrareloj));
                break;
            case 30:
                tvTitulo.setText(this.getResources().getString(R.string.title_niveles_duelos));
                break;
            case 50:
                tvTitulo.setText(this.getResources().getString(R.string.title_examen));
                break;
            case 60:
                tvTitulo.setText(this.getResources().getString(R.string.title_niveles_ejercicios));
                break;
            default:
                break;
        }

        // Mode 30 has its own display path with no locks. All other modes go through the threshold
        // logic.
        if (this.opcionMenu == 30) {
            this.showDueloLevels();
        } else {
            this.updateLevelStates();
        }

        // Level 1 listener. Every tap inflates a fresh dialog layout and stores it and its
        // children in the fields before the mode is checked. Each dialog therefore gets its own
        // views, and the fields always point at the latest ones.
        rlNivel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // This intent serves mode 10, where it also gets the table, and modes 20 and 50.
                // Modes 30 and 60 build their own intents for other activities.
                final Intent intentProductos = new Intent(ActivityNiveles.this, ActivityProductos.class);
                intentProductos.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                intentProductos.putExtra("nivel", 1);
                // Inflated with a null parent because the dialog, not an existing layout, becomes
                // its container. That is why the lint warning is suppressed on onCreate.
                ActivityNiveles.setMView(ActivityNiveles.this, ActivityNiveles.this.getLayoutInflater().inflate(R.layout.dialog_okcancel, null));
                ActivityNiveles.setTxtDialogTitle(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.txtDialogTitle));
                ActivityNiveles.setTxtDialogMessage(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.txtDialogMessage));
                ActivityNiveles.setBtnDialogAceptar(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.btnDialogAceptar));
                ActivityNiveles.setBtnDialogCancelar(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.btnDialogCancelar));
                switch (ActivityNiveles.getOpcionMenu(ActivityNiveles.this)) {
                    // Mode 10 starts the game at once, with no dialog, and is the only mode that
                    // passes the table.
                    case 10:
                        intentProductos.putExtra("tabla", ActivityNiveles.getTabla(ActivityNiveles.this));
                        ActivityNiveles.this.startActivity(intentProductos);
                        break;
                    // Mode 20: a confirm dialog whose message joins string resources with the
                    // literal range text 1 - 4 and the literal 10.
                    case 20: {
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_contra));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "1 - 4" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "10");
                        // The inflated layout replaces the builder's default content, so title,
                        // message and buttons all come from dialog_okcancel.
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        // The dialog is created rather than shown by the builder, so its cancel
                        // flags and window background can be set before show().
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        // Neither the back button nor a touch outside closes the dialog. Only the
                        // two buttons below dismiss it.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        // A transparent window background, so only the inflated layout is drawn.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        // The accept button starts the game with the intent captured from the
                        // enclosing listener, then dismisses the dialog. The listener is attached
                        // after show() to the button inside the shown layout.
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(intentProductos);
                                dialog.dismiss();
                            }
                        });
                        // Cancel only dismisses the dialog and leaves this screen as it was.
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 30 sends level 1 to ActivityDuelo through its own intent. The
                    // ActivityProductos intent built above is not started in this branch.
                    case 30: {
                        final Intent itemIntent = new Intent(ActivityNiveles.this, ActivityDuelo.class);
                        itemIntent.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                        itemIntent.putExtra("nivel", 1);
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_duelo));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "1 - 4" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "10");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                // Starts the duel for level 1. The dialog is dismissed right after
                                // the start request.
                                ActivityNiveles.this.startActivity(itemIntent);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 50 uses the ActivityProductos intent without the table. Its message
                    // adds more literal text and the cantidad_puntos and title_aprobar_examen
                    // strings after the range.
                    case 50: {
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_examen));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "1 - 4" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2)
                                + "20\n            120" + ActivityNiveles.this.getResources().getString(R.string.cantidad_puntos)
                                + ActivityNiveles.this.getResources().getString(R.string.title_aprobar_examen));
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(intentProductos);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 60 starts ActivityEjercicios. For level 1 its message is built from the
                    // exercise strings number_1 and dialog_niveles_ejercicios_message1 plus the
                    // literal 20.
                    case 60: {
                        final Intent itemIntent = new Intent(ActivityNiveles.this, ActivityEjercicios.class);
                        itemIntent.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                        itemIntent.putExtra("nivel", 1);
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_ejercicios));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_ejercicios_message)
                                + ActivityNiveles.this.getResources().getString(R.string.number_1)
                                + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_ejercicios_message1)
                                + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "20");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(itemIntent);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }

            }
        });
        // layoutNivel and levelListener are reused in turn for rows 2, 3 and 4. Each listener is
        // attached before the variables are reassigned to the next row.
        RelativeLayout layoutNivel = this.rlNivel2;

        // Level 2 listener. Same flow as level 1, with nivel 2 and the range text 4 - 8. A
        // disabled row does not deliver clicks, so this listener runs only while the lock logic
        // has this level enabled.
        View.OnClickListener levelListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final Intent intentProductos = new Intent(ActivityNiveles.this, ActivityProductos.class);
                intentProductos.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                intentProductos.putExtra("nivel", 2);
                ActivityNiveles.setMView(ActivityNiveles.this, ActivityNiveles.this.getLayoutInflater().inflate(R.layout.dialog_okcancel, null));
                ActivityNiveles.setTxtDialogTitle(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.txtDialogTitle));
                ActivityNiveles.setTxtDialogMessage(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.txtDialogMessage));
                ActivityNiveles.setBtnDialogAceptar(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.btnDialogAceptar));
                ActivityNiveles.setBtnDialogCancelar(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.btnDialogCancelar));
                switch (ActivityNiveles.getOpcionMenu(ActivityNiveles.this)) {
                    // As for level 1, mode 10 passes the table and starts the game with no
                    // confirmation.
                    case 10:
                        intentProductos.putExtra("tabla", ActivityNiveles.getTabla(ActivityNiveles.this));
                        ActivityNiveles.this.startActivity(intentProductos);
                        break;
                    // Mode 20 for level 2 differs from level 1 only in the range text placed in
                    // the message.
                    case 20: {
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_contra));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "4 - 8" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "10");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(intentProductos);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 30 for level 2: a duel intent with nivel 2. The row is always enabled
                    // in this mode by showDueloLevels.
                    case 30: {
                        final Intent itemIntent = new Intent(ActivityNiveles.this, ActivityDuelo.class);
                        itemIntent.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                        itemIntent.putExtra("nivel", 2);
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_duelo));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "4 - 8" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "10");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(itemIntent);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 50 for level 2: the literal text after the range differs from the level
                    // 1 dialog, and the game intent is the shared ActivityProductos one.
                    case 50: {
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_examen));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "4 - 8" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2)
                                + "30\n            180" + ActivityNiveles.this.getResources().getString(R.string.cantidad_puntos)
                                + ActivityNiveles.this.getResources().getString(R.string.title_aprobar_examen));
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(intentProductos);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 60 for level 2 switches to dialog_niveles_ejercicios_message2 and
                    // number_2. Levels 3 and 4 keep message2 as well.
                    case 60: {
                        final Intent itemIntent = new Intent(ActivityNiveles.this, ActivityEjercicios.class);
                        itemIntent.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                        itemIntent.putExtra("nivel", 2);
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_ejercicios));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_ejercicios_message)
                                + ActivityNiveles.this.getResources().getString(R.string.number_2)
                                + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_ejercicios_message2)
                                + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "20");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(itemIntent);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }

            }
        };
        layoutNivel.setOnClickListener(levelListener);
        layoutNivel = this.rlNivel3;

        // Level 3 listener. It uses nivel 3 and the range text 8 - 12 in modes 20, 30 and 50.
        levelListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final Intent intentProductos = new Intent(ActivityNiveles.this, ActivityProductos.class);
                intentProductos.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                intentProductos.putExtra("nivel", 3);
                ActivityNiveles.setMView(ActivityNiveles.this, ActivityNiveles.this.getLayoutInflater().inflate(R.layout.dialog_okcancel, null));
                ActivityNiveles.setTxtDialogTitle(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.txtDialogTitle));
                ActivityNiveles.setTxtDialogMessage(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.txtDialogMessage));
                ActivityNiveles.setBtnDialogAceptar(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.btnDialogAceptar));
                ActivityNiveles.setBtnDialogCancelar(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.btnDialogCancelar));
                switch (ActivityNiveles.getOpcionMenu(ActivityNiveles.this)) {
                    case 10:
                        intentProductos.putExtra("tabla", ActivityNiveles.getTabla(ActivityNiveles.this));
                        ActivityNiveles.this.startActivity(intentProductos);
                        break;
                    // Mode 20 for level 3 shows the contra dialog in the same way as the other
                    // levels.
                    case 20: {
                        // This builder alone passes R.style.MyAlertDialogStyle as its theme. Every
                        // other builder in this class uses the activity's default alert dialog
                        // theme.
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this, R.style.MyAlertDialogStyle));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_contra));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "8 - 12" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "10");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(intentProductos);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 30 for level 3: duel intent with nivel 3.
                    case 30: {
                        final Intent itemIntent = new Intent(ActivityNiveles.this, ActivityDuelo.class);
                        itemIntent.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                        itemIntent.putExtra("nivel", 3);
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_duelo));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "8 - 12" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "10");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(itemIntent);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 50 for level 3: exam dialog with its own literal text after the range.
                    case 50: {
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_examen));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "8 - 12" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2)
                                + "40\n            240" + ActivityNiveles.this.getResources().getString(R.string.cantidad_puntos)
                                + ActivityNiveles.this.getResources().getString(R.string.title_aprobar_examen));
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(intentProductos);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 60 for level 3: exercise dialog with number_3.
                    case 60: {
                        final Intent itemIntent = new Intent(ActivityNiveles.this, ActivityEjercicios.class);
                        itemIntent.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                        itemIntent.putExtra("nivel", 3);
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_ejercicios));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_ejercicios_message)
                                + ActivityNiveles.this.getResources().getString(R.string.number_3)
                                + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_ejercicios_message2)
                                + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "20");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(itemIntent);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }

            }
        };
        layoutNivel.setOnClickListener(levelListener);
        layoutNivel = this.rlNivel4;

        // Level 4 listener. It uses nivel 4 and the range text 2 - 12 in modes 20, 30 and 50.
        levelListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final Intent intentProductos = new Intent(ActivityNiveles.this, ActivityProductos.class);
                intentProductos.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                intentProductos.putExtra("nivel", 4);
                ActivityNiveles.setMView(ActivityNiveles.this, ActivityNiveles.this.getLayoutInflater().inflate(R.layout.dialog_okcancel, null));
                ActivityNiveles.setTxtDialogTitle(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.txtDialogTitle));
                ActivityNiveles.setTxtDialogMessage(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.txtDialogMessage));
                ActivityNiveles.setBtnDialogAceptar(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.btnDialogAceptar));
                ActivityNiveles.setBtnDialogCancelar(ActivityNiveles.this, ActivityNiveles.getMView(ActivityNiveles.this).findViewById(R.id.btnDialogCancelar));
                switch (ActivityNiveles.getOpcionMenu(ActivityNiveles.this)) {
                    case 10:
                        intentProductos.putExtra("tabla", ActivityNiveles.getTabla(ActivityNiveles.this));
                        ActivityNiveles.this.startActivity(intentProductos);
                        break;
                    // Mode 20 for level 4 shows the contra dialog with the 2 - 12 range.
                    case 20: {
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_contra));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "2 - 12" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "10");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(intentProductos);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 30 for level 4: duel intent with nivel 4.
                    case 30: {
                        final Intent itemIntent = new Intent(ActivityNiveles.this, ActivityDuelo.class);
                        itemIntent.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                        itemIntent.putExtra("nivel", 4);
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_duelo));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "2 - 12" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "10");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(itemIntent);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 50 for level 4: exam dialog with its own literal text after the range.
                    case 50: {
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_examen));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message1)
                                + "2 - 12" + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2)
                                + "50\n            300" + ActivityNiveles.this.getResources().getString(R.string.cantidad_puntos)
                                + ActivityNiveles.this.getResources().getString(R.string.title_aprobar_examen));
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(intentProductos);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Mode 60 for level 4: exercise dialog with number_4.
                    case 60: {
                        final Intent itemIntent = new Intent(ActivityNiveles.this, ActivityEjercicios.class);
                        itemIntent.putExtra("opcion_menu", ActivityNiveles.getOpcionMenu(ActivityNiveles.this));
                        itemIntent.putExtra("nivel", 4);
                        ActivityNiveles.setMBuilder(ActivityNiveles.this, new AlertDialog.Builder(ActivityNiveles.this));
                        ActivityNiveles.getTxtDialogTitle(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.start_ejercicios));
                        ActivityNiveles.getTxtDialogMessage(ActivityNiveles.this).setText(ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_ejercicios_message)
                                + ActivityNiveles.this.getResources().getString(R.string.number_4)
                                + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_ejercicios_message2)
                                + ActivityNiveles.this.getResources().getString(R.string.dialog_niveles_message2) + "20");
                        ActivityNiveles.getMBuilder(ActivityNiveles.this).setView(ActivityNiveles.getMView(ActivityNiveles.this));
                        final Dialog dialog = ActivityNiveles.getMBuilder(ActivityNiveles.this).create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ActivityNiveles.getBtnDialogAceptar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                ActivityNiveles.this.startActivity(itemIntent);
                                dialog.dismiss();
                            }
                        });
                        ActivityNiveles.getBtnDialogCancelar(ActivityNiveles.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }

            }
        };
        layoutNivel.setOnClickListener(levelListener);
        // The banner is created in code and added to its container before loadAd runs, because
        // getAdSize reads that container's width.
        this.adView = new AdView(this);
        FrameLayout adContainer = (FrameLayout) this.findViewCached(R.id.ad_view_container);
        adContainer.addView(this.adView);
        this.loadAd();
    }

    /**
     * Inflates menu_main into the toolbar. Returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles up/home, reset, share and rate. After the switch it always calls super and returns
     * that result, so it never returns true by itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intentMain;
        switch (item.getItemId()) {
            case android.R.id.home:
                // From table mode, home opens ActivityMain with CLEAR_TOP and SINGLE_TOP. If
                // ActivityMain is already in the task, the activities above it are closed and the
                // existing instance is reused. Other modes just finish and return to the previous
                // screen.
                if (this.opcionMenu == 10) {
                    intentMain = new Intent(this, ActivityMain.class);
                    intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.startActivity(intentMain);
                } else {
                    this.finish();
                }
                break;
            case R.id.action_reset:
                // Table mode resets through a confirm dialog for that table. Modes 20, 30 and 50
                // pass their own code to showResetDialog, and other codes do nothing.
                switch (this.opcionMenu) {
                    case 10:
                        MultiplicationUtils.showResetConfirmDialog(this, this.tabla);
                        break;
                    case 20:
                        MultiplicationUtils.showResetDialog(this, 20);
                        break;
                    case 30:
                        MultiplicationUtils.showResetDialog(this, 30);
                        break;
                    case 50:
                        MultiplicationUtils.showResetDialog(this, 50);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.action_share:
                // Sharing and opening the store listing are delegated to MultiplicationUtils with
                // this activity as the context.
                MultiplicationUtils.shareApp(this);
                break;
            case R.id.action_rate:
                MultiplicationUtils.openPlayStore(this);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs when the activity comes back from the stopped state, for example after the game
     * activity closes. It redraws scores and locks from the stored values using the same mode
     * split as onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.opcionMenu == 30) {
            this.showDueloLevels();
        } else {
            this.updateLevelStates();
        }

    }
}
