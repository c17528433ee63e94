package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * One status of an order (GET orders/{id}/statuses).
 */
public class OrderStatus {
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
    public static OrderStatus parse(JSONObject obj) {
        // Same Gson round trip as OrderHistory.parse: keys without a field, such as "type", are
        // dropped, and a null obj throws.
        return new Gson().fromJson(obj.toString(), OrderStatus.class);
    }

    /**
     * Compare against OrderStatusType.getValue(). Sequences with no constant there match none of
     * them.
     */
    public int getSequence() {
        return attributes.getSequence();
    }

    public String getCode() {
        return attributes.getCode();
    }

    public String getDescription() {
        return attributes.getDescription();
    }

    public String getTime() {
        return attributes.getTime();
    }

    public boolean isDone() {
        return attributes.isDone();
    }

    /**
     * Status fields.
     */
    public static class Attributes {
        @SerializedName("sequence")
        private int sequence;
        @SerializedName("code")
        private String code = "";
        @SerializedName("description")
        private String description = "";
        /**
         * Server text, empty rather than null when the key is missing.
         */
        @SerializedName("time")
        private String time = "";
        /**
         * False when the key is missing, so an incomplete status reads as not done.
         */
        @SerializedName("done")
        private boolean done;

        public int getSequence() {
            return sequence;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String getTime() {
            return time;
        }

        public boolean isDone() {
            return done;
        }
    }
}
