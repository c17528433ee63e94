/*
 * Declares assorted Retrofit endpoints: GETs whose full URL is chosen per call, a language update,
 * and push notification device registration and updates.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.LanguageBody;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface UtilitiesHandler {

    /**
     * Each GET without a fixed path takes its target from the url argument; the two below also
     * send no header map.
     */
    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers,
                           @Url String url);

    @GET
    Call<ResponseBody> getTranslations(@Url String url);

    @GET
    Call<ResponseBody> getMenuCategories(@Url String url);


    @PATCH("language")
    Call<ResponseBody> language(@Body LanguageBody body,
                                @HeaderMap Map<String, String> headers);

    @POST("push-notifications/devices")
    Call<ResponseBody> postPushNotif(@HeaderMap Map<String, String> headers,
                                     @Body JsonObject body);

    /**
     * The argument named appVersion fills the customer_id placeholder in the path.
     */
    @PATCH("push-notifications/devices/{customer_id}")
    Call<ResponseBody> changeLanguage(@Path("customer_id") String appVersion,
                                      @HeaderMap Map<String, String> headers,
                                      @Body JsonObject postBody);
}
