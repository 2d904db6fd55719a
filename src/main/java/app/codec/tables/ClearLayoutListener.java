/*
 * Animation listener that empties the given layout once an animation ends, so views are removed
 * only after they finish animating out.
 */
package app.codec.tables;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

public class ClearLayoutListener extends AnimatorListenerAdapter {

    public final RelativeLayout layout;

    public ClearLayoutListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        layout.removeAllViews();

    }
}
