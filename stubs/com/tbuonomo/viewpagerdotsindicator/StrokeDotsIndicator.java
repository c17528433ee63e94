/*
 * Unlike the library, the dot size (8 dp), stroke and dark grey colour are fixed, and no layout
 * attributes are read. The filled dot moves only when a page is selected, not while the pager
 * scrolls.
 */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for the dots indicator library's StrokeDotsIndicator, which the served versions of
 * com.tbuonomo:dotsindicator (4.2) do not hold: one dot per page of a ViewPager2, outlined, the
 * current page's dot filled, following the pager as it moves.
 */
public class StrokeDotsIndicator extends LinearLayout {

    private static final int DOT_DP = 8;
    private ViewPager2 pager;

    public StrokeDotsIndicator(Context context) {
        this(context, null);
    }

    public StrokeDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        pager = viewPager2;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refreshDots();
            }
        });
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refreshDots();
                }
            });
        }
        refreshDots();
    }

    private void refreshDots() {
        removeAllViews();
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int size = Math.round(DOT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(Math.max(1, size / 4), Color.DKGRAY);
            dot.setColor(i == pager.getCurrentItem() ? Color.DKGRAY : Color.TRANSPARENT);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
    }
}
