package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import t.ResponseBody;

import v.Call;
import v.f0.GET;
import v.f0.HeaderMap;

/**
 * This takes only headers and no path or query values.
 */
public interface IntegrationsHandler {

    @GET("integration-options/checkout/public_key")
    Call<ResponseBody> getCheckoutKeys(@HeaderMap Map<String, String> headers);
}
