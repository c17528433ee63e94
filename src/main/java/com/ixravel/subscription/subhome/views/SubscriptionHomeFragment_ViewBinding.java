package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

import j.b.b;
import j.b.c_2;

public class SubscriptionHomeFragment_ViewBinding implements Unbinder {
    public SubscriptionHomeFragment_ViewBinding(final SubscriptionHomeFragment target, View source) {
        target.listSubs = c_2.a(c_2.b(source, R.id.list_subs, "field 'listSubs'"), R.id.list_subs, "field 'listSubs'", RecyclerView.class);
        target.title = c_2.a(c_2.b(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
        // The blocker is bound as a plain View without a type check, because it is used only for
        // visibility and click handling.
        target.blocker = c_2.b(source, R.id.blocker, "field 'blocker' and method 'blocker'");
        // Registering the empty blocker() handler makes the view clickable, which stops taps from
        // passing through it.
        target.blocker.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.blocker();
            }
        });
        target.shimmerFrameLayout = c_2.a(c_2.b(source, R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'"), R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        // The filter button is not stored in a field; it only gets a click listener, so its id
        // must still exist in the layout.
        c_2.b(source, R.id.filter_button, "method 'filter'").setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.filter();
            }
        });
    }
}
