/*
 * Dialog button handler that starts the level over: it resets saved progress, then zeroes the
 * shared score and the completed-round count.
 */
package app.prueba.altato.nivel2.effects;

import android.content.DialogInterface;

import app.prueba.altato.nivel2.Nivel2;

public class ResetListener
  implements DialogInterface.OnClickListener
{
  public final Nivel2 level;
  
  public ResetListener(Nivel2 level)
  {
    this.level = level;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    this.level.resetProgress();
    Nivel2.score = 0;
    this.level.completedRounds = 0;
  }
}
