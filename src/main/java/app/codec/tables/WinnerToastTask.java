/*
 * Plays the win sound and shows a centered toast with the winner image, but only for the most
 * recently constructed task. Construction marks the task as pending. A task posted earlier, or one
 * whose pending mark was cleared by release(), returns without effect when it runs.
 */
package app.codec.tables;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.prueba.altato.R;
import app.prueba.altato.nivel3.Nivel3;
import app.altato.game.SoundPlayer;

public class WinnerToastTask implements Runnable {
    public final Nivel3 game;

    /**
     * The one posted last; release() clears it when the level is left, so it does not run.
     */
    public static WinnerToastTask pending;

    public WinnerToastTask(Nivel3 nivel) {
        this.game = nivel;
        pending = this;
    }

    public static void release() {
        pending = null;
    }

    @Override
    public void run() {
        if (pending != this) {
            return;
        }
        SoundPlayer sound = new SoundPlayer(game.getApplicationContext());
        sound.playWinSound();

        Toast toast = Toast.makeText(game.getApplicationContext(), "", Toast.LENGTH_SHORT);
        View view =toast.getView();
        toast.setGravity(Gravity.CENTER_VERTICAL,50,50);
        view.setBackgroundResource(R.drawable.winner);
        toast.show();
    }
}
