package app.prueba.altato.nivel2.effects;

import app.prueba.altato.R;
import app.prueba.altato.nivel2.Nivel2;

import app.altato.game.SoundPlayer;

public class ScoreTickRunnable
  implements Runnable
{
  public final ScorePopupView popup;
  
  public ScoreTickRunnable(ScorePopupView paramScorePopupView)
  {
    this.popup = paramScorePopupView;
  }
  
  /**
   * Each tick raises the shown score until it passes the last level time, then shows the final
   * score and closes after 1500 ms.
   */
  public void run()
  {
    ScorePopupView localScorePopupView = this.popup;
    int i = localScorePopupView.tickCount;
    long current = i;
    long target = Nivel2.lastLevelTime;
    if (current > target)
    {
      PopupAnimator.active = 0;
      localScorePopupView.primeImage.setImageResource(R.drawable.estrellas);
      this.popup.scoreText.setText("Score: " + Nivel2.score);
      this.popup.scoreHandler.postDelayed(new ExitAnimationRunnable(this.popup), 1500L);
      return;
    }
    int j;
    if (target > current)
    {
      // Below the target the count grows to 2i+3, e.g. 0, 3, 9, 21, so it overshoots quickly.
      j = i + 3;
    }
    else
    {
      // Overwritten by the following assignment, so only the doubling takes effect; from 0 the
      // count goes to 1, so it passes the target and the next tick ends it.
      localScorePopupView.tickCount = (i + 1);
      j = Math.max(i, 1);
    }
    localScorePopupView.tickCount = (i + j);
    // Restarts the bounce on the image for each tick.
    PopupAnimator.active = 1;
    PopupAnimator.internalBreathScale(localScorePopupView.primeImage, 0.1F);
    new SoundPlayer(this.popup.getContext()).playCountSound();
    this.popup.scoreText.setTypeface(this.popup.typeface);
    this.popup.scoreText.setText(" Score: " + this.popup.tickCount);
    // Schedules the next tick 300 ms later.
    this.popup.tickHandler.postDelayed(new ScoreTickRunnable(this.popup), 300L);
  }
}
