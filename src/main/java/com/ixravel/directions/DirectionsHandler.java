/*
 * Retrofit interface issuing a GET to the relative path json with key, origin and destination
 * query parameters, returning the raw body for the caller to parse.
 */
package com.ixravel.directions;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DirectionsHandler {
    @GET("json")
    Call<ResponseBody> getDirections(
            @Query("key") String mapsKey,
            @Query("origin") String origin,
            @Query("destination") String destination
    );
}
