/*
 * Builds and animates the score popup in Nivel3.container and runs a repeating bounce on one view.
 * showPopup clears the container, adds a shade at index 0 and a ScoreView at index 1, and grows
 * both in together. pulseView keeps bouncing a view while popupState is nonzero, and ScoreTickTask
 * sets that flag to switch the pulse on or off.
 */
package app.codec.tables;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.prueba.altato.R;

import base.core.app.AppGlobals;
import app.prueba.altato.nivel3.Nivel3;

public class PopupAnimator {
    /**
     * Held statically so the end listener can restart the pulse with the same view and scale.
     */
    public static View pulsedView;
    public static float pulseScale;
    /**
     * 0 ends the pulse at its next restart; any other value keeps it going.
     */
    public static int popupState = 0;


    public static void showPopup() {
        final RelativeLayout parent = Nivel3.container;

        // Removing existing children first keeps the shade at index 0 and the popup at index 1,
        // the order ClearAnimationTask relies on.
        parent.removeAllViews();

        ImageView viewToShade = new ImageView(AppGlobals.currentActivity);
        viewToShade.setBackgroundColor(Color.parseColor("#88555555"));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewToShade.setLayoutParams(params);
        viewToShade.setClickable(true);

        parent.addView(viewToShade);

        ScoreView popupView = new ScoreView(AppGlobals.currentActivity);
        int w = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.popup_settings_width);
        int h = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.popup_settings_height);
        params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        parent.addView(popupView, params);

        ObjectAnimator xTransAnim = ObjectAnimator.ofFloat(popupView, "scaleX", 0, 1);
        ObjectAnimator yTransAnim = ObjectAnimator.ofFloat(popupView, "scaleY", 0, 1);

        ObjectAnimator shadeAnim = ObjectAnimator.ofFloat(viewToShade, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xTransAnim, yTransAnim, shadeAnim);
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new DecelerateInterpolator(2));
        animatorSet.start();
    }

    // Bounces the view and restarts itself on end until popupState is set back to 0.
    public static void pulseView(View prime, float scale) {
        pulseScale = scale;
        pulsedView = prime;

        // When popupState is 0, the loop ends here and pulsedView is dropped.
        if (popupState == 0) {
            pulsedView = null;
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // The empty set only anchors the builder, so both scale animators can run with it.
        AnimatorSet.Builder ab = animatorSet.play(new AnimatorSet());

        // With scale 0.1, each cycle snaps the view to a tenth of its size and bounces it back to
        // full size over 1000 ms.
        ObjectAnimator xTransAnim = ObjectAnimator.ofFloat(pulsedView, "scaleX", scale, 1);
        ObjectAnimator yTransAnim = ObjectAnimator.ofFloat(pulsedView, "scaleY", scale, 1);

        ab.with(xTransAnim).with(yTransAnim);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.start();

        // The listener is added after start, but the set runs for 1000 ms, so its end still
        // reaches this listener, which calls pulseView again.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pulseView(pulsedView, pulseScale);
            }
        });
    }
}
