package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of logging in (POST login, POST login/guest).
 */
public class LoginBody {
    @SerializedName("login")
    private String login;
    @SerializedName("password")
    private String password;

    /**
     * Serves both normal and guest login. Null values are omitted from the JSON.
     */
    public LoginBody(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
