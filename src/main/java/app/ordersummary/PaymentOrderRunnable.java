/*
 * Moves from the order summary to the order screen. It starts OrderActivity with the order id and
 * a payment flag set to true, then finishes the summary activity so that back does not return to
 * it.
 */
package app.ordersummary;

import android.app.Activity;
import android.content.Intent;

import com.ixravel.history.views.OrderActivity;
import com.ixravel.summary.OrderSummaryActivity;

import java.util.Objects;

public final class PaymentOrderRunnable implements Runnable {
    public final OrderSummaryActivity activity;
    public final String orderId;

    public PaymentOrderRunnable(OrderSummaryActivity orderSummaryActivity, String str) {
        this.activity = orderSummaryActivity;
        this.orderId = str;
    }

    @Override
    public final void run() {
        Activity activity2 = this.activity;
        String str = this.orderId;
        // Fails fast with a NullPointerException if the runnable was built with a null activity.
        Objects.requireNonNull(activity2);
        Intent intent = new Intent(activity2, OrderActivity.class);
        intent.putExtra("payment", true);
        intent.putExtra("order", str);
        activity2.startActivity(intent);
        // Finishing after starting the new screen removes the summary from the back stack.
        activity2.finish();
    }
}
