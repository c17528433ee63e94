/*
 * Runnable that opens the order screen for one order, marked as reached from payment, and then
 * finishes the payment activity so back navigation does not return to it. The order id is fixed
 * when the runnable is built.
 */
package app.payment.listeners;

import android.content.Intent;

import com.ixravel.history.views.OrderActivity;
import com.ixravel.payment.views.PaymentActivity;

import java.util.Objects;

public final class OrderActivityLauncher implements Runnable {
    public final PaymentActivity activity;
    public final String orderId;

    public OrderActivityLauncher(PaymentActivity paymentActivity, String str) {
        this.activity = paymentActivity;
        this.orderId = str;
    }

    @Override
    public final void run() {
        PaymentActivity paymentActivity = this.activity;
        String str = this.orderId;
        Objects.requireNonNull(paymentActivity);
        Intent intent = new Intent(paymentActivity, OrderActivity.class);
        intent.putExtra("payment", true);
        intent.putExtra("order", str);
        paymentActivity.startActivity(intent);
        paymentActivity.finish();
    }
}
