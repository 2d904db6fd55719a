/*
 * Popup panel that shows the counting score. It inflates the scores layout into itself, keeps
 * references to the score text and two images, and loads the font used for the count.
 * ScoreTickRunnable reads and raises the score field, updates the images, and posts both its next
 * tick and the closing ExitAnimationRunnable through the two handlers.
 */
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
 * Building the view starts the score ticker; score starts at 0 and both handlers use the
 * thread that constructs the view.
 */
public class ScorePopupView
  extends LinearLayout
{
  public Handler closeHandler = new Handler();
  public Handler tickHandler = new Handler();
  public int score = 0;
  public Typeface typeface;
  public TextView scoreText;
  public ImageView nextImage;
  public ImageView primeImage;
  
  public ScorePopupView(Context context)
  {
    super(context, null);
    setOrientation(LinearLayout.VERTICAL);
    setBackgroundResource(R.drawable.fondo_frag_todos);
    this.typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/grobold.ttf");
    // Attaching the layout to this view must come before the three findViewById calls, or they
    // find nothing.
    LayoutInflater.from(getContext()).inflate(R.layout.frag_todos_scores, this, true);
    this.scoreText = findViewById(R.id.tex1);
    this.nextImage = findViewById(R.id.siguiente);
    this.primeImage = findViewById(R.id.ima_prime);
    // The first tick waits 300 ms, the same gap ScoreTickRunnable leaves between later ticks.
    this.tickHandler.postDelayed(new ScoreTickRunnable(this), 300L);
    this.nextImage.setImageResource(R.drawable.estrellas);
  }
}
