/*
 * Holds one favourite item of the customer as a JSON:API resource: the id at the top level and the
 * item's details under "attributes". parseFavorites turns an org.json object into this class
 * through Gson, so both ways of reading use the same @SerializedName keys. getItemId and
 * getCategoryId forward to the attributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A favourite item of the customer (GET customers/{id}/favorites/items).
 */
public class Favorite {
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
    public static Favorite parseFavorites(JSONObject obj) {
        // Gson reads JSON text or its own tree types, not an org.json object, so the object is
        // first turned into its JSON text. Keys Gson does not know are ignored, and a key absent
        // from obj keeps its default value.
        return new Gson().fromJson(obj.toString(), Favorite.class);
    }

    public String getItemId() {
        return attributes.getItemId();
    }

    public String getCategoryId() {
        return attributes.getCategoryId();
    }

    /**
     * Favourite item fields.
     */
    public static class Attributes {
        @SerializedName("item-id")
        private String itemId = "";
        @SerializedName("category-id")
        private String categoryId = "";
        @SerializedName("name")
        private String name = "";
        @SerializedName("price")
        private double price;
        @SerializedName("image-uri")
        private String imageUri = "";
        /**
         * Gson builds FavoriteModifier and FavoriteIngredients objects from the lists' element
         * types. An absent key leaves the empty list, so callers can iterate without a null check.
         */
        @SerializedName("modifiers")
        private List<FavoriteModifier> modifiers = new ArrayList<>();
        @SerializedName("ingredients")
        private List<FavoriteIngredients> ingredientsList = new ArrayList<>();

        public String getItemId() {
            return itemId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public String getImageUri() {
            return imageUri;
        }

        public List<FavoriteModifier> getModifiers() {
            return modifiers;
        }

        public List<FavoriteIngredients> getIngredientsList() {
            return ingredientsList;
        }
    }
}
