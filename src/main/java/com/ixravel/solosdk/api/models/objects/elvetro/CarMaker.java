package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.SerializedName;

/**
 * A car maker the customer can pick for car pickup (GET cars/makers).
 */
public class CarMaker {
    /**
     * No defaults: id and imageUri are null when their keys are missing.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    /**
     * Car maker fields.
     */
    public static class Attributes {
        @SerializedName("image-uri")
        public String imageUri;
    }
}
