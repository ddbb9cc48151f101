/*
 * Robolectric checks on the rating prompt that launching ActivityMain may show. Each launch reads
 * the "apprater" preferences, whose launch_count, date_firstlaunch and dontshowagain values are
 * written beforehand. A first launch 9 days back gives no prompt even at 60 launches, and 11 days
 * back gives one once the count reaches 50. The prompt's three buttons rate the app, put it off,
 * or stop it for good. Each launch adds one to the count until the prompt is turned off.
 */
package pe.evbelor.multiplicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** AppRater's prompt, counted on every launch of ActivityMain. */
public class RateTest extends AppTestBase {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private SharedPreferences rater() {
        // Mode 0 is Context.MODE_PRIVATE.
        return app.getSharedPreferences("apprater", 0);
    }

    private AlertDialog launchAndGetPrompt() {
        // Clearing the recorded dialogs first makes a null result mean this launch showed no
        // prompt.
        ShadowAlertDialog.reset();
        launchMain();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void promptNeedsBoth50LaunchesAnd10Days() {
        rater().edit().putLong("launch_count", 60).putLong("date_firstlaunch", System.currentTimeMillis() - 9 * DAY).commit();
        assertNull(launchAndGetPrompt());
        rater().edit().putLong("launch_count", 48).putLong("date_firstlaunch", System.currentTimeMillis() - 11 * DAY).commit();
        assertNull(launchAndGetPrompt());
        // The launch counted even without a prompt: 48 became 49.
        assertEquals(49, rater().getLong("launch_count", 0));
        AlertDialog prompt = launchAndGetPrompt();
        assertTrue(prompt.isShowing());
        // The next launch brings the count to 50, and the prompt shows.
        assertEquals(50, rater().getLong("launch_count", 0));
    }

    @Test
    public void promptButtonsRateLaterOrNeverAgain() {
        rater().edit().putLong("launch_count", 49).putLong("date_firstlaunch", System.currentTimeMillis() - 11 * DAY).commit();
        ShadowAlertDialog.reset();
        ActivityMain main = launchMain();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=pe.evbelor.multiplicacion", shadowOf(main).getNextStartedActivity().getDataString());

        // The prompt still shows at 51 launches. "Later" leaves dontshowagain false, so it will
        // come again.
        click(launchAndGetPrompt(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rater().getBoolean("dontshowagain", false));

        click(launchAndGetPrompt(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rater().getBoolean("dontshowagain", false));
        assertNull(launchAndGetPrompt());
        // Launches at 50, 51 and 52 showed the prompt. Once "never" is chosen, the next launch no
        // longer adds to the count, which stays at 52.
        assertEquals(52, rater().getLong("launch_count", 0));
    }

    private static void click(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // Idling the main looper lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }
}
