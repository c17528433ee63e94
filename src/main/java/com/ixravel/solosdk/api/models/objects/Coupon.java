/*
 * Holds a coupon as Gson reads it from a JSON:API resource: the coupon code and its description
 * sit under "attributes", and setCode lets a caller replace the code on this object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon (GET coupons?coupon-code=): its code and description.
 */
public class Coupon {
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Coupon fields.
     */
    public static class Attributes {
        @SerializedName("code")
        private String code = "";
        @SerializedName("description")
        private String description = "";

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }
    }
}
