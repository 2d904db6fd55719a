/*
 * Animates the popup out of the shared Nivel3.container. It scales the popup child to zero, fades
 * the shade child when there is one, and when the animation ends ClearLayoutListener removes every
 * child. Nothing happens when the container is empty.
 */
package app.codec.tables;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import app.prueba.altato.nivel3.Nivel3;

public class ClearAnimationTask implements Runnable {

    public ClearAnimationTask(ScoreView scoreView) {
    }

    // Shrinks the popup, fades the shade and then empties the container.
    @Override
    public void run() {

        RelativeLayout layout = Nivel3.container;
        int remaining = layout.getChildCount();

        if (remaining > 0) {

            View shade = null;
            View popup;

            // With one child, that child is treated as the popup. With two or more, index 0 is the
            // shade and index 1 is the popup, which is the order PopupAnimator.showPopup adds them
            // in.
            if (remaining == 1) {
                popup = layout.getChildAt(0);
            } else {
                shade = layout.getChildAt(0);
                popup = layout.getChildAt(1);
            }

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(popup, "scaleX", 0);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(popup, "scaleY", 0);

            if (remaining > 1) {
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(shade, "alpha", 0);
                animatorSet.playTogether(anim1, anim2, alphaAnim);
            } else {
                animatorSet.playTogether(anim1, anim2);
            }

            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AccelerateInterpolator(2));
            // Clearing waits for the end callback, so the views stay attached while they shrink
            // and fade.
            animatorSet.addListener(new ClearLayoutListener(layout));
            animatorSet.start();
        }
    }
}
