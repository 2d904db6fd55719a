/*
 * Runs the shared LevelTestBase suite against the Nivel2 screen. The constructor supplies the
 * values the suite expects, and the overrides let the base class read and set the screen's widgets
 * and game fields. If a field in Nivel2 is renamed, only its matching override here needs to
 * change.
 */
package app.prueba.altato.nivel2;

import static app.prueba.altato.GameTestSupport.idle;
import static app.prueba.altato.GameTestSupport.open;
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

public class Nivel2Test extends LevelTestBase<Nivel2> {

    /**
     * The time values use the same unit as the millis argument of setTimeLimit; each label, time
     * and minimum group belongs to either the restored state or stage two.
     */
    public Nivel2Test() {
        screen = Nivel2.class;
        number = 2;
        firstTime = 120000;
        scorePrefix = "Score: ";
        bonus = 2000;
        bonusToast = R.drawable.scoredosmil;
        restoredLabel = "level: 3/9";
        restoredTime = 90000;
        restoredMinimum = 9;
        stageTwoLabel = "level: 2/9";
        stageTwoTime = 110000;
        stageTwoMinimum = 10;
    }

    @Override protected ImageView[] cells(Nivel2 level) { return level.tileViews; }
    @Override protected int[] images(Nivel2 level) { return level.tileResIds; }
    @Override protected int[] solution(Nivel2 level) { return level.tileOrder; }
    @Override protected Button start(Nivel2 level) { return level.startButton; }
    @Override protected ImageView soundButton(Nivel2 level) { return level.soundButton; }
    @Override protected TextView levelText(Nivel2 level) { return level.levelText; }
    @Override protected TextView scoreText(Nivel2 level) { return level.scoreText; }
    @Override protected TextView clockText(Nivel2 level) { return level.timerText; }
    /**
     * The popup container is a static field, so no level argument is needed to reach it.
     */
    @Override protected RelativeLayout popups() { return Nivel2.containerLayout; }
    @Override protected InterstitialAd interstitial(Nivel2 level) { return level.interstitialAd; }
    @Override protected boolean clockRunning(Nivel2 level) { return level.timerRunning; }
    @Override protected int wins(Nivel2 level) { return level.completedRounds; }
    @Override protected void setWins(Nivel2 level, int wins) { level.completedRounds = wins; }
    /**
     * Score lives in a static field, so a value written here is seen by every Nivel2 instance the
     * suite opens.
     */
    @Override protected int score() { return Nivel2.score; }
    @Override protected void setScore(int score) { Nivel2.score = score; }
    @Override protected int timeLimit(Nivel2 level) { return level.timeLimit; }
    @Override protected void setTimeLimit(Nivel2 level, int millis) { level.timeLimit = millis; }
    @Override protected int minimum(Nivel2 level) { return level.minStraightPipes; }
    @Override protected void setElapsed(Nivel2 level, long elapsed) { level.elapsedTime = elapsed; }

    @Test
    public void backRightAfterThirtyEighthWinShowsNoWinToast() {
        Nivel2 level = open(Nivel2.class);
        // With 37 rounds already counted, the single win below becomes the thirty-eighth.
        level.completedRounds = 37;
        win(level);
        // Back is pressed right after the win, before any delayed work has run, and must still
        // finish the screen.
        level.onBackPressed();
        assertTrue(level.isFinishing());
        // Lets pending work run for 3500 before checking that the application has shown no toast
        // at all.
        idle(3500);
        assertTrue(shadowOf(level.getApplication()).getShownToasts().isEmpty());
    }
}
