/*
 * Makes a view act like the back button on the order summary screen by calling the activity's
 * onBackPressed when the view is clicked.
 */
package app.ordersummary;

import android.view.View;

import com.ixravel.summary.OrderSummaryActivity;

public final class OrderSummaryBackListener implements View.OnClickListener {
    public final OrderSummaryActivity activity;

    public OrderSummaryBackListener(OrderSummaryActivity orderSummaryActivity) {
        this.activity = orderSummaryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
