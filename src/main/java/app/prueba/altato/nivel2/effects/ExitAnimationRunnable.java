package app.prueba.altato.nivel2.effects;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import app.prueba.altato.nivel2.Nivel2;

public class ExitAnimationRunnable
  implements Runnable
{
  public ExitAnimationRunnable(ScorePopupView paramScorePopupView) {}
  
  /**
   * Shrinks the popup and fades the dim layer over 1000 ms, then clears the container; with no
   * children nothing happens.
   */
  public void run()
  {
    RelativeLayout localRelativeLayout = Nivel2.containerLayout;
    int i = localRelativeLayout.getChildCount();
    if (i > 0)
    {
      // With two children, the first is the dimmed background and the second the popup.
      View localView1 = null;
      View localView2;
      // A lone child is treated as the popup and only scaled.
      if (i == 1)
      {
        localView2 = localRelativeLayout.getChildAt(0);
      }
      else
      {
        localView1 = localRelativeLayout.getChildAt(0);
        localView2 = localRelativeLayout.getChildAt(1);
      }
      AnimatorSet localAnimatorSet = new AnimatorSet();
      ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(localView2, "scaleX", new float[] { 0.0F });
      ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(localView2, "scaleY", new float[] { 0.0F });
      if (i > 1) {
        localAnimatorSet.playTogether(new Animator[] { localObjectAnimator1, localObjectAnimator2, ObjectAnimator.ofFloat(localView1, "alpha", new float[] { 0.0F }) });
      } else {
        localAnimatorSet.playTogether(new Animator[] { localObjectAnimator1, localObjectAnimator2 });
      }
      localAnimatorSet.setDuration(1000L);
      localAnimatorSet.setInterpolator(new AccelerateInterpolator(2.0F));
      localAnimatorSet.addListener(new ClearViewsListener(localRelativeLayout));
      localAnimatorSet.start();
    }
    int j = ScorePopupView.initialState;
  }
}
