/*
 * Closes whatever overlay sits in MainActivity's shared container: it shrinks one view, fades the
 * one beneath it, and empties the container once the animation ends.
 */
package app.loading.screens;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import app.prueba.altato.inicio_programa.MainActivity;

public class ClearViewsClickListener implements View.OnClickListener {

    public ClearViewsClickListener(RecordsView recordsView) {
    }

    @Override
    public void onClick(View v) {
        // The container comes from MainActivity's static field, which must be set before any click
        // arrives.
        final RelativeLayout container = MainActivity.container;
        final int childCount = container.getChildCount();

        // An empty container gives no animation and no removal, so the click does nothing.
        if (childCount > 0) {
            View firstChild = null, lastChild = null;
            // With one child, that child shrinks. With two or more, index 0 (the dim backdrop the
            // scores button adds first) fades, index 1 (the records card) shrinks, and later
            // children wait for the removal.
            if (childCount == 1) {
                lastChild = container.getChildAt(0);
            } else {
                // childCount > 1
                firstChild = container.getChildAt(0);
                lastChild = container.getChildAt(1);
            }

            AnimatorSet resetAnimation = new AnimatorSet();
            ObjectAnimator outScaleAnimatorX = ObjectAnimator.ofFloat(lastChild, "scaleX", 0f);
            ObjectAnimator outScaleAnimatorY = ObjectAnimator.ofFloat(lastChild,"scaleY", 0f);

            if (childCount > 1) {
                ObjectAnimator outAlphaAnimator = ObjectAnimator.ofFloat(firstChild,"alpha", 0f);
                resetAnimation.playTogether(outScaleAnimatorX, outScaleAnimatorY, outAlphaAnimator);
            } else {
                resetAnimation.playTogether(outScaleAnimatorX, outScaleAnimatorY);
            }

            resetAnimation.setDuration(300);
            resetAnimation.setInterpolator(new AccelerateInterpolator(2));
            // After 300 ms the listener removes every child, not only the animated ones.
            resetAnimation.addListener(new ViewRemovalListener(container));
            resetAnimation.start();
        }

    }
}
