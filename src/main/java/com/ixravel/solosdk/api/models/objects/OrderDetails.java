/*
 * Holds one order read from a JSON:API resource: parse hands the whole object to Gson, which fills
 * the id and the attributes by their kebab-case keys. The getters on the outer class pass straight
 * through to the nested attributes. Keys absent from the resource keep their initial values, empty
 * strings and zero numbers. The order status stays null when the resource has no order-status
 * object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * One order (GET orders/{id}): store, address, delivery option, driver, status and amounts.
 */
public class OrderDetails {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Reads one JSON:API resource ("id", "type", "attributes" with kebab-case keys), using the same
     * keys as the Gson names of this class, so a parsed object and one restored by Gson agree.
     */
    public static OrderDetails parse(JSONObject obj) {
        // Turns the object back into text for a new Gson on each call; keys without a field, such
        // as "type", are skipped. A value of the wrong type, such as non-numeric text in
        // location-id, makes Gson throw instead of returning an object.
        return new Gson().fromJson(obj.toString(), OrderDetails.class);
    }

    public String getCustomerAddressId() {
        return attributes.getCustomerAddressId();
    }

    /**
     * A missing customer-lat or customer-lng reads as 0.0, which looks the same as a real zero.
     */
    public double getCustomerLat() {
        return attributes.getCustomerLat();
    }

    public double getCustomerLng() {
        return attributes.getCustomerLng();
    }

    public String getDeliveryOption() {
        return attributes.getDeliveryOption();
    }

    public String getDriverId() {
        return attributes.getDriverId();
    }

    public int getLocationId() {
        return attributes.getLocationId();
    }

    public String getLocationName() {
        return attributes.getLocationName();
    }

    /**
     * Null when the resource has no order-status object, so callers must check before use.
     */
    public OrderStatus getOrderStatus() {
        return attributes.getOrderStatus();
    }

    public double getDiscount() {
        return attributes.getDiscount();
    }

    public double getDeliveryCharge() {
        return attributes.getDeliveryCharge();
    }

    public double getTotal() {
        return attributes.getTotal();
    }

    /**
     * Order fields.
     */
    public static class Attributes {
        @SerializedName("customer-address-id")
        private String customerAddressId = "";
        @SerializedName("customer-lat")
        private double customerLat;
        @SerializedName("customer-lng")
        private double customerLng;
        @SerializedName("delivery-option")
        private String deliveryOption = "";
        @SerializedName("driver-id")
        private String driverId = "";
        @SerializedName("location-id")
        private int locationId;
        @SerializedName("location-name")
        private String locationName = "";
        /**
         * Gson reads this as a nested status resource with its own id and attributes, the same
         * shape that OrderStatus.parse reads.
         */
        @SerializedName("order-status")
        private OrderStatus orderStatus;
        @SerializedName("discount")
        private double discount;
        @SerializedName("delivery-charge")
        private double deliveryCharge;
        @SerializedName("total")
        private double total;

        public String getCustomerAddressId() {
            return customerAddressId;
        }

        public double getCustomerLat() {
            return customerLat;
        }

        public double getCustomerLng() {
            return customerLng;
        }

        public String getDeliveryOption() {
            return deliveryOption;
        }

        public String getDriverId() {
            return driverId;
        }

        public int getLocationId() {
            return locationId;
        }

        public String getLocationName() {
            return locationName;
        }

        public OrderStatus getOrderStatus() {
            return orderStatus;
        }

        public double getDiscount() {
            return discount;
        }

        public double getDeliveryCharge() {
            return deliveryCharge;
        }

        public double getTotal() {
            return total;
        }
    }
}
