/*
 * Shrinks the popup to zero scale and fades the shade behind it over one second, then clears the
 * shared container so both views are removed. It reads Nivel2.containerLayout and ignores the
 * popup passed to the constructor, so it animates whatever children the container holds when it
 * runs.
 */
package app.prueba.altato.nivel2.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import app.prueba.altato.nivel2.Nivel2;

public class ExitAnimationRunnable
  implements Runnable
{
  public ExitAnimationRunnable(ScorePopupView popup) {}
  
  public void run()
  {
    RelativeLayout container = Nivel2.containerLayout;
    int childCount = container.getChildCount();
    // An empty container, such as one already cleared, means there is nothing to animate and
    // nothing to clear.
    if (childCount > 0)
    {
      // With two children, the first is the dimmed background and the second the popup.
      View shade = null;
      View popup;
      // A single child is treated as the popup, with no shade to fade.
      if (childCount == 1)
      {
        popup = container.getChildAt(0);
      }
      else
      {
        shade = container.getChildAt(0);
        popup = container.getChildAt(1);
      }
      AnimatorSet set = new AnimatorSet();
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(popup, "scaleX", 0.0F);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(popup, "scaleY", 0.0F);
      if (childCount > 1) {
        set.playTogether(scaleX, scaleY, ObjectAnimator.ofFloat(shade, "alpha", 0.0F));
      } else {
        set.playTogether(scaleX, scaleY);
      }
      set.setDuration(1000L);
      // An acceleration factor of 2 starts the shrink slowly and speeds it up toward the end.
      set.setInterpolator(new AccelerateInterpolator(2.0F));
      // The container is cleared only when the set ends, so the views disappear after they are
      // already invisible.
      set.addListener(new ClearViewsListener(container));
      set.start();
    }
  }
}
