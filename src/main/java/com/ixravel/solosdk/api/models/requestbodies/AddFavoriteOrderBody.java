package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of adding an order to the favourites.
 */
public class AddFavoriteOrderBody {
}
