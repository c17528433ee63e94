/*
 * Forwards ViewPager2 scroll events to a PageScrollTracker as page position plus fractional
 * offset, discarding the pixel offset.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PageCallback2 extends ViewPager2.OnPageChangeCallback {

   public final PageScrollTracker tracker;

   public PageCallback2(PageScrollTracker tracker) {
      this.tracker = tracker;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      this.tracker.onPageScrolled(position, positionOffset);
   }
}
