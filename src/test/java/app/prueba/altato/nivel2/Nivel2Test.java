package app.prueba.altato.nivel2;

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
import app.prueba.altato.Guardar_records;
import app.prueba.altato.GameTestSupport;
import app.prueba.altato.R;
import app.prueba.altato.inicio_programa.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class Nivel2Test {

    @Before
    public void setUp() {
        GameTestSupport.setUp();
    }

    private static void win(Nivel2 level) {
        level.startButton.performClick();
        idle(1000);
        solve(level.tileViews, level.tileResIds, level.tileOrder);
    }

    /** Job 7: a solved board opens locked; Start scrambles it and runs the clock; solving it scores. */
    @Test
    public void startTurnAndSolve() {
        Nivel2 level = open(Nivel2.class);
        for (int i = 0; i < 36; i++) {
            assertTrue(shows(level.tileViews[i], level.tileResIds[level.tileOrder[i]]));
            assertFalse(level.tileViews[i].isEnabled());
        }

        level.startButton.performClick();
        assertTrue(level.timerRunning);
        assertTrue(level.tileViews[7].isEnabled());
        idle(5000);
        assertEquals("-115", level.timerText.getText().toString());

        // four turns bring a piece back, two for a piece with two images (straight pipe, jau2)
        int before = shadowOf(level.tileViews[7].getDrawable()).getCreatedFromResId();
        int turns = 0;
        do {
            level.tileViews[7].performClick();
            turns++;
        } while (!shows(level.tileViews[7], before));
        boolean twoWay = before == R.drawable.tubov || before == R.drawable.tuboh
                || before == R.drawable.jau2_1 || before == R.drawable.jau2_2;
        assertEquals(twoWay ? 2 : 4, turns);
        assertTrue(sounds().contains(R.raw.click));

        solve(level.tileViews, level.tileResIds, level.tileOrder);
        assertFalse(level.timerRunning);
        assertEquals(1, level.completedRounds);
        assertEquals(115, Nivel2.recordScore);
        assertEquals("Score: 115", level.scoreText.getText().toString());
        assertEquals(2, Nivel2.containerLayout.getChildCount());
        assertTrue(level.startButton.isEnabled());
        idle(7000);
        assertEquals(0, Nivel2.containerLayout.getChildCount());
    }

    @Test
    public void savedRunIsRestoredOrCleared() {
        prefs("scorenivel2").edit().putInt("patidas", 9).putInt("recscore", 400).commit();
        Nivel2 level = open(Nivel2.class);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(400, Nivel2.recordScore);
        assertEquals(9, level.completedRounds);
        assertEquals("level: 3/9", level.levelText.getText().toString());
        assertEquals(90000, level.timeLimit);
        assertEquals(9, level.requiredPairs);

        level = open(Nivel2.class);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, Nivel2.recordScore);
        assertEquals(0, level.completedRounds);
        assertEquals(0, prefs("scorenivel2").getInt("patidas", -1));
    }

    @Test
    public void startWithoutConnectionAsksForOneAndTurnsWifiOn() {
        Nivel2 level = open(Nivel2.class);
        GameTestSupport.takeConnectionAway();
        WifiManager wifi = (WifiManager) level.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);

        level.startButton.performClick();
        assertFalse(level.timerRunning);
        assertFalse(level.tileViews[1].isEnabled());
        assertTrue(wifi.isWifiEnabled());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("wifi connecting", ShadowToast.getTextOfLatestToast());
    }

    /** Every second win shows the interstitial, whose listener gives Start back. */
    @Test
    public void secondWinShowsInterstitialThenStartReturns() {
        Nivel2 level = open(Nivel2.class);
        win(level);
        win(level);
        assertEquals(2, level.completedRounds);
        assertFalse(level.startButton.isEnabled());
        assertTrue(level.interstitialAd.isLoaded());
        idle(5000);
        assertTrue(level.startButton.isEnabled());
        assertTrue(level.interstitialAd.isLoaded());
    }

    @Test
    public void backRightAfterThirtyEighthWinShowsNoWinToast() {
        Nivel2 level = open(Nivel2.class);
        level.completedRounds = 37;
        win(level);
        level.onBackPressed();
        assertTrue(level.isFinishing());
        idle(3500);
        assertTrue(shadowOf(level.getApplication()).getShownToasts().isEmpty());
    }

    @Test
    public void fourthWinChangesStageAndShortensTimeThreeSecondsLater() {
        Nivel2 level = open(Nivel2.class);
        level.completedRounds = 3;
        win(level);
        assertEquals("level: 2/9", level.levelText.getText().toString());
        assertEquals(10, level.requiredPairs);
        assertEquals(120000, level.timeLimit);
        idle(3000);
        assertEquals(110000, level.timeLimit);
        assertTrue(sounds().contains(R.raw.new_level));
    }

    @Test
    public void thirtyEighthWinBringsTwoToastsAndTheBonus() {
        Nivel2 level = open(Nivel2.class);
        level.completedRounds = 37;
        win(level);
        int score = Nivel2.recordScore;
        idle(9000);
        assertEquals(score + 2000, Nivel2.recordScore);
        assertEquals(2, shadowOf(level.getApplication()).getShownToasts().size());
        Toast last = ShadowToast.getLatestToast();
        assertEquals(R.drawable.scoredosmil, shadowOf(last.getView().getBackground()).getCreatedFromResId());
        assertTrue(sounds().contains(R.raw.win));
    }

    /** The last ten seconds warn; time's up clears the run and, past two wins and the record, asks a name. */
    @Test
    public void clockRunningOutLosesAndOpensRecordScreen() {
        prefs("scorenivel2").edit().putInt("scoren2", 100).commit();
        Nivel2 level = open(Nivel2.class);
        level.completedRounds = 3;
        Nivel2.recordScore = 150;
        level.timeLimit = 11000;
        level.startButton.performClick();
        idle(12000);
        assertTrue(sounds().contains(R.raw.time_warning));
        assertTrue(sounds().contains(R.raw.game_over));
        assertFalse(level.timerRunning);
        assertEquals(R.id.relaToastPierde, ShadowToast.getLatestToast().getView().getId());
        assertEquals(0, prefs("scorenivel2").getInt("patidas", -1));

        idle(4000);
        Intent record = shadowOf(level).getNextStartedActivity();
        assertEquals(Guardar_records.class.getName(), record.getComponent().getClassName());
        assertEquals(150, record.getIntExtra("puntaje", 0));
        assertEquals(2, record.getIntExtra("nivel", 0));
        assertTrue(level.startButton.isEnabled());
    }

    @Test
    public void clockRunningOutBelowTheRecordOnlyGivesStartBack() {
        Nivel2 level = open(Nivel2.class);
        level.timeLimit = 2000;
        level.startButton.performClick();
        idle(3000);
        assertFalse(level.timerRunning);
        assertTrue(level.startButton.isEnabled());
        idle(4000);
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void solvedWithASecondOrLessLeftScoresNothing() {
        Nivel2 level = open(Nivel2.class);
        level.timeLimit = 1000;
        level.startButton.performClick();
        solve(level.tileViews, level.tileResIds, level.tileOrder);
        assertEquals(0, level.completedRounds);
        assertEquals(0, Nivel2.recordScore);
        assertTrue(sounds().contains(R.raw.complete));
    }

    @Test
    public void soundButtonSwitchesTheSharedFlag() {
        Nivel2 level = open(Nivel2.class);
        level.startButton.performClick();
        level.soundButton.performClick();
        assertFalse(SoundPlayer.soundEnabled);
        assertEquals(R.drawable.button_music_off, shadowOf(level.soundButton.getDrawable()).getCreatedFromResId());
        level.tileViews[3].performClick();
        assertTrue(sounds().isEmpty());

        level.soundButton.performClick();
        assertTrue(SoundPlayer.soundEnabled);
        assertEquals(R.drawable.button_music_on, shadowOf(level.soundButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backBetweenBoardsAfterFourWinsSavesTheRun() {
        Nivel2 level = open(Nivel2.class);
        level.completedRounds = 4;
        Nivel2.recordScore = 321;
        level.elapsedTime = 40;
        level.onBackPressed();
        assertEquals(4, prefs("scorenivel2").getInt("patidas", 0));
        assertEquals(321, prefs("scorenivel2").getInt("recscore", 0));
        assertTrue(level.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }
}
