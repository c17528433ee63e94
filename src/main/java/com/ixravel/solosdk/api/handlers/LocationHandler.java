/*
 * Declares Retrofit endpoints for store locations: listing, pickup and nearest-store searches,
 * store details and open-time checks, inactive items, location feedback, and the stores linked to
 * a customer address. Each method builds a Call whose raw ResponseBody the caller parses and
 * closes. Parameter order varies: most methods take the header map first, but some take the store
 * id first and headers last, so each signature must be followed as written.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LocationHandler {
    @GET("locations")
    Call<ResponseBody> getStoreLocations(@HeaderMap Map<String, String> headers, @Query("page") String pageSize, @Query("include") String include);

    /**
     * pickup is a primitive int, so the filter is always sent, even when it is zero.
     */
    @GET("locations")
    Call<ResponseBody> getPickupStoreLocations(@HeaderMap Map<String, String> headers, @Query("page") String pageSize, @Query("include") String include, @Query("filter[pickup]") int pickup);

    /**
     * lat and longitude are boxed Doubles, so a null one is left out. For example, lat 51.5 with a
     * null longitude sends only _lat=51.5.
     */
    @GET("locations")
    Call<ResponseBody> getNearestStoreLocations(@HeaderMap Map<String, String> headers, @Query("page") String pageSize, @Query("_lat") Double lat, @Query("_long") Double longitude);

    @GET("locations/{store_id}")
    Call<ResponseBody> getStoreDetails(@Path("store_id") String store_id, @HeaderMap Map<String, String> headers);

    /**
     * With encoded=true, Retrofit sends both the pre-escaped key and the itemId value without
     * encoding them again, so itemId must already be URL-safe. The overload below sends no filter.
     */
    @GET("locations/{store_id}/inactive-items")
    Call<ResponseBody> getStoreInactiveItems(@Path("store_id") String store_id, @Query(value = "filter%5Bid%5D", encoded = true) String itemId, @HeaderMap Map<String, String> headers);

    @GET("locations/{location_id}/feedback-topics")
    Call<ResponseBody> getLocationFeedbackTopics(@HeaderMap Map<String, String> headers, @Path("location_id") String locationId);

    @GET("locations/{location_id}/feedbacks")
    Call<ResponseBody> getLocationFeedbacks(@HeaderMap Map<String, String> headers, @Path("location_id") String locationId, @Query("include") String include);

    @POST("locations/{location_id}/feedbacks")
    Call<ResponseBody> sendLocationFeedbackWithoutImage(@HeaderMap Map<String, String> headers, @Path("location_id") String locationId, @Body JsonObject feedback);

    /**
     * Each PartMap entry becomes a part named by its key. The unnamed MultipartBody.Part supplies
     * its own headers. The JSON variant above posts the same feedback without an image.
     */
    @Multipart
    @POST("locations/{location_id}/feedbacks")
    Call<ResponseBody> sendLocationFeedbackWithImage(@HeaderMap Map<String, String> headers, @Path("location_id") String locationId, @PartMap Map<String, RequestBody> feedback, @Part MultipartBody.Part part);

    /**
     * Hits the same route as getStoreDetails, plus the _time-utc query. A null time leaves the
     * query off and makes the request identical to getStoreDetails.
     */
    @GET("locations/{store_id}")
    Call<ResponseBody> isOpen(@Path("store_id") String store_id, @Query("_time-utc") String time, @HeaderMap Map<String, String> headers);

    @GET("locations/{store_id}/inactive-items")
    Call<ResponseBody> getStoreInactiveItems(@Path("store_id") String store_id, @HeaderMap Map<String, String> headers);

    /**
     * The coordinates are Strings sent as delivery-area filters, so the caller formats the
     * numbers.
     */
    @GET("locations")
    Call<ResponseBody> getNearestStore(@HeaderMap Map<String, String> headers, @Query("filter[delivery-area.lat]") String lat, @Query("filter[delivery-area.long]") String lng);

    //customer-addresses
    @GET("customers/{customer_id}/addresses/{address_id}/locations")
    Call<ResponseBody> getClosesStoreToAddress(@Path("customer_id") String customer_id, @Path("address_id") String address_id, @HeaderMap Map<String, String> headers);

    /**
     * Targets the same route as deleteCustomerAddress in CustomersHandler.
     */
    @DELETE("customers/{customer_id}/addresses/{address_id}")
    Call<ResponseBody> deleteAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Path("address_id") String address_id);
}
