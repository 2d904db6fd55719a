/*
 * Vertical popup layout that inflates the score layout, finds its text and images, and starts its
 * own count-up by posting a ScoreTickTask 300 ms after construction. The posted tasks read and
 * write its public fields. score is the running count, the two handlers schedule the ticks and the
 * closing animation, and typeface is applied to the score text.
 */
package app.codec.tables;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prueba.altato.R;

// score display popup
public class ScoreView extends LinearLayout {

 public ImageView primeImage;
 public TextView scoreText;
 public ImageView nextImage;
public Handler closeHandler = new Handler();
public Handler tickHandler = new Handler();
    public int score = 0;
    public Typeface typeface;

    public ScoreView(Context context) {
        super(context, null);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.fondo_frag_todos);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/grobold.ttf");

        LayoutInflater.from(getContext()).inflate(R.layout.frag_todos_scores, this, true);

        scoreText = findViewById(R.id.tex1);
        nextImage=findViewById(R.id.siguiente);
        primeImage = findViewById(R.id.ima_prime);

        ScoreTickTask nextTask = new ScoreTickTask(this);
        tickHandler.postDelayed(nextTask, 300);

        nextImage.setImageResource(R.drawable.estrellas);
    }
}
