package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationSettingsResponse: the answer when location is on.
 */
public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
