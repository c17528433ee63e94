package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of asking for a new password (POST forgotPassword).
 */
public class ForgotPasswordBody {
    /**
     * The only key, so a null mobile sends an empty object {}.
     */
    @SerializedName("mobile")
    private String mobile;

    public ForgotPasswordBody(String mobile) {
        this.mobile = mobile;
    }
}
