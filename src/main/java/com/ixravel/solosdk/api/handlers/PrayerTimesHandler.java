/*
 * Declares one Retrofit GET endpoint that fetches prayer times for a coordinate pair, an order
 * type and a location. All four are sent as string query parameters, and Retrofit leaves out any
 * that are null.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface PrayerTimesHandler {
    @GET("prayer-times")
    Call<ResponseBody> getPrayerTimes(@HeaderMap Map<String, String> headers,
                                      @Query("longitude") String longitude,
                                      @Query("latitude") String latitude,
                                      @Query("order_type") String order_type,
                                      @Query("location_id") String location_id);
}
