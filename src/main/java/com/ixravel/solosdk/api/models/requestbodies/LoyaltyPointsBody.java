package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of collecting or redeeming loyalty points.
 */
public class LoyaltyPointsBody {
}
