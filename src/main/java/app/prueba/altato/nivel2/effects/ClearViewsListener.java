/*
 * Empties a container once an animation finishes; ExitAnimationRunnable attaches it so the popup
 * views are removed only after they have shrunk and faded away.
 */
package app.prueba.altato.nivel2.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

public class ClearViewsListener
  extends AnimatorListenerAdapter
{
  public final RelativeLayout container;
  
  public ClearViewsListener(RelativeLayout container)
  {
    super();
    this.container = container;
  }
  
  public void onAnimationEnd(Animator animation)
  {
    // Removes every child, including the shade and the popup, so nothing is left in the shared
    // container.
    this.container.removeAllViews();
  }
}
