package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import t.ResponseBody;

import v.Call;
import v.f0.GET;
import v.f0.HeaderMap;

public interface ReportsHandler {

    /**
     * Despite the method name, this reads from the reports path, not the orders path.
     */
    @GET("reports/recent-ordered-products")
    Call<ResponseBody> previouslyOfferedItems(@HeaderMap Map<String, String> headers);

    @GET("orders/recent-ordered-items")
    Call<ResponseBody> previouslyOrderedItems(@HeaderMap Map<String, String> headers);

}
