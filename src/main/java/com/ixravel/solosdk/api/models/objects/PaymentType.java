package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * How an order is paid. getValue() is the text sent as payment.method and kept in the order
 * preferences.
 */
public enum PaymentType {
    /**
     * Each serialized name equals its value, so Gson output and getValue() agree; change both
     * together. An unknown name reads as null.
     */
    @SerializedName("none")
    NONE("none"),
    @SerializedName("cash")
    CASH("cash"),
    @SerializedName("card")
    CARD("card"),
    @SerializedName("card-on-delivery")
    CARD_ON_DELIVERY("card-on-delivery"),
    @SerializedName("card-on-pickup")
    CARD_ON_PICKUP("card-on-pickup"),
    @SerializedName("apple-pay")
    APPLE_PAY("apple-pay");

    private final String value;

    PaymentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
