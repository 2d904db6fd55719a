/*
 * Builds and animates the score popup and drives a repeating bounce on one of its images.
 * showPopup clears the shared container, adds a full-size clickable shade and a centred
 * ScorePopupView, and then scales the popup in while the shade fades in. pulseView restarts itself
 * from its end listener using the static pulsedView and pulseScale. popupState, which
 * ScoreTickRunnable sets, decides whether another round starts.
 */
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

public class PopupAnimator
{
  /**
   * Scale each bounce starts from, kept so the end listener can restart with the same value.
   */
  public static float pulseScale;
  /**
   * ScoreTickRunnable sets this to 1 while counting and to 0 once the count is finished.
   */
  public static int popupState;
  /**
   * Only one pulse target is tracked, so a later call redirects the restart to its own view.
   */
  public static View pulsedView;
  
  public static void showPopup()
  {
    final RelativeLayout container = Nivel2.containerLayout;
    // Clearing first keeps the shade at index 0 and the popup at index 1, the order
    // ExitAnimationRunnable relies on.
    container.removeAllViews();
    ImageView shade = new ImageView(AppGlobals.currentActivity);
    shade.setBackgroundColor(Color.parseColor("#88555555"));
    shade.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    // A clickable shade consumes touches, so views beneath it cannot be tapped while the popup is
    // up.
    shade.setClickable(true);
    container.addView(shade);
    ScorePopupView popup = new ScorePopupView(AppGlobals.currentActivity);
    int width = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.popup_settings_width);
    int height = AppGlobals.currentActivity.getResources().getDimensionPixelSize(R.dimen.popup_settings_height);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    container.addView(popup, params);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(popup, "scaleX", 0.0F, 1.0F);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(popup, "scaleY", 0.0F, 1.0F);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(shade, "alpha", 0.0F, 1.0F);
    AnimatorSet set = new AnimatorSet();
    set.playTogether(scaleX, scaleY, alpha);
    set.setDuration(700L);
    set.setInterpolator(new DecelerateInterpolator(2.0F));
    set.start();
  }
  
  // Repeats the bounce on the view until popupState is set to 0.
  public static void pulseView(View view, float startScale)
  {
    pulsedView = view;
    pulseScale = startScale;
    // Setting popupState to 0 ends the loop at the next restart and drops the view reference.
    if (popupState == 0)
    {
      pulsedView = null;
      return;
    }
    AnimatorSet set = new AnimatorSet();
    // The empty AnimatorSet only anchors play(); the two scale animators run with it and grow the
    // view from startScale to full size.
    set.play(new AnimatorSet()).with(ObjectAnimator.ofFloat(pulsedView, "scaleX", startScale, 1.0F)).with(ObjectAnimator.ofFloat(pulsedView, "scaleY", startScale, 1.0F));
    set.setDuration(1000L);
    set.setInterpolator(new BounceInterpolator());
    set.start();
    // The listener is added after start() but still fires, because the end is reported only after
    // the 1000 ms run.
    set.addListener(new AnimatorListenerAdapter()
    {
      public void onAnimationEnd(Animator animation)
      {
        super.onAnimationEnd(animation);
        PopupAnimator.pulseView(PopupAnimator.pulsedView, PopupAnimator.pulseScale);
      }
    });
  }
}
