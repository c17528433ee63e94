/*
 * Posts an event JsonObject to collect, with the caller choosing the Content-Type header for each
 * call.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EventsHandler {

    @POST("collect")
    Call<ResponseBody> sendEvent(@Header("Content-Type") String header, @Body JsonObject json);

}
