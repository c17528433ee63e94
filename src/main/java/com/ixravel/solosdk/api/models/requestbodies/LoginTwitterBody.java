package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of logging in with a Twitter token and secret (POST login).
 */
public class LoginTwitterBody {
    @SerializedName("provider")
    private int provider;
    @SerializedName("token")
    private String token;
    /**
     * Unlike the Facebook and Google bodies, this one also carries the token's secret.
     */
    @SerializedName("secret")
    private String secret;

    public LoginTwitterBody(int provider, String token, String secret) {
        this.provider = provider;
        this.token = token;
        this.secret = secret;
    }
}
