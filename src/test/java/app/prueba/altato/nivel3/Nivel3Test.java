/*
 * Runs the same LevelTestBase suite against the Nivel3 screen. It maps the base class's accessors
 * onto Nivel3's own field names and gives the timing, bonus and label values that screen should
 * show. Its extra test repeats the back-after-win check for this level.
 */
package app.prueba.altato.nivel3;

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

public class Nivel3Test extends LevelTestBase<Nivel3> {

    /**
     * The restored and stage-two groups pair a level label with a time limit and a minimum, and
     * that minimum is what minStraightPipes is read against.
     */
    public Nivel3Test() {
        screen = Nivel3.class;
        number = 3;
        firstTime = 150000;
        scorePrefix = "Score: ";
        bonus = 3000;
        bonusToast = R.drawable.scoretresmil;
        restoredLabel = "level:3/9 ";
        restoredTime = 110000;
        restoredMinimum = 12;
        stageTwoLabel = "level: 2/9";
        stageTwoTime = 130000;
        stageTwoMinimum = 13;
    }

    @Override protected ImageView[] cells(Nivel3 level) { return level.ima; }
    @Override protected int[] images(Nivel3 level) { return level.imagenes; }
    @Override protected int[] solution(Nivel3 level) { return level.solucion; }
    @Override protected Button start(Nivel3 level) { return level.Iniciar; }
    @Override protected ImageView soundButton(Nivel3 level) { return level.Sonido; }
    @Override protected TextView levelText(Nivel3 level) { return level.Nivel; }
    @Override protected TextView scoreText(Nivel3 level) { return level.scoreText; }
    @Override protected TextView clockText(Nivel3 level) { return level.tiempo; }
    /**
     * The popup container and totalScore are both static, so these accessors touch state that is
     * shared by every Nivel3 instance.
     */
    @Override protected RelativeLayout popups() { return Nivel3.container; }
    @Override protected InterstitialAd interstitial(Nivel3 level) { return level.interstitial; }
    @Override protected boolean clockRunning(Nivel3 level) { return level.corriendo; }
    @Override protected int wins(Nivel3 level) { return level.wins; }
    @Override protected void setWins(Nivel3 level, int wins) { level.wins = wins; }
    @Override protected int score() { return Nivel3.totalScore; }
    @Override protected void setScore(int score) { Nivel3.totalScore = score; }
    @Override protected int timeLimit(Nivel3 level) { return level.timeLimit; }
    @Override protected void setTimeLimit(Nivel3 level, int millis) { level.timeLimit = millis; }
    @Override protected int minimum(Nivel3 level) { return level.minStraightPipes; }
    /**
     * tiempoTranscurrido takes a long, so the elapsed time is passed in without narrowing.
     */
    @Override protected void setElapsed(Nivel3 level, long elapsed) { level.tiempoTranscurrido = elapsed; }

    @Test
    public void backRightAfterThirtyEighthWinShowsNoWinToast() {
        Nivel3 level = open(Nivel3.class);
        // With wins set to 37, the next win counts as the thirty-eighth.
        level.wins = 37;
        win(level);
        // Pressing back with no wait tests the case where the activity finishes while the win's
        // follow-up is still pending.
        level.onBackPressed();
        assertTrue(level.isFinishing());
        // After idling 3500, the application's shown-toast list must still be empty.
        idle(3500);
        assertTrue(shadowOf(level.getApplication()).getShownToasts().isEmpty());
    }
}
