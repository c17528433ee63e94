/*
 * Holds an active pointer id starting at -1, a child-count source and a scroller; the constructor
 * stores only the provider, leaving the scroller null.
 */
package app.swipe;

import android.content.Context;
import android.view.ViewConfiguration;

public class SwipeTouchHelper {
   public int activePointerId = -1;
   public ChildCountProvider childCountProvider;
   public SwipeScroller scroller;

   public interface ChildCountProvider {
      int getRealChildCount();
   }

   public SwipeTouchHelper(Context context, ChildCountProvider childCountProvider) {
      this.childCountProvider = childCountProvider;
      ViewConfiguration.get(context);
   }
}
