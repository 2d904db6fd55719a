/*
 * Vertical popup panel inflated from frag_todos_scores. Building it starts the count: the
 * constructor posts the first ScoreCounterRunnable tick, which reposts itself and updates score,
 * scoreText and primeImage.
 */
package app.altato.effects;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prueba.altato.R;

/**
 * Score popup shown after a level: counts the score up and shows the stars image.
 */
public class ScoreView extends LinearLayout {

    /**
     * Two handlers: tickHandler drives the count ticks, closeHandler schedules closing.
     */
    public Handler closeHandler = new Handler();
    public Handler tickHandler = new Handler();
    /**
     * Displayed count; starts at 0 and is raised by ScoreCounterRunnable on each tick.
     */
    public int score = 0;
    public Typeface font;
    public ImageView primeImage;
    public TextView scoreText;
    public ImageView nextImage;

    public ScoreView(Context context) {
        super(context, null);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.fondo_frag_todos);
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/grobold.ttf");
        // Inflated with attachToRoot true, so the lookups below search this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.frag_todos_scores, this, true);

        scoreText = (TextView) findViewById(R.id.tex1);
        nextImage = (ImageView) findViewById(R.id.siguiente);
        primeImage = (ImageView) findViewById(R.id.ima_prime);
        // A Handler made without a looper uses the creating thread's looper, so the ticks run on
        // that thread.
        tickHandler.postDelayed(new ScoreCounterRunnable(this), 300L);
        nextImage.setImageResource(R.drawable.estrellas);
    }
}
