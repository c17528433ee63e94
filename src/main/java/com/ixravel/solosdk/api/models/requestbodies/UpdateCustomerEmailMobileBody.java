package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of changing the customer's email and mobile (PATCH customers/{id}).
 */
public class UpdateCustomerEmailMobileBody {
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;

    /**
     * Sends only email and mobile, a subset of UpdateCustomerBody's keys, to the same endpoint.
     */
    public UpdateCustomerEmailMobileBody(String email, String mobile) {
        this.email = email;
        this.mobile = mobile;
    }
}
