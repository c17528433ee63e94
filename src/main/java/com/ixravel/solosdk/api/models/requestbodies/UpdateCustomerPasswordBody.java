/*
 * Carries the same four detail fields as UpdateCustomerBody plus "password", all set once by the
 * constructor. Unlike UpdatePasswordCustomerBody, it carries no "current-password".
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of changing the customer's details and password (PATCH customers/{id}).
 */
public class UpdateCustomerPasswordBody {
    @SerializedName("first-name")
    private String firstName;
    @SerializedName("last-name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;

    public UpdateCustomerPasswordBody(String firstName, String lastName, String email, String mobile, String password) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
    }
}
