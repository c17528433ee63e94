/*
 * Declares two Retrofit GET endpoints for a customer's recently ordered products and items, each
 * needing only request headers.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface ReportsHandler {

    @GET("reports/recent-ordered-products")
    Call<ResponseBody> previouslyOfferedItems(@HeaderMap Map<String, String> headers);

    @GET("orders/recent-ordered-items")
    Call<ResponseBody> previouslyOrderedItems(@HeaderMap Map<String, String> headers);

}
