/*
 * Presenter for MainActivity with three jobs: keeping push registration current, following the
 * customer's latest order, and fetching rating topics and previous feedback once that order
 * reaches the arrived-to-finished range. loadCurrentOrder fetches one order. If that order is
 * already in range, ratings load at once; if it is earlier, the presenter subscribes to the shared
 * order channel and waits for a status message that reaches the range. The async callbacks share
 * currentOrder and ratings. The view must be a MainActivity because every view call casts to it.
 */
package app.ratings;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.api.request.UtilitiesService;
import app.realtime.orders.OrderChannel;
import app.realtime.orders.OrderChannelListener;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.requestbodies.OrderFeedbackBody;

import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusPresenter implements RatingsContract {

    public RatingsPresenter view;
    /**
     * Holds the shared order channel once loadCurrentOrder subscribes; it stays null until then.
     */
    public OrderChannel subscription;

    public OrderStatusPresenter(RatingsPresenter view) {
        this.subscription = null;
        this.view = view;
        ((MainActivity) view).presenter = this;
    }

    /**
     * Rating topics for currentOrder; each successful topic fetch clears and refills it, and
     * submitRatings replaces the list entirely.
     */
    public List<Rating> ratings = new ArrayList<>();
    /**
     * Latest order from loadCurrentOrder; loadOrderRatings does nothing while it is null, and
     * submitRatings reads its id.
     */
    public OrderHistory currentOrder;

    /**
     * Only syncs device registration. With a stored device id it just updates the language.
     * Otherwise, given a push token, it registers the device and then updates the language with
     * the id the server returns. With neither value, nothing is sent.
     */
    @Override
    public void submitOrder ()
    {
        // The device id is empty until a registration response has supplied one.
        if(!CustomerStore.instance.getDeviceId().isEmpty()){
            new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {}
                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                }
            });
        }else if(!CustomerStore.instance.getFirebaseToken().isEmpty()) {
            String uniqueId = CustomerStore.instance.getUniqueId();
            // A random UUID is generated once and stored, so later registrations reuse the same
            // unique id.
            if (uniqueId.isEmpty()) {
                uniqueId = UUID.randomUUID().toString();
                CustomerStore.instance.setUniqueId(uniqueId);
            }
            String customerId = null;
            String customerMobile = null;
            // Without a signed-in customer the device registers with a null id and a null mobile.
            if (CustomerStore.instance.hasCustomer()) {
                customerId = CustomerStore.instance.getCustomer().getId();
                customerMobile = CustomerStore.instance.getCustomer().getAttributes().getMobile();
            }
            new UtilitiesService().postPushNotification(CustomerStore.instance.getFirebaseToken(), uniqueId, customerMobile, customerId, new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        JSONObject dataObject = obj.getJSONObject("data");
                        // The server's data.id becomes the stored device id, so the next
                        // submitOrder call takes the first branch and only updates the language.
                        String deviceId = dataObject.getString("id");
                        CustomerStore.instance.setDeviceId(deviceId);
                        // An empty id from the server skips the language update.
                        if(!CustomerStore.instance.getDeviceId().isEmpty()){
                            new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {}
                                @Override
                                public void onError(Object error) {
                                    AppUtilsKt.logObject(error);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A malformed response leaves the device id unchanged, so registration is
                        // attempted again on the next call.
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                }
            });
        }
    }

    /**
     * Fetches in two steps: first the feedback topics for currentOrder, then the existing
     * feedback, but only when at least one topic came back. The feedback result goes to a
     * RatingsCallback built with this presenter.
     */
    public void loadOrderRatings() {
        if (currentOrder != null) {
            new OrdersApiCall().fetchOrderFeedbackTopics(
                    currentOrder.getId(),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // Cleared before parsing, so a response without a data array leaves
                            // the list empty and the second request is not made.
                            ratings.clear();
                            try {
                                JSONObject obj = new JSONObject(data.toString());
                                JSONArray dataObject = obj.optJSONArray("data");
                                if (dataObject != null) {
                                    // The TypeToken keeps the List<Rating> element type, which
                                    // Gson needs in order to build Rating objects rather than
                                    // maps.
                                    ratings.addAll(new Gson().fromJson(dataObject.toString(), new TypeToken<List<Rating>>() {
                                    }.getType()));
                                }
                                if (ratings.size() > 0) {
                                    // The field is read again when the response arrives, so the
                                    // second request uses whichever order is current then.
                                    if (currentOrder != null) {
                                        new OrdersApiCall().fetchOrderFeedbacks(
                                                currentOrder.getId(),
                                                new RatingsCallback(OrderStatusPresenter.this)
                                        );
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is printed and logged, and the list stays
                                // cleared.
                                e.printStackTrace();
                                AppUtilsKt.logObject(e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Object error) {
                            // Failures are only logged; the user is not told.
                            AppUtilsKt.logObject(error);
                        }

                    }
            );
        }
    }

    /**
     * Stores the ratings as the presenter's list and posts them as feedback on currentOrder, then
     * shows a translated toast on success or an error detail on failure. currentOrder must already
     * be set, because its id is read before anything is sent.
     */
    @Override
    public void submitRatings(List<Rating> ratings) {
        this.ratings = ratings;
        String orderId = currentOrder.getId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                ((MainActivity) view).showToast(OrderCache.getInstance().getTranslation("order_rating_sent"));
            }

            @Override
            public void onError(Object error) {
                AppUtilsKt.logObject(error);
                // An error object's detail, or the first array entry's detail, is shown; any other
                // error value shows the generic error translation.
                if (error instanceof JSONObject) {
                    JSONObject errorResponse = (JSONObject) error;
                    try {
                        Object errorObject = errorResponse.get("error");
                        String msg = OrderCache.getInstance().getTranslation("an_error_occurred");
                        if (errorObject instanceof JSONObject) {
                            JSONObject errorJsonObject = (JSONObject) errorObject;
                            msg = errorJsonObject.getString("detail");
                        } else if (errorObject instanceof JSONArray) {
                            JSONArray errorArray = (JSONArray) errorObject;
                            JSONObject errorJsonObject = errorArray.getJSONObject(0);
                            msg = errorJsonObject.getString("detail");
                        }
                        ((MainActivity) view).showToast(msg);
                        // Returning skips the fallback toast below.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ((MainActivity) view).showToast(OrderCache.getInstance().getTranslation("retrieving_order_details_error"));
            }
        };
        sendRatings(orderId, ratings, callback);
    }

    /**
     * Sends the signed-in customer's ratings of an order as its feedback; the details screen sends
     * them this way too.
     */
    public static void sendRatings(String orderId, List<Rating> ratings, ResponseCallback callback) {
        // Requires a signed-in customer. The name is first and last name joined by one space, so
        // 'First' and 'Last' give 'First Last'.
        Customer customer = CustomerStore.instance.getCustomer();
        OrderFeedbackBody body = new OrderFeedbackBody(
                customer.getAttributes().getFirstName() + " " + customer.getAttributes().getLastName(),
                customer.getAttributes().getEmail(),
                customer.getAttributes().getMobile(),
                "Order Feedback",
                "Order Feedback",
                ratings
        );
        OrdersApiCall call = new OrdersApiCall();
        // The feedback is sent as a JSON body without an image.
        JsonObject feedbackObject = new JsonObject();
        // The body is rebuilt key by key, so each key is spelled exactly as written here,
        // including the hyphenated topic-id.
        feedbackObject.addProperty("name", body.getName());
        feedbackObject.addProperty("email", body.getEmail());
        feedbackObject.addProperty("telephone", body.getTelephone());
        feedbackObject.addProperty("subject", body.getSubject());
        feedbackObject.addProperty("body", body.getBody());
        JsonArray ratingArray = new JsonArray();
        // Each rating becomes one entry; a topic id x rated 4 gives {"topic-id": x, "rating": 4},
        // and an empty list sends an empty ratings array.
        for (Rating rating : body.getRatings()) {
            JsonObject ratingObject = new JsonObject();
            ratingObject.addProperty("topic-id", rating.getId());
            ratingObject.addProperty("rating", rating.getAttributes().getRating());
            ratingArray.add(ratingObject);
        }
        feedbackObject.add("ratings", ratingArray);
        // The caller's callback receives the outcome; this method handles no errors itself.
        call.enqueue(call.ordersHandler.sendOrderFeedbackWithoutImage(HeaderProvider.instance.jsonConceptHeaders(), orderId, feedbackObject), callback);
    }

    @Override
    public void loadCurrentOrder() {
        // Does nothing without a signed-in customer.
        if (CustomerStore.instance.hasCustomer()) {
            Customer customer = CustomerStore.instance.getCustomer();
            CustomersService service = new CustomersService();

            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // A missing or empty data array leaves currentOrder as it was, and nothing
                        // further happens.
                        JSONArray dataObject = obj.optJSONArray("data");
                        if (dataObject != null) {
                            if (dataObject.length() > 0) {
                                // Only the first entry is used and overwrites the field, so later
                                // rating loads and submissions follow this order.
                                currentOrder = OrderHistory.parse(dataObject.getJSONObject(0));
                                // Orders past FINISHED are ignored. The inner test sends orders
                                // from ARRIVED_AT_CUSTOMER up to FINISHED to rating, and any other
                                // sequence below FINISHED falls through to the subscription
                                // branch.
                                if (currentOrder.getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                    if (currentOrder.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && currentOrder.getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                        // The OrderRatings preference defaults to true, so ratings
                                        // load unless false was stored.
                                        if (OrderCache.getInstance().preferences.getBoolean("OrderRatings", true)) {
                                            loadOrderRatings();
                                        }
                                        MainActivity activity = (MainActivity) view;
                                        // Filters are reset only when the home fragment exists, is
                                        // visible and has a presenter; otherwise the step is
                                        // skipped.
                                        if (activity.homePageFragment!=null && activity.homePageFragment.isVisible() && activity.homePageFragment.presenter!=null) {
                                            activity.homePageFragment.presenter.resetFilters();
                                        }
                                    } else if (currentOrder.getSequence() < OrderStatusType.FINISHED.getValue()) {
                                        // The shared channel is kept in the field so that both
                                        // unsubscribe and the listener below can stop it.
                                        subscription = OrderChannel.INSTANCE;
                                        // The channel is keyed by concept id. Each message's own
                                        // order status decides what happens, and it is not checked
                                        // against currentOrder's id.
                                        subscription.subscribe(OrderCache.getInstance().getConcept().getId(), new OrderChannelListener() {
                                            @Override
                                            public void onStatusMessage(Message message) {
                                                try {
                                                    // Each status message carries the order under an
                                                    // order key; a malformed message is printed and
                                                    // ignored, and the subscription stays active.
                                                    JSONObject object = new JSONObject(message.data.toString());
                                                    JSONObject orderObject = object.getJSONObject("order");
                                                    OrderData orderData = OrderData.parse(orderObject);
                                                    // Once a status reaches ARRIVED_AT_CUSTOMER the
                                                    // listener unsubscribes, even when the sequence is
                                                    // past FINISHED and ratings are skipped. A sequence
                                                    // between the two first loads ratings and resets
                                                    // filters, then unsubscribes.
                                                    if (orderData.getOrderStatus().getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                                        if (orderData.getOrderStatus().getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                                            if (OrderCache.getInstance().preferences.getBoolean("OrderRatings", true)) {
                                                                loadOrderRatings();
                                                            }
                                                            MainActivity activity = (MainActivity) view;
                                                            if (activity.homePageFragment!=null && activity.homePageFragment.isVisible() && activity.homePageFragment.presenter!=null) {
                                                                activity.homePageFragment.presenter.resetFilters();
                                                            }
                                                        }
                                                        if (subscription!=null) {
                                                            subscription.unsubscribe();
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // Only status messages matter here; plain messages,
                                            // errors and state changes are ignored.
                                            @Override
                                            public void onMessage(Message message) {}

                                            @Override
                                            public void onError(Exception exception) {}

                                            @Override
                                            public void onStateChange(io.ably.lib.realtime.ChannelStateListener.ChannelStateChange state) {}
                                        });
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is printed and logged, and no subscription is made.
                        e.printStackTrace();
                        AppUtilsKt.logObject(e.getMessage());
                    }
                }

                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                }

            };

            // Requests the customer's orders with both trailing arguments "1"; only the first
            // returned entry is used above.
            service.enqueue(service.customersHandler.getCustomerOrders(
                    HeaderProvider.instance.jsonConceptHeaders(),
                    customer.getId(), "1", "1"
            ), callback);
        }
    }

    @Override
    public void start() {
        ((MainActivity) view).setupViews();
        ((MainActivity) view).registerListeners();
        // The badge is filled from the cart quantity right after the views are set up and their
        // listeners registered.
        refreshBadge();
    }

    @Override
    public void clearCache() {
        // Empties seven local tables, each through its own call and in this order: modifier
        // groups, modifier items, ingredients, allergens, menu items, menu categories and stores.
        AppDatabase.getInstance().modifierGroupDao().deleteAll();
        AppDatabase.getInstance().modifierItemDao().deleteAll();
        AppDatabase.getInstance().ingredientDao().deleteAll();
        AppDatabase.getInstance().allergenDao().deleteAll();
        AppDatabase.getInstance().menuItemDao().deleteAll();
        AppDatabase.getInstance().menuCategoryDao().deleteAll();
        AppDatabase.getInstance().storeDao().deleteAll();
    }

    @Override
    public void unsubscribe() {
        // Does nothing if loadCurrentOrder never subscribed. The field is not cleared afterwards,
        // so a later call unsubscribes the same channel again.
        if (subscription!=null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void refreshBadge() {
        // The cart quantity is read from the order cache and pushed to the activity's badge; start
        // calls this, and it can be called again to refresh.
        int quantity = OrderCache.getInstance().getCartQuantity();
        ((MainActivity) view).updateCartQuantity(quantity);
    }

}
