package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of validating a promotion code.
 */
public class ValidatePromoBody {
}
