/*
 * Level-selection screen with three tap handlers. Each handler accepts only the first tap, plays a
 * sound and slides the three level images off screen. When the animation set ends, it posts a
 * loading task and starts the chosen level activity with a custom transition. The screen finishes
 * itself on pause, so launching a level removes it, and back explicitly reopens the main menu. The
 * progress dialog created in onCreate is dismissed on back and on destroy.
 */
package app.prueba.altato;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.prueba.altato.inicio_programa.MainActivity;
import app.prueba.altato.nivel1.Nivel1;
import app.prueba.altato.nivel2.Nivel2;
import app.prueba.altato.nivel3.Nivel3;

import app.altato.game.SoundPlayer;
import app.loading.WorkerTask;

import base.core.app.AppGlobals;

public class eligeniveles extends AppCompatActivity {

    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;

    /**
     * Created in onCreate and dismissed on back and on destroy, so it does not stay attached to a
     * finished activity.
     */
    public ProgressDialog progressDialog;

    // Only the first level tap is handled; later taps are ignored.
    public boolean clickValid = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eligeniveles);

        progressDialog = new ProgressDialog(this);
        imageOne = findViewById(R.id.imag_1_frag_2);
        imageTwo = findViewById(R.id.imag_2_frag_2);
        imageThree = findViewById(R.id.imag_3_frag_2);

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Finishing on pause means any navigation away, including starting a level, destroys this
        // screen; coming back needs a new instance.
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        if(progressDialog.isShowing())
            progressDialog.dismiss();
        finish();
        // MainActivity is started explicitly, so back from here reopens the main screen instead of
        // relying on whatever is below on the back stack.
        Intent intent = new Intent(eligeniveles.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Posts a WorkerTask built with the given activity onto that activity's UI thread; called from
     * animator callbacks already on the main thread, runOnUiThread runs it at once.
     */
    public static void showLoading(eligeniveles activity) {
        activity.runOnUiThread(new WorkerTask(activity));
    }

    public void dificil(View view)
    {
        if(!clickValid)
            return;
        // Cleared before the sound and animation start, so a second tap during the roughly 900 ms
        // animation cannot launch a second level.
        clickValid = false;

        new SoundPlayer(getApplicationContext()).play();

        playExitAnimation(new AnimatorListenerAdapter(){

            public void onAnimationEnd(Animator animator)
            {
                try
                {
                    // The loading task is posted before the level starts; the transition override
                    // applies anima1 to the entering level and anima2 to this exiting screen.
                    showLoading(eligeniveles.this);
                    Intent intent = new Intent(AppGlobals.currentActivity, Nivel3.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anima1, R.anim.anima2);
                }
                catch (Exception e)
                {
                    // Fallback if the loading task, the start or the transition throws: the level
                    // is started again here, without the loading task or custom transition.
                    Intent intent = new Intent(AppGlobals.currentActivity, Nivel3.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Same flow as dificil, launching Nivel1.
     */
    public void facil(View view)
    {
        if(!clickValid)
            return;
        clickValid = false;

        new SoundPlayer(getApplicationContext()).play();
        playExitAnimation(new AnimatorListenerAdapter(){
            public void onAnimationEnd(Animator animator)
            {
                try
                {
                    showLoading(eligeniveles.this);
                    Intent intent = new Intent(AppGlobals.currentActivity, Nivel1.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anima1, R.anim.anima2);
                }
                catch (Exception e)
                {
                    Intent intent = new Intent(AppGlobals.currentActivity, Nivel1.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Same flow as dificil, launching Nivel2.
     */
    public void medio(View view)
    {
        if(!clickValid)
            return;
        clickValid = false;

        new SoundPlayer(getApplicationContext()).play();
        playExitAnimation(new AnimatorListenerAdapter(){
            public void onAnimationEnd(Animator animator)
            {
                try
                {
                    showLoading(eligeniveles.this);
                    Intent intent = new Intent(AppGlobals.currentActivity, Nivel2.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anima1, R.anim.anima2);
                }
                catch (Exception e)
                {
                    Intent intent = new Intent(AppGlobals.currentActivity, Nivel2.class);
                    startActivity(intent);
                }
            }
        });
    }

    // Slides the three level images off to the right; the listener fires when the first two finish.
    public void playExitAnimation(AnimatorListenerAdapter listener){
        // All three images move by the same dpToPx(630) offset but with different durations, so
        // they leave in a staggered order at 500, 900 and 1200 ms.
        ObjectAnimator animatorOne = ObjectAnimator.ofFloat(imageOne, "translationX", AppGlobals.dpToPx(630));
        animatorOne.setInterpolator(new AccelerateInterpolator(2.0f));
        animatorOne.setDuration(500);

        ObjectAnimator animatorTwo = ObjectAnimator.ofFloat(imageTwo, "translationX", AppGlobals.dpToPx(630));
        animatorTwo.setInterpolator(new AccelerateInterpolator(2.0f));
        animatorTwo.setDuration(900);

        ObjectAnimator animatorThree = ObjectAnimator.ofFloat(imageThree, "translationX", AppGlobals.dpToPx(630));
        animatorThree.setInterpolator(new AccelerateInterpolator(2.0f));
        animatorThree.setDuration(1200);


        // Started on its own, outside the set, so the set ends at 900 ms when animatorTwo
        // finishes; the listener then fires while the third image still has about 300 ms left.
        animatorThree.start();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorOne, animatorTwo);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also checked here because leaving through onPause or back may already have closed the
        // dialog.
        if(progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
