package com.ixravel.history.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

import binding.internal.ViewFinder;

/**
 * Binds every view field of OrdersActivity to its view in the given layout root. Each id must
 * exist there and hold the cast type.
 */
public class OrdersActivity_ViewBinding implements Unbinder {
    public OrdersActivity_ViewBinding(OrdersActivity target, View source) {
        target.close = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", MaterialButton.class);
        target.promos = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.promos, "field 'promos'"), R.id.promos, "field 'promos'", MaterialButton.class);
        target.sortCard = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.sort_card, "field 'sortCard'"), R.id.sort_card, "field 'sortCard'", MaterialCardView.class);
        target.sortContainer = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.sort_container, "field 'sortContainer'"), R.id.sort_container, "field 'sortContainer'", ConstraintLayout.class);
        target.title = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.emptyTitle = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.empty_title, "field 'emptyTitle'"), R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptySubtitle = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.empty_subtitle, "field 'emptySubtitle'"), R.id.empty_subtitle, "field 'emptySubtitle'", TextView.class);
        target.emptyMessage = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.empty_message, "field 'emptyMessage'"), R.id.empty_message, "field 'emptyMessage'", TextView.class);
        target.sortLabel = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.sort_label, "field 'sortLabel'"), R.id.sort_label, "field 'sortLabel'", TextView.class);
        // cart is bound even though setupViews always hides it, so the id must still exist in
        // activity_orders.
        target.cart = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        // empty, sortCard and recyclerView are toggled as a group by OrdersActivity. All three
        // must be present.
        target.empty = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", LinearLayout.class);
        target.swipeRefreshLayout = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
}
