/*
 * An abstract FrameLayout that only holds swipe state for subclasses: drag flags, last touch
 * coordinates, drag start, a velocity tracker, the content view, the left, right and active edges,
 * and two listeners. The setters just assign fields without validation, and subclasses must supply
 * getLen.
 */
package app.swipe;

import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import app.swipe.edge.SwipeEdge;
import app.swipe.listener.SwipeFractionListener;
import app.swipe.listener.SwipeListener;

public abstract class SwipeLayout extends FrameLayout {
   public boolean dragging;
   public boolean edgeTouched;
   public int lastX;
   public int lastY;
   public VelocityTracker velocityTracker;
   public View contentView;
   public SwipeFractionListener fractionListener;
   public SwipeEdge leftEdge;
   public SwipeEdge rightEdge;
   public SwipeEdge dragEdge;
   /**
    * Defaults to false until setSwipeEnable assigns it.
    */
   public boolean swipeEnabled;
   public int dragStartY;
   public int dragStartX;
   public SwipeListener swipeListener;

   protected SwipeLayout() {
      super(null);
   }

   public void setSwipeEnable(boolean enable) {
      this.swipeEnabled = enable;
   }

   public void setSwipeFractionListener(SwipeFractionListener listener) {
      this.fractionListener = listener;
   }

   public void setSwipeListener(SwipeListener listener) {
      this.swipeListener = listener;
   }

   public abstract int getLen();
}
