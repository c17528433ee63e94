/*
 * Lets the app bar collapse on nested scrolls only while the scrolling list does not already show
 * all of its items. onStartNestedScroll sets shouldScroll, and onInterceptTouchEvent reuses that
 * value to decide whether touches reach the base behavior. Flings are not passed to the base
 * behavior.
 */
package com.ixravel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarBehavior extends AppBarLayout.Behavior {

    /**
     * Shared between the two callbacks. A non-RecyclerView target sets it to true. For a
     * RecyclerView it is recomputed only when the adapter's item count changes, and it is kept
     * otherwise, including when the adapter is null.
     */
    public boolean shouldScroll = false;
    /**
     * Starts at 0, so an empty adapter matches it and leaves shouldScroll false until the count
     * changes.
     */
    public int lastItemCount;

    public ToolbarBehavior() { }

    public ToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        boolean started = false;
        if (!(directTargetChild instanceof RecyclerView)) {
            shouldScroll = true;
        } else {
            RecyclerView recyclerView = (RecyclerView) directTargetChild;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                if (adapter.getItemCount() != lastItemCount) {
                    shouldScroll = false;
                    lastItemCount = adapter.getItemCount();
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Without a layout manager, shouldScroll stays false after the reset above.
                    if (layoutManager != null) {
                        // Layout managers of other types leave this at 0, so any list of two or
                        // more items scrolls. With 10 items, a last visible position of 9 gives 9
                        // < 9, which is false and keeps the bar fixed; a position of 6 gives true.
                        int lastItemVisible = 0;
                        if (layoutManager instanceof LinearLayoutManager) {
                            lastItemVisible = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                            // NO_POSITION, which is -1 and returned when no item is fully visible,
                            // becomes 1 here.
                            lastItemVisible = Math.abs(lastItemVisible);
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                            // last visible position of each span; only the last span's
                            // result is used as the last visible position.
                            int[] out = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                            lastItemVisible = out[out.length - 1];
                            lastItemVisible = Math.abs(lastItemVisible);
                        }

                        // scroll the app bar only while not all items are visible
                        shouldScroll = lastItemVisible < lastItemCount - 1;
                    }
                }
            }
        }
        if (shouldScroll) {
            started = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        }

        return started;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        boolean intercepted = false;
        if (shouldScroll) {
            intercepted = super.onInterceptTouchEvent(parent, child, ev);
        }
        return intercepted;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Returning false without calling the base class means the app bar never reacts to fling
        // velocity.
        return false;
    }
}
