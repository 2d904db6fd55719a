/*
 * Abstract Robolectric suite that plays a level screen end to end. It covers opening, Start,
 * turning and solving cells, the clock running out, the ad after wins, and saving or restoring a
 * run through the level's preference file. A subclass sets the protected fields in its constructor
 * and implements the accessors that reach the level's views and state, so the same tests run on
 * each level. Frames and timers advance only through idle, so a step such as idle(5000) takes
 * exactly five seconds off the clock.
 */
package app.prueba.altato;

import static app.prueba.altato.GameTestSupport.answer;
import static app.prueba.altato.GameTestSupport.idle;
import static app.prueba.altato.GameTestSupport.lowestScale;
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

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.altato.game.SoundPlayer;
import app.prueba.altato.inicio_programa.MainActivity;

/**
 * The rules that the three levels each carry in their own code, played on each level; a level's
 * test names its fields and the values it shows and sets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LevelTestBase<L extends Activity> {

    /**
     * number picks the "scorenivel" file and the "scoren" key, and is the "nivel" extra expected
     * on the record Intent.
     */
    protected Class<L> screen;
    /**
     * firstTime is the first board's limit in milliseconds. bonus is the points the thirty-eighth
     * win adds, and bonusToast is the drawable behind its toast.
     */
    protected int number, firstTime, bonus, bonusToast;
    protected String scorePrefix;
    // what nine saved wins restore, and what the fourth win brings
    protected String restoredLabel, stageTwoLabel;
    protected int restoredTime, restoredMinimum, stageTwoTime, stageTwoMinimum;

    /**
     * images[solution[i]] is the drawable that cell i must show on a solved board.
     */
    protected abstract ImageView[] cells(L level);

    protected abstract int[] images(L level);

    protected abstract int[] solution(L level);

    protected abstract Button start(L level);

    protected abstract ImageView soundButton(L level);

    protected abstract TextView levelText(L level);

    protected abstract TextView scoreText(L level);

    protected abstract TextView clockText(L level);

    protected abstract RelativeLayout popups();

    protected abstract InterstitialAd interstitial(L level);

    protected abstract boolean clockRunning(L level);

    protected abstract int wins(L level);

    protected abstract void setWins(L level, int wins);

    protected abstract int score();

    protected abstract void setScore(int score);

    protected abstract int timeLimit(L level);

    protected abstract void setTimeLimit(L level, int millis);

    protected abstract int minimum(L level);

    protected abstract void setElapsed(L level, long elapsed);

    @Before
    public void setUp() {
        GameTestSupport.setUp();
    }

    /**
     * For example, number 2 gives "scorenivel2".
     */
    protected String prefsFile() {
        return "scorenivel" + number;
    }

    /**
     * The second after Start lets its frames run before the cells are tapped into place.
     */
    protected void win(L level) {
        start(level).performClick();
        idle(1000);
        solve(cells(level), images(level), solution(level));
    }

    /** A solved board opens locked; Start scrambles it and runs the clock; solving it scores. */
    @Test
    public void startTurnAndSolve() {
        L level = open(screen);
        ImageView[] cells = cells(level);
        for (int i = 0; i < cells.length; i++) {
            // Before Start, every cell shows its solved image and is disabled.
            assertTrue(shows(cells[i], images(level)[solution(level)[i]]));
            assertFalse(cells[i].isEnabled());
        }

        start(level).performClick();
        assertTrue(clockRunning(level));
        assertTrue(cells[7].isEnabled());
        idle(5000);
        // For a 90000 ms first board this gives 85, shown as "-85".
        int secondsLeft = firstTime / 1000 - 5;
        assertEquals("-" + secondsLeft, clockText(level).getText().toString());

        // four turns bring a piece back, two for a piece of two images (straight pipe, jau2)
        int before = shadowOf(cells[7].getDrawable()).getCreatedFromResId();
        // Taps cell 7 until its first image returns, counting the taps.
        int turns = 0;
        do {
            cells[7].performClick();
            turns++;
        } while (!shows(cells[7], before));
        boolean twoWay = before == R.drawable.tubov || before == R.drawable.tuboh
                || before == R.drawable.jau2_1 || before == R.drawable.jau2_2;
        assertEquals(twoWay ? 2 : 4, turns);
        assertTrue(sounds().contains(R.raw.click));

        solve(cells, images(level), solution(level));
        assertFalse(clockRunning(level));
        assertEquals(1, wins(level));
        // The score equals the seconds left, e.g. 85 on a 90-second board.
        assertEquals(secondsLeft, score());
        assertEquals(scorePrefix + secondsLeft, scoreText(level).getText().toString());
        assertEquals(2, popups().getChildCount());
        assertTrue(start(level).isEnabled());
        // Seven seconds let the score popup count up with its tick sound and then remove both
        // popups.
        idle(7000);
        assertTrue(sounds().contains(R.raw.count));
        assertEquals(0, popups().getChildCount());
    }

    @Test
    public void savedRunIsRestoredOrCleared() {
        // Nine saved wins ("patidas") and a saved score ("recscore"). The dialog's positive answer
        // restores them.
        prefs(prefsFile()).edit().putInt("patidas", 9).putInt("recscore", 400).commit();
        L level = open(screen);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(400, score());
        assertEquals(9, wins(level));
        assertEquals(restoredLabel, levelText(level).getText().toString());
        assertEquals(restoredTime, timeLimit(level));
        assertEquals(restoredMinimum, minimum(level));

        // the last stage drops the straight-pipe minimum, as eight does
        prefs(prefsFile()).edit().putInt("patidas", 35).commit();
        level = open(screen);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, minimum(level));

        // The negative answer clears the run and writes 0 wins. The -1 default proves the key was
        // written, not merely missing.
        level = open(screen);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, score());
        assertEquals(0, wins(level));
        assertEquals(0, prefs(prefsFile()).getInt("patidas", -1));
    }

    @Test
    public void startWithoutConnectionAsksForOneAndTurnsWifiOn() {
        L level = open(screen);
        // With no active network and Wi-Fi off, Start must not begin a board.
        GameTestSupport.takeConnectionAway();
        WifiManager wifi = (WifiManager) level.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);

        start(level).performClick();
        assertFalse(clockRunning(level));
        assertFalse(cells(level)[1].isEnabled());
        // Wi-Fi is already on before the dialog is answered; OK only shows the toast.
        assertTrue(wifi.isWifiEnabled());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("wifi connecting", ShadowToast.getTextOfLatestToast());
    }

    /** Every second win shows the interstitial, whose listener gives Start back. */
    @Test
    public void secondWinShowsInterstitialThenStartReturns() {
        L level = open(screen);
        win(level);
        win(level);
        assertEquals(2, wins(level));
        assertFalse(start(level).isEnabled());
        // The ad reports itself loaded both while it holds Start and after Start returns.
        assertTrue(interstitial(level).isLoaded());
        idle(5000);
        assertTrue(start(level).isEnabled());
        assertTrue(interstitial(level).isLoaded());
    }

    @Test
    public void fourthWinChangesStageAndShortensTime() {
        L level = open(screen);
        // Three wins, so the next one is the fourth.
        setWins(level, 3);
        win(level);
        assertEquals(stageTwoLabel, levelText(level).getText().toString());
        assertEquals(stageTwoMinimum, minimum(level));
        assertEquals(stageTwoTime, timeLimit(level));
        // The new-level sound comes after a delay of no more than three seconds.
        idle(3000);
        assertTrue(sounds().contains(R.raw.new_level));
    }

    @Test
    public void thirtyEighthWinBringsTwoToastsAndTheBonus() {
        L level = open(screen);
        setWins(level, 37);
        win(level);
        // The score is read right after the win, so only the bonus can add to it during the nine
        // seconds.
        int score = score();
        idle(9000);
        assertEquals(score + bonus, score());
        assertEquals(2, shadowOf(level.getApplication()).getShownToasts().size());
        assertEquals(bonusToast,
                shadowOf(ShadowToast.getLatestToast().getView().getBackground()).getCreatedFromResId());
        assertTrue(sounds().contains(R.raw.win));
    }

    /** The last ten seconds warn; time's up clears the run and, past two wins and the record, asks a name. */
    @Test
    public void clockRunningOutLosesAndOpensRecordScreen() {
        // The stored record of 100 is below the run's 150, so the run qualifies for the record
        // screen.
        prefs(prefsFile()).edit().putInt("scoren" + number, 100).commit();
        L level = open(screen);
        setWins(level, 3);
        setScore(150);
        // With an 11000 ms limit, one second after Start only ten seconds remain, which is inside
        // the warning range. The twelve-second idle then runs past the limit.
        setTimeLimit(level, 11000);
        start(level).performClick();
        idle(12000);
        assertTrue(sounds().contains(R.raw.time_warning));
        assertTrue(sounds().contains(R.raw.game_over));
        assertFalse(clockRunning(level));
        assertEquals(R.id.relaToastPierde, ShadowToast.getLatestToast().getView().getId());
        assertEquals(0, prefs(prefsFile()).getInt("patidas", -1));

        // The record screen is started only after a further delay, within four seconds.
        idle(4000);
        Intent record = shadowOf(level).getNextStartedActivity();
        assertEquals(Guardar_records.class.getName(), record.getComponent().getClassName());
        assertEquals(150, record.getIntExtra("puntaje", 0));
        assertEquals(number, record.getIntExtra("nivel", 0));
        assertTrue(start(level).isEnabled());
    }

    @Test
    public void clockRunningOutBelowTheRecordGivesStartBackToOpenTheLevelAgain() {
        // Nothing is won on this fresh level, so no record screen is started even after the same
        // four-second wait.
        L level = open(screen);
        setTimeLimit(level, 2000);
        start(level).performClick();
        idle(3000);
        assertFalse(clockRunning(level));
        assertTrue(start(level).isEnabled());
        idle(4000);
        assertNull(shadowOf(level).getNextStartedActivity());

        // After a lost run, Start reopens the level as a new activity and finishes this one.
        start(level).performClick();
        assertEquals(screen.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
        assertTrue(level.isFinishing());
    }

    @Test
    public void leavingStopsTheStartButtonPulse() {
        // Back and a full teardown, then a second of frames. The Start button's scale must stay at
        // rest for another second.
        ActivityController<L> controller = Robolectric.buildActivity(screen).setup();
        idle(100);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idle(1000);
        assertEquals(1f, lowestScale(start(controller.get()), 1000), 0.01f);
    }

    @Test
    public void solvedWithASecondOrLessLeftScoresNothing() {
        L level = open(screen);
        // solve moves no clock time, so exactly one second is still left when the board is solved.
        setTimeLimit(level, 1000);
        start(level).performClick();
        solve(cells(level), images(level), solution(level));
        assertEquals(0, wins(level));
        assertEquals(0, score());
        assertTrue(sounds().contains(R.raw.complete));
    }

    @Test
    public void soundButtonSwitchesTheSharedFlag() {
        L level = open(screen);
        start(level).performClick();
        // With the flag off, no player is created, so the list stays empty after a cell tap that
        // would click.
        soundButton(level).performClick();
        assertFalse(SoundPlayer.soundEnabled);
        assertEquals(R.drawable.button_music_off, shadowOf(soundButton(level).getDrawable()).getCreatedFromResId());
        cells(level)[3].performClick();
        assertTrue(sounds().isEmpty());

        soundButton(level).performClick();
        assertTrue(SoundPlayer.soundEnabled);
        assertEquals(R.drawable.button_music_on, shadowOf(soundButton(level).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backBetweenBoardsAfterFourWinsSavesTheRun() {
        // Four wins and a score between boards. Back must write both to the level's file before
        // returning to the menu.
        L level = open(screen);
        setWins(level, 4);
        setScore(321);
        setElapsed(level, 40);
        level.onBackPressed();
        assertEquals(4, prefs(prefsFile()).getInt("patidas", 0));
        assertEquals(321, prefs(prefsFile()).getInt("recscore", 0));
        assertTrue(level.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }
}
