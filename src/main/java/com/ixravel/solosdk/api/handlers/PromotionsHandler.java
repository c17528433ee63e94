/*
 * Declares the promotion endpoints as a Retrofit interface. They cover listing promotions and
 * campaigns, validating a promotion, reading promotion sequences, their settings and
 * subscriptions, and fetching digital coupons. Every method returns an unexecuted Call with the
 * raw response body.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.ValidatePromoBody;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PromotionsHandler {

    @GET("promotions")
    Call<ResponseBody> getPromotions(@HeaderMap Map<String, String> headers);

    /**
     * Two overloads post to the same validation path, one with free-form JSON and one with a typed
     * ValidatePromoBody serialised by the registered converter.
     */
    @POST("promotions/validation")
    Call<ResponseBody> validatePromotion(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    @POST("promotions/validation")
    Call<ResponseBody> validatePromotion(@HeaderMap Map<String, String> headers,
                                         @Body ValidatePromoBody validatePromoBody);

    @GET("kudu-promotion-sequences")
    Call<ResponseBody> getPromotionSequences(@HeaderMap Map<String, String> headers);

    @GET("kudu-promotion-sequence-settings")
    Call<ResponseBody> getPromotionSequenceSettings(@HeaderMap Map<String, String> headers);

    @GET("kudu-promotion-subscriptions")
    Call<ResponseBody> getPromotionSubscriptions(@HeaderMap Map<String, String> headers);

    /**
     * A POST with no body parameter; the user to opt in can only be identified through the
     * headers.
     */
    @POST("kudu-promotion-subscriptions")
    Call<ResponseBody> optInUserToSubscription(@HeaderMap Map<String, String> headers);

    /**
     * Both getDigitalCoupons overloads post to the same URL with include=promotion fixed in the
     * path, and the second one sends no body parameter.
     */
    @POST("digital-coupons?include=promotion")
    Call<ResponseBody> getDigitalCoupons(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    @POST("digital-coupons?include=promotion")
    Call<ResponseBody> getDigitalCoupons(@HeaderMap Map<String, String> headers);

    /**
     * Guest coupons use GET rather than the POST used for signed-in coupons.
     */
    @GET("guest-digital-coupons?include=promotion")
    Call<ResponseBody> getGuestDigitalCoupons(@HeaderMap Map<String, String> headers);

    @GET("campaigns")
    Call<ResponseBody> getCampaigns(@HeaderMap Map<String, String> headers);

}
