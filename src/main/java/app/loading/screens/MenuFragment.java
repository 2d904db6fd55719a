/*
 * Builds the main menu with three image buttons and a banner ad. The share button sets
 * MainActivity.suppressExit and opens a share chooser, so the activity's onPause does not finish
 * it. The scores button fills MainActivity's static container with a dim backdrop and a
 * RecordsView card that pop in. The play button slides all three buttons off screen and then
 * starts the level-selection activity. The play button pulses while attached, and the ad view
 * follows the fragment's pause, resume and destroy.
 */
package app.loading.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.altato.game.SoundPlayer;
import app.prueba.altato.R;
import app.prueba.altato.eligeniveles;
import app.prueba.altato.inicio_programa.MainActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import base.core.app.AppGlobals;

public class MenuFragment extends Fragment {
    public AdView adView;
    public ImageView playButton, storeButton, scoresButton;

    /**
     * Lets the play button act once: the first tap clears it, so taps during the exit animation
     * cannot start eligeniveles again; nothing in this file sets it back to true.
     */
    public boolean playEnabled;
    public MenuFragment() {
        playEnabled = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        View inflatedLayout = inflater.inflate(R.layout.fragment_1_menu_principal, container, false);
        playButton = inflatedLayout.findViewById(R.id.Boton_play_inicio);
        storeButton = inflatedLayout.findViewById(R.id.bot_Play_store);
        scoresButton = inflatedLayout.findViewById(R.id.Scores);
        // The ads SDK is initialized on every view creation; the completion callback ignores the
        // status, and the ad request below does not wait for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        adView = (AdView) inflatedLayout.findViewById(R.id.ad_view3);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity, since showing the chooser pauses MainActivity and its
                // onPause would otherwise finish it; onPause resets the flag.
                MainActivity.suppressExit = true;
                new SoundPlayer(getContext()).play();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String sAux = "https://play.google.com/store/apps/details?id=app.prueba.altato";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(sendIntent, "Super Pipes"));
            }
        });



                scoresButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SoundPlayer(getContext()).play();
                        final RelativeLayout container = MainActivity.container;

                        // Clearing first means a second tap replaces the overlay instead of
                        // stacking another on top.
                        container.removeAllViews();

                        // The backdrop goes in at index 0 and the card at index 1, and
                        // ClearViewsClickListener relies on that order to fade the one and shrink
                        // the other. Being clickable, the full-screen backdrop takes touches meant
                        // for the menu below.
                        final ImageView halfScreen = new ImageView(AppGlobals.currentActivity);
                        halfScreen.setBackgroundColor(Color.parseColor("#88555555"));
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout
                                        .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        halfScreen.setLayoutParams(lp);
                        halfScreen.setClickable(true);
                        container.addView(halfScreen);

                        RecordsView recordsView = new RecordsView( AppGlobals.currentActivity);
                        int swidth = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.ancho_activityrec);
                        // Card size comes from dimension resources, and the card is centered in
                        // the container.
                        int sheight = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.alto_activityrec);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(swidth, sheight);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        container.addView(recordsView,layoutParams);

                        // The card grows from zero scale while the backdrop fades in, both over
                        // 700 ms and slowing toward the end.
                        ObjectAnimator popScaleAnimatorX = ObjectAnimator.ofFloat(recordsView, "scaleX", 0f, 1f);
                        ObjectAnimator popScaleAnimatorY = ObjectAnimator.ofFloat(recordsView, "scaleY", 0f, 1f);
                        ObjectAnimator popAlphaAnimator = ObjectAnimator.ofFloat(halfScreen, "alpha", 0, 1f);

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(popScaleAnimatorX, popScaleAnimatorY, popAlphaAnimator);
                        animatorSet.setDuration(700);
                        animatorSet.setInterpolator(new DecelerateInterpolator(2));
                        animatorSet.start();
                    }
                });

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(playEnabled) {
                            playEnabled = false;
                            new SoundPlayer(getContext()).play();
                        // Runs once all three exit animations have ended, so the new activity
                        // opens only after the buttons have moved.
                        final AnimatorListenerAdapter hideIconsListener = new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {

                                Intent intent = new Intent( AppGlobals.currentActivity, eligeniveles.class);
                                startActivity(intent);

                            }
                        };

                        // Offsets are given in dp and converted to pixels: play moves up 530 dp,
                        // scores right 630 dp and share down 630 dp, each over 400 ms with
                        // acceleration.
                        ObjectAnimator animatorPlay = ObjectAnimator.ofFloat(playButton, "translationY", AppGlobals.dpToPx(-530));
                        animatorPlay.setInterpolator(new AccelerateInterpolator(2));
                        animatorPlay.setDuration(400);
                        ObjectAnimator animatorScores = ObjectAnimator.ofFloat(scoresButton, "translationX", AppGlobals.dpToPx(630));
                        animatorScores.setInterpolator(new AccelerateInterpolator(2));
                        animatorScores.setDuration(400);
                        ObjectAnimator animatorStore = ObjectAnimator.ofFloat(storeButton, "translationY", AppGlobals.dpToPx(630));
                        animatorStore.setInterpolator(new AccelerateInterpolator(2));
                        animatorStore.setDuration(400);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animatorScores, animatorStore, animatorPlay);
                        animatorSet.addListener(hideIconsListener);
                        animatorSet.start();

                        }
                    }
                });


        // Starts pulsing now; pulse keeps restarting itself until the button is detached.
        pulse(playButton);
        return inflatedLayout;
    }

    // Scales the view up from 70% and restarts itself when done, so it pulses while its screen is shown
    public static void pulse (final View view) {

        final AnimatorSet animatorSet = new AnimatorSet();
        // An empty AnimatorSet is the anchor for play(), so both scale animators run together with
        // it.
        animatorSet.play(new AnimatorSet())
                .with(ObjectAnimator.ofFloat(view,"scaleX", 0.7f, 1f))
                .with(ObjectAnimator.ofFloat(view,"scaleY", 0.7f, 1f));
        animatorSet.setDuration(2500);
        animatorSet.setInterpolator(new BounceInterpolator());
        // Adding the listener after start still works because the end event comes 2500 ms later.
        animatorSet.start();

        // Every end builds a fresh set for the same view until the view leaves its window.
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stops the loop once the view is detached, for example after the fragment's view
                // is torn down; without this check the chain would keep running for a removed
                // view.
                if (ViewCompat.isAttachedToWindow(view))
                    MenuFragment.pulse(view);
            }

        });
    }

    @Override
    public void onDestroy() {
        // Each lifecycle hook checks adView because it is set only in onCreateView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause is forwarded after the fragment's own pause, and resume after its resume, so the
        // ad stops while the menu is not in front.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }



}
