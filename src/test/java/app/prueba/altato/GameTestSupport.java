package app.prueba.altato;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.altato.game.SoundPlayer;

/** What the screen tests share: the clock, the sounds heard and a player's taps on a board. */
public final class GameTestSupport {

    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private GameTestSupport() {
    }

    /**
     * Frames run only as a test moves the clock (the pulsing buttons never stop), and every sound
     * that a screen starts is kept.
     */
    public static void setUp() {
        ShadowChoreographer.setPaused(true);
        // The flag is static and outlives a test that turns it off, which would silence every test
        // after it.
        SoundPlayer.soundEnabled = true;
        // The list is static too; without clearing, sounds() would carry the previous test's
        // players.
        players.clear();
        // Every source becomes a 100 ms clip with no preparation delay, so create() gives a player
        // for each raw resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Players are kept even after release, so sounds() is the whole history, not what is still
        // playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The raw resources of the sounds started so far, in order. */
    public static List<Integer> sounds() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            ids.add(player.getSourceResId());
        }
        return ids;
    }

    /** Opens a screen as the launcher would and lets its first frame draw. */
    public static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle(100);
        return activity;
    }

    public static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Presses a button of the dialog shown last; its message waits for the next frame. */
    public static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(100);
    }

    /** Moves the clock in short steps, so that animations started on the way get their frames. */
    public static void idle(long millis) {
        // Steps of at most 50 ms: idle(120) moves 50, 50, then 20.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - done)));
        }
    }

    /** The smallest horizontal scale that a view takes while the clock moves on. */
    public static float lowestScale(View view, long millis) {
        float lowest = view.getScaleX();
        // Sampled every 50 ms, so a dip that starts and ends between samples goes unseen.
        for (long done = 0; done < millis; done += 50) {
            idle(50);
            lowest = Math.min(lowest, view.getScaleX());
        }
        return lowest;
    }

    public static void takeConnectionAway() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the levels read as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static boolean shows(ImageView cell, int image) {
        return shadowOf(cell.getDrawable()).getCreatedFromResId() == image;
    }

    /** Taps each cell until it shows its piece of the solution; four taps at most bring any back. */
    public static void solve(ImageView[] cells, int[] images, int[] solution) {
        for (int i = 0; i < cells.length; i++) {
            // Stops after four taps; a cell that still doesn't show its piece fails the assert
            // below.
            for (int tap = 0; tap < 4 && !shows(cells[i], images[solution[i]]); tap++) {
                cells[i].performClick();
            }
            assertTrue("cell " + i, shows(cells[i], images[solution[i]]));
        }
    }
}
