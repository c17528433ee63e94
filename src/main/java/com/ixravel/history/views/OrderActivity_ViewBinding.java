/*
 * Binds the views of an order details screen to the fields of an OrderActivity, following
 * ButterKnife's Unbinder contract. The constructor does all the work. For each field it looks up
 * one view id under the given root view, checks the view's class, and stores the view straight
 * into the target's field, so those fields cannot be private. A view that is absent or of another
 * class stops binding with an exception, so every id listed must exist in whatever layout is
 * passed in. This object keeps no state after construction.
 */
package com.ixravel.history.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

import butterknife.internal.Utils;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * source must be the root that contains every id below, because findRequiredView searches only
     * its subtree. That call throws IllegalStateException naming the field when an id is absent,
     * and castView throws when the view it finds is not of the listed class. The assignments run
     * top to bottom, so a failure partway leaves the earlier fields set and the later ones
     * untouched.
     */
    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        // Four action buttons are bound first. A string such as "field 'back'" is used only to
        // name the field in the exception message, so it must match the field being assigned or
        // errors will point at the wrong field.
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        target.maps = Utils.castView(Utils.findRequiredView(source, R.id.maps, "field 'maps'"), R.id.maps, "field 'maps'", MaterialButton.class);
        target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", MaterialButton.class);
        target.reorder = Utils.castView(Utils.findRequiredView(source, R.id.reorder, "field 'reorder'"), R.id.reorder, "field 'reorder'", MaterialButton.class);
        // cart is bound as a ConstraintLayout, not a button, so castView fails if the layout
        // declares this id on any other view type.
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        // Fields ending in Label and their plainly named partners, such as branchLabel and branch
        // or typeLabel and type, are bound as separate TextViews. Each id must therefore be a
        // TextView or a subclass of it, since castView accepts subclasses.
        target.detailsLabel = Utils.castView(Utils.findRequiredView(source, R.id.details_label, "field 'detailsLabel'"), R.id.details_label, "field 'detailsLabel'", TextView.class);
        target.branchLabel = Utils.castView(Utils.findRequiredView(source, R.id.branch_label, "field 'branchLabel'"), R.id.branch_label, "field 'branchLabel'", TextView.class);
        target.branch = Utils.castView(Utils.findRequiredView(source, R.id.branch, "field 'branch'"), R.id.branch, "field 'branch'", TextView.class);
        target.typeLabel = Utils.castView(Utils.findRequiredView(source, R.id.type_label, "field 'typeLabel'"), R.id.type_label, "field 'typeLabel'", TextView.class);
        target.type = Utils.castView(Utils.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'", TextView.class);
        target.trackLabel = Utils.castView(Utils.findRequiredView(source, R.id.track_label, "field 'trackLabel'"), R.id.track_label, "field 'trackLabel'", TextView.class);
        target.statusLabel = Utils.castView(Utils.findRequiredView(source, R.id.status_label, "field 'statusLabel'"), R.id.status_label, "field 'statusLabel'", TextView.class);
        target.itemsLabel = Utils.castView(Utils.findRequiredView(source, R.id.items_label, "field 'itemsLabel'"), R.id.items_label, "field 'itemsLabel'", TextView.class);
        target.itemsQuantityLabel = Utils.castView(Utils.findRequiredView(source, R.id.items_quantity_label, "field 'itemsQuantityLabel'"), R.id.items_quantity_label, "field 'itemsQuantityLabel'", TextView.class);
        // The price rows from subtotal to total follow the same label and value order. taxLayout
        // is bound separately below as a LinearLayout, so it is a distinct view reference from tax
        // and taxLabel.
        target.priceLabel = Utils.castView(Utils.findRequiredView(source, R.id.price_label, "field 'priceLabel'"), R.id.price_label, "field 'priceLabel'", TextView.class);
        target.subtotalLabel = Utils.castView(Utils.findRequiredView(source, R.id.subtotal_label, "field 'subtotalLabel'"), R.id.subtotal_label, "field 'subtotalLabel'", TextView.class);
        target.subtotal = Utils.castView(Utils.findRequiredView(source, R.id.subtotal, "field 'subtotal'"), R.id.subtotal, "field 'subtotal'", TextView.class);
        target.discountLabel = Utils.castView(Utils.findRequiredView(source, R.id.discount_label, "field 'discountLabel'"), R.id.discount_label, "field 'discountLabel'", TextView.class);
        target.discount = Utils.castView(Utils.findRequiredView(source, R.id.discount, "field 'discount'"), R.id.discount, "field 'discount'", TextView.class);
        target.deliveryLabel = Utils.castView(Utils.findRequiredView(source, R.id.delivery_label, "field 'deliveryLabel'"), R.id.delivery_label, "field 'deliveryLabel'", TextView.class);
        target.delivery = Utils.castView(Utils.findRequiredView(source, R.id.delivery, "field 'delivery'"), R.id.delivery, "field 'delivery'", TextView.class);
        target.taxLabel = Utils.castView(Utils.findRequiredView(source, R.id.tax_label, "field 'taxLabel'"), R.id.tax_label, "field 'taxLabel'", TextView.class);
        target.tax = Utils.castView(Utils.findRequiredView(source, R.id.tax, "field 'tax'"), R.id.tax, "field 'tax'", TextView.class);
        target.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", TextView.class);
        target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
        target.paymentLabel = Utils.castView(Utils.findRequiredView(source, R.id.payment_label, "field 'paymentLabel'"), R.id.payment_label, "field 'paymentLabel'", TextView.class);
        target.paymentMethodLabel = Utils.castView(Utils.findRequiredView(source, R.id.payment_method_label, "field 'paymentMethodLabel'"), R.id.payment_method_label, "field 'paymentMethodLabel'", TextView.class);
        target.paymentMethod = Utils.castView(Utils.findRequiredView(source, R.id.payment_method, "field 'paymentMethod'"), R.id.payment_method, "field 'paymentMethod'", TextView.class);
        // These two ids are checked against the AndroidX classes. A layout that declares a
        // different class under either id fails the class check, even if it looks the same on
        // screen.
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.taxLayout = Utils.castView(Utils.findRequiredView(source, R.id.tax_layout, "field 'taxLayout'"), R.id.tax_layout, "field 'taxLayout'", LinearLayout.class);
        // These containers are checked against MaterialCardView, so the layout must declare
        // Material card views here. A plain CardView is not a subclass of it and would throw.
        target.trackContainer = Utils.castView(Utils.findRequiredView(source, R.id.track_container, "field 'trackContainer'"), R.id.track_container, "field 'trackContainer'", MaterialCardView.class);
        target.statusContainer = Utils.castView(Utils.findRequiredView(source, R.id.status_container, "field 'statusContainer'"), R.id.status_container, "field 'statusContainer'", MaterialCardView.class);
        target.paymentContainer = Utils.castView(Utils.findRequiredView(source, R.id.payment_container, "field 'paymentContainer'"), R.id.payment_container, "field 'paymentContainer'", MaterialCardView.class);
        // Both lists are bound as bare RecyclerViews, with no layout manager or adapter set.
        // Whatever uses them must attach both before any items appear.
        target.orderStatusesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.order_statuses_recycler_view, "field 'orderStatusesRecyclerView'"), R.id.order_statuses_recycler_view, "field 'orderStatusesRecyclerView'", RecyclerView.class);
        target.menuItemsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'"), R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'", RecyclerView.class);
        // iveArrived, iveArrivedLabel and arrivedMessageLayout are three independent required
        // views, and each is looked up by its own id.
        target.iveArrived = Utils.castView(Utils.findRequiredView(source, R.id.ive_arrived, "field 'iveArrived'"), R.id.ive_arrived, "field 'iveArrived'", MaterialButton.class);
        target.iveArrivedLabel = Utils.castView(Utils.findRequiredView(source, R.id.ive_arrived_label, "field 'iveArrivedLabel'"), R.id.ive_arrived_label, "field 'iveArrivedLabel'", TextView.class);
        target.arrivedMessageLayout = Utils.castView(Utils.findRequiredView(source, R.id.arrived_message_layout, "field 'arrivedMessageLayout'"), R.id.arrived_message_layout, "field 'arrivedMessageLayout'", LinearLayout.class);
        target.detailsLayout = Utils.castView(Utils.findRequiredView(source, R.id.details_layout, "field 'detailsLayout'"), R.id.details_layout, "field 'detailsLayout'", MaterialCardView.class);
        // promisedTimeContainer holds no reference to its label and value here. The three views
        // are found separately under source, so moving one out of the container in the layout
        // still binds.
        target.promisedTimeContainer = Utils.castView(Utils.findRequiredView(source, R.id.promised_time_container, "field 'promisedTimeContainer'"), R.id.promised_time_container, "field 'promisedTimeContainer'", MaterialCardView.class);
        target.promisedTimeLabel = Utils.castView(Utils.findRequiredView(source, R.id.promised_time_label, "field 'promisedTimeLabel'"), R.id.promised_time_label, "field 'promisedTimeLabel'", TextView.class);
        target.promisedTime = Utils.castView(Utils.findRequiredView(source, R.id.promised_time, "field 'promisedTime'"), R.id.promised_time, "field 'promisedTime'", TextView.class);
    }

    /**
     * unbind has an empty body, so calling it leaves every field above pointing at its view and
     * releases nothing.
     */
    @Override
    public void unbind() {
    }
}
