/*
 * Binds the thirteen views of the order history screen to OrdersActivity's fields.
 * ButterKnife.bind in OrdersActivity.onCreate constructs this class with the window's decor view
 * as source. Each statement searches that view for one id, checks the found view's class and
 * assigns the field. It throws IllegalStateException if the id is absent or the class differs.
 */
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

import butterknife.internal.Utils;

public class OrdersActivity_ViewBinding implements Unbinder {
    /**
     * Assignments run in order, so a throw partway leaves the earlier fields set and the later
     * ones null. The quoted field names appear only in those exception messages.
     */
    public OrdersActivity_ViewBinding(OrdersActivity target, View source) {
        target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", MaterialButton.class);
        target.promos = Utils.castView(Utils.findRequiredView(source, R.id.promos, "field 'promos'"), R.id.promos, "field 'promos'", MaterialButton.class);
        target.sortCard = Utils.castView(Utils.findRequiredView(source, R.id.sort_card, "field 'sortCard'"), R.id.sort_card, "field 'sortCard'", MaterialCardView.class);
        target.sortContainer = Utils.castView(Utils.findRequiredView(source, R.id.sort_container, "field 'sortContainer'"), R.id.sort_container, "field 'sortContainer'", ConstraintLayout.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.emptyTitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_title, "field 'emptyTitle'"), R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptySubtitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_subtitle, "field 'emptySubtitle'"), R.id.empty_subtitle, "field 'emptySubtitle'", TextView.class);
        target.emptyMessage = Utils.castView(Utils.findRequiredView(source, R.id.empty_message, "field 'emptyMessage'"), R.id.empty_message, "field 'emptyMessage'", TextView.class);
        target.sortLabel = Utils.castView(Utils.findRequiredView(source, R.id.sort_label, "field 'sortLabel'"), R.id.sort_label, "field 'sortLabel'", TextView.class);
        // cart is required here even though setupViews only hides it, so the layout must still
        // contain a ConstraintLayout with this id.
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.empty = Utils.castView(Utils.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * unbind has an empty body, so the bound fields keep their views after it is called.
     */
    @Override
    public void unbind() {
    }
}
