/*
 * Holds a menu category and its items, read by Gson from either form the menu arrives in: a
 * localised "name" map at the top level, or a plain name under "attributes". getName tries the map
 * through MenuItem.localized and falls back to the attribute name. Image, display order and
 * enabled come only from the attributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A menu category with its items; its name is kept per language.
 */
public class MenuCategory {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();
    @SerializedName("name")
    private Map<String, String> name = new HashMap<>();
    @SerializedName("excluded-locations")
    private List<String> excludedLocations = new ArrayList<>();
    /**
     * A LinkedHashSet keeps the ids in the order they were read and drops duplicates.
     */
    @SerializedName("location-ids")
    private Set<String> locationIds = new LinkedHashSet<>();
    /**
     * setMenuItems replaces this whole list, so a list obtained earlier from getMenuItems does not
     * see later changes.
     */
    @SerializedName("menu-items")
    private LinkedList<MenuItem> menuItems = new LinkedList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public List<String> getExcludedLocations() {
        return excludedLocations;
    }

    public Set<String> getLocationIds() {
        return locationIds;
    }

    public LinkedList<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(LinkedList<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * The name in the given locale tag, else the name of the attributes.
     */
    public String getName(String lang) {
        // localized returns "" for an empty or absent map. For example, a category with no name
        // map and the attribute name "Burgers" yields "Burgers" for any lang.
        String text = MenuItem.localized(name, lang);
        return text.isEmpty() ? attributes.getName() : text;
    }

    public String getImage() {
        return attributes.getImage();
    }

    public int getDisplayOrder() {
        return attributes.getDisplayOrder();
    }

    public int getEnabled() {
        return attributes.getEnabled();
    }

    /**
     * Category fields.
     */
    public static class Attributes {
        @SerializedName("name")
        private String name = "";
        @SerializedName("image")
        private String image = "";
        @SerializedName("display-order")
        private int displayOrder;
        /**
         * An int flag as the server sends it, not a boolean.
         */
        @SerializedName("enabled")
        private int enabled;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getEnabled() {
            return enabled;
        }
    }
}
