package app.prueba.altato.nivel2.effects;

import android.view.View;
import android.widget.Toast;

import app.prueba.altato.R;
import app.prueba.altato.nivel2.Nivel2;

import app.altato.game.SoundPlayer;

public class ScoreToastRunnable
  implements Runnable
{
  public final Nivel2 level;
  
  public ScoreToastRunnable(Nivel2 paramNivel2)
  {
    this.level = paramNivel2;
  }
  
  /**
   * Same as the win toast but with the score image; the sound plays before the toast appears.
   */
  public void run()
  {
    new SoundPlayer(this.level.getApplicationContext()).playWinSound();
    Toast localToast = Toast.makeText(this.level.getApplicationContext(), "", 0);
    View localView = localToast.getView();
    localToast.setGravity(16, 50, 50);
    localView.setBackgroundResource(R.drawable.scoredosmil);
    localToast.show();
  }
}
