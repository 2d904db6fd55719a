/*
 * Tests of the record-saving screen. It is opened with the "puntaje" and "nivel" extras, as a
 * level opens it after a lost run. The tests check what reaches the per-level preference file
 * "scorenivelN" and how the menu's records panel reads it back.
 */
package app.prueba.altato;

import static app.prueba.altato.GameTestSupport.idle;
import static app.prueba.altato.GameTestSupport.open;
import static app.prueba.altato.GameTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prueba.altato.inicio_programa.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class Guardar_recordsTest {

    @Before
    public void setUp() {
        GameTestSupport.setUp();
    }

    /**
     * Builds the screen from an Intent carrying the score and level. setup() drives it to resumed,
     * and a short idle lets its first frame draw.
     */
    private static Guardar_records openFor(int score, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Guardar_records.class)
                .putExtra("puntaje", score).putExtra("nivel", level);
        Guardar_records screen = Robolectric.buildActivity(Guardar_records.class, intent).setup().get();
        idle(100);
        return screen;
    }

    /** The save control stores the typed name and score, and the menu's panel shows them. */
    @Test
    public void saveStoresNameAndScoreShownOnTheMenu() {
        Guardar_records screen = openFor(250, 2);
        assertEquals("New Score:250", screen.texR1.getText().toString());
        // The save control is found by position: it is the third child of the layout that holds
        // the score text.
        screen.ed1.setText("Eva");
        ((ViewGroup) screen.texR1.getParent()).getChildAt(2).performClick();
        assertTrue(screen.isFinishing());

        // A fresh menu reads the stored records. The records panel is the container's second
        // child, after the dimmed backdrop, once 800 ms of frames have run.
        MainActivity menu = open(MainActivity.class);
        menu.getSupportFragmentManager().findFragmentById(R.id.fragment_Contenedor_Activi)
                .getView().findViewById(R.id.Scores).performClick();
        idle(800);
        ViewGroup panel = (ViewGroup) MainActivity.container.getChildAt(1);
        assertEquals("Eva", ((TextView) panel.findViewById(R.id.texto_nombre_medio)).getText().toString());
        assertEquals("Score: 250", ((TextView) panel.findViewById(R.id.texto_score_medio)).getText().toString());
    }

    @Test
    public void backStoresTooAndALevelOutsideOneToThreeStoresNothing() {
        Guardar_records screen = openFor(90, 3);
        screen.ed1.setText("Rui");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // A level-3 record lives in "scorenivel3" under "scoren3" and "nombren3".
        assertEquals(90, prefs("scorenivel3").getInt("scoren3", 0));
        assertEquals("Rui", prefs("scorenivel3").getString("nombren3", ""));

        screen = openFor(500, 4);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Level 4 has no file of its own, so none of the three files may hold its 500. An absent
        // key reads as 0 and passes.
        for (int level = 1; level <= 3; level++) {
            assertTrue(prefs("scorenivel" + level).getInt("scoren" + level, 0) != 500);
        }
    }
}
