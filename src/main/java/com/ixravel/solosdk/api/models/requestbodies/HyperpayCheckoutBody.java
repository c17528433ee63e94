package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of starting a Hyperpay checkout.
 */
public class HyperpayCheckoutBody {
}
