package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for the Google Maps SDK's CameraUpdate: a move of the stand-in GoogleMap's camera.
 */
public final class CameraUpdate {

    private final com.google.android.gms.maps.model.LatLng target;
    private final Float zoom;

    CameraUpdate(com.google.android.gms.maps.model.LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Gives the camera position after this move from the given one.
     */
    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(target, zoom != null ? zoom : from.zoom);
    }
}
