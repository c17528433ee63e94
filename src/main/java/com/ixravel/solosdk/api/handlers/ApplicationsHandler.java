/*
 * Declares one Retrofit GET for the applications resource with concept included, returning the raw
 * body for the caller to parse.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface ApplicationsHandler {

    @GET("applications?include=concept")
    Call<ResponseBody> getApplication(@HeaderMap Map<String, String> headers);
}
