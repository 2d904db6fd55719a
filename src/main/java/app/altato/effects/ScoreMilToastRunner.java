/*
 * Plays the win sound and shows a short toast with no text, centered vertically, whose view
 * background is the scoremil image.
 */
package app.altato.effects;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.prueba.altato.R;
import app.prueba.altato.nivel1.Nivel1;
import app.altato.game.SoundPlayer;

public class ScoreMilToastRunner implements Runnable {

    public final Nivel1 level;

    public ScoreMilToastRunner(Nivel1 nivel1) {
        this.level = nivel1;
    }

    @Override
    public void run() {
        new SoundPlayer(level.getApplicationContext()).playWinSound();

        Toast toast = Toast.makeText(level.getApplicationContext(), "", Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        // Offsets of 50 pixels move the toast away from the position the gravity gives it.
        toast.setGravity(Gravity.CENTER_VERTICAL, 50, 50);
        toastView.setBackgroundResource(R.drawable.scoremil);
        toast.show();
    }
}
