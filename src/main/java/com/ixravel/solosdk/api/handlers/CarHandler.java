/*
 * Declares Retrofit GETs for the car maker and car color lists; each takes only the headers and
 * returns the raw response body.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface CarHandler {

    @GET("cars/makers")
    Call<ResponseBody> getCarMakers(@HeaderMap Map<String, String> headers);

    @GET("cars/colors")
    Call<ResponseBody> getCarColors(@HeaderMap Map<String, String> headers);

}
