package pe.evbelor.multiplicacion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does, and follows the screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void bindMusicService() {
        // MusicService.onBind hands out a MusicBinder; Robolectric needs to be told so.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), new MusicService().onBind(null));
    }

    protected static ActivityMain launchMain() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** Clicks a view and returns the screen that the click started, checking its class. */
    protected static Intent clickOpens(Activity from, View view, Class<? extends Activity> expected) {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens the screen that one of ActivityMain's buttons starts. */
    protected static <T extends Activity> ActivityController<T> openFrom(ActivityMain main, int button, Class<T> type) {
        return open(type, clickOpens(main, main.findViewById(button), type));
    }

    protected static ActivityController<ActivityNiveles> openNiveles(int button) {
        return openFrom(launchMain(), button, ActivityNiveles.class);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
