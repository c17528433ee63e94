package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import t.ResponseBody;

import v.Call;
import v.f0.GET;
import v.f0.HeaderMap;
import v.f0.Query;

public interface PrayerTimesHandler {
    /**
     * All coordinates and ids are passed as strings exactly as the caller formats them.
     */
    @GET("prayer-times")
    Call<ResponseBody> getPrayerTimes(@HeaderMap Map<String, String> headers,
                                      @Query("longitude") String longitude,
                                      @Query("latitude") String latitude,
                                      @Query("order_type") String order_type,
                                      @Query("location_id") String location_id);
}
