/*
 * Hosts the menu. On creation it loads the saved best score and name for each of three levels into
 * static fields, publishes the overlay container and itself for other screens, and adds
 * MenuFragment. Back sends the user to the home screen, and any pause finishes the activity unless
 * suppressExit was set for the share chooser.
 */
package app.prueba.altato.inicio_programa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.loading.screens.MenuFragment;
import app.prueba.altato.R;

import base.core.app.AppGlobals;

public class MainActivity extends FragmentActivity {

    /**
     * Static so RecordsView, MenuFragment and ClearViewsClickListener can reach them without a
     * reference to this activity; they hold the values from the latest onCreate.
     */
    public static ImageView backgroundImage;
    public static RelativeLayout container;
    public static int score1, score2, score3;
    public static String name1, name2, name3;
    public static boolean suppressExit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each level has its own preferences file; a missing entry gives score 0 and an empty
        // name.
        SharedPreferences prefs = getSharedPreferences("scorenivel1", MODE_PRIVATE);
        score1 = prefs.getInt("scoren1", 0);
        name1 = prefs.getString("nombren1", "");

        prefs = getSharedPreferences("scorenivel2", MODE_PRIVATE);
        score2 = prefs.getInt("scoren2", 0);
        name2 = prefs.getString("nombren2", "");

        prefs = getSharedPreferences("scorenivel3", MODE_PRIVATE);
        score3 = prefs.getInt("scoren3", 0);
        name3 = prefs.getString("nombren3", "");

        // Set before the menu fragment is added, because the menu's click handlers build their
        // views from AppGlobals.currentActivity.
        AppGlobals.currentActivity = this;

        container = (RelativeLayout) findViewById(R.id.contenedor_Relativ_mainAc);
        backgroundImage = findViewById(R.id.background_main);
        backgroundImage.setImageResource(R.drawable.background1);


        Fragment menu = new MenuFragment();
        FragmentManager m = getSupportFragmentManager();
        FragmentTransaction fr = m.beginTransaction();
        // replace leaves one menu fragment in the slot even if one is already there.
        fr.replace(R.id.fragment_Contenedor_Activi, menu);
        fr.commit();
    }


    @Override
    public void onBackPressed() {
        // Back launches the home screen and finishes this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the activity closes it, except once after opening the share chooser
        if (!suppressExit) finish();
        else suppressExit = false;
    }
}
