/*
 * Animator listener that empties the given container when an animation ends; it drops an overlay
 * after its closing animation.
 */
package app.loading.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

public class ViewRemovalListener extends AnimatorListenerAdapter {

    public final RelativeLayout container;

    public ViewRemovalListener(RelativeLayout container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.removeAllViews();
    }
}
