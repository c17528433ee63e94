/*
 * Adapts the classic ViewPager listener to a PageScrollTracker: scroll events pass on position and
 * fractional offset, dropping pixels, while state and selection callbacks are left empty.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

   public final PageScrollTracker tracker;

   public PageChangeListener(PageScrollTracker tracker) {
      this.tracker = tracker;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      this.tracker.onPageScrolled(position, positionOffset);
   }

   @Override
   public void onPageScrollStateChanged(int value) {
   }

   @Override
   public void onPageSelected(int value) {
   }
}
