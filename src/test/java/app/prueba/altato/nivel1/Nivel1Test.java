/*
 * Runs the shared level suite on Nivel1 by giving it Nivel1's values and field accessors. Some of
 * those fields are static, such as score and gameContainer. It adds two tests of its own: leaving
 * right after the second win, and the sound flag's reach across all three levels, with the bonus
 * for twenty presses.
 */
package app.prueba.altato.nivel1;

import static app.prueba.altato.GameTestSupport.idle;
import static app.prueba.altato.GameTestSupport.open;
import static app.prueba.altato.GameTestSupport.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

import app.prueba.altato.LevelTestBase;
import app.prueba.altato.R;
import app.prueba.altato.nivel2.Nivel2;
import app.prueba.altato.nivel3.Nivel3;

public class Nivel1Test extends LevelTestBase<Nivel1> {

    /**
     * Nivel1 values: a 90-second first board. Nine restored wins mean "level:3/9 " with 70000 ms
     * and at least 6 straight pipes. The fourth win brings "level:2/9 " with 80000 ms and 7.
     */
    public Nivel1Test() {
        screen = Nivel1.class;
        number = 1;
        firstTime = 90000;
        scorePrefix = "* Score: ";
        bonus = 1000;
        bonusToast = R.drawable.scoremil;
        restoredLabel = "level:3/9 ";
        restoredTime = 70000;
        restoredMinimum = 6;
        stageTwoLabel = "level:2/9 ";
        stageTwoTime = 80000;
        stageTwoMinimum = 7;
    }

    @Override protected ImageView[] cells(Nivel1 level) { return level.pieceViews; }
    @Override protected int[] images(Nivel1 level) { return level.pieceDrawables; }
    @Override protected int[] solution(Nivel1 level) { return level.pieceIndexes; }
    @Override protected Button start(Nivel1 level) { return level.startButton; }
    @Override protected ImageView soundButton(Nivel1 level) { return level.soundButton; }
    @Override protected TextView levelText(Nivel1 level) { return level.levelText; }
    @Override protected TextView scoreText(Nivel1 level) { return level.scoreText; }
    @Override protected TextView clockText(Nivel1 level) { return level.chronoText; }
    @Override protected RelativeLayout popups() { return Nivel1.gameContainer; }
    @Override protected InterstitialAd interstitial(Nivel1 level) { return level.interstitialAd; }
    @Override protected boolean clockRunning(Nivel1 level) { return level.timerRunning; }
    @Override protected int wins(Nivel1 level) { return level.levelsWon; }
    @Override protected void setWins(Nivel1 level, int wins) { level.levelsWon = wins; }
    @Override protected int score() { return Nivel1.score; }
    @Override protected void setScore(int score) { Nivel1.score = score; }
    @Override protected int timeLimit(Nivel1 level) { return level.timeLimit; }
    @Override protected void setTimeLimit(Nivel1 level, int millis) { level.timeLimit = millis; }
    @Override protected int minimum(Nivel1 level) { return level.minStraightPipes; }
    @Override protected void setElapsed(Nivel1 level, long elapsed) { level.elapsedTime = elapsed; }

    @Test
    public void backRightAfterSecondWinLeavesNoAdToRun() {
        Nivel1 level = open(Nivel1.class);
        // One earlier win makes this win the second, which holds Start for the ad.
        level.levelsWon = 1;
        win(level);
        level.onBackPressed();
        assertTrue(level.isFinishing());
        idle(5000);
        // Five seconds pass after leaving and Start stays disabled, because nothing gives it back.
        assertFalse(level.startButton.isEnabled());
    }

    /** The sound button silences every level; its twentieth press in a row adds 1000 later. */
    @Test
    public void soundButtonSilencesAllLevelsAndTwentiethPressAddsBonus() {
        Nivel1 level = open(Nivel1.class);
        level.startButton.performClick();
        // One press turns the shared flag off. The other levels, opened afterwards, show the off
        // image, and their taps make no sound.
        level.soundButton.performClick();
        level.pieceViews[3].performClick();
        Nivel2 second = open(Nivel2.class);
        second.tileViews[3].performClick();
        Nivel3 third = open(Nivel3.class);
        third.ima[3].performClick();
        assertEquals(R.drawable.button_music_off, shadowOf(third.Sonido.getDrawable()).getCreatedFromResId());
        assertTrue(sounds().isEmpty());

        // Nineteen more presses make twenty in all; an even number of switches leaves sound on
        // again.
        for (int press = 2; press <= 20; press++) {
            level.soundButton.performClick();
        }
        level.pieceViews[3].performClick();
        assertTrue(sounds().contains(R.raw.click));
        idle(3000);
        // Exactly 1000 shows that the bonus was the only score gained, arriving within three
        // seconds.
        assertEquals(1000, Nivel1.score);
    }
}
