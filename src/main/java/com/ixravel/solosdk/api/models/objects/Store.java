/*
 * Gson model of a store resource: an id and Attributes, plus two top-level lists of facility ids
 * and Facility objects. parseStore turns an org.json object into a Store by re-serialising its
 * text and letting Gson map it, so both routes rely on the same @SerializedName keys. setId,
 * setName and setDistance let callers overwrite values after parsing.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A store (GET locations): place, opening hours per order type, and whether it is open now.
 */
public class Store {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();
    /**
     * Both facility lists default to empty and are filled independently; nothing in this class
     * links an id in facilitiesIds to an entry in facilities.
     */
    @SerializedName("facilities-ids")
    private List<String> facilitiesIds = new ArrayList<>();
    @SerializedName("facilities")
    private List<Facility> facilities = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public List<String> getFacilitiesIds() {
        return facilitiesIds;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    /**
     * Reads one JSON:API resource ("id", "type", "attributes" with kebab-case keys), using the same
     * keys as the Gson names of this class, so a parsed object and one restored by Gson agree.
     */
    public static Store parseStore(JSONObject obj) {
        // Because the object passes through obj.toString(), any key not named in this class is
        // dropped. A value of the wrong JSON type, such as text where a number is expected, makes
        // Gson throw JsonSyntaxException.
        return new Gson().fromJson(obj.toString(), Store.class);
    }

    /**
     * Store fields.
     */
    public static class Attributes {
        @SerializedName("name")
        private String name = "";
        @SerializedName("line1")
        private String line1 = "";
        @SerializedName("telephone")
        private String telephone = "";
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;
        /**
         * Boxed and defaulting to 0 when absent, but an explicit JSON null leaves it null, and
         * getDistance returns that null unchanged; setDistance takes a primitive, so it can never
         * store null.
         */
        @SerializedName("distance")
        private Double distance = 0d;
        /**
         * The three open flags are taken as the server sends them; nothing here checks them
         * against the opening-hours lists.
         */
        @SerializedName("open")
        private boolean open;
        @SerializedName("open-deliver")
        private boolean openDeliver;
        @SerializedName("open-pickup")
        private boolean openPickup;
        /**
         * The enabled flags are ints rather than booleans, so these keys must hold JSON numbers; a
         * JSON true or false here fails to parse.
         */
        @SerializedName("delivery-enabled")
        private int deliveryEnabled;
        @SerializedName("pickup-enabled")
        private int pickupEnabled;
        @SerializedName("elvetro-enabled")
        private int elvetroEnabled;
        @SerializedName("opening-hours")
        private List<OpeningHours> openingHours = new ArrayList<>();
        /**
         * Only openingHours has a getter; the deliver, pickup and UTC lists are public fields that
         * callers read directly.
         */
        @SerializedName("opening-hours-deliver")
        public List<OpeningHours> openingHoursDeliver = new ArrayList<>();
        @SerializedName("opening-hours-pickup")
        public List<OpeningHours> openingHoursPickup = new ArrayList<>();
        @SerializedName("opening-hours-utc")
        public List<OpeningHours> openingHoursUtc = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLine1() {
            return line1;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public boolean getOpen() {
            return open;
        }

        public boolean getOpenDeliver() {
            return openDeliver;
        }

        public boolean getOpenPickup() {
            return openPickup;
        }

        public int getDeliveryEnabled() {
            return deliveryEnabled;
        }

        public int getPickupEnabled() {
            return pickupEnabled;
        }

        public int getElvetroEnabled() {
            return elvetroEnabled;
        }

        public List<OpeningHours> getOpeningHours() {
            return openingHours;
        }
    }
}
