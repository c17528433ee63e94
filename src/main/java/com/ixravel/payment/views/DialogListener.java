/*
 * Holds the payment screen and an order id together as the CheckoutDialog listener;
 * PaymentActivity.confirmOrder builds a new one for each dialog it shows.
 */
package com.ixravel.payment.views;

import app.payment.listeners.CheckoutDialog;

public class DialogListener implements CheckoutDialog.CheckoutDialogListener {

    public final PaymentActivity paymentActivity;

    public final String orderId;

    public DialogListener(PaymentActivity activity, String orderId) {
        this.paymentActivity = activity;
        this.orderId = orderId;
    }
}
