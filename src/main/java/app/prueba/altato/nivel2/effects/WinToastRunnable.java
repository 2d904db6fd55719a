package app.prueba.altato.nivel2.effects;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.prueba.altato.R;
import app.prueba.altato.nivel2.Nivel2;

import app.altato.game.SoundPlayer;

public class WinToastRunnable
  implements Runnable
{
  public final Nivel2 level;
  
  /**
   * The one posted last; reset() clears it when the level is left, so it does not run.
   */
  public static WinToastRunnable pending;
  
  public WinToastRunnable(Nivel2 level)
  {
    this.level = level;
    pending = this;
  }
  
  public static void reset()
  {
    pending = null;
  }
  
  /**
   * Plays the reward sound and shows a centred toast whose empty text view is drawn with the
   * winner image.
   */
  public void run()
  {
    if (pending != this) {
      return;
    }
    new SoundPlayer(this.level.getApplicationContext()).playWinSound();
    Toast toast = Toast.makeText(this.level.getApplicationContext(), "", Toast.LENGTH_SHORT);
    View toastView = toast.getView();
    // Centred vertically, offset 50 pixels on each axis.
    toast.setGravity(Gravity.CENTER_VERTICAL, 50, 50);
    toastView.setBackgroundResource(R.drawable.winner);
    toast.show();
  }
}
