/*
 * Holds one integration option as a JSON:API resource. getValue forwards to the "value" under
 * "attributes", which for the checkout public-key option is the key itself.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * An integration option (GET integration-options/checkout/public_key); its value is the key.
 */
public class Integration {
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

    public String getValue() {
        return attributes.getValue();
    }

    /**
     * Integration fields.
     */
    public static class Attributes {
        /**
         * An empty string, not null, when the response has no value.
         */
        @SerializedName("value")
        private String value = "";

        public String getValue() {
            return value;
        }
    }
}
