/*
 * Holds the views of one ordered menu item row in the order history: name, quantity, price,
 * modifier items and ingredients. ButterKnife.bind fills the five public TextView fields through
 * OrderMenuItemViewHolder_ViewBinding. Nothing here writes their text, so code outside this class
 * must fill them. Apart from the cast in setPresenter, the OrderHistoryPresenter methods have
 * empty bodies, so calling them has no effect.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import java.util.HashMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.orderhistory.OrderHistoryView;
import app.orderhistory.OrderHistoryPresenter;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.LinkedList;
import java.util.List;

public class OrderMenuItemViewHolder extends RecyclerView.ViewHolder implements OrderHistoryPresenter {
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.quantity)
    public TextView quantity;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.modifier_items)
    public TextView modifierItems;
    @BindView(R.id.ingredients)
    public TextView ingredients;
    public OrderHistoryView presenter;

    /**
     * ButterKnife.bind must run before any bound field is read; it throws if the item layout lacks
     * one of the five ids or one of those views is not a TextView.
     */
    public OrderMenuItemViewHolder(Context context, OrderHistoryView presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }

    /**
     * This method and the other OrderHistoryPresenter methods below, except setPresenter, are
     * required by the interface and do nothing for this row.
     */
    @Override
    public void setupViews() {

    }

    /**
     * The argument must be an OrderHistoryView or the cast throws ClassCastException; the
     * presenter field keeps the value given to the constructor.
     */
    @Override
    public void setPresenter(Object presenter) {
        OrderHistoryView view = (OrderHistoryView) presenter;
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void showTitle(String text) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showOrderList(boolean isOnlineOrder, LinkedList<OrderHistory> orders) {

    }

    @Override
    public void showOrderDetails(OrderHistory order) {

    }

    @Override
    public void showMenuItems(OrderDetails order, LinkedList<MenuItem> items) {

    }

    @Override
    public void showStatus(int id) {

    }

    @Override
    public void showOrderStatus(OrderDetails orderDetails, OrderStatus status) {

    }

    @Override
    public void showStatusHistory(LinkedList<OrderStatus> statusHistory) {


    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratingList) {

    }

    @Override
    public void showOrderInfo(OrderDetails orderDetails, Store store, Address address) {

    }

    @Override
    public void showError(String errorText) {

    }

    @Override
    public void drawRoute(LatLng origin, LatLng destination) {

    }

    @Override
    public void moveCamera(LatLng target) {

    }

    @Override
    public void reloadOrder() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * No event is recorded for this row.
     */
    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }
}
