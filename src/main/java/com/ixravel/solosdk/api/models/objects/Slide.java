package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A slide of a CMS slider: its image and where a tap leads ("url", "category" or "item").
 */
public class Slide {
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
    public static Slide parse(JSONObject obj) {
        // Same Gson round trip as the other parse methods: unknown keys are dropped, and a null
        // obj throws.
        return new Gson().fromJson(obj.toString(), Slide.class);
    }

    public String getImageUri() {
        return attributes.getImageUri();
    }

    /**
     * linkType says how linkValue is to be read. Both are empty strings when absent, so test
     * linkType before using linkValue.
     */
    public String getLinkType() {
        return attributes.getLinkType();
    }

    public String getLinkValue() {
        return attributes.getLinkValue();
    }

    /**
     * Slide fields.
     */
    public static class Attributes {
        /**
         * Empty rather than null when the key is missing, so an image loader receives an empty
         * string.
         */
        @SerializedName("image-uri")
        private String imageUri = "";
        @SerializedName("link-type")
        private String linkType = "";
        @SerializedName("link-value")
        private String linkValue = "";

        public String getImageUri() {
            return imageUri;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }
    }
}
