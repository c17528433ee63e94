package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A customer address, a JSON:API "customer-address" resource; also stored with Gson in the
 * order preferences.
 */
public class Address {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Reads one JSON:API resource ("id", "type", "attributes" with kebab-case keys), using the same
     * keys as the Gson names of this class, so a parsed object and one restored by Gson agree.
     */
    public static Address parseAddress(JSONObject obj) {
        // Keys with no field, such as type, are ignored.
        return new Gson().fromJson(obj.toString(), Address.class);
    }

    /**
     * Address fields.
     */
    public static class Attributes {
        @SerializedName("label")
        private String label = "";
        @SerializedName("line1")
        private String line1 = "";
        /**
         * The coordinates stay strings as received and have no setters, so only parsing sets them.
         */
        @SerializedName("lat")
        private String lat = "";
        @SerializedName("longt")
        private String longt = "";
        @SerializedName("telephone")
        private String telephone = "";
        @SerializedName("instructions")
        private String instructions = "";

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLine1() {
            return line1;
        }

        public void setLine1(String line1) {
            this.line1 = line1;
        }

        public String getLat() {
            return lat;
        }

        public String getLongt() {
            return longt;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }
    }
}
