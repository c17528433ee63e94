/*
 * Selects paying by card at handover. It stores the card-on-delivery or card-on-pickup payment
 * type in OrderCache, moves the payment screen's selection tick to that option, and clears any
 * tip.
 */
package app.payment.listeners;

import android.view.View;

import app.session.OrderCache;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.util.Objects;

public final class CardOnDeliveryClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public CardOnDeliveryClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity paymentActivity = this.activity;
        Objects.requireNonNull(paymentActivity);
        // Only DELIVERY maps to card on delivery; every other order type is treated as pickup.
        if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
            OrderCache.getInstance().setOrderPayment(PaymentType.CARD_ON_DELIVERY);
        } else {
            OrderCache.getInstance().setOrderPayment(PaymentType.CARD_ON_PICKUP);
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so only this option's tick stays shown.
        paymentActivity.cashImageSelected.setVisibility(8);
        paymentActivity.cardOrderTypeImageSelected.setVisibility(0);
        paymentActivity.cardImageSelected.setVisibility(8);
        paymentActivity.presenter.setTip(0.0d);
    }
}
