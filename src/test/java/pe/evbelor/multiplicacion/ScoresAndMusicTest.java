/*
 * Robolectric checks that stored scores show on screens opened after they are written, and that
 * ActivityMain starts and binds MusicService. They also check that the service's player loops its
 * track and that a player error reaches the user as a toast. Scores go straight through
 * MultiplicationUtils with no round played. The media player comes from Robolectric's shadow,
 * which must be told the track's duration beforehand.
 */
package pe.evbelor.multiplicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The preferences and the music that ActivityMain sets going. */
public class ScoresAndMusicTest extends AppTestBase {

    @Test
    public void storedScoreShowsOnScreensOpenedAfresh() {
        ActivityMain main = launchMain();
        // 1000 points on table 1 and 20 right answers on exam level 1 are stored before either
        // screen is opened.
        MultiplicationUtils.setTablePoints(1, 4, 1000);
        MultiplicationUtils.setExamenPoints(1, 20);

        ActivityAprender aprender = openFrom(main, R.id.btnAprender, ActivityAprender.class).get();
        assertEquals("1000 puntos", text(aprender, R.id.txtTabla1_1));
        assertEquals(1.25f, ((RatingBar) aprender.findViewById(R.id.rating_tabla1)).getRating(), 0.01f);
        // With 1000 on level 4, table 1 shows 1.25 stars and table 2 is unlocked.
        assertTrue(aprender.findViewById(R.id.rlTabla2).isEnabled());

        ActivityNiveles examen = openFrom(main, R.id.btnExamen, ActivityNiveles.class).get();
        assertEquals("20 aciertos", text(examen, R.id.txtNivel11));
        // 20 right answers on level 1 of the exam open its level 2.
        assertTrue(examen.findViewById(R.id.rlNivel2).isEnabled());
    }

    @Test
    public void mainStartsAndBindsTheMusicService() {
        launchMain();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        // Exactly one service connection is bound while ActivityMain runs.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void musicLoopsItsBinderHandsOnTheRunningServiceAndAnErrorReachesItsHandler() {
        // The shadow player plays only sources it knows: this registers the raw track's resource
        // URI with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://pe.evbelor.multiplicacion/" + R.raw.bensoundbuddy),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures the player that the service builds, so it can be checked.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        // startCommand(0, 1) delivers a start with no flags and start id 1.
        MusicService service = Robolectric.buildService(MusicService.class).create().startCommand(0, 1).get();
        assertTrue(player[0].isLooping());
        assertTrue(player[0].isPlaying());
        // The binder hands back the very service instance that created it.
        assertSame(service, ((MusicService.MusicBinder) service.onBind(null)).getService());

        shadowOf(player[0]).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // The player's error listener must show this toast.
        assertEquals("Music player failed", ShadowToast.getTextOfLatestToast());
    }
}
