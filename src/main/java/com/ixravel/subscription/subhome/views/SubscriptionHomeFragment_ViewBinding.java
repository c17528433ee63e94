/*
 * Connects SubscriptionHomeFragment's bound fields and click handlers to its inflated layout. The
 * constructor finds each view by id, casts it and assigns it. It also wires the blocker and the
 * filter button to the fragment's blocker() and filter() methods through debouncing click
 * listeners. Unbinding does nothing.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscriptionHomeFragment_ViewBinding implements Unbinder {
    public SubscriptionHomeFragment_ViewBinding(final SubscriptionHomeFragment target, View source) {
        target.listSubs = Utils.castView(Utils.findRequiredView(source, R.id.list_subs, "field 'listSubs'"), R.id.list_subs, "field 'listSubs'", RecyclerView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
        // The blocker is kept as a plain View, so it is not cast, and one lookup serves both the
        // field and its click method.
        target.blocker = Utils.findRequiredView(source, R.id.blocker, "field 'blocker' and method 'blocker'");
        target.blocker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.blocker();
            }
        });
        target.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'"), R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        // The filter button is not stored in a field; only its listener is attached, and rapid
        // repeated taps are debounced before filter() runs.
        Utils.findRequiredView(source, R.id.filter_button, "method 'filter'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.filter();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
