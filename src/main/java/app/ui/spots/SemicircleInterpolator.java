package app.ui.spots;

import android.view.animation.Interpolator;

/** Interpolator made of two square-root halves: fast, slow around the middle, then fast. */
public class SemicircleInterpolator implements Interpolator {
  /** {@inheritDoc} */
  @Override
  public float getInterpolation(float input) {
    // Input 0.125 gives 0.25. Both halves give 0.5 at input 0.5, so the curve is continuous.
    if (input < 0.5) {
      return 0.5f * (float) Math.pow(2 * input, 0.5);
    } else {
      return -0.5f * (float) Math.pow(2 * (1 - input), 0.5) + 1;
    }
  }
}
