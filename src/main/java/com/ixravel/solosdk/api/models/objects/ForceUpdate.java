/*
 * Holds the force-update setting under the "android" key; an absent key leaves a default
 * AndroidForceUpdate rather than null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The application's force-update setting, per platform.
 */
public class ForceUpdate {
    @SerializedName("android")
    private AndroidForceUpdate android = new AndroidForceUpdate();

    public AndroidForceUpdate getAndroid() {
        return android;
    }
}
