/*
 * Holds a car in two shapes that use the same keys. Attributes carries what a GET returns under
 * "attributes". The top-level maker id, maker name, colour and plate number sit beside it for a
 * body being posted. Only the top-level fields have setters, and plateNumber can be set but not
 * read back here.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.SerializedName;

/**
 * A car of the customer for car pickup (GET customers/{id}/cars). The maker id, other maker,
 * colour and plate number are what a new car is posted with.
 */
public class CustomerCar {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();
    /**
     * The top-level fields stay null until their setters fill them; Gson leaves null fields out by
     * default, so only filled values appear in a posted body. otherCarMaker is sent under
     * "car-maker-name".
     */
    @SerializedName("car-maker-id")
    private String makerId;
    @SerializedName("car-maker-name")
    private String otherCarMaker;
    @SerializedName("color")
    private String color;
    @SerializedName("plate-number")
    private String plateNumber;

    public String getMakerId() {
        return makerId;
    }

    public void setMakerId(String makerId) {
        this.makerId = makerId;
    }

    public String getOtherCarMaker() {
        return otherCarMaker;
    }

    public void setOtherCarMaker(String otherCarMaker) {
        this.otherCarMaker = otherCarMaker;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Customer car fields.
     */
    public static class Attributes {
        @SerializedName("car-maker-id")
        public String carMakerId;
        @SerializedName("car-maker-name")
        public String carMakerName;
        @SerializedName("car-maker-image-uri")
        public String carMakerImageUri;
        @SerializedName("color")
        public String color;
        @SerializedName("plate-number")
        public String plateNumber;
    }
}
