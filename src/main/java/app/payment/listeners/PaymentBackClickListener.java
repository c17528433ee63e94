/*
 * Click handler whose only action is to call selectCashPayment on the payment activity it was
 * built with.
 */
package app.payment.listeners;

import android.view.View;

import com.ixravel.payment.views.PaymentActivity;

public final class PaymentBackClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentBackClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectCashPayment();
    }
}
