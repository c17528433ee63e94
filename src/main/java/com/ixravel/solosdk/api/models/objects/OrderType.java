package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * How an order is handed over. getValue() is the code kept in the order preferences (1-4, any
 * other code is NONE); NONE comes first, since callers test ordinal() against it.
 */
public enum OrderType {
    @SerializedName("none")
    NONE(0),
    @SerializedName("pickup")
    PICKUP(1),
    /**
     * Gson reads either name but always writes the first, "eat-in". An unknown name reads as null,
     * not NONE.
     */
    @SerializedName(value = "eat-in", alternate = {"dine-in"})
    DINE_IN(2),
    @SerializedName(value = "deliver", alternate = {"delivery"})
    DELIVERY(3),
    @SerializedName("elvetro")
    ELVETRO(4);

    private final int value;

    OrderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
