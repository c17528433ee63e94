/*
 * Holds one entry of the menu file's "data" array as Gson reads it: an id and, under "attributes",
 * the category object and the list of its MenuItem objects.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One entry of the menu file's "data": a category and its items.
 */
public class MenuCategoryItem {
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
     * The category and its items.
     */
    public static class Attributes {
        /**
         * Unlike the other fields, it has no default, so it is null when the entry has no
         * "menuCategory" key. Its keys are camel-case, not kebab-case as elsewhere.
         */
        @SerializedName("menuCategory")
        private MenuCategory menuCategory;
        @SerializedName("menuItems")
        private ArrayList<MenuItem> menuItems = new ArrayList<>();

        public MenuCategory getMenuCategory() {
            return menuCategory;
        }

        public void setMenuCategory(MenuCategory menuCategory) {
            this.menuCategory = menuCategory;
        }

        public ArrayList<MenuItem> getMenuItems() {
            return menuItems;
        }

        public void setMenuItems(ArrayList<MenuItem> menuItems) {
            this.menuItems = menuItems;
        }
    }
}
