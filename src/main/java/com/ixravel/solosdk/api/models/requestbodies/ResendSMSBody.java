package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of sending the verification SMS again (POST resendsms).
 */
public class ResendSMSBody {
    /**
     * Gson writes these fields under the annotated keys, so renaming a Java field leaves the
     * request unchanged.
     */
    @SerializedName("customer")
    private String customer;
    @SerializedName("mobile")
    private String mobile;

    public ResendSMSBody(String customer, String mobile) {
        this.customer = customer;
        this.mobile = mobile;
    }
}
