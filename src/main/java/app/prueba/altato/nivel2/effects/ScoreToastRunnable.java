/*
 * Plays the win sound and shows a short, vertically centred toast with empty text whose background
 * is the scoredosmil drawable, so the image alone makes up the toast.
 */
package app.prueba.altato.nivel2.effects;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.prueba.altato.R;
import app.prueba.altato.nivel2.Nivel2;

import app.altato.game.SoundPlayer;

public class ScoreToastRunnable
  implements Runnable
{
  public final Nivel2 level;
  
  public ScoreToastRunnable(Nivel2 level)
  {
    this.level = level;
  }
  
  public void run()
  {
    // Unlike WinToastRunnable there is no pending check, so each posted instance plays and shows.
    new SoundPlayer(this.level.getApplicationContext()).playWinSound();
    Toast toast = Toast.makeText(this.level.getApplicationContext(), "", Toast.LENGTH_SHORT);
    View toastView = toast.getView();
    toast.setGravity(Gravity.CENTER_VERTICAL, 50, 50);
    toastView.setBackgroundResource(R.drawable.scoredosmil);
    toast.show();
  }
}
