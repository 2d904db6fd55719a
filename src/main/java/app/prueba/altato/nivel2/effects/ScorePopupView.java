package app.prueba.altato.nivel2.effects;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prueba.altato.R;

/**
 * Building the view starts the score ticker; tickCount starts at 0 and both handlers use the
 * thread that constructs the view.
 */
public class ScorePopupView
  extends LinearLayout
{
  public static final int initialState = 0;
  public Handler scoreHandler = new Handler();
  public Handler tickHandler = new Handler();
  public int tickCount = 0;
  public Typeface typeface;
  public TextView scoreText;
  public ImageView nextImage;
  public ImageView primeImage;
  
  public ScorePopupView(Context paramContext)
  {
    super(paramContext, null);
    // 1 is vertical orientation.
    setOrientation(1);
    setBackgroundResource(R.drawable.fondo_frag_todos);
    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/grobold.ttf");
    LayoutInflater.from(getContext()).inflate(R.layout.frag_todos_scores, this, true);
    this.scoreText = ((TextView)findViewById(R.id.tex1));
    this.nextImage = ((ImageView)findViewById(R.id.siguiente));
    this.primeImage = ((ImageView)findViewById(R.id.ima_prime));
    findViewById(R.id.laya1);
    // The first tick fires 300 ms after construction, even before the view is attached.
    this.tickHandler.postDelayed(new ScoreTickRunnable(this), 300L);
    findViewById(R.id.laya2);
    this.nextImage.setImageResource(R.drawable.estrellas);
  }
}
