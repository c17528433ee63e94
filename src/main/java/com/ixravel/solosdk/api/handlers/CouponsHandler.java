/*
 * Declares Retrofit calls for coupon lookup and validation, digital coupon campaigns for guests
 * and for signed-in users, and promotion validation, each returning the raw body.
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
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CouponsHandler {

    /**
     * Retrofit adds coupon-code and include as query parameters and leaves out any whose value is
     * null.
     */
    @GET("coupons")
    Call<ResponseBody> getCoupon(@HeaderMap Map<String, String> headers, @Query("coupon-code") String coupon, @Query("include") String include);

    @GET("guest-digital-coupons?include=promotion")
    Call<ResponseBody> getGuestCampaigns(@HeaderMap Map<String, String> headers);

    /**
     * Despite its name this is a POST; jsonObject is serialized as the request body by the
     * configured converter.
     */
    @POST("digital-coupons?include=promotion")
    Call<ResponseBody> getCampaigns(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

    @GET("coupons/{couponCode}")
    Call<ResponseBody> validateCoupon(@HeaderMap Map<String, String> headers, @Path("couponCode") String couponCode);

    @POST("promotions/validation")
    Call<ResponseBody> validatePromotion(@HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

}
