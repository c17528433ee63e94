/*
 * Tells the sliding panel helper how far a NestedScrollView can scroll: the distance already
 * scrolled from the top when moving up, otherwise the distance still left to the content's bottom.
 * Any other kind of view reports zero.
 */
package app.ui.style;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class NestedScrollOffsetCalculator extends com.sothree.slidinguppanel.ScrollableViewHelper {

    @Override
    public int getScrollableViewScrollPosition(View view, boolean isDirectionUp) {

        if (view instanceof NestedScrollView) {

            if (isDirectionUp) {
                int scrollY = view.getScrollY();
                return scrollY;
            }  else {
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                View contentView = nestedScrollView.getChildAt(0);
                int contentHeight = contentView.getBottom();

                // Example: content bottom 1500, scrollY 300 and height 800 give 1500 - 1100 = 400
                // pixels left.
                int scrollY = nestedScrollView.getScrollY();
                int nestedScrollViewHeight = nestedScrollView.getHeight();

                // remaining distance to the bottom of the content
                return contentHeight - (scrollY + nestedScrollViewHeight);
            }

        }

        return 0;

    }
}
