package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of adding a car of a maker not in the list (POST customers/{id}/cars).
 */
public class AddCustomerCarOtherMaker {
}
