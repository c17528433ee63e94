package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of adding a car of the customer (POST customers/{id}/cars).
 */
public class AddCustomerCar {
}
