/*
 * Robolectric checks that play whole rounds of ActivityProductos, ActivityDuelo and
 * ActivityEjercicios, opened from ActivityNiveles by a row click or through its start dialog.
 * Answers go through the edit box and check button, and the countdown runs by moving the main
 * looper's clock. play takes the right answer from respuestaCorrecta, so no question is parsed to
 * answer it. assertFactorsIn parses the question texts to check where the factors come from. Once
 * a round closes, back brings the level list through stop and restart, and its texts then show
 * what the round saved.
 */
package pe.evbelor.multiplicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Rounds of the five modes, reached as a child reaches them from ActivityMain. */
public class GameTest extends AppTestBase {
    /**
     * Only the "a x b = ?" form matches, so the missing-factor questions above level 1 of
     * Ejercicios would fail it.
     */
    private static final Pattern PRODUCT = Pattern.compile("(\\d+) x (\\d+) = \\?");

    /** Opens a level through its start dialog's Aceptar. */
    private static <T extends ActivityProductos> T accept(ActivityNiveles niveles, int row, Class<T> game) {
        // The row click shows the start dialog, and its Aceptar starts the round, whose class
        // clickOpens checks.
        niveles.findViewById(row).performClick();
        return open(game, clickOpens(niveles, ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogAceptar), game)).get();
    }

    /**
     * Plays a round: R answers right, W wrong, E leaves the answer empty and T lets the countdown run
     * out. Returns the questions asked, one for each letter.
     */
    private static List<String> play(ActivityProductos game, String moves) {
        List<String> questions = new ArrayList<>();
        for (char move : moves.toCharArray()) {
            // The question is recorded before each move, so repeats left by an empty answer appear
            // twice.
            questions.add(text(game, R.id.txtPregunta));
            if (move == 'T') {
                // Moving the clock on by SEGUNDOS lets the CountDownTimer finish, which counts the
                // question wrong and asks the next one. Nothing is typed for this move.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ActivityProductos.SEGUNDOS));
                continue;
            }
            // respuestaCorrecta is protected, and this class reaches it by sharing the package.
            int right = game.respuestaCorrecta();
            ((EditText) game.findViewById(R.id.edtRespuesta)).setText(move == 'E' ? "" : String.valueOf(move == 'R' ? right : right + 1));
            game.findViewById(R.id.btnComprobar).performClick();
        }
        return questions;
    }

    private static void assertFactorsIn(List<String> questions, int first, int low, int high) {
        for (String question : questions) {
            Matcher m = PRODUCT.matcher(question);
            assertTrue(question, m.matches());
            for (int group = 1; group <= 2; group++) {
                int factor = Integer.parseInt(m.group(group));
                // When first is above 0 the first factor must equal it, as mode 10 always asks the
                // chosen table. Otherwise both factors must lie in low to high, ends included.
                assertTrue(question, group == 1 && first > 0 ? factor == first : factor >= low && factor <= high);
            }
        }
    }

    /** The level list comes back to the front once a round has closed. */
    private static void back(ActivityController<ActivityNiveles> niveles) {
        // Drives the level list through pause, stop, restart and resume, as when a closed round
        // uncovers it.
        niveles.pause().stop().restart().resume();
    }

    @Test
    public void tableRoundScores100ARightAnswerAndOpensTheNextLevelAt1000() {
        ActivityMain main = launchMain();
        // Table 6 is given 1000 on level 4; the click on table 7 below is expected to open its
        // level list.
        MultiplicationUtils.setTablePoints(6, 4, 1000);
        ActivityAprender aprender = openFrom(main, R.id.btnAprender, ActivityAprender.class).get();
        ActivityController<ActivityNiveles> niveles = open(ActivityNiveles.class,
                clickOpens(aprender, aprender.findViewById(R.id.rlTabla7), ActivityNiveles.class));
        // In mode 10 a row click starts the round with no start dialog.
        ActivityProductos game = open(ActivityProductos.class,
                clickOpens(niveles.get(), niveles.get().findViewById(R.id.rlNivel1), ActivityProductos.class)).get();

        List<String> questions = play(game, "EW");
        // The empty answer counted nothing, so the same question was asked again, and the wrong
        // answer became question 1.
        assertEquals(questions.get(0), questions.get(1));
        assertTrue(text(game, R.id.txtResultado).matches("Incorrecto: era \\d+\\. Pregunta 1 de 10"));
        questions.addAll(play(game, "RRRRRRRR"));
        assertEquals("¡Correcto! Pregunta 9 de 10", text(game, R.id.txtResultado));
        // The tenth question ends the round with 9 right and 1 wrong: 9 × 100 = 900 points. Every
        // first factor is 7, and every second factor lies in level 1's range of 1 to 4.
        questions.addAll(play(game, "R"));
        assertFactorsIn(questions, 7, 1, 4);
        assertTrue(game.isFinishing());
        assertEquals("Has conseguido 900 puntos", ShadowToast.getTextOfLatestToast());
        assertEquals(900, MultiplicationUtils.getTablePoints(7, 1));

        back(niveles);
        assertEquals("900 puntos", text(niveles.get(), R.id.txtNivel11));
        // 900 points shows as 4.5 stars, and level 2 stays locked below 1000.
        assertEquals(4.5f, ((RatingBar) niveles.get().findViewById(R.id.rating_nivel1)).getRating(), 0.01f);
        assertFalse(niveles.get().findViewById(R.id.rlNivel2).isEnabled());
        // A perfect round saves 1000 in place of 900, which opens level 2 with no points yet.
        play(open(ActivityProductos.class, clickOpens(niveles.get(), niveles.get().findViewById(R.id.rlNivel1),
                ActivityProductos.class)).get(), "RRRRRRRRRR");
        back(niveles);
        assertTrue(niveles.get().findViewById(R.id.rlNivel2).isEnabled());
        assertEquals("0 puntos", text(niveles.get(), R.id.txtNivel21));
    }

    @Test
    public void everyLevelDrawsBothFactorsFromItsRange() {
        ActivityNiveles niveles = openNiveles(R.id.btnContrareloj).get();
        // The four levels' factor ranges, checked on ten questions each.
        int[][] ranges = {{1, 4}, {4, 8}, {8, 12}, {2, 12}};
        for (int nivel = 1; nivel <= 4; nivel++) {
            // The intent is built directly with mode 20 and each level in turn. first is 0 below,
            // so both factors are checked against the range.
            Intent intent = new Intent(niveles, ActivityProductos.class).putExtra("opcion_menu", 20).putExtra("nivel", nivel);
            assertFactorsIn(play(open(ActivityProductos.class, intent).get(), "RRRRRRRRRR"), 0, ranges[nivel - 1][0], ranges[nivel - 1][1]);
        }
    }

    @Test
    public void againstTheClockTheCountdownEndsAQuestionAsWrong() {
        ActivityController<ActivityNiveles> niveles = openNiveles(R.id.btnContrareloj);
        ActivityProductos game = accept(niveles.get(), R.id.rlNivel1, ActivityProductos.class);
        // The first tick comes at once: 10000 ms left, divided by 1000 and rounded up, gives 10 s.
        assertEquals("Tiempo: 10 s", text(game, R.id.txtTiempo));
        String first = text(game, R.id.txtPregunta);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Tiempo: 1 s", text(game, R.id.txtTiempo));
        // After 9 s the question has not changed and nothing has been counted yet.
        assertEquals(first, text(game, R.id.txtPregunta));
        assertEquals("", text(game, R.id.txtResultado));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tenth second finishes the timer, and the question counts as wrong.
        assertTrue(text(game, R.id.txtResultado).matches("Incorrecto: era \\d+\\. Pregunta 1 de 10"));

        play(game, "WRRRRRRRR");
        assertTrue(game.isFinishing());
        // The expired question, one wrong answer and eight right ones close the round: 8 × 100 =
        // 800.
        assertEquals(800, MultiplicationUtils.getContraPoints(1));
        back(niveles);
        assertEquals("800 puntos", text(niveles.get(), R.id.txtNivel11));
    }

    @Test
    public void aDuelIsWonWithMorePointsThanThePhone() {
        ActivityController<ActivityNiveles> niveles = openNiveles(R.id.btnDuelo);
        play(accept(niveles.get(), R.id.rlNivel4, ActivityDuelo.class), "RRTRRTRWRR");
        // "RRTRRTRWRR" gives 7 right, while two timeouts and one wrong answer give 3. Since 7 > 3
        // the duel is won and level 4's count becomes 1.
        assertEquals("¡Has ganado el duelo 7 a 3!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MultiplicationUtils.getDuelPoints(4));

        play(accept(niveles.get(), R.id.rlNivel4, ActivityDuelo.class), "RRRRRTTTTT");
        // Five right and five timeouts leave 5 a 5; a tie is not more points, so the duel is lost
        // and the count stays at 1.
        assertEquals("Has perdido el duelo 5 a 5", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MultiplicationUtils.getDuelPoints(4));
        back(niveles);
        assertEquals("1 duelos ganados", text(niveles.get(), R.id.txtNivel41));
    }

    @Test
    public void theExamSavesRightAnswersAndIsPassedAt60Percent() {
        ActivityController<ActivityNiveles> niveles = openNiveles(R.id.btnExamen);
        ActivityProductos exam = accept(niveles.get(), R.id.rlNivel1, ActivityProductos.class);
        play(exam, "RRRRRRRRRRRRWWWWWWW");
        // Level 1 of the exam has 20 questions, so after 19 the round is still open.
        assertFalse(exam.isFinishing());
        assertTrue(text(exam, R.id.txtResultado).endsWith("Pregunta 19 de 20"));
        play(exam, "W");
        // 12 right give 12 × 10 = 120 points, which reaches the 20 × 6 = 120 needed. The count of
        // right answers, 12, is what is saved.
        assertEquals("12 aciertos, 120 puntos: ¡examen aprobado!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, MultiplicationUtils.getExamenPoints(1));

        play(accept(niveles.get(), R.id.rlNivel1, ActivityProductos.class), "RRRRRRRRRRRWWWWWWWWW");
        // 11 right give 110 points, below 120, so the exam fails, and 11 replaces the stored 12.
        assertEquals("11 aciertos, 110 puntos: examen no aprobado", ShadowToast.getTextOfLatestToast());
        back(niveles);
        assertEquals("11 aciertos", text(niveles.get(), R.id.txtNivel11));
    }

    @Test
    public void exercisesAskTheProductOnLevel1AndTheMissingFactorAbove() {
        ActivityController<ActivityNiveles> niveles = openNiveles(R.id.btnEjercicios);
        ActivityProductos level1 = accept(niveles.get(), R.id.rlNivel1, ActivityEjercicios.class);
        // Level 1 asks for the product, with factors from 1 to 4. Twenty right answers at 50
        // points each make 1000, which opens level 2.
        assertFactorsIn(play(level1, "RRRRRRRRRRRRRRRRRRRR"), 0, 1, 4);
        assertEquals("Has conseguido 1000 puntos", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, MultiplicationUtils.getEjerciciosPoints(1));
        back(niveles);
        assertTrue(niveles.get().findViewById(R.id.rlNivel2).isEnabled());

        ActivityProductos level2 = accept(niveles.get(), R.id.rlNivel2, ActivityEjercicios.class);
        Matcher m = Pattern.compile("(\\d+) x \\? = (\\d+)").matcher(text(level2, R.id.txtPregunta));
        assertTrue(m.matches());
        // The hidden answer is the second factor, so the shown factor times it must give the shown
        // product.
        assertEquals(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)) * level2.respuestaCorrecta());
        play(level2, "RRRRRRRRRRWWWWWWWWWW");
        // 10 right × 50 = 500 points for level 2.
        assertEquals(500, MultiplicationUtils.getEjerciciosPoints(2));
    }
}
