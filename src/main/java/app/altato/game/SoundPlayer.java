package app.altato.game;

import android.content.Context;
import android.media.MediaPlayer;

import app.prueba.altato.R;

/**
 * Plays the game's short sounds; one static flag, switched by the levels' sound button, silences
 * them on every screen.
 */
public class SoundPlayer {

    /**
     * Static, so a press on any level's sound button holds for every SoundPlayer on every screen
     * until pressed again.
     */
    public static boolean soundEnabled = true;

    public final Context context;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    // the menu and level chooser tap
    public void play() {
        start(R.raw.tap);
    }

    public void playClick() {
        start(R.raw.click);
    }

    public void playTimeWarning() {
        start(R.raw.time_warning);
    }

    public void playGameOver() {
        start(R.raw.game_over);
    }

    // a board solved with one second or less left
    public void playComplete() {
        start(R.raw.complete);
    }

    public void playNewLevel() {
        start(R.raw.new_level);
    }

    // a tick of the score popup's count
    public void playCountSound() {
        start(R.raw.count);
    }

    // the final reward toasts
    public void playWinSound() {
        start(R.raw.win);
    }

    private void start(int sound) {
        // Checked before create(), so a silenced sound builds no MediaPlayer at all.
        if (!soundEnabled) {
            return;
        }
        // create() gives null when the sound can't be played
        MediaPlayer player = MediaPlayer.create(context, sound);
        if (player == null) {
            return;
        }
        // Each sound gets its own MediaPlayer, and overlapping sounds each hold one until they
        // finish; releasing it here frees it.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer finished) {
                finished.release();
            }
        });
        player.start();
    }
}
