package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A CMS slider (GET cms/sliders).
 */
public class Slider {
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
    public static Slider parse(JSONObject obj) {
        // Same Gson round trip as the other parse methods: unknown keys are dropped, and a null
        // obj throws.
        return new Gson().fromJson(obj.toString(), Slider.class);
    }

    public String getLabel() {
        return attributes.getLabel();
    }

    /**
     * Slider fields.
     */
    public static class Attributes {
        /**
         * Only the label is read; this object holds no slides. The label is empty when the key is
         * absent.
         */
        @SerializedName("label")
        private String label = "";

        public String getLabel() {
            return label;
        }
    }
}
