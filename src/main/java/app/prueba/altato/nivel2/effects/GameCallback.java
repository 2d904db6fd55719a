package app.prueba.altato.nivel2.effects;

import android.widget.RelativeLayout;

import app.prueba.altato.nivel2.Nivel2;

import com.google.android.gms.ads.AdListener;

/**
 * Every callback re-enables the start button so play is never left blocked.
 */
public class GameCallback
  extends AdListener
{
  public final Nivel2 level;
  
  public GameCallback(Nivel2 paramNivel2)
  {
    super();
    this.level = paramNivel2;
  }
  
  /**
   * The closed case also requests the next ad.
   */
  public void onAdClosed()
  {
    RelativeLayout localRelativeLayout = Nivel2.containerLayout;
    this.level.requestAd();
    this.level.startButton.setEnabled(true);
  }
  
  public void onAdFailedToLoad(int paramInt)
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
