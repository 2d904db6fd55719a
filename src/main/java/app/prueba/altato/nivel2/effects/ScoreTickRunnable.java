package app.prueba.altato.nivel2.effects;

import app.prueba.altato.R;
import app.prueba.altato.nivel2.Nivel2;

import app.altato.game.SoundPlayer;

public class ScoreTickRunnable
  implements Runnable
{
  public final ScorePopupView popup;
  
  public ScoreTickRunnable(ScorePopupView popup)
  {
    this.popup = popup;
  }
  
  /**
   * Each tick raises the shown score until it passes the last level time, then shows the final
   * score and closes after 1500 ms.
   */
  public void run()
  {
    int shown = this.popup.score;
    if (shown > Nivel2.lastLevelTime)
    {
      PopupAnimator.popupState = 0;
      this.popup.primeImage.setImageResource(R.drawable.estrellas);
      this.popup.scoreText.setText("Score: " + Nivel2.score);
      this.popup.closeHandler.postDelayed(new ExitAnimationRunnable(this.popup), 1500L);
      return;
    }
    int step;
    if (Nivel2.lastLevelTime > shown)
    {
      // Below the target the count grows to 2 * shown + 3, e.g. 0, 3, 9, 21, so it overshoots
      // quickly.
      step = shown + 3;
    }
    else
    {
      // At the target the count doubles, or goes to 1 from 0, so it passes the target and the
      // next tick ends it.
      step = Math.max(shown, 1);
    }
    this.popup.score = shown + step;
    // Restarts the bounce on the image for each tick.
    PopupAnimator.popupState = 1;
    PopupAnimator.pulseView(this.popup.primeImage, 0.1F);
    new SoundPlayer(this.popup.getContext()).playCountSound();
    this.popup.scoreText.setTypeface(this.popup.typeface);
    this.popup.scoreText.setText(" Score: " + this.popup.score);
    // Schedules the next tick 300 ms later.
    this.popup.tickHandler.postDelayed(new ScoreTickRunnable(this.popup), 300L);
  }
}
