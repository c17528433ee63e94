/*
 * Declares the order and payment endpoints of the remote API as a Retrofit service interface. It
 * covers creating and validating orders, reading items, statuses, payments and feedback, and
 * starting or verifying payments with several providers. Every method takes a header map that
 * Retrofit sends as request headers. Each returns an unexecuted Call whose raw ResponseBody the
 * caller must read and parse itself. Paths without a leading slash resolve against the base URL of
 * the Retrofit instance that creates this interface.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.HyperpayCheckoutBody;
import com.ixravel.solosdk.api.models.requestbodies.HyperpayPaymentStatusBody;
import com.ixravel.solosdk.api.models.requestbodies.PaymentStatusBody;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface holds no state of its own, and each Call it returns can be executed once or cloned
 * for a retry.
 */
public interface OrdersHandler {

    /**
     * The whole order travels as a free-form JsonObject, so nothing here checks its fields; the
     * caller builds the body.
     */
    @POST("orders")
    Call<ResponseBody> sendPostRequestOrder(@HeaderMap Map<String, String> headers,
                                            @Body JsonObject body);

    /**
     * Takes the same kind of JSON body as sendPostRequestOrder but posts it to orders/validate.
     */
    @POST("orders/validate")
    Call<ResponseBody> validatePostRequestOrder(@HeaderMap Map<String, String> headers,
                                                @Body JsonObject body);



    /**
     * The fixed _now=true stays in the relative URL and Retrofit appends include after it, so
     * orderId 7 with include "product" requests orders/7/items?_now=true&include=product. A null
     * include is left out.
     */
    @GET("orders/{order_id}/items?_now=true")
    Call<ResponseBody> getOrderItems(@HeaderMap Map<String, String> headers,
                                     @Path("order_id") String orderId,
                                     @Query("include") String include);

    /**
     * Only the body differs between callers of this path; getPayfortTokenDev reaches the same path
     * with an extra query.
     */
    @POST("payfort/token")
    Call<ResponseBody> getPayfortToken(@HeaderMap Map<String, String> headers,
                                       @Body JsonObject body);

    /**
     * Same path and body as getPayfortToken plus an env query parameter, so an env value E
     * produces payfort/token?env=E.
     */
    @POST("payfort/token")
    Call<ResponseBody> getPayfortTokenDev(@HeaderMap Map<String, String> headers,
                                          @Body JsonObject body, @Query("env") String env);

    @POST("payments/providers/checkout/authorize")
    Call<ResponseBody> checkoutAuthorize(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject body);

    /**
     * The typed body is serialised by whatever converter the Retrofit instance registers, not by
     * hand.
     */
    @POST("hyperpay/checkout")
    Call<ResponseBody> getHyperpayCheckoutId(@HeaderMap Map<String, String> headers,
                                             @Body HyperpayCheckoutBody body);

    @POST("hyperpay/get-payment-status")
    Call<ResponseBody> getHyperpayPaymentStatus(@HeaderMap Map<String, String> headers,
                                                @Body HyperpayPaymentStatusBody body);

    /**
     * Both placeholders must be non-null, since Retrofit rejects a null path value when the
     * request is built.
     */
    @POST("locations/{location_id}/orders/{order_id}/payments")
    Call<ResponseBody> postPayment(@HeaderMap Map<String, String> headers,
                                   @Path("location_id") String locationId,
                                   @Path("order_id") String orderId,
                                   @Body JsonObject postBody);

    /**
     * A leading slash makes Retrofit resolve this path against the host root and drop any path
     * part of the base URL; verifyFawry does the same.
     */
    @POST("/payments/providers/masterpass/session")
    Call<ResponseBody> getPaymentSession(@HeaderMap Map<String, String> headers,
                                         @Body JsonObject postBody);

    @POST("/payments/providers/fawry/verification")
    Call<ResponseBody> verifyFawry(@HeaderMap Map<String, String> headers,
                                   @Body JsonObject postBody);

    /**
     * Without a leading slash this path keeps the base URL's path prefix, unlike the masterpass
     * session call above.
     */
    @POST("payments/providers/masterpass/verify")
    Call<ResponseBody> verifyMpgs(@HeaderMap Map<String, String> headers,
                                  @Body JsonObject postBody);

    @POST("payments/providers/cmi/postauthorize")
    Call<ResponseBody> verifyCmi(@HeaderMap Map<String, String> headers,
                                 @Body JsonObject body);

    @POST("payments/providers/tap/verify")
    Call<ResponseBody> verifyTap(@HeaderMap Map<String, String> headers,
                                @Body JsonObject body);


    /**
     * A PATCH carrying no body parameter; the order to cancel is named only by the path.
     */
    @PATCH("orders/{order_id}/cancellation")
    Call<ResponseBody> cancelOrder(@HeaderMap Map<String, String> headers,
                                   @Path("order_id") String orderId);


    /**
     * Shares its endpoint with updateOrderStatus, so the status sent depends only on the JSON body
     * the caller builds.
     */
    @POST("orders/{order_id}/statuses")
    Call<ResponseBody> customerArrived(@HeaderMap Map<String, String> headers,
                                       @Path("order_id") String orderId,
                                       @Body JsonObject body);

    @POST("orders/{order_id}/statuses")
    Call<ResponseBody> updateOrderStatus(@HeaderMap Map<String, String> headers,
                                         @Path("order_id") String orderId,
                                         @Body JsonObject body);

    /**
     * Same endpoint as getOrderWithAddress; the include value alone decides which related data
     * comes back.
     */
    @GET("orders/{order_id}")
    Call<ResponseBody> getOrder(@HeaderMap Map<String, String> headers,
                                @Path("order_id") String orderId,
                                @Query("include") String include);


    @GET("orders/{order_id}")
    Call<ResponseBody> getOrderWithAddress(@HeaderMap Map<String, String> headers,
                                           @Path("order_id") String orderId,
                                           @Query("include") String include);

    /**
     * Posts a typed PaymentStatusBody to the same path that getPaymentStatus reads with GET.
     */
    @POST("orders/{order_id}/payments")
    Call<ResponseBody> updatePaymentStatus(@HeaderMap Map<String, String> headers,
                                           @Path("order_id") String orderId,
                                           @Body PaymentStatusBody body);


    /**
     * The command string becomes the value of the filter[function] query parameter.
     */
    @GET("orders/{order_id}/employees")
    Call<ResponseBody> getDriverForDeliver(@HeaderMap Map<String, String> headers,
                                           @Path("order_id") String orderId, @Query("filter[function]") String command);

    @GET("orders/{order_id}/statuses")
    Call<ResponseBody> getOrderStatuses(@HeaderMap Map<String, String> headers,
                                        @Path("order_id") String orderId,
                                        @Query("filter[visible]") String filter);

    /**
     * Each map entry becomes one query parameter, and Retrofit throws if a key or value is null.
     */
    @GET("orders/{order_id}/statuses")
    Call<ResponseBody> getOrderStatusesTrack(@HeaderMap Map<String, String> headers,
                                             @Path("order_id") String orderId,
                                             @QueryMap Map<String, String> queryParams);

    @GET("orders/{order_id}/payments")
    Call<ResponseBody> getPaymentStatus(@HeaderMap Map<String, String> headers,
                                        @Path("order_id") String orderId);

    /**
     * The argument named orderId fills the employee_id placeholder.
     */
    @GET("employees/{employee_id}/bearings")
    Call<ResponseBody> getDriverBearings(@HeaderMap Map<String, String> headers,
                                         @Path("employee_id") String orderId);


    @GET("orders/validate-reorder/{orderId}")
    Call<ResponseBody> getValidateReorder(@HeaderMap Map<String, String> headers,
                                          @Path("orderId") String orderId);

    /**
     * Sends feedback as JSON; the multipart variant below posts to the same path when an image is
     * attached.
     */
    @POST("orders/{order_id}/feedbacks")
    Call<ResponseBody> sendOrderFeedbackWithoutImage(@HeaderMap Map<String, String> headers,
                                                     @Path("order_id") String orderId,
                                                     @Body JsonObject body);

    /**
     * Every PartMap entry becomes a form part named by its key, while the image part carries its
     * own name and content because its Part annotation gives none.
     */
    @Multipart
    @POST("orders/{order_id}/feedbacks")
    Call<ResponseBody> sendOrderFeedbackWithImage(@HeaderMap Map<String, String> headers,
                                                  @Path("order_id") String orderId,
                                                  @PartMap() Map<String, RequestBody> data,
                                                  @Part MultipartBody.Part image);

    @GET("orders/{order_id}/feedback-topics")
    Call<ResponseBody> getOrderFeedbackTopics(@HeaderMap Map<String, String> headers,
                                              @Path("order_id") String orderId);

    @GET("orders/{order_id}/feedbacks")
    Call<ResponseBody> getOrderFeedbacks(@HeaderMap Map<String, String> headers,
                                         @Path("order_id") String orderId,
                                         @Query("include") String include);

    /**
     * Posts upsell data for an order as free-form JSON.
     */
    @POST("orders/{order_id}/upsells")
    Call<ResponseBody> createOrderUpsell(@HeaderMap Map<String, String> headers,
                                         @Path("order_id") String orderId,
                                         @Body JsonObject body);

}
