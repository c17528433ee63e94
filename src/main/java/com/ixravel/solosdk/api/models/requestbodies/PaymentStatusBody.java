package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of updating the payment status of an order.
 */
public class PaymentStatusBody {
}
