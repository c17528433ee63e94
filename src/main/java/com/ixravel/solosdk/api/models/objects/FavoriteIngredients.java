/*
 * Holds one ingredient of a favourite item as Gson reads it from the "ingredients" list of
 * Favorite.Attributes: its numeric id, name, price and quantity.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * An ingredient of a favourite item.
 */
public class FavoriteIngredients {
    @SerializedName("ingredient-id")
    private int ingredientId;
    @SerializedName("name")
    private String name = "";
    @SerializedName("price")
    private double price;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("quantity")
    private int quantity;

    public int getIngredientId() {
        return ingredientId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
