/*
 * Gson body for editing the customer's name, email and mobile, set once by the constructor. Under
 * Gson's default settings a null argument is omitted from the JSON rather than sent as null.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of changing the customer's details (PATCH customers/{id}).
 */
public class UpdateCustomerBody {
    @SerializedName("first-name")
    private String firstName;
    @SerializedName("last-name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;

    public UpdateCustomerBody(String firstName, String lastName, String email, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
    }
}
