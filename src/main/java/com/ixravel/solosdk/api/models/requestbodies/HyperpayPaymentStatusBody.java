package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of asking a Hyperpay payment status.
 */
public class HyperpayPaymentStatusBody {
}
