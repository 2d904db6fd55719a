package app.prueba.altato.nivel2.effects;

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
  
  public WinToastRunnable(Nivel2 paramNivel2)
  {
    this.level = paramNivel2;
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
    Toast localToast = Toast.makeText(this.level.getApplicationContext(), "", 0);
    View localView = localToast.getView();
    // 16 is vertical centring, offset 50 pixels on each axis.
    localToast.setGravity(16, 50, 50);
    localView.setBackgroundResource(R.drawable.winner);
    localToast.show();
  }
}
