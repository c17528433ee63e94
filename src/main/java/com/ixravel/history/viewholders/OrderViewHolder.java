/*
 * Holds one order card in the order history: status icon and text, order id, date, time, price
 * inside a card, a spacer, and reorder and more-details buttons. The constructor binds the views
 * through OrderViewHolder_ViewBinding, stores the context and presenter, and then labels the two
 * buttons from translations. Nothing here fills the order fields or attaches click handlers. Apart
 * from registerListeners and the cast in setPresenter, the OrderHistoryPresenter methods have
 * empty bodies.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import java.util.HashMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.session.OrderCache;
import app.orderhistory.OrderHistoryView;
import app.orderhistory.OrderHistoryPresenter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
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

public class OrderViewHolder extends RecyclerView.ViewHolder implements OrderHistoryPresenter {
    @BindView(R.id.reorder)
    public MaterialButton reorder;
    @BindView(R.id.details)
    public MaterialButton details;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.id)
    public TextView id;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.price_container)
    public MaterialCardView priceContainer;
    /**
     * Bound as a plain View, so its binding has no type cast, unlike the other fields.
     */
    @BindView(R.id.spacer)
    public View spacer;
    @BindView(R.id.container)
    public ConstraintLayout container;
    public OrderHistoryView presenter;
    public Context context;

    /**
     * Order matters: registerListeners reads reorder and details, so it must follow
     * ButterKnife.bind or it would meet null fields.
     */
    public OrderViewHolder(Context context, OrderHistoryView presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        registerListeners();
    }

    /**
     * This method and the other OrderHistoryPresenter methods below, except setPresenter and
     * registerListeners, are required by the interface and do nothing for this card.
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

    /**
     * Sets only the two button captions: each comes from the OrderCache translation under its key,
     * with the uppercase English text as the fallback. No listeners are attached here.
     */
    @Override
    public void registerListeners() {
        reorder.setText(OrderCache.getInstance().getTranslationOrDefault("reorder_this_caps", "REORDER THIS"));
        details.setText(OrderCache.getInstance().getTranslationOrDefault("more_details_caps", "MORE DETAILS"));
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
     * No event is recorded for this card.
     */
    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }
}
