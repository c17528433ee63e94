package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of verifying the customer with the SMS code (POST customers/{id}/verify).
 */
public class CustomerSMSVerificationBody {
    /**
     * Sent as text, so leading zeros in the code are kept.
     */
    @SerializedName("code")
    private String code;

    public CustomerSMSVerificationBody(String code) {
        this.code = code;
    }
}
