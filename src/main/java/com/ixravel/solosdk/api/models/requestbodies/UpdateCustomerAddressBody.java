/*
 * Gson body for editing an address that can carry only label, telephone and instructions, so the
 * lines, area and position cannot change through it. Fields are set only by the constructor.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of changing an address (PATCH customers/{id}/addresses/{addressId}).
 */
public class UpdateCustomerAddressBody {
    @SerializedName("label")
    private String label;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("instructions")
    private String instructions;

    public UpdateCustomerAddressBody(String label, String telephone, String instructions) {
        this.label = label;
        this.telephone = telephone;
        this.instructions = instructions;
    }
}
