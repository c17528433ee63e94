package com.ixravel.payment.views;

import app.payment.listeners.CheckoutDialog;

/**
 * Checkout dialog listener tied to one activity and the order id it was created for.
 */
public class DialogListener implements CheckoutDialog.CheckoutDialogListener {

    private final PaymentActivity activity;

    private final String orderId;

    public DialogListener(PaymentActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }
}
