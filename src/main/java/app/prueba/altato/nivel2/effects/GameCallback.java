package app.prueba.altato.nivel2.effects;

import android.widget.RelativeLayout;

import app.prueba.altato.nivel2.Nivel2;

/**
 * Every callback re-enables the start button so play is never left blocked.
 */
public class GameCallback
  extends c.b.b.a.a.c_2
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
  public void a()
  {
    RelativeLayout localRelativeLayout = Nivel2.containerLayout;
    this.level.requestAd();
    this.level.startButton.setEnabled(true);
  }
  
  public void b(int paramInt)
  {
    this.level.startButton.setEnabled(true);
  }
  
  public void f()
  {
    this.level.startButton.setEnabled(true);
  }
  
  public void g()
  {
    this.level.startButton.setEnabled(true);
  }
}
