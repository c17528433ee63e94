package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A driver position from the order channel: the driver id and where the driver is.
 */
public class DriverData {
    @SerializedName("id")
    private int id;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("long")
    private double longitude;

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Reads the message data of a driver update: "id", "lat" and "long", at the top level or, in
     * JSON:API form, "lat" and "long" under "attributes".
     */
    public static DriverData parse(JSONObject obj) {
        DriverData data = new DriverData();
        // optJSONObject gives null when "attributes" is missing or not an object, and the top
        // level is read instead.
        JSONObject attributes = obj.optJSONObject("attributes");
        if (attributes == null) attributes = obj;
        // The id always comes from the top level, even in JSON:API form; a numeric string is
        // converted, anything else gives 0.
        data.id = obj.optInt("id", 0);
        // A missing or unreadable position gives 0, which cannot be told apart from a real 0.0
        // coordinate.
        data.latitude = attributes.optDouble("lat", 0);
        data.longitude = attributes.optDouble("long", 0);
        return data;
    }
}
