/*
 * Gson fills this tree of Attributes, Theme and ForceUpdate. Every field has a non-null default,
 * so a missing key yields an empty string, 0, an empty set or a default nested object. Callers can
 * walk getAttributes().getTheme() and similar chains without null checks, unless the JSON sends an
 * explicit null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashSet;

/**
 * The application resource (GET applications): theme, menu, slider, payment and order-type
 * settings.
 */
public class Application {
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
     * Application settings.
     */
    public static class Attributes {
        @SerializedName("default-menu-id")
        private String defaultMenuId = "";
        @SerializedName("slider-id")
        private String sliderId = "";
        @SerializedName("theme")
        private Theme theme = new Theme();
        @SerializedName("force-update")
        private ForceUpdate forceUpdate = new ForceUpdate();
        @SerializedName("payment-gateway")
        private String paymentGateway = "";
        /**
         * The raw int from the JSON; 0 when the key is absent.
         */
        @SerializedName("force-location")
        private int forceLocation;
        @SerializedName("home-screen-design")
        private String homeScreenDesign = "";
        /**
         * LinkedHashSet keeps the server's order of order types and drops duplicates, as judged by
         * OrderType's equals and hashCode.
         */
        @SerializedName("order-types")
        private LinkedHashSet<OrderType> orderTypes = new LinkedHashSet<>();
        /**
         * Delivery and pickup orders each get their own set of payment types, each kept in server
         * order without duplicates.
         */
        @SerializedName("deliver-payment-types")
        private LinkedHashSet<PaymentType> deliverPaymentTypes = new LinkedHashSet<>();
        @SerializedName("pickup-payment-types")
        private LinkedHashSet<PaymentType> pickupPaymentTypes = new LinkedHashSet<>();

        public String getDefaultMenuId() {
            return defaultMenuId;
        }

        public String getSliderId() {
            return sliderId;
        }

        public Theme getTheme() {
            return theme;
        }

        public ForceUpdate getForceUpdate() {
            return forceUpdate;
        }

        public String getPaymentGateway() {
            return paymentGateway;
        }

        public int getForceLocation() {
            return forceLocation;
        }

        public String getHomeScreenDesign() {
            return homeScreenDesign;
        }

        public LinkedHashSet<OrderType> getOrderTypes() {
            return orderTypes;
        }

        public LinkedHashSet<PaymentType> getDeliverPaymentTypes() {
            return deliverPaymentTypes;
        }

        public LinkedHashSet<PaymentType> getPickupPaymentTypes() {
            return pickupPaymentTypes;
        }
    }

    /**
     * Colours of the application.
     */
    public static class Theme {
        /**
         * The colour stays the server's string; it is empty when absent, so code that parses it
         * needs a fallback.
         */
        @SerializedName("primary-color")
        private String primaryColor = "";

        public String getPrimaryColor() {
            return primaryColor;
        }
    }
}
