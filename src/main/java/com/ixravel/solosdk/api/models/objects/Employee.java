package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * An employee assigned to an order (GET orders/{id}/employees), with its roles.
 */
public class Employee {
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
    public static Employee parse(JSONObject obj) {
        // Goes through the JSON text so Gson applies the @SerializedName keys; "type" has no field
        // and is dropped, and missing keys keep their defaults.
        return new Gson().fromJson(obj.toString(), Employee.class);
    }

    /**
     * Shortcut for attributes.getRoles(); returns the live list.
     */
    public List<String> getRoles() {
        return attributes.getRoles();
    }

    /**
     * Employee fields.
     */
    public static class Attributes {
        @SerializedName("roles")
        private List<String> roles = new ArrayList<>();

        public List<String> getRoles() {
            return roles;
        }
    }
}
