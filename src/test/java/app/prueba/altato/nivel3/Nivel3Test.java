package app.prueba.altato.nivel3;

import static app.prueba.altato.GameTestSupport.answer;
import static app.prueba.altato.GameTestSupport.idle;
import static app.prueba.altato.GameTestSupport.open;
import static app.prueba.altato.GameTestSupport.prefs;
import static app.prueba.altato.GameTestSupport.shows;
import static app.prueba.altato.GameTestSupport.solve;
import static app.prueba.altato.GameTestSupport.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.altato.game.SoundPlayer;
import app.prueba.altato.GameTestSupport;
import app.prueba.altato.Guardar_records;
import app.prueba.altato.R;
import app.prueba.altato.inicio_programa.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class Nivel3Test {

    @Before
    public void setUp() {
        GameTestSupport.setUp();
    }

    private static void win(Nivel3 level) {
        level.Iniciar.performClick();
        idle(1000);
        solve(level.ima, level.imagenes, level.solucion);
    }

    /** Job 8: a solved board opens locked; Start scrambles it and runs the clock; solving it scores. */
    @Test
    public void startTurnAndSolve() {
        Nivel3 level = open(Nivel3.class);
        for (int i = 0; i < 49; i++) {
            assertTrue(shows(level.ima[i], level.imagenes[level.solucion[i]]));
            assertFalse(level.ima[i].isEnabled());
        }

        level.Iniciar.performClick();
        assertTrue(level.corriendo);
        assertTrue(level.ima[24].isEnabled());
        idle(5000);
        assertEquals("-145", level.tiempo.getText().toString());

        // four turns bring a piece back, two for a straight pipe or a jau2
        int before = shadowOf(level.ima[24].getDrawable()).getCreatedFromResId();
        int turns = 0;
        do {
            level.ima[24].performClick();
            turns++;
        } while (!shows(level.ima[24], before));
        boolean twoWay = before == R.drawable.tubov || before == R.drawable.tuboh
                || before == R.drawable.jau2_1 || before == R.drawable.jau2_2;
        assertEquals(twoWay ? 2 : 4, turns);
        assertTrue(sounds().contains(R.raw.click));

        solve(level.ima, level.imagenes, level.solucion);
        assertFalse(level.corriendo);
        assertEquals(1, level.wins);
        assertEquals(145, Nivel3.totalScore);
        assertEquals("Score: 145", level.scoreText.getText().toString());
        assertEquals(2, Nivel3.container.getChildCount());
        assertTrue(level.Iniciar.isEnabled());
        idle(7000);
        assertEquals(0, Nivel3.container.getChildCount());
    }

    @Test
    public void savedRunIsRestoredOrCleared() {
        prefs("scorenivel3").edit().putInt("patidas", 9).putInt("recscore", 400).commit();
        Nivel3 level = open(Nivel3.class);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(400, Nivel3.totalScore);
        assertEquals(9, level.wins);
        assertEquals("level:3/9 ", level.Nivel.getText().toString());
        assertEquals(110000, level.timeLimit);
        assertEquals(12, level.constante1);

        level = open(Nivel3.class);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, Nivel3.totalScore);
        assertEquals(0, level.wins);
        assertEquals(0, prefs("scorenivel3").getInt("patidas", -1));
    }

    @Test
    public void startWithoutConnectionAsksForOneAndTurnsWifiOn() {
        Nivel3 level = open(Nivel3.class);
        GameTestSupport.takeConnectionAway();
        WifiManager wifi = (WifiManager) level.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);

        level.Iniciar.performClick();
        assertFalse(level.corriendo);
        assertFalse(level.ima[1].isEnabled());
        assertTrue(wifi.isWifiEnabled());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("wifi connecting", ShadowToast.getTextOfLatestToast());
    }

    /** Every second win shows the interstitial, whose listener gives Start back. */
    @Test
    public void secondWinShowsInterstitialThenStartReturns() {
        Nivel3 level = open(Nivel3.class);
        win(level);
        win(level);
        assertEquals(2, level.wins);
        assertFalse(level.Iniciar.isEnabled());
        assertTrue(level.interstitial.isLoaded());
        idle(5000);
        assertTrue(level.Iniciar.isEnabled());
        assertTrue(level.interstitial.isLoaded());
    }

    @Test
    public void backRightAfterThirtyEighthWinShowsNoWinToast() {
        Nivel3 level = open(Nivel3.class);
        level.wins = 37;
        win(level);
        level.onBackPressed();
        assertTrue(level.isFinishing());
        idle(3500);
        assertTrue(shadowOf(level.getApplication()).getShownToasts().isEmpty());
    }

    @Test
    public void fourthWinChangesStageAndShortensTimeThreeSecondsLater() {
        Nivel3 level = open(Nivel3.class);
        level.wins = 3;
        win(level);
        assertEquals("level: 2/9", level.Nivel.getText().toString());
        assertEquals(13, level.constante1);
        assertEquals(150000, level.timeLimit);
        idle(3000);
        assertEquals(130000, level.timeLimit);
        assertTrue(sounds().contains(R.raw.new_level));
    }

    @Test
    public void thirtyEighthWinBringsTwoToastsAndTheBonus() {
        Nivel3 level = open(Nivel3.class);
        level.wins = 37;
        win(level);
        int score = Nivel3.totalScore;
        idle(9000);
        assertEquals(score + 3000, Nivel3.totalScore);
        assertEquals(2, shadowOf(level.getApplication()).getShownToasts().size());
        Toast last = ShadowToast.getLatestToast();
        assertEquals(R.drawable.scoretresmil, shadowOf(last.getView().getBackground()).getCreatedFromResId());
        assertTrue(sounds().contains(R.raw.win));
    }

    /** The last ten seconds warn; time's up clears the run and, past two wins and the record, asks a name. */
    @Test
    public void clockRunningOutLosesAndOpensRecordScreen() {
        prefs("scorenivel3").edit().putInt("scoren3", 100).commit();
        Nivel3 level = open(Nivel3.class);
        level.wins = 3;
        Nivel3.totalScore = 150;
        level.timeLimit = 11000;
        level.Iniciar.performClick();
        idle(12000);
        assertTrue(sounds().contains(R.raw.time_warning));
        assertTrue(sounds().contains(R.raw.game_over));
        assertFalse(level.corriendo);
        assertEquals(R.id.relaToastPierde, ShadowToast.getLatestToast().getView().getId());
        assertEquals(0, prefs("scorenivel3").getInt("patidas", -1));

        idle(4000);
        Intent record = shadowOf(level).getNextStartedActivity();
        assertEquals(Guardar_records.class.getName(), record.getComponent().getClassName());
        assertEquals(150, record.getIntExtra("puntaje", 0));
        assertEquals(3, record.getIntExtra("nivel", 0));
        assertTrue(level.Iniciar.isEnabled());
    }

    @Test
    public void clockRunningOutBelowTheRecordOnlyGivesStartBack() {
        Nivel3 level = open(Nivel3.class);
        level.timeLimit = 2000;
        level.Iniciar.performClick();
        idle(3000);
        assertFalse(level.corriendo);
        assertTrue(level.Iniciar.isEnabled());
        idle(4000);
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void solvedWithASecondOrLessLeftScoresNothing() {
        Nivel3 level = open(Nivel3.class);
        level.timeLimit = 1000;
        level.Iniciar.performClick();
        solve(level.ima, level.imagenes, level.solucion);
        assertEquals(0, level.wins);
        assertEquals(0, Nivel3.totalScore);
        assertTrue(sounds().contains(R.raw.complete));
    }

    @Test
    public void soundButtonSwitchesTheSharedFlag() {
        Nivel3 level = open(Nivel3.class);
        level.Iniciar.performClick();
        level.Sonido.performClick();
        assertFalse(SoundPlayer.soundEnabled);
        assertEquals(R.drawable.button_music_off, shadowOf(level.Sonido.getDrawable()).getCreatedFromResId());
        level.ima[3].performClick();
        assertTrue(sounds().isEmpty());

        level.Sonido.performClick();
        assertTrue(SoundPlayer.soundEnabled);
        assertEquals(R.drawable.button_music_on, shadowOf(level.Sonido.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backBetweenBoardsAfterFourWinsSavesTheRun() {
        Nivel3 level = open(Nivel3.class);
        level.wins = 4;
        Nivel3.totalScore = 321;
        level.tiempoTranscurrido = 40;
        level.onBackPressed();
        assertEquals(4, prefs("scorenivel3").getInt("patidas", 0));
        assertEquals(321, prefs("scorenivel3").getInt("recscore", 0));
        assertTrue(level.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }
}
