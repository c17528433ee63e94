/*
 * Unlike id and attributes, promotion has no initial value, so getPromotion returns null until
 * setPromotion runs or the JSON itself carries a "promotion" key; callers must check for null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A digital coupon campaign; its promotion comes from the "included" list and is set after
 * parsing.
 */
public class Campaign {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();
    /**
     * Declared with a Gson name, so a "promotion" key in the resource would fill it directly;
     * otherwise it stays null.
     */
    @SerializedName("promotion")
    private Promotion promotion;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    /**
     * Campaign fields.
     */
    public static class Attributes {
        @SerializedName("name")
        private String name = "";
        @SerializedName("description")
        private String description = "";
        @SerializedName("image-uri")
        private String imageUri = "";
        @SerializedName("promotion-id")
        private String promotionId = "";
        /**
         * False when the key is absent, so a campaign without is-eligible counts as not eligible.
         */
        @SerializedName("is-eligible")
        private boolean eligible;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUri() {
            return imageUri;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public boolean isEligible() {
            return eligible;
        }
    }
}
