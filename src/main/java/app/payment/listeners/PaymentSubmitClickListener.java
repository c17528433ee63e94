/*
 * Click handler whose only action is to open the payment activity's scheduler;
 * PaymentConfirmClickListener does exactly the same.
 */
package app.payment.listeners;

import android.view.View;

import com.ixravel.payment.views.PaymentActivity;

public final class PaymentSubmitClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentSubmitClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openScheduler();
    }
}
