package com.ixravel.solosdk.api.models.objects;

/**
 * The customer's loyalty data (GET customers/{id}/loyalty).
 */
public class Loyalty {
}
