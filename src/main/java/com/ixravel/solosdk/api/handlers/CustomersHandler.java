/*
 * Declares the Retrofit endpoints for customer accounts: sign-up and login, profile updates,
 * addresses, saved cards, cars, favorites, loyalty points and order queries. Each method only
 * builds a Call, and nothing reaches the network until the caller runs execute or enqueue on it. A
 * Call runs once, so a retry needs clone. Every method takes a header map that Retrofit adds to
 * the request, and every response comes back as a raw ResponseBody that the caller parses and must
 * close. Path values are substituted into the URL template, a null path value makes Retrofit
 * throw, and a null query value is left off the URL.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.AddCustomerCar;
import com.ixravel.solosdk.api.models.requestbodies.AddCustomerCarOtherMaker;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteOrderBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;
import com.ixravel.solosdk.api.models.requestbodies.LoyaltyPointsBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailMobileBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdatePasswordCustomerBody;

import java.util.Map;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomersHandler {
    /**
     * createNewCustomer and createGuest post to the same customers path. Only the body type
     * differs, and the Retrofit converter serializes whichever object is passed.
     */
    @POST("customers")
    Call<ResponseBody> createNewCustomer(@HeaderMap Map<String, String> headers, @Body CreateCustomerBody createCustomerBody);

    @POST("customers")
    Call<ResponseBody> createGuest(@HeaderMap Map<String, String> headers, @Body GuestBody createGuest);

    @GET("customers/{customer_id}/cards")
    Call<ResponseBody> getSavedCards(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    /**
     * Both IDs are percent-encoded by Retrofit before substitution, including any slash, so one
     * argument always fills exactly one path segment.
     */
    @DELETE("customers/{customer_id}/cards/{card_id}")
    Call<ResponseBody> deleteCard(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("card_id") String cardId);

    @GET("customers/{customer_id}")
    Call<ResponseBody> getCustomerByID(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    /**
     * The value named pageSize is sent as the page query parameter on this POST. For example,
     * customer "12" with pageSize "2" posts to customers/12/addresses?page=2, and a null pageSize
     * posts to customers/12/addresses.
     */
    @POST("customers/{customer_id}/addresses")
    Call<ResponseBody> createNewCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body CreateCustomerAddressBody createCustomerAddressBody, @Query("page") String pageSize);

    @POST("customers/{customerId}/addresses")
    Call<ResponseBody> createCustomerAddressForSelectLocationFragment(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Body JsonObject createCustomerAddressBody);

    @GET("customers/{customer_id}/addresses")
    Call<ResponseBody> getAllCustomerAddresses(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("page") String pageSize);

    @DELETE("customers/{customer_id}/addresses/{addressId}")
    Call<ResponseBody> deleteCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("addressId") String addressId);

    @POST("customers/{customer_id}/verify")
    Call<ResponseBody> verifyCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body CustomerSMSVerificationBody customerSMSVerificationBody);

    /**
     * updateCustomerPassword and every updateCustomer overload send PATCH to the same customer
     * path and differ only in body type. Java picks the overload from the static type of the last
     * argument, so a bare null there is ambiguous and needs a cast to compile.
     */
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomerPassword(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body UpdatePasswordCustomerBody updatePasswordCustomerBody);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body UpdateCustomerBody updateCustomerBody);

    /**
     * This overload sends only the fields the caller adds to the JsonObject.
     */
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body JsonObject updateCustomer);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body UpdateCustomerEmailBody updateCustomerBody);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body UpdateCustomerPasswordBody updateCustomerBody);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body UpdateCustomerEmailMobileBody updateCustomerBody);

    @POST("loyalty/customers/{customer_id}")
    Call<ResponseBody> createCustomerLoyalty(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    @GET("customers/{customer_id}/loyalty")
    Call<ResponseBody> getCustomerLoyalty(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    @GET("loyalty/tiers/{tier_id}")
    Call<ResponseBody> getLoyaltyTier(@HeaderMap Map<String, String> headers, @Path("tier_id") String tierId);

    @GET("loyalty/tiers")
    Call<ResponseBody> getLoyaltyTiers(@HeaderMap Map<String, String> headers);

    /**
     * Reads from loyalty/customers/{customer_id}/transactions. getCustomerLoyaltyTransactions uses
     * the different route customers/{customer_id}/loyalty/transactions, so the two are not
     * interchangeable.
     */
    @GET("loyalty/customers/{customer_id}/transactions")
    Call<ResponseBody> getLoyaltyTransactions(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    /**
     * Lists orders filtered by customer. The argument named pageSize is sent as page and the one
     * named page is sent as size. For example, arguments "42", "1", "20" yield
     * orders?filter[customer]=42&page=1&size=20, with the brackets percent-encoded.
     */
    @GET("orders")
    Call<ResponseBody> getCustomerOrders(@HeaderMap Map<String, String> headers, @Query("filter[customer]") String customerID, @Query("page") String pageSize, @Query("size") String page);

    /**
     * Same query as getCustomerOrders plus include. A null include drops that parameter, which
     * makes the request identical to getCustomerOrders.
     */
    @GET("orders")
    Call<ResponseBody> getCustomerOrdersInclude(@HeaderMap Map<String, String> headers, @Query("filter[customer]") String customerID, @Query("page") String pageSize, @Query("size") String page, @Query("include") String include);

    @GET("orders/{order_id}/payments")
    Call<ResponseBody> getCustomerOrderPayments(@HeaderMap Map<String, String> headers, @Path("order_id") String orderID);

    /**
     * collectLoyalPoints and redeemLoyalPoints take the same LoyaltyPointsBody and differ only in
     * path, collection versus redemption.
     */
    @POST("loyalty/points/collection")
    Call<ResponseBody> collectLoyalPoints(@HeaderMap Map<String, String> headers, @Body LoyaltyPointsBody loyaltyPointsBody);

    @GET("customers/{customer_id}/loyalty/transactions")
    Call<ResponseBody> getCustomerLoyaltyTransactions(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    @POST("loyalty/points/redemption")
    Call<ResponseBody> redeemLoyalPoints(@HeaderMap Map<String, String> headers, @Body LoyaltyPointsBody loyaltyPointsBody);

    @POST("customers/{customer_id}/favorites/items")
    Call<ResponseBody> addCustomerFavoriteItem(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body JsonObject body);

    @GET("customers/{customer_id}/favorites/items")
    Call<ResponseBody> getAllCustomerFavoriteItems(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    /**
     * Paged variant of the overload above. Passing a null pageSize produces the same request as
     * the two-argument version.
     */
    @GET("customers/{customer_id}/favorites/items")
    Call<ResponseBody> getAllCustomerFavoriteItems(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("page") String pageSize);

    /**
     * Removes a favorite by filtering on the menu item id in the query, whereas deleteFavoriteItem
     * puts a favorite item id in the path. A null menuItemId drops the filter from the URL.
     */
    @DELETE("customers/{customer_id}/favorites/items")
    Call<ResponseBody> deleteItemFromFavorites(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("filter[item]") String menuItemId);

    @GET("customers/{customer_id}/coupons")
    Call<ResponseBody> getCoupons(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("include") String include);

    /**
     * The body is an org.json JSONObject, not the Gson JsonObject used elsewhere in this
     * interface. How it is written to the wire depends on the converter factory of the Retrofit
     * instance that creates this interface.
     */
    @POST("orders")
    Call<ResponseBody> sendPostRequestOrder(@HeaderMap Map<String, String> headers, @Body JSONObject body);

    /**
     * All three social logins and loginCustomer post to login. Only the body class tells them
     * apart, so its serialized fields decide how the request is handled.
     */
    @POST("login")
    Call<ResponseBody> loginCustomerThroughFacebook(@HeaderMap Map<String, String> headers, @Body LoginFacebookBody loginFacebookBody);

    @POST("login")
    Call<ResponseBody> loginCustomerThroughGoogle(@HeaderMap Map<String, String> headers, @Body LoginGoogleBody loginGoogleBody);

    @POST("login")
    Call<ResponseBody> loginCustomerThroughTwitter(@HeaderMap Map<String, String> headers, @Body LoginTwitterBody loginTwitterBody);

    @POST("forgotPassword")
    Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> headers, @Body ForgotPasswordBody forgotPasswordBody);

    @POST("login")
    Call<ResponseBody> loginCustomer(@HeaderMap Map<String, String> headers, @Body LoginBody loginBody);

    /**
     * Guest login reuses LoginBody but posts to login/guest.
     */
    @POST("login/guest")
    Call<ResponseBody> loginGuest(@HeaderMap Map<String, String> headers, @Body LoginBody loginBody);

    @POST("resendsms")
    Call<ResponseBody> resendSMS(@HeaderMap Map<String, String> headers, @Body ResendSMSBody resendSMSBody);

    /**
     * getCustomerCompleteOrders takes the status before the customer id, while
     * getCustomerPendingOrders takes them the other way round. Both are Strings, so swapping the
     * arguments still compiles but filters on the wrong values.
     */
    @GET("orders")
    Call<ResponseBody> getCustomerCompleteOrders(@HeaderMap Map<String, String> headers, @Query("filter[status]") String completeStatus, @Query("filter[customer]") String customerId);

    @GET("orders")
    Call<ResponseBody> getCustomerPendingOrders(@HeaderMap Map<String, String> headers, @Query("filter[customer]") String customerId, @Query("filter[status]") String pending);

    @POST("customers/{customerId}/favorites/orders")
    Call<ResponseBody> addFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Body AddFavoriteOrderBody addFavoriteOrderBody);

    @DELETE("customers/{customer_id}/favorites/items/{favorite_item_id}")
    Call<ResponseBody> deleteFavoriteItem(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("favorite_item_id") String favoriteItemId);

    @GET("customers/{customer_id}/favorites/orders")
    Call<ResponseBody> getCustomerFavoriteOrders(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    /**
     * Overload that adds include. A null include gives the same request as the two-argument
     * version.
     */
    @GET("customers/{customer_id}/favorites/orders")
    Call<ResponseBody> getCustomerFavoriteOrders(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Query("include") String include);

    /**
     * The addCustomerCar and updateCustomerCar overloads each choose their body class by the
     * static argument type: AddCustomerCarOtherMaker or AddCustomerCar.
     */
    @POST("customers/{customer_id}/cars")
    Call<ResponseBody> addCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body AddCustomerCarOtherMaker addCustomerCarOtherMaker);

    @POST("customers/{customer_id}/cars")
    Call<ResponseBody> addCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Body AddCustomerCar addCustomerCar);

    @GET("customers/{customer_id}/cars")
    Call<ResponseBody> getCustomerCars(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId);

    @PATCH("customers/{customer_id}/cars/{customer_car_id}")
    Call<ResponseBody> updateCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("customer_car_id") String customerCarId, @Body AddCustomerCarOtherMaker addCustomerCarOtherMaker);

    @PATCH("customers/{customer_id}/cars/{customer_car_id}")
    Call<ResponseBody> updateCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("customer_car_id") String customerCarId, @Body AddCustomerCar addCustomerCar);

    @DELETE("customers/{customer_id}/cars/{customer_car_id}")
    Call<ResponseBody> removeCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("customer_car_id") String customerCarId);

    @GET("customers/{customer_id}/addresses/{address_id}")
    Call<ResponseBody> getCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("address_id") String addressId);

    @PATCH("customers/{customerId}/addresses/{addressId}")
    Call<ResponseBody> updateCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Path("addressId") String addressId, @Body UpdateCustomerAddressBody updateCustomerAddressBody);

    @DELETE("/customers/{customer_id}/favorites/orders/{order_id}")
    Call<ResponseBody> deleteFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customer_id") String customerId, @Path("order_id") String orderId);

    @DELETE("customers/{customerId}/favorites/orders/{orderId}")
    Call<ResponseBody> removeFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Path("orderId") String orderId);
}
