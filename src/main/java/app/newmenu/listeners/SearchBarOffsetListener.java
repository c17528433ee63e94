/*
 * Ties the collapse of an AppBarLayout to the NewMenuFragment's search box: each offset change
 * maps the remaining scroll to a bottom margin between two dimension resources and to a tab alpha,
 * and hides the spacer once the bar is fully collapsed.
 */
package app.newmenu.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.tan.android.R;

import java.util.Objects;

public final class SearchBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NewMenuFragment fragment;

    public SearchBarOffsetListener(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        NewMenuFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        try {
            int totalScrollRange = Math.abs(appBarLayout.getTotalScrollRange());
            int offset = Math.abs(verticalOffset);
            int dimensionPixelSize = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding);
            int desiredDimensionPixelSize = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding);
            // Scales the search box margin and the tab alpha with how far the app bar is collapsed.
            int step = totalScrollRange / (dimensionPixelSize - desiredDimensionPixelSize);
            int remaining = totalScrollRange - offset;
            // Worked example: scroll range 300, padding 40, desired 10 gives step 300/30 = 10; at
            // offset 100 remaining is 200, so margin is 200/10 + 10 = 30 and tabAlpha is
            // 200/3/100, about 0.67; fully collapsed gives margin 10 and alpha 0.
            int margin = (remaining / step) + desiredDimensionPixelSize;
            // The margin is stored in pendingTabIndex so the catch block can reapply the last
            // computed value.
            fragment.pendingTabIndex = margin;
            fragment.tabAlpha = (((float) remaining) / (((float) totalScrollRange) / 100.0f)) / 100.0f;
            fragment.refreshTabAlpha();
            fragment.setBottomMargin(fragment.searchBox, margin);
            // 8 is View.GONE and 0 is View.VISIBLE.
            if (offset >= totalScrollRange) {
                fragment.space.setVisibility(8);
            } else {
                fragment.space.setVisibility(0);
            }
        } catch (Exception e) {
            // Reached, for example, when the two paddings are equal or the scroll range is smaller
            // than their difference, since integer division by zero throws; a stored -1 skips
            // reapplying.
            int lastMargin = fragment.pendingTabIndex;
            if (lastMargin != -1) {
                fragment.setBottomMargin(fragment.searchBox, lastMargin);
            }
            e.printStackTrace();
        }
    }
}
