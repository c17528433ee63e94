/*
 * Holds one entry of an order's status timeline: a TimelineView marker with its line, a time and a
 * description. The main constructor binds the views, stores the context and presenter, sets up the
 * line from the int it receives, and applies the regular font to both texts. A second constructor
 * lets address-picker code build the same row without a presenter. Apart from loadData and the
 * cast in setPresenter, the OrderHistoryPresenter methods have empty bodies.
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
import app.fonts.AppFonts;

import com.github.vipulasri.timelineview.TimelineView;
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

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrderHistoryPresenter {
    @BindView(R.id.timeline)
    public TimelineView timelineView;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.description)
    public TextView description;

    public OrderHistoryView presenter;
    public Context context;

    /**
     * measureWidth goes unchanged to TimelineView.initLine, which uses it to pick the line
     * segments drawn around the marker; the second constructor fills it with its viewType.
     */
    public TimeLineViewHolder(Context context, OrderHistoryView presenter, View itemView, int measureWidth) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        timelineView.initLine(measureWidth);
        // loadData only sets fonts, so AppFonts.instance.regularFont must be loaded before a holder is
        // created.
        loadData();
    }

    /**
     * The listener is not stored and the presenter stays null; no method in this class reads
     * presenter, so the row still binds and styles normally.
     */
    public TimeLineViewHolder(Context context, app.order.store.AddressPickerView listener, View itemView, int viewType) {
        // Casting null to OrderHistoryView selects the main constructor; a bare null would match
        // both four-argument constructors and would not compile.
        this(context, (OrderHistoryView) null, itemView, viewType);
    }

    /**
     * This method and the other OrderHistoryPresenter methods below, except setPresenter and
     * loadData, are required by the interface and do nothing for this row.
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

    /**
     * Runs from the constructor after binding; calling it again only sets the same font again.
     */
    @Override
    public void loadData() {
        time.setTypeface(AppFonts.instance.regularFont);
        description.setTypeface(AppFonts.instance.regularFont);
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

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }
}
