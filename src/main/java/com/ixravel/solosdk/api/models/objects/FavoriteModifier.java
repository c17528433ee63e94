/*
 * Holds one modifier of a favourite item as Gson reads it from the "modifiers" list of
 * Favorite.Attributes; the numeric fields stay 0 when their keys are absent.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A modifier of a favourite item.
 */
public class FavoriteModifier {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("price")
    private double price;
    @SerializedName("quantity")
    private int quantity;

    public int getId() {
        return id;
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
