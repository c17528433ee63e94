/*
 * Declares the rating topic endpoints as a Retrofit interface: creating a topic, listing topics,
 * and a generic GET.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RatingsHandler {


    @POST("topics")
    Call<ResponseBody> createTopic(@Body JsonObject body,
                                   @HeaderMap Map<String, String> headers);

    /**
     * No path is fixed here, so the url argument chooses the endpoint on each call, resolved
     * against the base URL when relative.
     */
    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers,
                           @Url String url);

    @GET("topics")
    Call<ResponseBody> getTopics(@HeaderMap Map<String, String> headers);
}
