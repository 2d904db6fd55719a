package app.prueba.altato.nivel2.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.prueba.altato.R;

import base.core.app.AppGlobals;
import app.prueba.altato.nivel2.Nivel2;

/**
 * Static state shared by all popups; only one breathing animation can run at a time.
 */
public class PopupAnimator
{
  public static float scale;
  public static int active;
  public static View currentView;
  
  public static void showPopup()
  {
    // Clears the container so only one popup and its dim layer exist, keeping the child order that
    // ExitAnimationRunnable relies on.
    final RelativeLayout localRelativeLayout = Nivel2.containerLayout;
    localRelativeLayout.removeAllViews();
    ImageView localImageView = new ImageView(AppGlobals.currentActivity);
    localImageView.setBackgroundColor(Color.parseColor("#88555555"));
    localImageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    // Clickable so touches behind the dim layer are absorbed.
    localImageView.setClickable(true);
    localRelativeLayout.addView(localImageView);
    ScorePopupView localScorePopupView = new ScorePopupView(AppGlobals.currentActivity);
    int i = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.popup_settings_width);
    int j = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.popup_settings_height);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(i, j);
    // 13 centres the popup in its parent.
    localLayoutParams.addRule(13);
    localRelativeLayout.addView(localScorePopupView, localLayoutParams);
    ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(localScorePopupView, "scaleX", new float[] { 0.0F, 1.0F });
    ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(localScorePopupView, "scaleY", new float[] { 0.0F, 1.0F });
    ObjectAnimator localObjectAnimator3 = ObjectAnimator.ofFloat(localImageView, "alpha", new float[] { 0.0F, 1.0F });
    AnimatorSet localAnimatorSet = new AnimatorSet();
    localAnimatorSet.playTogether(new Animator[] { localObjectAnimator1, localObjectAnimator2, localObjectAnimator3 });
    // Popup grows from zero while the dim layer fades in, over 700 ms.
    localAnimatorSet.setDuration(700L);
    localAnimatorSet.setInterpolator(new DecelerateInterpolator(2.0F));
    localAnimatorSet.start();
  }
  
  // Repeats the bounce on the view until active is set to 0.
  public static void internalBreathScale(View paramView, float paramFloat)
  {
    // Stored statically so the end listener can restart the bounce with the same view and scale.
    currentView = paramView;
    scale = paramFloat;
    // Setting active to 0 ends the loop at the next restart and drops the view reference.
    if (active == 0)
    {
      currentView = null;
      return;
    }
    AnimatorSet localAnimatorSet = new AnimatorSet();
    localAnimatorSet.play(new AnimatorSet()).with(ObjectAnimator.ofFloat(currentView, "scaleX", new float[] { paramFloat, 1.0F })).with(ObjectAnimator.ofFloat(currentView, "scaleY", new float[] { paramFloat, 1.0F }));
    localAnimatorSet.setDuration(1000L);
    localAnimatorSet.setInterpolator(new BounceInterpolator());
    // The listener is attached after start; it still fires because the 1000 ms run has not ended.
    localAnimatorSet.start();
    localAnimatorSet.addListener(new AnimatorListenerAdapter()
    {
      public void onAnimationEnd(Animator paramAnonymousAnimator)
      {
        super.onAnimationEnd(paramAnonymousAnimator);
        PopupAnimator.internalBreathScale(PopupAnimator.currentView, PopupAnimator.scale);
      }
    });
  }
}
