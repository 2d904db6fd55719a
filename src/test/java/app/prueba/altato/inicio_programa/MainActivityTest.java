/*
 * Robolectric tests of the launcher screen. They cover its static record fields loaded from the
 * three "scorenivelN" files, the MenuFragment's play, share and scores buttons, and the records
 * panel added to the static container. They also check that the play button's pulse comes to rest
 * once the screen is destroyed. Records are written to preferences before the screen opens,
 * because it reads them at start.
 */
package app.prueba.altato.inicio_programa;

import static app.prueba.altato.GameTestSupport.idle;
import static app.prueba.altato.GameTestSupport.lowestScale;
import static app.prueba.altato.GameTestSupport.open;
import static app.prueba.altato.GameTestSupport.prefs;
import static app.prueba.altato.GameTestSupport.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.loading.screens.MenuFragment;
import app.loading.screens.RecordsView;
import app.prueba.altato.GameTestSupport;
import app.prueba.altato.R;
import app.prueba.altato.eligeniveles;
import base.core.app.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        GameTestSupport.setUp();
    }

    /**
     * The menu is the fragment held in the activity's fragment container.
     */
    private static MenuFragment menu(MainActivity activity) {
        return (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_Contenedor_Activi);
    }

    /** The launcher reads the three records and shows the menu with its three buttons. */
    @Test
    public void startShowsMenuAndStoredRecords() {
        // Only level 2 is stored, so level 1 must fall back to 0 and an empty name.
        prefs("scorenivel2").edit().putInt("scoren2", 120).putString("nombren2", "Ana").commit();

        MainActivity activity = open(MainActivity.class);

        assertEquals(0, MainActivity.score1);
        assertEquals("", MainActivity.name1);
        assertEquals(120, MainActivity.score2);
        assertEquals("Ana", MainActivity.name2);
        assertSame(activity, AppGlobals.currentActivity);
        assertNotNull(MainActivity.backgroundImage.getDrawable());
        MenuFragment menu = menu(activity);
        assertTrue(menu.playButton.isShown());
        assertTrue(menu.storeButton.isShown());
        assertTrue(menu.scoresButton.isShown());
        assertTrue(menu.adView.isShown());
        // The pulse shows as a scale change across 500 ms of frames, which run only through idle.
        float scale = menu.playButton.getScaleX();
        idle(500);
        assertTrue(menu.playButton.getScaleX() != scale);
    }

    /** Share opens a chooser for the store link, and the menu survives that one pause. */
    @Test
    public void shareOpensChooserAndMenuStaysThroughOnePause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        MainActivity activity = controller.get();

        // Share builds a chooser around an ACTION_SEND plain-text Intent whose text ends with the
        // app's store details path. The menu tap sound is played first.
        menu(activity).storeButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=app.prueba.altato"));
        assertEquals(R.raw.tap, (int) sounds().get(0));

        // The first pause leaves the menu running; the next pause after a resume finishes it.
        controller.pause();
        assertFalse(activity.isFinishing());
        controller.resume().pause();
        assertTrue(activity.isFinishing());
    }

    /** The scores button shows each level's record over a dimmed backdrop; close empties it. */
    @Test
    public void recordsPanelShowsStoredRecordsAndCloses() {
        prefs("scorenivel3").edit().putInt("scoren3", 75).putString("nombren3", "Leo").commit();
        MainActivity activity = open(MainActivity.class);

        menu(activity).scoresButton.performClick();
        idle(800);
        assertEquals(2, MainActivity.container.getChildCount());
        RecordsView panel = (RecordsView) MainActivity.container.getChildAt(1);
        assertEquals("Leo", ((TextView) panel.findViewById(R.id.texto_nombre_dificil)).getText().toString());
        assertEquals("Score: 75", ((TextView) panel.findViewById(R.id.texto_score_dificil)).getText().toString());
        // The easy level has no saved record, so it shows a zero score.
        assertEquals("Score: 0", ((TextView) panel.findViewById(R.id.texto_score_facil)).getText().toString());

        // Closing removes both the panel and the backdrop within 400 ms.
        panel.findViewById(R.id.buttonsalir).performClick();
        idle(400);
        assertEquals(0, MainActivity.container.getChildCount());
    }

    /** Play slides the buttons away and opens the level chooser once. */
    @Test
    public void playSlidesButtonsAwayAndOpensChooserOnce() {
        MainActivity activity = open(MainActivity.class);
        MenuFragment menu = menu(activity);

        // A double tap still starts the chooser once and plays a single sound.
        menu.playButton.performClick();
        menu.playButton.performClick();
        idle(500);
        assertTrue(menu.playButton.getTranslationY() < 0);
        assertTrue(menu.scoresButton.getTranslationX() > 0);
        assertEquals(eligeniveles.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, sounds().size());
    }

    /** Leaving the menu ends the play button's pulse with its last bounce. */
    @Test
    public void leavingTheMenuStopsThePulse() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        MenuFragment menu = menu(controller.get());
        // After teardown, 2500 ms let the pulse finish its last bounce. The scale must then hold
        // at 1 for another 2500 ms.
        controller.pause().stop().destroy();
        idle(2500);
        assertEquals(1f, lowestScale(menu.playButton, 2500), 0.01f);
    }
}
