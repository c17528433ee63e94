/*
 * Receives the confirmed amount from the payment dialog, closes the dialog and passes the amount
 * unchanged to the order summary presenter as the tip.
 */
package app.ordersummary;

import android.app.Dialog;

import com.ixravel.payment.views.PaymentDialogFragment;
import com.ixravel.summary.OrderSummaryActivity;

public class PaymentDialogListener implements PaymentDialogFragment.PaymentConfirmListener {
    public final OrderSummaryActivity activity;

    public PaymentDialogListener(OrderSummaryActivity orderSummaryActivity) {
        this.activity = orderSummaryActivity;
    }

    @Override
    public void onConfirm(Dialog dialog, double d2) {
        dialog.dismiss();
        this.activity.presenter.setTip(d2);
    }
}
