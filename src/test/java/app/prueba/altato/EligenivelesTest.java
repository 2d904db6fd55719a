/*
 * Robolectric tests of the level chooser screen. The menu is opened first in each test, so the
 * shared front activity is set as it would be in the app. The chooser's taps and back key are then
 * checked through the sounds played and the Intents that Robolectric records.
 */
package app.prueba.altato;

import static app.prueba.altato.GameTestSupport.idle;
import static app.prueba.altato.GameTestSupport.open;
import static app.prueba.altato.GameTestSupport.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prueba.altato.inicio_programa.MainActivity;
import app.prueba.altato.nivel2.Nivel2;

@RunWith(RobolectricTestRunner.class)
public class EligenivelesTest {

    @Before
    public void setUp() {
        GameTestSupport.setUp();
        open(MainActivity.class);
    }

    /** A tap slides the levels off, shows "Loading...." and opens that level; a second is ignored. */
    @Test
    public void tapOpensItsLevelOnce() {
        eligeniveles chooser = open(eligeniveles.class);

        // Two taps on different images before the clock moves. Only the first counts, as the
        // single sound and the Nivel2 Intent show.
        chooser.imageTwo.performClick();
        chooser.imageOne.performClick();
        // A second of frames lets the slide-off animation and the delayed level start run.
        idle(1000);
        assertEquals(1, sounds().size());
        assertTrue(chooser.imageTwo.getTranslationX() > 0);
        assertTrue(chooser.progressDialog.isShowing());
        assertEquals("Loading....", shadowOf(chooser.progressDialog).getTitle().toString());
        assertEquals(Nivel2.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the Intent it returns, so null here proves only one level
        // was started.
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void backReturnsToMenu() {
        eligeniveles chooser = open(eligeniveles.class);
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }
}
