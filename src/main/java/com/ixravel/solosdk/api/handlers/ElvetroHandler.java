/*
 * Declares Retrofit calls to list, add, update and delete a customer's cars under
 * customers/{customerId}/cars, plus the same car maker and color lookups as CarHandler. Every
 * method takes caller-supplied headers and returns the raw body.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ElvetroHandler {

    @GET("customers/{customerId}/cars")
    Call<ResponseBody> getCustomerCars(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId);

    @POST("customers/{customerId}/cars")
    Call<ResponseBody> postCustomerCar(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Body JsonObject jsonObject);

    /**
     * Both ids are substituted into the path; Retrofit throws IllegalArgumentException if either
     * path value is null.
     */
    @PATCH("customers/{customerId}/cars/{customerCarId}")
    Call<ResponseBody> updateCustomerCar(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Path("customerCarId") String customerCarId, @Body JsonObject jsonObject);

    @DELETE("customers/{customerId}/cars/{customerCarId}")
    Call<ResponseBody> deleteCustomerCar(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Path("customerCarId") String customerCarId);

    /**
     * Same relative paths as CarHandler; the host they reach depends on the Retrofit instance that
     * builds this interface.
     */
    @GET("cars/makers")
    Call<ResponseBody> getCarMakers(@HeaderMap Map<String, String> headers);

    @GET("cars/colors")
    Call<ResponseBody> getCarColors(@HeaderMap Map<String, String> headers);
}
