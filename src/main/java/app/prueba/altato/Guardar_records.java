/*
 * Records the score of a just-finished level together with a name the player types. onCreate reads
 * the score and level number from the launching intent's extras and shows the score. Leaving by
 * back or by the save control runs the save routine for that level. That routine hides the
 * keyboard, writes the score and name into that level's own preferences file, and finishes the
 * activity. A level number outside 1 to 3 stores nothing.
 */
package app.prueba.altato;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Guardar_records extends AppCompatActivity {
    /**
     * Loaded once in onCreate from the app assets and applied only to the score label.
     */
    public Typeface tf;
    public TextView texR1;
    public SharedPreferences preferences;
    /**
     * Both come from the intent extras; nivel picks which of the three preference files receives
     * the record.
     */
    public int puntaje,nivel;
    public EditText ed1;
    @Override
    public void onBackPressed() {
    	// Saving runs before super.onBackPressed, so the record is committed before the default
    	// back handling; the save methods also call finish themselves.
    	if(nivel==1)
    	{
    		guarda();
    	}
    	if(nivel==2)
    	{
    		guarda2();
    	}
    	if(nivel==3)
    	{
    		guarda3();
    	}
        super.onBackPressed();

    }
    /**
     * Click handler for the save control; unlike back, it does not call super.onBackPressed(), since each
     * save method finishes the activity itself.
     */
    public void guardaDatos(View v){
        
        if(nivel==1)
    	{
    		guarda();
    	}
    	if(nivel==2)
    	{
    		guarda2();
    	}
    	if(nivel==3)
    	{
    		guarda3();
    	}
        
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guardar_records);
        tf=Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        texR1=findViewById(R.id.texR1);
        ed1 = findViewById(R.id.editR);
        // getExtras must not be null here, or the next call throws; a missing key reads as 0, so
        // an absent nivel matches no save branch.
        Bundle bundle = getIntent().getExtras();
        puntaje = bundle.getInt("puntaje");
        nivel=bundle.getInt("nivel");
        texR1.setTypeface(tf);
        texR1.setText("New Score:" + puntaje);
    }

    public final void guarda3() {
        // Hides the keyboard opened by the name field before the screen closes.
        InputMethodManager teclado=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        teclado.hideSoftInputFromWindow(ed1.getWindowToken(), 0);


        // Each level has its own file and keys; the stored score and name are overwritten without
        // comparison, e.g. saving 40 after 90 leaves 40.
        preferences=getSharedPreferences("scorenivel3",MODE_PRIVATE);
        SharedPreferences.Editor e3=preferences.edit();
        e3.putInt("scoren3", puntaje);
        e3.putString("nombren3", ed1.getText().toString());
        // commit writes synchronously and returns before finish runs.
        e3.commit();

        finish();
    }

    public final void guarda() {
        InputMethodManager teclado=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        teclado.hideSoftInputFromWindow(ed1.getWindowToken(), 0);
        preferences=getSharedPreferences("scorenivel1",MODE_PRIVATE);
        SharedPreferences.Editor e=preferences.edit();
        e.putInt("scoren1", puntaje);
        e.putString("nombren1", ed1.getText().toString());
        e.commit();

        finish();
    }

    public final void guarda2() {
        InputMethodManager teclado=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        teclado.hideSoftInputFromWindow(ed1.getWindowToken(), 0);


        preferences=getSharedPreferences("scorenivel2",MODE_PRIVATE);
        SharedPreferences.Editor e2=preferences.edit();
        e2.putInt("scoren2", puntaje);
        e2.putString("nombren2", ed1.getText().toString());
        e2.commit();

        finish();
    }


}
