/*
 * Turns pager scroll offsets into onScrolled calls for the adjacent page pair being crossed, and
 * onPageInactive calls for pages that drop out of that pair; subclasses supply the count, and both
 * fields keep the previous pair between calls.
 */
package app.pager;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class PageScrollTracker {

   /**
    * Both stay -1 until the first reported scroll, which only records the pair.
    */
   public int lastNextPosition = -1;
   public int lastPosition = -1;

   public abstract int getCount();

   public abstract void onPageInactive(int i);

   public abstract void onScrolled(int i, int i2, float f);

   public final void onPageScrolled(int lastPosition, float f) {
      float pagePos = (float) (lastPosition) + f;
      float maxPage = (float) getCount() - 1.0f;
      // The last page has no following page, so nudge back: count 5, position 4, offset 0 gives
      // 3.9999, reported as pages 3 and 4 with fraction near 1.
      if (pagePos == maxPage) pagePos = maxPage - 1.0E-4f;
      lastPosition = (int) pagePos;
      int nextPosition = lastPosition + 1;
      if (((float) nextPosition > maxPage) || (lastPosition == -1)) return;

      onScrolled(lastPosition, nextPosition, pagePos % 1.0f);
      int s = this.lastPosition;
      if (s != -1) {
         // pages passed over since the previous call are reported as inactive
         if (lastPosition > s) {
            Iterator it = RangesKt.until(this.lastPosition, lastPosition).iterator();
            while (it.hasNext()) {
               onPageInactive(((IntIterator) it).nextInt());
            }
         }

         s = this.lastNextPosition;
         // Scrolling back, for example a previous next page of 4 and a new one of 2, reports pages
         // 3 and 4 inactive.
         if (nextPosition < s) {
            onPageInactive(s);
            Iterator it = (new IntRange(nextPosition + 1, this.lastNextPosition)).iterator();
            while (it.hasNext()) {
               onPageInactive(((IntIterator) it).nextInt());
            }
         }
         this.lastPosition = lastPosition;
         this.lastNextPosition = nextPosition;
      } else {
         this.lastPosition = lastPosition;
         this.lastNextPosition = nextPosition;
      }
   }
}
