package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * An allergen as the menu file lists it under included.allergens, its name in every language.
 */
public class AllergenCdn {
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
     * Makes the allergen the screens show, with its name in the given locale tag.
     */
    public static Allergen convert(AllergenCdn cdn, String lang) {
        // Returns a new Allergen on each call. Icon, display order and enabled are copied
        // unchanged; only the name depends on lang.
        Allergen allergen = new Allergen();
        allergen.setId(cdn.getId());
        Allergen.Attributes attributes = allergen.getAttributes();
        // The entry for lang is chosen by MenuItem.localized.
        attributes.setName(MenuItem.localized(cdn.getAttributes().getName(), lang));
        attributes.setIcon(cdn.getAttributes().getIcon());
        attributes.setDisplayOrder(cdn.getAttributes().getDisplayOrder());
        attributes.setEnabled(cdn.getAttributes().getEnabled());
        return allergen;
    }

    /**
     * Allergen fields of the menu file.
     */
    public static class Attributes {
        @SerializedName("name")
        private Map<String, String> name = new HashMap<>();
        @SerializedName("icon")
        private String icon = "";
        @SerializedName("display-order")
        private int displayOrder;
        @SerializedName("enabled")
        private int enabled;

        public Map<String, String> getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getEnabled() {
            return enabled;
        }
    }
}
