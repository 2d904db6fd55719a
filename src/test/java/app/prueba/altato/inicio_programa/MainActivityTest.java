package app.prueba.altato.inicio_programa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.loading.screens.MenuFragment;
import app.prueba.altato.R;
import base.core.app.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Frames run only as a test moves the clock: the menu's pulse never ends.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Job 1: the launcher reads the three records and shows the menu with its three buttons. */
    @Test
    public void startShowsMenuAndStoredRecords() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("scorenivel2", Context.MODE_PRIVATE).edit()
                .putInt("scoren2", 120).putString("nombren2", "Ana").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(0, MainActivity.score1);
        assertEquals("", MainActivity.name1);
        assertEquals(120, MainActivity.score2);
        assertEquals("Ana", MainActivity.name2);
        assertSame(activity, AppGlobals.currentActivity);
        assertNotNull(MainActivity.backgroundImage.getDrawable());
        Fragment menu = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_Contenedor_Activi);
        assertTrue(menu instanceof MenuFragment);
        MenuFragment fragment = (MenuFragment) menu;
        assertTrue(fragment.playButton.isShown());
        assertTrue(fragment.storeButton.isShown());
        assertTrue(fragment.scoresButton.isShown());
        assertNotNull(fragment.adView);
    }
}
