/*
 * Holds a menu item's ingredient in the form the item's ingredient list uses: an id, an
 * "ingredient-id", and under "attributes" the name, image, price, limits and the customer's
 * choice. Unlike most models here, its attributes have setters. That lets code such as
 * IngredientCdn.convert build one field by field after creating it empty.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * An ingredient of a menu item, with the quantity the customer chose.
 */
public class Ingredient {
    @SerializedName("id")
    private String id = "";
    /**
     * Read from its own key, separate from "id". IngredientCdn.convert sets only the id, so an
     * ingredient built that way keeps this field empty.
     */
    @SerializedName("ingredient-id")
    private String ingredientId = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    /**
     * Lets a builder such as IngredientCdn.convert set the id after construction.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getIngredientId() {
        return ingredientId;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Ingredient fields.
     */
    public static class Attributes {
        @SerializedName("name")
        private String name = "";
        @SerializedName("image")
        private String image = "";
        @SerializedName("price")
        private double price;
        /**
         * IngredientCdn.convert never sets this, so a converted ingredient starts at 0.
         */
        @SerializedName("quantity")
        private int quantity;
        @SerializedName("minimum")
        private int minimum;
        @SerializedName("display-order")
        private int displayOrder;
        /**
         * Kept as an int, as the server sends it, not as a boolean.
         */
        @SerializedName("enabled")
        private int enabled;
        /**
         * Whether the ingredient is chosen; IngredientCdn.convert copies it from the menu file's
         * ingredient.
         */
        @SerializedName("selected")
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getMinimum() {
            return minimum;
        }

        public void setMinimum(int minimum) {
            this.minimum = minimum;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
