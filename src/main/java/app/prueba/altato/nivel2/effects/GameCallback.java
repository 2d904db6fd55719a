/*
 * Receives interstitial ad events for the level and re-enables its start button on each of them.
 * Only closing the ad also requests a new one, so a later ContinueRunnable can find a loaded ad.
 */
package app.prueba.altato.nivel2.effects;

import app.prueba.altato.nivel2.Nivel2;

import com.google.android.gms.ads.AdListener;

public class GameCallback
  extends AdListener
{
  public final Nivel2 level;
  
  public GameCallback(Nivel2 level)
  {
    super();
    this.level = level;
  }
  
  public void onAdClosed()
  {
    this.level.requestAd();
    this.level.startButton.setEnabled(true);
  }
  
  public void onAdFailedToLoad(int errorCode)
  {
    this.level.startButton.setEnabled(true);
  }
  
  public void onAdLeftApplication()
  {
    this.level.startButton.setEnabled(true);
  }
  
  public void onAdOpened()
  {
    this.level.startButton.setEnabled(true);
  }
}
