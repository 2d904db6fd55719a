package app.prueba.altato.nivel1;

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

import app.prueba.altato.Guardar_records;
import app.prueba.altato.GameTestSupport;
import app.prueba.altato.R;
import app.prueba.altato.inicio_programa.MainActivity;
import app.prueba.altato.nivel2.Nivel2;
import app.prueba.altato.nivel3.Nivel3;

@RunWith(RobolectricTestRunner.class)
public class Nivel1Test {

    @Before
    public void setUp() {
        GameTestSupport.setUp();
    }

    private static void win(Nivel1 level) {
        level.startButton.performClick();
        idle(1000);
        solve(level.pieceViews, level.pieceDrawables, level.pieceIndexes);
    }

    /** Job 6: a solved board opens locked; Start scrambles it and runs the clock; solving it scores. */
    @Test
    public void startTurnAndSolve() {
        Nivel1 level = open(Nivel1.class);
        for (int i = 0; i < 25; i++) {
            assertTrue(shows(level.pieceViews[i], level.pieceDrawables[level.pieceIndexes[i]]));
            assertFalse(level.pieceViews[i].isEnabled());
        }

        level.startButton.performClick();
        assertTrue(level.timerRunning);
        assertTrue(level.pieceViews[7].isEnabled());
        idle(5000);
        assertEquals("-85", level.chronoText.getText().toString());

        // four turns bring a piece back, two for a straight pipe or cage
        int before = shadowOf(level.pieceViews[7].getDrawable()).getCreatedFromResId();
        int turns = 0;
        do {
            level.pieceViews[7].performClick();
            turns++;
        } while (!shows(level.pieceViews[7], before));
        boolean straight = before == R.drawable.tubov || before == R.drawable.tuboh
                || before == R.drawable.jau2_1 || before == R.drawable.jau2_2;
        assertEquals(straight ? 2 : 4, turns);
        assertTrue(sounds().contains(R.raw.click));

        solve(level.pieceViews, level.pieceDrawables, level.pieceIndexes);
        assertFalse(level.timerRunning);
        assertEquals(1, level.levelsWon);
        assertEquals(85, Nivel1.score);
        assertEquals("* Score: 85", level.scoreText.getText().toString());
        assertEquals(2, Nivel1.gameContainer.getChildCount());
        assertTrue(level.startButton.isEnabled());
        idle(7000);
        assertEquals(0, Nivel1.gameContainer.getChildCount());
    }

    @Test
    public void savedRunIsRestoredOrCleared() {
        prefs("scorenivel1").edit().putInt("patidas", 9).putInt("recscore", 400).commit();
        Nivel1 level = open(Nivel1.class);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(400, Nivel1.score);
        assertEquals(9, level.levelsWon);
        assertEquals("level:3/9 ", level.levelText.getText().toString());
        assertEquals(70000, level.timeLimit);
        assertEquals(6, level.minSolvedPieces);

        level = open(Nivel1.class);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, Nivel1.score);
        assertEquals(0, level.levelsWon);
        assertEquals(0, prefs("scorenivel1").getInt("patidas", -1));
    }

    @Test
    public void startWithoutConnectionAsksForOneAndTurnsWifiOn() {
        Nivel1 level = open(Nivel1.class);
        GameTestSupport.takeConnectionAway();
        WifiManager wifi = (WifiManager) level.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);

        level.startButton.performClick();
        assertFalse(level.timerRunning);
        assertFalse(level.pieceViews[1].isEnabled());
        assertTrue(wifi.isWifiEnabled());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("wifi connecting", ShadowToast.getTextOfLatestToast());
    }

    /** Every second win shows the interstitial, whose listener gives Start back. */
    @Test
    public void secondWinShowsInterstitialThenStartReturns() {
        Nivel1 level = open(Nivel1.class);
        win(level);
        win(level);
        assertEquals(2, level.levelsWon);
        assertFalse(level.startButton.isEnabled());
        assertTrue(level.interstitialAd.isLoaded());
        idle(5000);
        assertTrue(level.startButton.isEnabled());
        assertTrue(level.interstitialAd.isLoaded());
    }

    @Test
    public void backRightAfterSecondWinLeavesNoAdToRun() {
        Nivel1 level = open(Nivel1.class);
        level.levelsWon = 1;
        win(level);
        level.onBackPressed();
        assertTrue(level.isFinishing());
        idle(5000);
        assertFalse(level.startButton.isEnabled());
    }

    @Test
    public void fourthWinChangesStageAndShortensTimeThreeSecondsLater() {
        Nivel1 level = open(Nivel1.class);
        level.levelsWon = 3;
        win(level);
        assertEquals("level:2/9 ", level.levelText.getText().toString());
        assertEquals(7, level.minSolvedPieces);
        assertEquals(90000, level.timeLimit);
        idle(3000);
        assertEquals(80000, level.timeLimit);
        assertTrue(sounds().contains(R.raw.new_level));
    }

    @Test
    public void thirtyEighthWinBringsTwoToastsAndTheBonus() {
        Nivel1 level = open(Nivel1.class);
        level.levelsWon = 37;
        win(level);
        int score = Nivel1.score;
        idle(9000);
        assertEquals(score + 1000, Nivel1.score);
        assertEquals(2, shadowOf(level.getApplication()).getShownToasts().size());
        Toast last = ShadowToast.getLatestToast();
        assertEquals(R.drawable.scoremil, shadowOf(last.getView().getBackground()).getCreatedFromResId());
        assertTrue(sounds().contains(R.raw.win));
    }

    /** The last ten seconds warn; time's up clears the run and, past two wins and the record, asks a name. */
    @Test
    public void clockRunningOutLosesAndOpensRecordScreen() {
        prefs("scorenivel1").edit().putInt("scoren1", 100).commit();
        Nivel1 level = open(Nivel1.class);
        level.levelsWon = 3;
        Nivel1.score = 150;
        level.timeLimit = 11000;
        level.startButton.performClick();
        idle(12000);
        assertTrue(sounds().contains(R.raw.time_warning));
        assertTrue(sounds().contains(R.raw.game_over));
        assertFalse(level.timerRunning);
        assertEquals(R.id.relaToastPierde, ShadowToast.getLatestToast().getView().getId());
        assertEquals(0, prefs("scorenivel1").getInt("patidas", -1));

        idle(4000);
        Intent record = shadowOf(level).getNextStartedActivity();
        assertEquals(Guardar_records.class.getName(), record.getComponent().getClassName());
        assertEquals(150, record.getIntExtra("puntaje", 0));
        assertEquals(1, record.getIntExtra("nivel", 0));
        assertTrue(level.startButton.isEnabled());
    }

    @Test
    public void clockRunningOutBelowTheRecordOnlyGivesStartBack() {
        Nivel1 level = open(Nivel1.class);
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
        Nivel1 level = open(Nivel1.class);
        level.timeLimit = 1000;
        level.startButton.performClick();
        solve(level.pieceViews, level.pieceDrawables, level.pieceIndexes);
        assertEquals(0, level.levelsWon);
        assertEquals(0, Nivel1.score);
        assertTrue(sounds().contains(R.raw.complete));
    }

    /** The sound button silences every level; its twentieth press in a row adds 1000 later. */
    @Test
    public void soundButtonSilencesAllLevelsAndTwentiethPressAddsBonus() {
        Nivel1 level = open(Nivel1.class);
        level.startButton.performClick();
        level.soundButton.performClick();
        assertEquals(R.drawable.button_music_off, shadowOf(level.soundButton.getDrawable()).getCreatedFromResId());
        level.pieceViews[3].performClick();
        Nivel2 second = open(Nivel2.class);
        second.tileViews[3].performClick();
        Nivel3 third = open(Nivel3.class);
        third.ima[3].performClick();
        assertEquals(R.drawable.button_music_off, shadowOf(third.Sonido.getDrawable()).getCreatedFromResId());
        assertTrue(sounds().isEmpty());

        for (int press = 2; press <= 20; press++) {
            level.soundButton.performClick();
        }
        assertEquals(R.drawable.button_music_on, shadowOf(level.soundButton.getDrawable()).getCreatedFromResId());
        level.pieceViews[3].performClick();
        assertTrue(sounds().contains(R.raw.click));
        idle(3000);
        assertEquals(1000, Nivel1.score);
    }

    @Test
    public void backBetweenBoardsAfterFourWinsSavesTheRun() {
        Nivel1 level = open(Nivel1.class);
        level.levelsWon = 4;
        Nivel1.score = 321;
        level.elapsedTime = 40;
        level.onBackPressed();
        assertEquals(4, prefs("scorenivel1").getInt("patidas", 0));
        assertEquals(321, prefs("scorenivel1").getInt("recscore", 0));
        assertTrue(level.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }
}
