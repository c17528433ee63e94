/*
 * Holds one custom field as three strings, the field id, the field and its value, each starting as
 * an empty string. parse builds an instance from a JSON object with hyphenated keys.
 */
package com.ixravel.solosdk.api.models;

import org.json.JSONObject;

public class Customfields {
    public String custom_field_id = "";
    public String custom_field = "";
    public String value = "";

    public Customfields() {}

    public Customfields(String customFieldID, String customfield, String value) {
        this.custom_field_id = customFieldID;
        this.custom_field = customfield;
        this.value = value;
    }

    /**
     * optString returns an empty string for a missing key, so {"value":"x"} gives id "", field ""
     * and value "x". The data argument must not be null.
     */
    public static Customfields parse(JSONObject data) {
        String custom_field_id = data.optString("custom-field-id");
        String custom_field = data.optString("custom-field");
        String value = data.optString("value");

        return new Customfields(custom_field_id, custom_field, value);
    }

    public String getCustom_field() {
        return custom_field;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public String getValue() {
        return value;
    }

    public void setCustom_field(String custom_field) {
        this.custom_field = custom_field;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gives a multi-line text with the id on its own line, for logging.
     */
    @Override
    public String toString() {
        return "CustomFieldsID: \n" + custom_field_id +
                "\n custom_field:" + custom_field +
                "\nValue: " + value;
    }
}
