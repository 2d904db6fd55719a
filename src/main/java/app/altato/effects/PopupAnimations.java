/*
 * Builds the score overlay in Nivel1.gameContainer and drives a repeating bounce on one view.
 * showPopup replaces the container's children with a dim backdrop and a ScoreView and grows them
 * in. pulseView restarts itself at the end of each run for as long as popupState stays non-zero,
 * keeping its target and start scale in static fields.
 */
package app.altato.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.prueba.altato.R;

import base.core.app.AppGlobals;
import app.prueba.altato.nivel1.Nivel1;

/**
 * Shows the score popup over Nivel1's container and pulses a view repeatedly
 * while popupState is non-zero.
 */
public class PopupAnimations {

    /**
     * Zero stops the pulse loop at its next restart; ScoreCounterRunnable sets it to 1 while
     * counting and back to 0 when done.
     */
    public static int popupState = 0;
    public static View pulsedView;
    public static float pulseScale;

    public static void showPopup() {
        RelativeLayout container = Nivel1.gameContainer;
        // Clearing first puts the backdrop at index 0 and the ScoreView at index 1, the order
        // ClearOverlayRunnable relies on when it fades one and shrinks the other.
        container.removeAllViews();

        ImageView bg = new ImageView(AppGlobals.currentActivity);
        bg.setBackgroundColor(Color.parseColor("#88555555"));
        bg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // A clickable full-size backdrop takes touches, so views under the overlay do not receive
        // them while it is shown.
        bg.setClickable(true);
        container.addView(bg);

        ScoreView scoreView = new ScoreView(AppGlobals.currentActivity);
        int width = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.popup_settings_width);
        int height = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.popup_settings_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(scoreView, params);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(scoreView, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(scoreView, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alpha  = ObjectAnimator.ofFloat(bg, "alpha", 0.0f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(700L);
        set.setInterpolator(new DecelerateInterpolator(2.0f));
        set.start();
    }

    public static void pulseView(final View view, final float startScale) {
        pulseScale = startScale;
        pulsedView = view;
        // The fields are set before this check, so a stopped loop leaves pulsedView null and
        // pulseScale at its last value.
        if (popupState == 0) {
            pulsedView = null;
            return;
        }
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = set.play(new AnimatorSet());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(pulsedView, "scaleX", startScale, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(pulsedView, "scaleY", startScale, 1.0f);
        builder.with(scaleX).with(scaleY);
        set.setDuration(1000L);
        set.setInterpolator(new BounceInterpolator());
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Reads the static fields rather than the parameters, so a later call with another
                // view redirects this chain to that view.
                pulseView(pulsedView, pulseScale);
            }
        });
    }
}
