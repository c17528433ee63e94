package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import t.ResponseBody;

import v.Call;
import v.f0.Body;
import v.f0.Header;
import v.f0.POST;

/**
 * This handler sets no header map, only an explicit Content-Type.
 */
public interface EventsHandler {

    @POST("collect")
    Call<ResponseBody> sendEvent(@Header("Content-Type") String header, @Body JsonObject json);

}
