/*
 * Holds one modifier as Gson reads it from a server answer, or as ModifierItemCdn.convert builds
 * it. It also holds the customer's current choice of that modifier: selected and quantity live in
 * the attributes and change through setters. getPrice prefers a top-level price the server sent
 * with the modifier and otherwise falls back to the price in the attributes. Keys absent from the
 * JSON leave the initializers in place, so strings and lists start empty, quantity starts at 1 and
 * selected at false.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A modifier (an option of a modifier group), with the choice and quantity of the customer.
 */
public class ModifierItem {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();
    /**
     * Boxed, so an absent key stays null and getPrice can tell it apart from a sent price of 0.
     */
    @SerializedName("price")
    private Double price;
    /**
     * Not filled by ModifierItemCdn.convert, so a converted modifier has an empty set.
     */
    @SerializedName("location-ids")
    private Set<String> locationIds = new LinkedHashSet<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public Set<String> getLocationIds() {
        return locationIds;
    }

    /**
     * The price the server gave with the modifier itself (as in the items of a promotions
     * validation), else the price of its attributes.
     */
    public double getPrice() {
        // Only null falls back: a top-level price of 0.0 with an attributes price of 2.5 gives
        // 0.0, while no top-level price gives 2.5.
        return price != null ? price : attributes.getPrice();
    }

    /**
     * Modifier fields.
     */
    public static class Attributes {
        @SerializedName("id")
        private String id = "";
        @SerializedName("name")
        private String name = "";
        @SerializedName("image")
        private String image = "";
        /**
         * 0 when the key is absent; ModifierItemCdn.convert copies it from the menu file.
         */
        @SerializedName("price")
        private double price;
        // one of a modifier unless chosen otherwise: the pickers step it from 1 and reset it to 1
        @SerializedName("quantity")
        private int quantity = 1;
        /**
         * Copied from the menu file by ModifierItemCdn.convert; nothing here bounds quantity by
         * it.
         */
        @SerializedName("maximum")
        private int maximum;
        @SerializedName("display-order")
        private int displayOrder;
        @SerializedName("enabled")
        private int enabled;
        @SerializedName("excluded-locations")
        private List<Integer> excludedLocations = new ArrayList<>();
        /**
         * ModifierItemCdn.convert leaves this false.
         */
        @SerializedName("selected")
        private boolean selected;

        public String getId() {
            return id;
        }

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

        public int getMaximum() {
            return maximum;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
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

        public List<Integer> getExcludedLocations() {
            return excludedLocations;
        }

        public void setExcludedLocations(List<Integer> excludedLocations) {
            this.excludedLocations = excludedLocations;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
