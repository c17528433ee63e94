package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of logging in with a Google token (POST login); provider is the number of the sign-in provider.
 */
public class LoginGoogleBody {
    /**
     * provider is a primitive int, so it is always sent, even as 0.
     */
    @SerializedName("provider")
    private int provider;
    @SerializedName("token")
    private String token;

    public LoginGoogleBody(int provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
