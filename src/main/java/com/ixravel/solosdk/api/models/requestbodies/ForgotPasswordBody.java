package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of asking for a new password (POST forgotPassword).
 */
public class ForgotPasswordBody {
    @SerializedName("email")
    private String email;

    public ForgotPasswordBody(String email) {
        this.email = email;
    }
}
