/*
 * Holds the fields under a menu item's "attributes" key, as MenuItem reads them through Gson,
 * along with cart state: quantity, notes, and the reorder and upsell flags. MenuItem forwards
 * name, description, price, image, display order, enabled and must-be-customized here. It uses
 * name, description and price only as fallbacks for its own localised or server-given values.
 * Setters cover the fields a caller may change after reading.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Fields of a menu item, with the quantity and state the customer gave it in the cart.
 */
public class MenuItemAttributes {
    @SerializedName("name")
    private String name = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("notes")
    private String notes = "";
    /**
     * MenuItem.getPrice uses this only when the item itself carries no "price". For example, with
     * no top-level price and 4.5 here, getPrice returns 4.5.
     */
    @SerializedName("price")
    private double price;
    /**
     * MenuItem.getAttributes returns this very object, so setQuantity changes the item's quantity
     * in place; it is 0 when the key is absent.
     */
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("item-id")
    private int itemId;
    @SerializedName("display-order")
    private int displayOrder;
    /**
     * These flags are kept as ints as the server sends them; nothing here converts them to
     * booleans.
     */
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("disable-for-delivery")
    private int disableForDelivery;
    @SerializedName("disable-for-pickup")
    private int disableForPickup;
    @SerializedName("active")
    private boolean active;
    @SerializedName("must-be-customized")
    private boolean mustBeCustomized;
    @SerializedName("is-reorder")
    private boolean reorder;
    /**
     * Public as well as reachable through isUpsell and setUpsell, so both routes read and write
     * the same value.
     */
    @SerializedName("is-upsell")
    public boolean upsell;
    @SerializedName("upsell-quantity")
    private int upsellQuantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNotes() {
        return notes;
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

    public int getItemId() {
        return itemId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getDisableForDelivery() {
        return disableForDelivery;
    }

    public int getDisableForPickup() {
        return disableForPickup;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isMustBeCustomized() {
        return mustBeCustomized;
    }

    public boolean isReorder() {
        return reorder;
    }

    public void setReorder(boolean reorder) {
        this.reorder = reorder;
    }

    public boolean isUpsell() {
        return upsell;
    }

    public void setUpsell(boolean upsell) {
        this.upsell = upsell;
    }

    public int getUpsellQuantity() {
        return upsellQuantity;
    }

    public void setUpsellQuantity(int upsellQuantity) {
        this.upsellQuantity = upsellQuantity;
    }
}
