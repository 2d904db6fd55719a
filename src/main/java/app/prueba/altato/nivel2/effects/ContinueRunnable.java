/*
 * Shows the level's interstitial ad if one has loaded; otherwise re-enables the start button and
 * asks the level for a new ad.
 */
package app.prueba.altato.nivel2.effects;

import app.prueba.altato.nivel2.Nivel2;

public class ContinueRunnable
  implements Runnable
{
  public final Nivel2 level;
  
  public ContinueRunnable(Nivel2 level)
  {
    this.level = level;
  }
  
  public void run()
  {
    if ((this.level.interstitialAd != null) && (this.level.interstitialAd.isLoaded()))
    {
      this.level.interstitialAd.show();
      return;
    }
    // Without an ad the button is re-enabled here, since GameCallback only re-enables it for a
    // shown ad.
    this.level.startButton.setEnabled(true);
    this.level.requestAd();
  }
}
