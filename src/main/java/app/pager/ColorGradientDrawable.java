/*
 * A GradientDrawable whose setColor override just forwards to the parent.
 */
package app.pager;

import android.graphics.drawable.GradientDrawable;

public final class ColorGradientDrawable extends GradientDrawable {
   @Override
   public void setColor(int color) {
      super.setColor(color);
   }
}
