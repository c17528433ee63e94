/*
 * Shows a spot when its animator starts and hides it when that animator ends, so each spot is
 * visible only during its own run.
 */
package app.ui.spots;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Change spot's visibility */
public class VisibilityListener extends AnimatorListenerAdapter {
  public final SpotView target;

  public VisibilityListener(SpotsDialog spotsDialog, SpotView spot) {
    target = spot;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    target.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    target.setVisibility(View.INVISIBLE);
  }
}
