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

/**
 * App bar behavior that collapses the toolbar only when the scrolling list has more items than fit
 * on screen.
 */
public class ToolbarBehavior extends AppBarLayout.Behavior {

    public boolean shouldScroll = false;
    /**
     * Visibility is checked again only when the adapter's item count changes; otherwise the
     * previous shouldScroll result is kept.
     */
    public int lastItemCount;

    public ToolbarBehavior() { }

    public ToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        boolean started = false;
        // Scrolling content that is not a RecyclerView always lets the app bar scroll.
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
                    if (layoutManager != null) {
                        int lastItemVisible = 0;
                        if (layoutManager instanceof LinearLayoutManager) {
                            lastItemVisible = ((LinearLayoutManager) layoutManager).k1();
                            lastItemVisible = Math.abs(lastItemVisible);
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                            int count = staggeredGridLayoutManager.r;
                            int[] out = new int[count];
                            if (count < count) {
                                throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count." + " Expected:" + count + ", array size:" + count);
                            } else {
                                // last visible position of each span
                                for(int i = 0; i < staggeredGridLayoutManager.r; ++i) {
                                    StaggeredGridLayoutManager.f span = staggeredGridLayoutManager.s[i];
                                    int start;
                                    int end;
                                    if (staggeredGridLayoutManager.y) {
                                        start = 0;
                                        end = span.a.size();
                                    } else {
                                        start = span.a.size() - 1;
                                        end = -1;
                                    }
                                    out[i] = span.g(start, end, true, true, false);
                                }

                                // Only the last span's result is used as the last visible
                                // position.
                                lastItemVisible = out[count - 1];
                                lastItemVisible = Math.abs(lastItemVisible);
                            }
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

    /**
     * Touch drags on the app bar follow the same shouldScroll rule as nested scrolls.
     */
    @Override
    public boolean j(CoordinatorLayout parent, View child, MotionEvent ev) {
        boolean intercepted = false;
        if (shouldScroll) {
            intercepted = super.j(parent, (AppBarLayout) child, ev);
        }
        return intercepted;
    }

    /**
     * Returning false ignores flings so the app bar never snaps open or closed from a fling alone.
     */
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }
}
