/*
 * Click handler whose only action is to open the payment activity's scheduler;
 * PaymentSubmitClickListener does exactly the same.
 */
package app.payment.listeners;

import android.view.View;

import com.ixravel.payment.views.PaymentActivity;

public final class PaymentConfirmClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentConfirmClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openScheduler();
    }
}
