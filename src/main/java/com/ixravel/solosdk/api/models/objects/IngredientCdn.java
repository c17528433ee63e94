package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * An ingredient as the menu file lists it under included.ingredients, its name in every language.
 */
public class IngredientCdn {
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
     * Makes the ingredient the screens show, with its name in the given locale tag.
     */
    public static Ingredient convert(IngredientCdn cdn, String lang) {
        // A new object on each call, so changing its quantity or selection leaves the menu file
        // data as it was.
        Ingredient ingredient = new Ingredient();
        // The resource id is used, not attributes.id; ingredientId and quantity are left at "" and
        // 0.
        ingredient.setId(cdn.getId());
        Ingredient.Attributes attributes = ingredient.getAttributes();
        // With lang "en-gb" and names under "ar-sa" and "en-us", the "en-us" text is chosen; an
        // empty name map gives "".
        attributes.setName(MenuItem.localized(cdn.getAttributes().getName(), lang));
        attributes.setPrice(cdn.getAttributes().getPrice());
        attributes.setDisplayOrder(cdn.getAttributes().getDisplayOrder());
        attributes.setEnabled(cdn.getAttributes().getEnabled());
        attributes.setImage(cdn.getAttributes().getImage());
        attributes.setMinimum(cdn.getAttributes().getMinimum());
        attributes.setSelected(cdn.getAttributes().isSelected());
        return ingredient;
    }

    /**
     * Ingredient fields of the menu file.
     */
    public static class Attributes {
        /**
         * Not copied by convert, which uses the resource id.
         */
        @SerializedName("id")
        private String id = "";
        /**
         * Text per locale tag such as "en-us"; convert reduces it to one string.
         */
        @SerializedName("name")
        private Map<String, String> name = new HashMap<>();
        @SerializedName("image")
        private String image = "";
        @SerializedName("price")
        private double price;
        @SerializedName("minimum")
        private int minimum;
        @SerializedName("display-order")
        private int displayOrder;
        @SerializedName("enabled")
        private int enabled;
        @SerializedName("selected")
        private boolean selected;

        public String getId() {
            return id;
        }

        public Map<String, String> getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public double getPrice() {
            return price;
        }

        public int getMinimum() {
            return minimum;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getEnabled() {
            return enabled;
        }

        /** Whether the item comes with the ingredient (the item screen lists the ones to remove). */
        public boolean isSelected() {
            return selected;
        }
    }
}
