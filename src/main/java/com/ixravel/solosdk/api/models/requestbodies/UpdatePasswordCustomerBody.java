/*
 * Gson body pairing the new password with the current one, sent as "current-password". The
 * constructor takes the new password first.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of changing the customer's password (PATCH customers/{id}).
 */
public class UpdatePasswordCustomerBody {
    @SerializedName("password")
    private String password;
    @SerializedName("current-password")
    private String currentPassword;

    public UpdatePasswordCustomerBody(String password, String currentPassword) {
        this.password = password;
        this.currentPassword = currentPassword;
    }
}
