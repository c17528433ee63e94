package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A facility of a store (included with GET locations?include=facilities).
 */
public class Facility {
    /**
     * Only the id is read; every other key of the resource is dropped.
     */
    @SerializedName("id")
    private String id = "";

    public String getId() {
        return id;
    }
}
