/*
 * Holds a modifier as Gson reads it from the menu file, with a name per language, and converts it
 * to the ModifierItem the screens use. convert builds a fresh item, copies the id and the file's
 * fields across, and resolves the name for one locale tag. Selected stays false and quantity stays
 * 1. Neither a top-level price nor location ids are set on the item, so its getPrice falls back to
 * the copied attributes price.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A modifier as the menu file lists it under included.modifiers, its name in every language.
 */
public class ModifierItemCdn {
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
     * Makes the modifier the screens show, with its name in the given locale tag and nothing
     * selected.
     */
    public static ModifierItem convert(ModifierItemCdn cdn, String lang) {
        ModifierItem item = new ModifierItem();
        item.setId(cdn.getId());
        // Fills the attributes object that the new item already holds; its id stays empty, since
        // only the outer id is set.
        ModifierItem.Attributes attributes = item.getAttributes();
        // The name map and the tag go to MenuItem.localized, and its result becomes the item's
        // single name.
        attributes.setName(MenuItem.localized(cdn.getAttributes().getName(), lang));
        attributes.setImage(cdn.getAttributes().getImage());
        attributes.setPrice(cdn.getAttributes().getPrice());
        attributes.setMaximum(cdn.getAttributes().getMaximum());
        attributes.setDisplayOrder(cdn.getAttributes().getDisplayOrder());
        attributes.setEnabled(cdn.getAttributes().getEnabled());
        // Copied into a new list, so edits on the converted item do not reach the menu file's
        // object.
        attributes.setExcludedLocations(new ArrayList<>(cdn.getAttributes().getExcludedLocations()));
        return item;
    }

    /**
     * Modifier fields of the menu file.
     */
    public static class Attributes {
        @SerializedName("name")
        private Map<String, String> name = new HashMap<>();
        @SerializedName("image")
        private String image = "";
        @SerializedName("price")
        private double price;
        @SerializedName("maximum")
        private int maximum;
        @SerializedName("display-order")
        private int displayOrder;
        @SerializedName("enabled")
        private int enabled;
        @SerializedName("excluded-locations")
        private List<Integer> excludedLocations = new ArrayList<>();

        public Map<String, String> getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public double getPrice() {
            return price;
        }

        public int getMaximum() {
            return maximum;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getEnabled() {
            return enabled;
        }

        public List<Integer> getExcludedLocations() {
            return excludedLocations;
        }
    }
}
