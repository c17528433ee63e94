/*
 * Sends order-related requests: each method builds a call on ordersHandler with the JSON concept
 * headers from HeaderProvider and passes it, together with the caller's callback, to the inherited
 * enqueue.
 */
package com.ixravel.solosdk.api.calls;

import app.api.ApiClient;
import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.BaseService;

import com.ixravel.solosdk.api.handlers.OrdersHandler;

import java.util.Map;

import retrofit2.http.QueryMap;

public class OrdersApiCall extends BaseService {
    /**
     * Created during construction, so ApiClient.instance must already be set when this object is
     * made.
     */
    public OrdersHandler ordersHandler = ApiClient.instance.createService(OrdersHandler.class);

    public void fetchOrderFeedbacks(String orderId, ResponseCallback responseCallback) {
        // The literal "ratings" is always passed as the third argument; callers cannot change it.
        enqueue(ordersHandler.getOrderFeedbacks(HeaderProvider.instance.jsonConceptHeaders(), orderId, "ratings"), responseCallback);
    }

    public void fetchOrderFeedbackTopics(String orderId, ResponseCallback responseCallback) {
        enqueue(ordersHandler.getOrderFeedbackTopics(HeaderProvider.instance.jsonConceptHeaders(), orderId), responseCallback);
    }

    public void getOrderStatusesTrack(String orderId, @QueryMap Map<String, String> queryParams, ResponseCallback responseCallback) {
        enqueue(ordersHandler.getOrderStatusesTrack(HeaderProvider.instance.jsonConceptHeaders(), orderId, queryParams), responseCallback);
    }
}
