/*
 * Plays the win sound and shows a short toast with an empty message whose background is swapped
 * for a score image.
 */
package app.codec.tables;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.prueba.altato.R;
import app.prueba.altato.nivel3.Nivel3;
import app.altato.game.SoundPlayer;

public class ScoreToastTask implements Runnable {
    public final Nivel3 game;

    public ScoreToastTask(Nivel3 nivel) {
        this.game = nivel;
    }
    @Override
    public void run() {
        SoundPlayer sound = new SoundPlayer(game.getApplicationContext());
        sound.playWinSound();
        Toast toast = Toast.makeText(game.getApplicationContext(), "", Toast.LENGTH_SHORT);
        // The default toast view is kept so its background can be replaced.
        View view =toast.getView();
        // The toast is centered vertically and shifted by 50 pixels on both axes.
        toast.setGravity(Gravity.CENTER_VERTICAL,50,50);
        view.setBackgroundResource(R.drawable.scoretresmil);
        toast.show();
    }
}
