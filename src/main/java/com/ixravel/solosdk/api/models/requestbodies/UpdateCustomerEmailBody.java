package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of changing the customer's email.
 */
public class UpdateCustomerEmailBody {
}
