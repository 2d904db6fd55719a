/*
 * Runs the exit animation of the score overlay: shrinks the top child of Nivel1.gameContainer to
 * zero scale while fading the child beneath it, then empties the container through ClearViewsOnEnd
 * once the animation ends.
 */
package app.altato.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import app.prueba.altato.nivel1.Nivel1;

/**
 * Shrinks the popup (and fades out the dimmed background, if present) and clears
 * the container when done.
 */
public class ClearOverlayRunnable implements Runnable {

    public ClearOverlayRunnable(ScoreView outer) {
    }

    @Override
    public void run() {
        RelativeLayout container = Nivel1.gameContainer;
        int childCount = container.getChildCount();
        // An empty container has nothing to animate, so no listener is attached and nothing is
        // removed.
        if (childCount <= 0) {
            return;
        }
        View topView;
        View bottomView = null;
        // With two children, child 0 is the dimmed backdrop and child 1 the popup, the order
        // showPopup adds them in; any further children are not animated but are still removed at
        // the end.
        if (childCount == 1) {
            topView = container.getChildAt(0);
        } else {
            bottomView = container.getChildAt(0);
            topView = container.getChildAt(1);
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(topView, "scaleX", 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(topView, "scaleY", 0.0f);
        if (childCount > 1) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(bottomView, "alpha", 0.0f);
            set.playTogether(scaleX, scaleY, alpha);
        } else {
            set.playTogether(scaleX, scaleY);
        }
        set.setDuration(1000L);
        set.setInterpolator(new AccelerateInterpolator(2.0f));
        set.addListener(new ClearViewsOnEnd(container));
        set.start();
    }
}
