/*
 * Plays the win sound and shows a short toast with no text, centered vertically, whose background
 * is the winner image. It matches ScoreMilToastRunner apart from that image.
 */
package app.altato.effects;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.prueba.altato.R;
import app.prueba.altato.nivel1.Nivel1;
import app.altato.game.SoundPlayer;

public class WinToastRunner implements Runnable {

    public final Nivel1 level;

    public WinToastRunner(Nivel1 nivel1) {
        this.level = nivel1;
    }

    @Override
    public void run() {
        new SoundPlayer(level.getApplicationContext()).playWinSound();

        // The empty message leaves only the background drawable visible in the toast.
        Toast toast = Toast.makeText(level.getApplicationContext(), "", Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        toast.setGravity(Gravity.CENTER_VERTICAL, 50, 50);
        toastView.setBackgroundResource(R.drawable.winner);
        toast.show();
    }
}
