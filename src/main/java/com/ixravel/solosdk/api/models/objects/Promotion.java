/*
 * Holds one promotion as Gson maps it from a JSON:API resource: an id plus an Attributes object
 * whose fields use the kebab-case keys shown. When a key is missing, the field keeps its
 * initialiser value: empty text, 0 for primitives, or -1.0 for discountMax. The one exception is
 * autoApply, which has no initialiser. Nothing here computes a discount: the class only exposes
 * the parsed values through getters, and there are no setters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion: a discount (fixed or percentage, with a maximum) or a free/priced item.
 */
public class Promotion {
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
     * Promotion fields.
     */
    public static class Attributes {
        @SerializedName("name")
        private String name = "";
        @SerializedName("type")
        private String type = "";
        @SerializedName("discount-type")
        private String discountType = "";
        @SerializedName("discount-value")
        private double discountValue;
        /**
         * Boxed, so the default -1.0 applies only when the key is absent; an explicit JSON null
         * sets it to null, and getDiscountMax returns that null.
         */
        @SerializedName("discount-max")
        private Double discountMax = -1.0;
        /**
         * Stays null when the key is absent, so a caller that unboxes getAutoApply() to boolean
         * would throw NullPointerException.
         */
        @SerializedName("auto-apply")
        private Boolean autoApply;
        @SerializedName("item-id")
        private String itemId = "";
        @SerializedName("item-name")
        private String itemName = "";
        /**
         * itemPrice and itemQuantity are primitives and read as 0 when their keys are absent.
         */
        @SerializedName("item-price")
        private double itemPrice;
        @SerializedName("item-quantity")
        private int itemQuantity;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getDiscountType() {
            return discountType;
        }

        public double getDiscountValue() {
            return discountValue;
        }

        public Double getDiscountMax() {
            return discountMax;
        }

        public Boolean getAutoApply() {
            return autoApply;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public double getItemPrice() {
            return itemPrice;
        }

        public int getItemQuantity() {
            return itemQuantity;
        }
    }
}
