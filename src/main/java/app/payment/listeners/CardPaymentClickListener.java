/*
 * Selects online card payment on the payment screen. It records CARD in OrderCache, shows only the
 * card tick and resets the tip to zero.
 */
package app.payment.listeners;

import android.view.View;

import app.session.OrderCache;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.util.Objects;

public final class CardPaymentClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public CardPaymentClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity paymentActivity = this.activity;
        Objects.requireNonNull(paymentActivity);
        String conceptKey = OrderCache.getInstance().getConceptKey();
        // For the three listed concept keys the click is ignored, which leaves the previous
        // payment choice and ticks as they were.
        if (!(conceptKey.equals("FXkr2hoLzUK") || conceptKey.equals("JMLiBc6B3cM") || conceptKey.equals("I2nax3mpGgq"))) {
            OrderCache.getInstance().setOrderPayment(PaymentType.CARD);
            paymentActivity.cashImageSelected.setVisibility(8);
            paymentActivity.cardOrderTypeImageSelected.setVisibility(8);
            paymentActivity.cardImageSelected.setVisibility(0);
            paymentActivity.presenter.setTip(0.0d);
        }
    }
}
