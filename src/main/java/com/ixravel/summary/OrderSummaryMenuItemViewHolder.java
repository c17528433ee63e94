/*
 * Holds the five text views of one order-summary row in a RecyclerView, along with a PaymentView
 * presenter. The constructor binds the views with ButterKnife and then stores the presenter. Every
 * CheckoutView callback apart from setPresenter has an empty body, so calls routed to this holder
 * change nothing on screen.
 */
package com.ixravel.summary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.checkout.CheckoutView;
import app.checkout.PaymentView;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.tan.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class OrderSummaryMenuItemViewHolder extends RecyclerView.ViewHolder implements CheckoutView {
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

    /**
     * Presenter for the row. It is set by the constructor or by setPresenter, and nothing in this
     * class calls it.
     */
    public PaymentView presenter;

    public OrderSummaryMenuItemViewHolder(PaymentView presenter, View itemView) {
        super(itemView);
        // Binding fills the @BindView fields from itemView, and they stay null until it runs. A
        // required id that is missing from the row layout makes this call throw.
        ButterKnife.bind(this, itemView);

        this.presenter = presenter;
    }


    @Override
    public void setPresenter(Object presenter) {
        // This replaces the presenter passed to the constructor. The cast throws
        // ClassCastException when the object is not a PaymentView.
        this.presenter = (PaymentView) presenter;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void clearCart() {

    }

    @Override
    public void resetPayment() {

    }

    @Override
    public void showPaymentFailed() {

    }

    @Override
    public void showStatusMessage(boolean isOpen, String timings) {

    }

    @Override
    public void showErrorMessage(String title) {

    }

    @Override
    public void showToast(String subtitle) {

    }

    @Override
    public void showPaymentMethods(Set<PaymentType> paymentTypes) {

    }

    @Override
    public void showOrderType(String orderType, OrderType ot) {

    }

    @Override
    public void showWarnings(List<String> modifiers) {

    }

    @Override
    public void startTapCharge(String currency, double price) {
    }

    @Override
    public void confirmOrder(String note) {

    }

    @Override
    public void showTotals(double subtotal, double deliveryFee, double serviceFee, double tip) {

    }

    @Override
    public void trackEvent(String s, HashMap<String, String> hashMap, String s1, double v) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }
}
