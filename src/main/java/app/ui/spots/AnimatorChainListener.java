package app.ui.spots;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/** Plays the animators together again each time a run ends, until cancelled. */
public class AnimatorChainListener extends AnimatorListenerAdapter {
  /** Canceled */
  public boolean cancelled = false;
  /** Animators */
  public Animator[] animators;

  public AnimatorChainListener(Animator[] animators) {
    this.animators = animators;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Each end builds a new AnimatorSet over the same animators and adds this listener again. A
    // cancelled set also ends here, so it restarts unless cancelled is set.
    if (!cancelled) {
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(animators);
      animatorSet.addListener(this);
      animatorSet.start();
    }
  }
}
