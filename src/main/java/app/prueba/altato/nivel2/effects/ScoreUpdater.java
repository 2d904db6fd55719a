package app.prueba.altato.nivel2.effects;

import app.prueba.altato.nivel2.Nivel2;

/**
 * Adds a flat 2000 to the shared score, refreshes the label, then shows the score popup.
 */
public class ScoreUpdater
  implements Runnable
{
  public final Nivel2 level;
  
  public ScoreUpdater(Nivel2 level)
  {
    this.level = level;
  }
  
  public void run()
  {
    Nivel2.score += 2000;
    this.level.scoreText.setText("* Score: " + Nivel2.score);
    PopupAnimator.showPopup();
  }
}
