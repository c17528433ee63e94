/*
 * Gson fills this allergen, which holds one localised name; id, name and icon start as empty
 * strings, so a key absent from the JSON leaves them empty rather than null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * An allergen of a menu item, in the language chosen when it was converted from the menu file.
 */
public class Allergen {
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

    /**
     * Returns the live attributes object, so its setters change this allergen directly;
     * AllergenCdn.convert fills a new allergen this way.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Allergen fields.
     */
    public static class Attributes {
        @SerializedName("name")
        private String name = "";
        @SerializedName("icon")
        private String icon = "";
        /**
         * Sort position for display; 0 when the key is absent.
         */
        @SerializedName("display-order")
        private int displayOrder;
        /**
         * Kept as the int the JSON gives, not as a boolean; 0 when the key is absent.
         */
        @SerializedName("enabled")
        private int enabled;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
    }
}
