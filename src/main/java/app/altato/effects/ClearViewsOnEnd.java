/*
 * Empties the given container when the animation it listens to ends, so the overlay views leave
 * the layout only after they have shrunk and faded.
 */
package app.altato.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

/**
 * AnimatorListenerAdapter that clears the container when the exit animation finishes.
 */
public class ClearViewsOnEnd extends AnimatorListenerAdapter {
    public final RelativeLayout container;

    public ClearViewsOnEnd(RelativeLayout container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.removeAllViews();
    }
}
