package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import java.util.Map;

import t.ResponseBody;

import v.Call;
import v.f0.Body;
import v.f0.GET;
import v.f0.HeaderMap;
import v.f0.POST;
import v.f0.Url;

public interface RatingsHandler {


    @POST("topics")
    Call<ResponseBody> createTopic(@Body JsonObject body,
                                   @HeaderMap Map<String, String> headers);

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers,
                           @Url String url);

    @GET("topics")
    Call<ResponseBody> getTopics(@HeaderMap Map<String, String> headers);
}
