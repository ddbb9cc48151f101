/*
 * Robolectric checks that launch ActivityMain fresh through AppTestBase and follow the screens its
 * buttons open: the main layout, the class and extras of each started intent, the scores and locks
 * shown on a first launch, the level and reset dialogs, and the share and rate menu items. A
 * screen reached from a captured intent is built with open, so that intent's extras reach its
 * onCreate. Scores are written straight through MultiplicationUtils before a screen opens, so the
 * check sees them shown or cleared.
 */
package pe.evbelor.multiplicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The screens that ActivityMain opens, as a child finds them on a first launch. */
public class AppTest extends AppTestBase {

    @Test
    public void mainScreenShowsIconSixButtonsAndBanner() {
        ActivityMain main = launchMain();
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getLogo());
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // One tenth of the screen height, converted to dp and back: heightPixels divided by
        // density gives dp, divided by 10, then dpToPx turns it back into pixels, and the int cast
        // drops the fraction. Each of the six buttons must be exactly this tall.
        int tenth = (int) MultiplicationUtils.dpToPx(metrics.heightPixels / metrics.density / 10, main);
        int[] buttons = {R.id.btnAprender, R.id.btnContrareloj, R.id.btnDuelo, R.id.btnTablas, R.id.btnExamen, R.id.btnEjercicios};
        for (int id : buttons) {
            assertEquals(tenth, main.findViewById(id).getHeight());
            // getGlobalVisibleRect returns true only when part of the view is on screen, so every
            // button must be visible without scrolling.
            assertTrue(main.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        // The banner is expected as the first child of its container.
        assertTrue(((ViewGroup) main.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void eachButtonOpensItsScreenWithItsMode() {
        ActivityMain main = launchMain();
        // Each row holds a button id, the screen its click must start and the opcion_menu value
        // that intent must carry. Four modes share ActivityNiveles and differ only by that number.
        Object[][] buttons = {
                {R.id.btnAprender, ActivityAprender.class, 10}, {R.id.btnContrareloj, ActivityNiveles.class, 20},
                {R.id.btnDuelo, ActivityNiveles.class, 30}, {R.id.btnTablas, ActivityTablas.class, 40},
                {R.id.btnExamen, ActivityNiveles.class, 50}, {R.id.btnEjercicios, ActivityNiveles.class, 60}};
        for (Object[] button : buttons) {
            Intent intent = clickOpens(main, main.findViewById((int) button[0]), (Class) button[1]);
            // getIntExtra falls back to 0, so an intent without the extra fails here.
            assertEquals(button[2], intent.getIntExtra("opcion_menu", 0));
        }
    }

    @Test
    public void aprenderListsTwelveTablesAndOpensATablesLevels() {
        ActivityMain main = launchMain();
        ActivityAprender aprender = openFrom(main, R.id.btnAprender, ActivityAprender.class).get();
        // On empty storage table 12 shows no stars, table 1's first level shows 0 points, and
        // later tables are locked.
        assertEquals(0f, ((RatingBar) aprender.findViewById(R.id.rating_tabla12)).getRating(), 0f);
        assertEquals("0 puntos", text(aprender, R.id.txtTabla1_1));
        assertEquals("Bloqueado", text(aprender, R.id.txtTabla121));
        assertFalse(aprender.findViewById(R.id.rlTabla2).isEnabled());
        // getCreatedFromResId gives the resource the drawable was inflated from, which identifies
        // the closed padlock.
        assertEquals(R.drawable.ic_candado_close, shadowOf(((android.widget.ImageView)
                aprender.findViewById(R.id.imgTabla2)).getDrawable()).getCreatedFromResId());

        // Table 1's row hands its number as tabla and mode 10 to the level list, and the list
        // built from that intent names the table in its title.
        Intent niveles = clickOpens(aprender, aprender.findViewById(R.id.rlTabla1), ActivityNiveles.class);
        assertEquals(1, niveles.getIntExtra("tabla", 0));
        assertEquals(10, niveles.getIntExtra("opcion_menu", 0));
        assertEquals("Niveles Tabla del 1", text(open(ActivityNiveles.class, niveles).get(), R.id.txtTitle));
    }

    @Test
    public void tablasShowsATablesRowsAndUpGoesHome() {
        ActivityMain main = launchMain();
        ActivityTablas tablas = openFrom(main, R.id.btnTablas, ActivityTablas.class).get();
        // The table grid has no id of its own and is reached by position: it is the second child
        // of the ad container's parent. Child 6 of its first row opens table 7.
        ViewGroup rows = (ViewGroup) ((ViewGroup) tablas.findViewById(R.id.ad_view_container).getParent()).getChildAt(1);
        Intent intent = clickOpens(tablas, ((ViewGroup) rows.getChildAt(0)).getChildAt(6), ActivityTablas2.class);
        ActivityTablas2 tabla7 = open(ActivityTablas2.class, intent).get();
        assertEquals("Tabla del 7", text(tabla7, R.id.tvTitle));
        assertEquals("7 x 1 = 7", text(tabla7, R.id.tvPos1));
        assertEquals("7 x 12 = 84", text(tabla7, R.id.tvPos12));

        shadowOf(tabla7).clickMenuItem(android.R.id.home);
        Intent home = shadowOf(tabla7).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        // The flags are compared whole, so any extra flag on the home intent also fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void nivelesShowsEachModesTitleScoresAndLocks() {
        ActivityMain main = launchMain();
        // Each row holds a button, the list's title, the first level's text and whether level 4
        // opens on a first launch. Only duels leave level 4 open, and there it shows a duel count
        // instead of Bloqueado.
        Object[][] modes = {
                {R.id.btnContrareloj, "Contrarreloj", "0 puntos", false}, {R.id.btnDuelo, "Duelos", "0 duelos ganados", true},
                {R.id.btnExamen, "Examen", "0 aciertos", false}, {R.id.btnEjercicios, "Ejercicios", "0 puntos", false}};
        for (Object[] mode : modes) {
            ActivityNiveles niveles = openFrom(main, (int) mode[0], ActivityNiveles.class).get();
            assertEquals(mode[1], text(niveles, R.id.txtTitle));
            assertEquals(mode[2], text(niveles, R.id.txtNivel11));
            assertEquals(mode[3], niveles.findViewById(R.id.rlNivel4).isEnabled());
            assertEquals((boolean) mode[3] ? "0 duelos ganados" : "Bloqueado", text(niveles, R.id.txtNivel41));
        }
    }

    @Test
    public void levelDialogSaysRangeAndQuestionsAndCancelClosesIt() {
        ActivityNiveles niveles = openNiveles(R.id.btnExamen).get();
        niveles.findViewById(R.id.rlNivel1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Examen", ((android.widget.TextView) dialog.findViewById(R.id.txtDialogTitle)).getText().toString());
        // The message is compared verbatim, newline and indent included. Level 1 of the exam has
        // 10 + 10 × 1 = 20 questions worth 10 points each, and 60 % of those 200 points is the 120
        // it names.
        assertEquals("Multiplicarás los números del 1 - 4. Número de preguntas: 20\n            120 puntos para aprobar el examen",
                ((android.widget.TextView) dialog.findViewById(R.id.txtDialogMessage)).getText().toString());
        dialog.findViewById(R.id.btnDialogCancelar).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; no round starts.
        assertNull(shadowOf(niveles).getNextStartedActivity());
    }

    @Test
    public void resetDialogClearsOnlyItsModeOrTable() {
        launchMain();
        // Scores in two modes are stored so the reset can be shown to touch one and spare the
        // other.
        MultiplicationUtils.setContraPoints(1, 700);
        MultiplicationUtils.setDuelPoints(1, 3);
        ActivityNiveles contra = openNiveles(R.id.btnContrareloj).get();
        shadowOf(contra).clickMenuItem(R.id.action_reset);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Borrar puntos", ((android.widget.TextView) dialog.findViewById(R.id.txtDialogTitle)).getText().toString());
        dialog.findViewById(R.id.btnDialogCancelar).performClick();
        // Cancelling the reset dialog leaves the score as it was.
        assertEquals(700, MultiplicationUtils.getContraPoints(1));

        shadowOf(contra).clickMenuItem(R.id.action_reset);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogAceptar).performClick();
        assertEquals(0, MultiplicationUtils.getContraPoints(1));
        // Accepting clears the against-the-clock score, while the duel count of the same level
        // stays at 3.
        assertEquals(3, MultiplicationUtils.getDuelPoints(1));

        // In mode 10 the table number picks what is cleared.
        MultiplicationUtils.setTablePoints(2, 3, 500);
        MultiplicationUtils.setTablePoints(5, 3, 800);
        // The extras are given directly, with no nivel, so the list shows table 2.
        Intent intent = new Intent(app, ActivityNiveles.class).putExtra("opcion_menu", 10).putExtra("tabla", 2);
        ActivityNiveles tabla2 = open(ActivityNiveles.class, intent).get();
        shadowOf(tabla2).clickMenuItem(R.id.action_reset);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogAceptar).performClick();
        assertEquals(0, MultiplicationUtils.getTablePoints(2, 3));
        // Only table 2's level is cleared, and table 5 keeps its 800.
        assertEquals(800, MultiplicationUtils.getTablePoints(5, 3));
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        ActivityMain main = launchMain();
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartir", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the real send intent in EXTRA_INTENT, as Intent.createChooser does.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Only the end is fixed: the text is a message followed by the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(" https://play.google.com/store/apps/details?id=pe.evbelor.multiplicacion"));
    }

    @Test
    public void rateOpensTheMarketLink() {
        ActivityMain main = launchMain();
        shadowOf(main).clickMenuItem(R.id.action_rate);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rating opens the market URI for the app's own package.
        assertEquals("market://details?id=pe.evbelor.multiplicacion", market.getDataString());
    }
}
