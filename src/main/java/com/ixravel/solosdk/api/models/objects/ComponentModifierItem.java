package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * One choice of a combo component: its modifier groups, price and whether it is chosen.
 */
public class ComponentModifierItem {
    /**
     * Public fields, read and written directly; an absent "price" reads as 0 and "selected" as
     * false.
     */
    @SerializedName("modifier-groups")
    public LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();
    @SerializedName("price")
    public double price;
    @SerializedName("selected")
    public boolean selected;
}
