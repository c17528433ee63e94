/*
 * Holds one order of the customer's order list, read from a JSON:API resource by handing the whole
 * object to Gson in parse. The outer getters and setters pass straight through to the nested
 * attributes. Only code, description and sequence can change after parsing. The other fields keep
 * what Gson read, or their initial values when a key is absent.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * An order in the customer's order list (GET orders?filter[customer]=).
 */
public class OrderHistory {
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
    public static OrderHistory parse(JSONObject obj) {
        // A new Gson reads the object's text on each call; keys without a field, such as "type",
        // are skipped, and a value of the wrong type for a field makes Gson throw.
        return new Gson().fromJson(obj.toString(), OrderHistory.class);
    }

    public String getCode() {
        return attributes.getCode();
    }

    /**
     * Writes into the attributes, so the change shows both through getAttributes() and through the
     * outer getters.
     */
    public void setCode(String code) {
        attributes.setCode(code);
    }

    public String getDescription() {
        return attributes.getDescription();
    }

    public void setDescription(String description) {
        attributes.setDescription(description);
    }

    public int getSequence() {
        return attributes.getSequence();
    }

    public void setSequence(int sequence) {
        attributes.setSequence(sequence);
    }

    public String getCreatedAt() {
        return attributes.getCreatedAt();
    }

    public String getDisplayId() {
        return attributes.getDisplayId();
    }

    public double getTotal() {
        return attributes.getTotal();
    }

    public boolean isReorderable() {
        return attributes.isReorderable();
    }

    /**
     * Order list fields.
     */
    public static class Attributes {
        @SerializedName("code")
        private String code = "";
        @SerializedName("description")
        private String description = "";
        @SerializedName("sequence")
        private int sequence;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        @SerializedName("created-at")
        private String createdAt = "";
        @SerializedName("display-id")
        private String displayId = "";
        /**
         * total stays 0.0 and reorderable stays false when their keys are absent.
         */
        @SerializedName("total")
        private double total;
        @SerializedName("reorderable")
        private boolean reorderable;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDisplayId() {
            return displayId;
        }

        public double getTotal() {
            return total;
        }

        public boolean isReorderable() {
            return reorderable;
        }
    }
}
