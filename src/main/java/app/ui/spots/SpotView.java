package app.ui.spots;

import android.content.Context;
import android.view.View;

/** Animated view for spot */
public class SpotView extends View {
  /** Progress's width */
  public int progressWidth;

  /**
   * SpotsDialog sets progressWidth to the full progress_width in pixels.
   */
  public SpotView(Context context) {
    super(context);
  }

  /**
   * Animated by SpotsDialog through the "xFactor" property: moves the spot along the progress
   * width, from 0 (start) to 1 (end).
   */
  public void setXFactor(float xFactor) {
    setX(xFactor * progressWidth);
  }
}
