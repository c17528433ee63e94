package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Totals of an order as the server priced it, and its current status.
 */
public class OrderData {
    @SerializedName("id")
    private String id = "";
    @SerializedName("subtotal")
    private double subtotal;
    @SerializedName("discount")
    private double discount;
    @SerializedName("delivery-charge")
    private double deliverCharge;
    @SerializedName("vat-amount")
    private double vatAmount;
    @SerializedName("total")
    private double total;
    @SerializedName("order-status")
    private OrderStatus orderStatus;

    public String getId() {
        return id;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDeliverCharge() {
        return deliverCharge;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    /**
     * Reads an order's totals from a promotions/validation answer (keys at the top level) or from an
     * order resource (keys under "attributes"); "order-status" is a status resource.
     */
    public static OrderData parse(JSONObject obj) {
        OrderData data = new OrderData();
        JSONObject attributes = obj.optJSONObject("attributes");
        // Without an "attributes" object, the totals are read from obj itself.
        if (attributes == null) attributes = obj;
        // The id always comes from the outer object, in both forms.
        data.id = obj.optString("id", "");
        // A number or numeric string is read; a missing or other value gives 0.
        data.subtotal = attributes.optDouble("subtotal", 0);
        data.discount = attributes.optDouble("discount", 0);
        data.deliverCharge = attributes.optDouble("delivery-charge", 0);
        data.vatAmount = attributes.optDouble("vat-amount", 0);
        data.total = attributes.optDouble("total", 0);
        // Looked up at the same level as the totals.
        JSONObject status = attributes.optJSONObject("order-status");
        // Stays null when "order-status" is absent or not an object.
        if (status != null) data.orderStatus = OrderStatus.parse(status);
        return data;
    }
}
