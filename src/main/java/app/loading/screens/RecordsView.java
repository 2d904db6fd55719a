/*
 * A vertical card that inflates the records layout into itself and fills three name and score
 * rows, one per level, from MainActivity's static fields, all in the asset font; its close button
 * starts the closing animation.
 */
package app.loading.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prueba.altato.R;
import app.prueba.altato.inicio_programa.MainActivity;

public class RecordsView extends LinearLayout {
    public Typeface typeface;
    public RecordsView(Context context) {
        super(context, null);

        setOrientation(LinearLayout.VERTICAL);
        // The font is loaded from assets each time a card is built.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/grobold.ttf");
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.activity__records, this, true);
        TextView name1,score1,name2,score2,name3,score3;
        name1 = (TextView)findViewById(R.id.texto_nombre_facil);
        name2 = (TextView)findViewById(R.id.texto_nombre_medio);
        name3 = (TextView)findViewById(R.id.texto_nombre_dificil);

        score1 = (TextView)findViewById(R.id.texto_score_facil);
        score2 = (TextView)findViewById(R.id.texto_score_medio);
        score3 = (TextView)findViewById(R.id.texto_score_dificil);

        name1.setTypeface(typeface);
        name2.setTypeface(typeface);
        name3.setTypeface(typeface);

        score1.setTypeface(typeface);
        score2.setTypeface(typeface);
        score3.setTypeface(typeface);

        name1.setText(MainActivity.name1);
        name2.setText(MainActivity.name2);
        name3.setText(MainActivity.name3);

        // Scores read as 0 when none was saved, so a fresh install shows "Score: 0" beside an
        // empty name.
        score1.setText("Score: "+MainActivity.score1);
        score2.setText("Score: "+MainActivity.score2);
        score3.setText("Score: "+MainActivity.score3);

        // Add a listener to start the close animation when you click the close button
        findViewById(R.id.buttonsalir).setOnClickListener(new ClearViewsClickListener(this));
    }

}
