/*
 * Drives the order screens: it finds the store that serves the user's location or a chosen saved
 * address, checks every cart item against that store, lists pickup and elvetro stores sorted by
 * distance, manages the customer's saved addresses, and tracks a placed order's status timeline
 * and driver position. Nearly every method sends one request and reports the result to the
 * OrderTrackingView from the callback. The store, address, cart and order fields are shared
 * mutable state that these callbacks read and overwrite. Cart checking is a strictly sequential
 * walk: fetchCategoryForItem visits each item through menuIndex, then resets it, and
 * checkItemAvailability walks the items again before hideProgress or showNoStores ends the flow.
 */
package app.order.store;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;
import android.util.Pair;

import app.util.AppUtilsKt;
import app.location.LocationTracker;
import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.api.request.LocationService;
import app.api.request.MenuService;
import app.realtime.orders.OrderChannel;
import app.realtime.orders.OrderChannelListener;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.CartUtils;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.branches.BranchViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.DriverData;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.tan.android.R;

import io.ably.lib.types.Message;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the view's presenter and as the location tracker's callback, so device fixes arrive
 * in onLocation.
 */
public class OrderPresenter implements AddressPickerView, LocationTracker.LocationCallback {
    public final OrderTrackingView view;
    /**
     * Stores with pickup enabled, filled page by page in scrollToStore. A store with both flags
     * set is the same object in this list and in elvetroStores.
     */
    public LinkedList<Store> pickupStores = new LinkedList<>();
    public LinkedList<Store> elvetroStores = new LinkedList<>();
    /**
     * Saved addresses that have a label other than empty or the text "null"; setLoading and
     * updateAddress use the same label rule.
     */
    public LinkedList<Address> deliveryAddresses = new LinkedList<>();
    /**
     * Saved addresses with no usable label.
     */
    public LinkedList<Address> otherAddresses = new LinkedList<>();
    /**
     * Store picked from one of the lists by updateStoreStatus; showEmptyView shows it again.
     */
    public Store selectedStore = new Store();
    /**
     * Store the cart is checked against. refreshList, showAddress and updateStore set it before
     * the cart walk starts, and hideProgress writes it into OrderCache.
     */
    public Store currentStore = null;
    /**
     * Saved address chosen for delivery. It is null after a location-based store lookup, so
     * hideProgress falls back to matching lastAddress.
     */
    public Address selectedAddress = null;
    public Geocoder geocoder;
    public Location lastLocation;
    public LocationTracker locationTracker;

    /**
     * Category id mapped to the category and the ids of the items in it. start loads it from
     * OrderCache, and fetchCategoryForItem searches it to find an item's category.
     */
    public HashMap<String, Pair<MenuCategory, Set<String>>> categoryItemIds = new HashMap<>();
    public LinkedList<MenuItem> menuItems = new LinkedList<>();
    /**
     * Cursor shared by both cart walks. Each callback advances it by one, and it must be reset to
     * 0 between the walks.
     */
    public int menuIndex = 0;
    /**
     * Items whose detail request failed or returned no data, keyed by item id. When this map is
     * not empty it takes precedence over storeItems in getMenuItems, clearAddresses and
     * getSelectedStoreName.
     */
    public HashMap<String, MenuItem> disabledItems = new HashMap<>();
    /**
     * Items found unavailable at currentStore, because their category lacks the store, the item is
     * disabled for the order type, or the store is in its disabled list. Keyed by item id, so an
     * item flagged twice is stored once.
     */
    public HashMap<String, MenuItem> storeItems = new HashMap<>();

    public OrderDetails orderDetails = null;
    public OrderStatus currentOrderStatus = null;
    /**
     * Status timeline of the tracked order, sorted by sequence in showSavedAddresses.
     */
    public LinkedList<OrderStatus> orderStatuses = new LinkedList<>();
    /**
     * Driver found by findDeliveryDriver. Once it is set, status messages stop triggering new
     * driver lookups, and driver location messages are handled.
     */
    public Employee driver = null;

    public OrderChannel realtimeChannel = null;

    /**
     * Last reverse-geocoded address, set only by getAddressFromLatLng. It supplies coordinates and
     * the address line for the store lookup and for new addresses.
     */
    public android.location.Address lastAddress;
    /**
     * Passed with each realtime status update to view.showRatings.
     */
    public List<Rating> ratings = new LinkedList<>();

    /**
     * Registers this presenter with the view straight away, so the view can call back before start
     * runs.
     */
    public OrderPresenter(OrderTrackingView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public int getSelectedIndex() {
        // Returns the count of statuses, which is one past the last timeline index.
        return orderStatuses.size();
    }

    @Override
    public void bindTimeLine(int position, TimeLineViewHolder holder) {
        OrderStatus status = orderStatuses.get(position);

        // The server can send the literal text "null" instead of omitting the time, so both cases
        // show an empty time.
        if (status.getTime() != null && !status.getTime().equalsIgnoreCase("null")) {
            try {
                // Turns a server time of the form yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd HH:mm:ss
                // GMT, so the z in the pattern reads the zone from the text.
                String dateString = status.getTime().replace("T", " ") + " GMT";
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                // When the text names a zone, that zone overrides the formatter's zone during
                // parsing, so the value is read as GMT whatever the default zone is.
                formatter.setTimeZone(TimeZone.getDefault());
                Date date = formatter.parse(dateString);
                // Formats the moment in the device's zone as a 12-hour clock. For example, a
                // parsed 14:05 in local time becomes 2:05 PM.
                SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getDefault());

                String actualTime = sdf.format(date);
                holder.time.setText(actualTime);
            } catch (Exception e) {
                e.printStackTrace();
                holder.time.setText("");
            }
        } else {
            holder.time.setText("");
        }

        holder.description.setText(status.getDescription());

        // Done statuses get the done marker and green lines and text, with the time in black.
        // Pending statuses use grey for everything. Both line colours are set with the holder's
        // view type, which the timeline view uses to shape its ends.
        if (status.isDone()) {
            holder.timelineView.setMarker(holder.context.getDrawable(R.drawable.marker_timeline_done));
            String color = "#12C735";
            TimelineView timelineView = holder.timelineView;
            timelineView.setStartLineColor(Color.parseColor(color), holder.getItemViewType());
            timelineView.setEndLineColor(Color.parseColor(color), holder.getItemViewType());
            holder.time.setTextColor(Color.parseColor("#000000"));
            holder.description.setTextColor(Color.parseColor(color));
        } else {
            holder.timelineView.setMarker(holder.context.getDrawable(R.drawable.marker_timeline_pending));
            String color = "#C6C6C6";
            TimelineView timelineView = holder.timelineView;
            timelineView.setStartLineColor(Color.parseColor(color), holder.getItemViewType());
            timelineView.setEndLineColor(Color.parseColor(color), holder.getItemViewType());
            holder.time.setTextColor(Color.parseColor(color));
            holder.description.setTextColor(Color.parseColor(color));
        }
    }

    @Override
    public void refreshList() {
        // Without a geocoded address, empty coordinates are sent and the server decides which
        // store is nearest.
        String lat = "", lng = "";
        if (lastAddress != null) {
            lat = String.valueOf(lastAddress.getLatitude());
            lng = String.valueOf(lastAddress.getLongitude());
        }

        LocationService service = new LocationService();
        ResponseCallback storeCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // Reparses the response through toString, so it works whether the callback
                    // delivers a JSONObject or raw text.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Object dataObject = jsonObject.get("data");
                    // The endpoint returns either a single store object or an array. For an array
                    // only the first store is used.
                    if (dataObject instanceof JSONObject) {
                        // Reloads the cart from the cache and clears the previous results before
                        // the walk, so flags from an earlier store do not carry over.
                        menuItems = OrderCache.getInstance().getCartMenuItems();
                        menuIndex = 0;
                        storeItems.clear();
                        disabledItems.clear();

                        currentStore = Store.parseStore((JSONObject) dataObject);
                        // The store came from coordinates, not a saved address, so hideProgress
                        // must match lastAddress against the saved addresses.
                        selectedAddress = null;
                        fetchCategoryForItem();
                    } else if (dataObject instanceof JSONArray) {
                        JSONArray dataArray = (JSONArray) dataObject;
                        if (dataArray.length() > 0) {
                            menuItems = OrderCache.getInstance().getCartMenuItems();
                            menuIndex = 0;
                            storeItems.clear();
                            disabledItems.clear();

                            currentStore = Store.parseStore(dataArray.getJSONObject(0));
                            selectedAddress = null;
                            fetchCategoryForItem();
                        } else {
                            view.showStatusText(OrderCache.getInstance().getTranslation("we_do_not_deliver_to_your_area"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showStatusText(OrderCache.getInstance().getTranslation("we_do_not_deliver_to_your_area"));
                }
            }

            @Override
            public void onError(Object errorResponse) {
                AppUtilsKt.logObject(errorResponse);
                // Shows the detail text of the error object, or of the first entry when error is
                // an array. Other shapes, or a missing key, keep or fall back to the translated
                // text.
                if (errorResponse instanceof JSONObject) {
                    try {
                        Object errorObject = ((JSONObject) errorResponse).get("error");

                        String error = OrderCache.getInstance().getTranslation("we_do_not_deliver_to_your_area");
                        if (errorObject instanceof JSONObject) {
                            error = ((JSONObject) errorObject).getString("detail");
                        } else if (errorObject instanceof JSONArray) {
                            error = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                        }

                        view.showStatusText(error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showStatusText(OrderCache.getInstance().getTranslation("we_do_not_deliver_to_your_area"));
                    }
                } else {
                    view.showStatusText(OrderCache.getInstance().getTranslation("we_do_not_deliver_to_your_area"));
                }
            }
        };

        // Sends the concept headers and the two coordinate strings; storeCallback handles the
        // reply.
        service.enqueue(service.locationHandler.getNearestStore(HeaderProvider.instance.jsonConceptHeaders(), lat, lng), storeCallback);
    }

    @Override
    public void bindAddressViewHolder(int position, AddressViewHolder holder, boolean updateMode, boolean isSetup, boolean isReservation) {
        LinkedList<Address> addresses;
        // Update and setup modes show labelled addresses, and every other mode shows unlabelled
        // ones. countAddresses uses the same rule, so the counts match the bound rows.
        if (updateMode || isSetup) {
            addresses = deliveryAddresses;
        } else {
            addresses = otherAddresses;
        }
        Address address = addresses.get(position);
        holder.bindAddress(address, isReservation);
    }

    @Override
    public void onOrderSelected(LocationTracker locationTracker) {
        // Stops the tracker already in use so that only one tracker delivers fixes.
        if (this.locationTracker != null) {
            this.locationTracker.stopUpdates();
        }
        this.locationTracker = locationTracker;
        // The callback is set before startUpdates, so the first fix reaches onLocation.
        this.locationTracker.callback = this;
        this.locationTracker.startUpdates();
    }

    @Override
    public void showError(String orderId) {
        // Fetches the order with the given id, including its items, stores it in orderDetails and
        // starts realtime tracking for it.
        OrdersApiCall call = new OrdersApiCall();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // A success whose body is not a JSONObject, or that fails to parse, falls through
                // to the retrieval error text at the end.
                if (response instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = ((JSONObject) response).getJSONObject("data");
                        orderDetails = OrderDetails.parse(jsonObject);
                        currentOrderStatus = orderDetails.getOrderStatus();

                        // connect with ably
                        realtimeChannel = OrderChannel.INSTANCE;
                        // Subscribes on the shared channel instance, keyed by the current concept
                        // id, so the listener gets status and driver messages for that concept.
                        realtimeChannel.subscribe(OrderCache.getInstance().getConcept().getId(), new OrderChannelListener() {
                            @Override
                            public void onStateChange(io.ably.lib.realtime.ChannelStateListener.ChannelStateChange state) {
                                // no-op
                            }

                            @Override
                            public void onError(Exception exception) {
                                // no-op
                            }

                            @Override
                            public void onStatusMessage(Message message) {
                                // Every status message reloads the full timeline from the server,
                                // besides using the embedded status.
                                showSavedAddresses();
                                try {
                                    // The status payload wraps the order under the "order" key.
                                    OrderData orderData = OrderData.parse(new JSONObject(message.data.toString()).getJSONObject("order"));

                                    currentOrderStatus = orderData.getOrderStatus();

                                    view.showOrderStatus(orderData.getOrderStatus());
                                    view.showRatings(orderData.getOrderStatus(), ratings);

                                    // Looks up the driver only while no driver is known and the
                                    // status sequence lies between DELIVERY_IN_PROGRESS and
                                    // ARRIVED_AT_CUSTOMER inclusive.
                                    if (driver == null && (currentOrderStatus != null && (currentOrderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && currentOrderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()))) {
                                        findDeliveryDriver();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onMessage(Message message) {

                                // Location messages are ignored unless a driver is known and the
                                // status is inside the same delivery range that starts the driver
                                // lookup.
                                if (driver == null || (currentOrderStatus == null || (currentOrderStatus.getSequence() < OrderStatusType.DELIVERY_IN_PROGRESS.getValue() || currentOrderStatus.getSequence() > OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()))) {
                                    return;
                                }

                                try {
                                    DriverData driverData = DriverData.parse(new JSONObject(message.data.toString()));

                                    // Only positions from the order's own driver are shown. The
                                    // numeric id is compared as text, ignoring case.
                                    if (String.valueOf(driverData.getId()).equalsIgnoreCase(orderDetails.getDriverId())) {
                                        // A latitude or longitude of exactly 0 is treated as no
                                        // position and is not drawn.
                                        if (driverData.getLatitude() != 0 && driverData.getLongitude() != 0) {
                                            view.showMarker(new LatLng(driverData.getLatitude(), driverData.getLongitude()));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Loads the timeline and requests feedback topics. Only after that, and
                        // after a possible driver lookup, does it hand the details to the view.
                        showSavedAddresses();
                        if (orderDetails != null) {
                            new OrdersApiCall().fetchOrderFeedbackTopics(orderDetails.getId(), new RatingsFetchCallback(OrderPresenter.this));
                        }
                        if (driver == null && (currentOrderStatus != null && (currentOrderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && currentOrderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()))) {
                            findDeliveryDriver();
                        }
                        view.showOrderDetails(orderDetails);
                        // Returns early so the error text below is shown only when parsing failed.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.showStatusText(OrderCache.getInstance().getTranslation("retrieving_order_details_error"));
            }

            @Override
            public void onError(Object errorResponse) {
                AppUtilsKt.logObject(errorResponse);
                if (errorResponse instanceof JSONObject) {
                    try {
                        Object errorObject = ((JSONObject) errorResponse).get("error");

                        String error = OrderCache.getInstance().getTranslation("an_error_occurred");
                        if (errorObject instanceof JSONObject) {
                            error = ((JSONObject) errorObject).getString("detail");
                        } else if (errorObject instanceof JSONArray) {
                            error = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                        }

                        view.showStatusText(error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showStatusText(OrderCache.getInstance().getTranslation("retrieving_order_details_error"));
                    }
                } else {
                    view.showStatusText(OrderCache.getInstance().getTranslation("retrieving_order_details_error"));
                }
            }
        };
        // Passes "items" so the order comes back with its items.
        call.enqueue(call.ordersHandler.getOrder(HeaderProvider.instance.jsonConceptHeaders(), orderId, "items"), callback);
    }

    @Override
    public void notifyDataChanged() {
        // Asks the server to cancel the order in orderDetails. It does nothing when no order has
        // been loaded.
        if (orderDetails != null) {
            OrdersApiCall call = new OrdersApiCall();
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    // On success it warns that the order is cancelled and clears the map.
                    view.showWarning(OrderCache.getInstance().getTranslation("order_cancelled"));
                    view.clearMap();
                }

                @Override
                public void onError(Object errorResponse) {
                    AppUtilsKt.logObject(errorResponse);
                    if (errorResponse instanceof JSONObject) {
                        try {
                            Object errorObject = ((JSONObject) errorResponse).get("error");

                            String error = OrderCache.getInstance().getTranslation("cancel_order_not_allowed");
                            if (errorObject instanceof JSONObject) {
                                error = ((JSONObject) errorObject).getString("detail");
                            } else if (errorObject instanceof JSONArray) {
                                error = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                            }

                            view.showWarning(error);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showWarning(OrderCache.getInstance().getTranslation("cancel_order_not_allowed"));
                        }
                    } else {
                        view.showWarning(OrderCache.getInstance().getTranslation("cancel_order_not_allowed"));
                    }
                }
            };
            // Cancels by the loaded order's id; the callback reports success or the server's
            // reason.
            call.enqueue(call.ordersHandler.cancelOrder(HeaderProvider.instance.jsonConceptHeaders(), orderDetails.getId()), callback);
        }
    }

    @Override
    public void showMap() {
        // Fetches the store that holds the loaded order and draws the route in showRouteMap, so
        // orderDetails must already be set.
        LocationService service = new LocationService();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Store store = null;
                if (response instanceof JSONObject) {
                    try {
                        // The store object sits under "data". A missing key is reported as a
                        // retrieval error.
                        store = Store.parseStore(((JSONObject) response).getJSONObject("data"));
                        showRouteMap(store);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showStatusText(OrderCache.getInstance().getTranslation("retrieving_order_details_error"));
                    }
                } else {
                    view.showStatusText(OrderCache.getInstance().getTranslation("retrieving_order_details_error"));
                }
            }

            @Override
            public void onError(Object errorResponse) {
                AppUtilsKt.logObject(errorResponse);
                view.showStatusText(OrderCache.getInstance().getTranslation("retrieving_order_details_error"));
            }
        };
        // Looks the store up by the order's location id, converted to text.
        service.fetchStoreDetails(String.valueOf(orderDetails.getLocationId()), callback);
    }

    @Override
    public void scrollToStore(int page) {
        LocationService service = new LocationService();
        ResponseCallback storeCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    JSONArray storeArray = jsonObject.getJSONArray("data");
                    Pagination pagination = Pagination.parse(jsonObject);

                    // Page 1 starts fresh lists, and later pages append to them. A new scan must
                    // therefore begin at page 1.
                    if (page == 1) {
                        pickupStores = new LinkedList<>();
                        elvetroStores = new LinkedList<>();
                    }
                    for (int i = 0; i < storeArray.length(); i++) {
                        Store store = Store.parseStore(storeArray.getJSONObject(i));
                        // A store can land in both lists when pickup and elvetro are both
                        // enabled. Each list then holds the same Store object.
                        if (store.getAttributes().getPickupEnabled() == 1) {
                            pickupStores.add(store);
                        }

                        if (store.getAttributes().getElvetroEnabled() == 1) {
                            elvetroStores.add(store);
                        }
                    }

                    // Facilities arrive in a separate "included" array and are attached to the
                    // stores of this page and of earlier pages.
                    if (jsonObject.has("included") && !jsonObject.isNull("included")) {
                        LinkedList<Facility> facilities = new Gson().fromJson(jsonObject.getJSONArray("included").toString(), new TypeToken<LinkedList<Facility>>() {
                        }.getType());
                        // Each facility goes to the first pickup store and the first elvetro
                        // store whose id list contains it. Later stores in the same list sharing
                        // that id do not get it.
                        for (Facility facility : facilities) {
                            for (Store store : pickupStores) {
                                if (store.getFacilitiesIds().contains(facility.getId())) {
                                    store.getFacilities().add(facility);
                                    break;
                                }
                            }

                            for (Store store : elvetroStores) {
                                if (store.getFacilitiesIds().contains(facility.getId())) {
                                    store.getFacilities().add(facility);
                                    break;
                                }
                            }
                        }
                    }

                    // Moves on to the next page until page equals the total. For example, with 3
                    // pages the calls go 1, 2, 3, and only page 3 sorts or publishes. A total of 0
                    // is treated as a single page.
                    if (pagination.getTotalPages() != 0 && page != pagination.getTotalPages()) {
                        scrollToStore(page + 1);
                    } else {
                        // Sorting also publishes the lists to the view. Empty lists are published
                        // directly.
                        if (pickupStores.size() > 0 || elvetroStores.size() > 0) {
                            sortStoresByDistance();
                        } else {
                            view.updateStoreLists(pickupStores, elvetroStores);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showStatusText(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }

            @Override
            public void onError(Object errorResponse) {
                AppUtilsKt.logObject(errorResponse);
                if (errorResponse instanceof JSONObject) {
                    try {
                        Object errorObject = ((JSONObject) errorResponse).get("error");

                        String error = OrderCache.getInstance().getTranslation("an_error_occurred");
                        if (errorObject instanceof JSONObject) {
                            error = ((JSONObject) errorObject).getString("detail");
                        } else if (errorObject instanceof JSONArray) {
                            error = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                        }

                        view.showStatusText(error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showStatusText(OrderCache.getInstance().getTranslation("an_error_occurred"));
                    }
                } else {
                    view.showStatusText(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };

        // Requests this page number and includes "facilities" so the included array is present.
        service.enqueue(service.locationHandler.getStoreLocations(HeaderProvider.instance.jsonConceptHeaders(), String.valueOf(page), "facilities"), storeCallback);
    }

    @Override
    public LinkedList<MenuItem> getMenuItems() {
        // Failed items take precedence: when any exist, only they are returned, otherwise the
        // store-unavailable items. Each call returns a new list.
        if (disabledItems.size() > 0) {
            return new LinkedList<>(disabledItems.values());
        } else {
            return new LinkedList<>(storeItems.values());
        }
    }

    // Walks the cart items one at a time, keeping those whose category is offered by the current store
    public void fetchCategoryForItem() {
        if (menuIndex < menuItems.size()) {
            MenuItem currentItem = menuItems.get(menuIndex);
            String categId = "";
            // Scans the categories for the first one whose id set contains the item. HashMap order
            // is unspecified, so an item in several categories gets whichever one comes first.
            for (String catId : categoryItemIds.keySet()) {
                if (categoryItemIds.get(catId) != null) {
                    Pair<MenuCategory, Set<String>> pair = categoryItemIds.get(catId);
                    if (pair.second.contains(currentItem.getId())) {
                        categId = catId;
                        break;
                    }
                }
            }
            // An item found in no category is skipped without a request and cannot be flagged by
            // this pass.
            if (!categId.isEmpty()) {
                MenuService menuService = MenuService.getInstance();

                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            MenuCategory category = new Gson().fromJson(dataObject.toString(), new TypeToken<MenuCategory>() {
                            }.getType());

                            // A category without the current store's id marks the item as
                            // unavailable there.
                            if (currentStore != null) {
                                // Items whose category does not list the current store (the
                                // stores it is offered at, as the menu reads them) are put into
                                // storeItems. That map is later used to drop them from the cart
                                // when disabledItems is empty.
                                if (!category.getLocationIds().contains(currentStore.getId())) {
                                    // category for this store
                                    if (menuIndex < menuItems.size()) {
                                        storeItems.put(menuItems.get(menuIndex).getId(), menuItems.get(menuIndex));
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The index advances only in the callback, so one category request is in
                        // flight at a time and items are visited in cart order.
                        menuIndex++;
                        if (menuIndex == menuItems.size()) {
                            // Resets the shared cursor because checkItemAvailability walks the
                            // cart again from index 0.
                            menuIndex = 0;
                            Log.e("==AAAAOrderSelected:", "AAAAC:");
                            checkItemAvailability();
                        } else {
                            Log.e("==AAAAOrderSelected:", "AAAAF:");
                            fetchCategoryForItem();
                        }
                    }

                    @Override
                    public void onError(Object errorObject) {
                        AppUtilsKt.logObject(errorObject);
                        menuIndex++;
                        if (menuIndex == menuItems.size()) {
                            menuIndex = 0;
                            checkItemAvailability();
                        } else {
                            fetchCategoryForItem();
                        }
                    }
                };
                // Requests the category by id from the cached menu; the callback advances the
                // walk.
                menuService.enqueue(menuService.menuHandler.callCategory(HeaderProvider.instance.jsonConceptHeaders(), OrderCache.getInstance().getMenuId(), categId), callback);
            } else {
                menuIndex++;
                if (menuIndex == menuItems.size()) {
                    menuIndex = 0;
                    checkItemAvailability();
                } else {
                    fetchCategoryForItem();

                }
            }
        } else {
            // An empty cart, or an index already past the end, goes straight to the availability
            // pass.
            menuIndex = 0;
            checkItemAvailability();
        }
    }

    public void checkItemAvailability() {
        // This runs on every step of the walk, so the filtered items are passed to the collector
        // once for each cart item.
        if (currentStore != null) {
            // filter the cart items by the current store's id
            io.reactivex.Observable matchingItems = io.reactivex.Observable.fromIterable(menuItems).filter(new MenuItemLocationFilter(currentStore.getId()));
            matchingItems.subscribe(new MenuItemMapCollector(OrderPresenter.this));
        }

        // A step with the index past the end, for example an empty cart, goes straight to the
        // final decision.
        if (menuIndex < menuItems.size()) {
            Log.e("==AAAAOrderSelected:", "AAAAG:");
            // check if promo
            if (!menuItems.get(menuIndex).isPromo()) {
                // is not a promo
                Log.e("==AAAAOrderSelected:", "AAAAK:");
                MenuService menuService = MenuService.getInstance();

                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray dataObject = jsonObject.getJSONArray("data");

                            if (dataObject.length() > 0) {
                                // Only the first entry of the data array is used as the item's
                                // details.
                                MenuItem menuItem = new Gson().fromJson(dataObject.getJSONObject(0).toString(), MenuItem.class);
                                boolean isDisabled = false;
                                // Delivery checks the delivery flag, pickup and dine-in check the
                                // pickup flag, and other order types leave the item enabled.
                                if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                                    isDisabled = menuItem.getAttributes().getDisableForDelivery() == 1;
                                } else if (OrderCache.getInstance().getOrderType() == OrderType.PICKUP || OrderCache.getInstance().getOrderType() == OrderType.DINE_IN) {
                                    isDisabled = menuItem.getAttributes().getDisableForPickup() == 1;
                                }

                                // The included stores are added to the item's disabled-store map,
                                // keyed by store id.
                                if (jsonObject.has("included") && !jsonObject.isNull("included")) {
                                    JSONArray includedArray = jsonObject.getJSONArray("included");
                                    for (int i = 0; i < includedArray.length(); i++) {
                                        JSONObject jsonObject1 = includedArray.getJSONObject(i);
                                        Store store = Store.parseStore(jsonObject1);
                                        menuItem.getDisabledStores().put(store.getId(), store);
                                    }
                                }

                                // The item is flagged if it is disabled for this order type or if
                                // the current store is among its disabled stores.
                                if (isDisabled || menuItem.getDisabledStores().containsKey(currentStore.getId())) {
                                    // item is disabled
                                    if (menuIndex < menuItems.size()) {
                                        storeItems.put(menuItems.get(menuIndex).getId(), menuItems.get(menuIndex));
                                    }
                                }
                                menuIndex++;
                                if (menuIndex == menuItems.size()) {

                                    // Once the last item is checked, any flagged item leads to
                                    // showNoStores, otherwise hideProgress completes the
                                    // selection.
                                    if (disabledItems.size() > 0 || storeItems.size() > 0) {
                                        view.showNoStores();
                                    } else {
                                        hideProgress();
                                    }
                                } else {
                                    checkItemAvailability();
                                }
                            } else {
                                // An empty data array goes through onError, which puts the item
                                // into disabledItems.
                                onError("");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Object errorResponse) {
                        // Failures go into disabledItems, not storeItems, so getSelectedStoreName
                        // shows the no-longer-available text for them.
                        if (menuIndex < menuItems.size()) {
                            disabledItems.put(menuItems.get(menuIndex).getId(), menuItems.get(menuIndex));
                        }
                        menuIndex++;
                        if (menuIndex == menuItems.size()) {
                            if (disabledItems.size() > 0 || storeItems.size() > 0) {
                                view.showNoStores();
                            } else {
                                hideProgress();
                            }
                        } else {
                            checkItemAvailability();
                        }
                    }
                };
                // Asks for the item's details with "locations" included, which yields the stores
                // listed in the included array.
                menuService.enqueue(menuService.menuHandler.callItemDetails(HeaderProvider.instance.jsonConceptHeaders(), OrderCache.getInstance().getMenuId(), menuItems.get(menuIndex).getId(), "locations"), callback);
            } else {
                // Skipped promo items still advance the cursor and can end the walk.
                menuIndex++;
                if (menuIndex == menuItems.size()) {
                    if (disabledItems.size() > 0 || storeItems.size() > 0) {
                        view.showNoStores();
                    } else {
                        hideProgress();
                    }
                } else {
                    checkItemAvailability();
                }
            }
        } else {
            Log.e("==AAAAOrderSelected:", "AAAAL:");
            // Any flagged item leads to showNoStores; otherwise hideProgress completes the
            // selection.
            if (disabledItems.size() > 0 || storeItems.size() > 0) {
                view.showNoStores();
            } else {
                hideProgress();
            }
        }

    }

    @Override
    public void hideProgress() {
        // Saves the checked store as the order's store, whatever the order type.
        OrderCache.getInstance().setOrderStore(this.currentStore);
        Log.e("==AAAAOrderSelected:", "AAAAE:");
        if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
            // With an explicit saved address, it is saved as the order address, the free-text
            // delivery address is cleared, and the address line becomes the title.
            if (selectedAddress != null) {
                OrderCache.getInstance().setOrderAddress(selectedAddress);
                OrderCache.getInstance().setOrderDeliveryAddress(null);
                view.showTitle(selectedAddress.getAttributes().getLine1());
            } else {
                Address matchedAddress = null;
                // Matches lastAddress by comparing coordinate strings exactly. For example, a
                // geocoded 25.2 gives "25.2", which matches a stored "25.2" but not "25.20".
                if (CustomerStore.instance.hasCustomer() && lastAddress != null) {
                    for (Address address : deliveryAddresses) {
                        if (address.getAttributes().getLat().equals(String.valueOf(lastAddress.getLatitude())) && address.getAttributes().getLongt().equals(String.valueOf(lastAddress.getLongitude()))) {
                            matchedAddress = address;
                            break;
                        }
                    }
                    // Labelled addresses are searched first and unlabelled ones only when no
                    // labelled address matches.
                    if (matchedAddress == null) {
                        for (Address address : otherAddresses) {
                            if (address.getAttributes().getLat().equals(String.valueOf(lastAddress.getLatitude())) && address.getAttributes().getLongt().equals(String.valueOf(lastAddress.getLongitude()))) {
                                matchedAddress = address;
                                break;
                            }
                        }
                    }

                    if (matchedAddress != null) {
                        // A match fills the form from the saved address; otherwise it is filled
                        // from the geocoded address.
                        view.fillAddressFields(matchedAddress, null);
                    } else {
                        view.fillAddressFields(null, lastAddress);
                    }
                } else {
                    view.fillAddressFields(null, lastAddress);
                }
            }
        } else {
            // Pickup and other non-delivery types show the store as available instead of filling
            // address fields.
            view.showStoreStatus(true, currentStore, OrderCache.getInstance().getTranslation("an_error_occurred"));
        }
    }

    @Override
    public void clearAddresses() {


        // Copies the flagged ids, removes those items from the cart and closes the dialog.
        Set<String> disabledTemp = new HashSet<>(disabledItems.keySet());
        Set<String> storeItemsTemp = new HashSet<>(storeItems.keySet());
        boolean hasCart = false;
        LinkedList<MenuItem> itemsTmp = new LinkedList<>();
        // Uses the same precedence as getMenuItems: when failed items exist, only they are
        // removed, and store-unavailable items stay in the cart.
        if (disabledTemp.size() > 0) {
            for (MenuItem cartItem : menuItems) {
                if (!disabledTemp.contains(cartItem.getId())) {
                    itemsTmp.add(cartItem);
                    hasCart = true;
                }
            }
        } else {
            for (MenuItem cartItem : menuItems) {
                if (!storeItemsTemp.contains(cartItem.getId())) {
                    itemsTmp.add(cartItem);
                    hasCart = true;
                }
            }
        }
        // The filtered cart replaces both the cached cart and the in-memory list, so a later walk
        // starts from the reduced cart.
        OrderCache.getInstance().setCartMenuItems(itemsTmp);
        menuItems = itemsTmp;

        // When no item survives, the cache's upsell flag is set to true.
        if (!hasCart) {
            OrderCache.getInstance().setUpsell2(true);
        }

        view.hideDialog();

    }


    @Override
    public void showAddress(Address address) {
        // Guests have no saved addresses, so the not-deliver message is shown at once.
        if (CustomerStore.instance.hasCustomer()) {
            LocationService service = new LocationService();
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    JSONObject jsonObject = null;
                    try {
                        // The store under "data" becomes currentStore, and the cart walk restarts
                        // with cleared results.
                        if (response instanceof JSONObject) {
                            jsonObject = ((JSONObject) response).getJSONObject("data");

                            menuItems = OrderCache.getInstance().getCartMenuItems();
                            menuIndex = 0;
                            storeItems.clear();
                            disabledItems.clear();

                            currentStore = Store.parseStore(jsonObject);
                            // Remembers the address so hideProgress saves it as the order address
                            // instead of matching coordinates.
                            selectedAddress = address;
                            fetchCategoryForItem();
                        } else {
                            // A success body that is not a JSONObject is handled like a failure.
                            onError(response.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(e);
                    }
                }

                @Override
                public void onError(Object errorResponse) {
                    AppUtilsKt.logObject(errorResponse);
                    view.showStatusText(OrderCache.getInstance().getTranslation("we_do_not_deliver_to_your_area"));
                }
            };

            // Asks for the store closest to this saved address of the signed-in customer.
            service.enqueue(service.locationHandler.getClosesStoreToAddress(CustomerStore.instance.getCustomer().getId(), address.getId(), HeaderProvider.instance.jsonConceptHeaders()), callback);
        } else {
            view.showStatusText(OrderCache.getInstance().getTranslation("we_do_not_deliver_to_your_area"));
        }
    }

    @Override
    public void updateStoreStatus(boolean pickup, int pos) {
        // Selects the store at pos in the pickup or elvetro list and shows its info. A pos outside
        // that list throws from LinkedList.get.
        selectedStore = null;

        if (pickup) {
            selectedStore = pickupStores.get(pos);
        } else {
            selectedStore = elvetroStores.get(pos);
        }
        if (selectedStore != null) {
            view.showStoreInfo(selectedStore);
        }
    }

    @Override
    public void reverseGeocode(Geocoder geocoder) {
        // Only keeps the geocoder; getAddressFromLatLng needs it and returns an empty string until
        // it is set.
        this.geocoder = geocoder;
    }

    @Override
    public void onLocation(Location location) {
        // Takes a single fix: updates stop at the first location, and onOrderSelected must run
        // again to get another.
        locationTracker.stopUpdates();
        lastLocation = location;

        // The same fix is stored both as the order position and as the delivery position.
        OrderCache.getInstance().setOrderLatitude(String.valueOf(location.getLatitude()));
        OrderCache.getInstance().setOrderLongitude(String.valueOf(location.getLongitude()));

        OrderCache.getInstance().setOrderDeliveryLatitude(String.valueOf(location.getLatitude()));
        OrderCache.getInstance().setOrderDeliveryLongitude(String.valueOf(location.getLongitude()));

        // Re-sorts only when stores are already loaded. Otherwise the sort runs after
        // scrollToStore loads the last page.
        if (pickupStores.size() > 0 || elvetroStores.size() > 0) {
            sortStoresByDistance();
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // getAddressFromLatLng also updates lastAddress, which later store lookups and address
        // creation use.
        view.showLocationMarker(false, latLng, getAddressFromLatLng(latLng));
    }


    public void sortStoresByDistance() {
        // Distances are recomputed only when a fix is known. Otherwise the sort uses whatever
        // distance values the stores already hold.
        if (lastLocation != null) {
            for (Store store : pickupStores) {
                Location storeLocation = new Location("Store Location");
                storeLocation.setLatitude(store.getAttributes().getLat());
                storeLocation.setLongitude(store.getAttributes().getLng());

                // Location.distanceTo gives metres along the ellipsoid, and the value is stored on
                // the store's attributes.
                double distance = lastLocation.distanceTo(storeLocation);
                store.getAttributes().setDistance(distance);
            }

            for (Store store : elvetroStores) {
                Location storeLocation = new Location("Store Location");
                storeLocation.setLatitude(store.getAttributes().getLat());
                storeLocation.setLongitude(store.getAttributes().getLng());

                double distance = lastLocation.distanceTo(storeLocation);
                store.getAttributes().setDistance(distance);
            }
        }

        Collections.sort(pickupStores, new Comparator<Store>() {
            @Override
            public int compare(Store store, Store store1) {
                // Compares distances rounded to whole metres. For example, 120.4 and 120.6 give
                // 120 minus 121, so -1, and stores within the same rounded metre compare equal and
                // keep their order.
                return (int) Math.round(store.getAttributes().getDistance().doubleValue()) - (int) Math.round(store1.getAttributes().getDistance().doubleValue());
            }
        });

        Collections.sort(elvetroStores, new Comparator<Store>() {
            @Override
            public int compare(Store store, Store store1) {
                return (int) Math.round(store.getAttributes().getDistance().doubleValue()) - (int) Math.round(store1.getAttributes().getDistance().doubleValue());
            }
        });
        // Publishes both sorted lists; this is also how scrollToStore hands its result to the
        // view.
        view.updateStoreLists(pickupStores, elvetroStores);
    }

    @Override
    public void updateAddress(int position, Address address) {
        // Picking an address switches the order to delivery before it is shown.
        OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
        selectedAddress = address;

        String tag = address.getAttributes().getLabel();
        // Labelled addresses are shown on the map and unlabelled ones in the details form. This is
        // the same label rule as the address lists.
        if (tag != null && !tag.equalsIgnoreCase("null") && !tag.isEmpty()) {
            view.showAddressOnMap(address);
        } else {
            view.showAddressDetails(address);
        }
    }

    @Override
    public void bindStoreViewHolder(boolean pickup, int position, BranchViewHolder holder, boolean isPromo) {
        // A pickup request whose position is past the pickup list falls through to the elvetro
        // branch. findStore and setStoreOpen behave the same way.
        if (pickup && position < pickupStores.size()) {
            holder.bind(pickupStores.get(position), isPromo);
        } else if (position < elvetroStores.size()) {
            holder.bind(elvetroStores.get(position), isPromo);
        } else {
            // Rows past both lists are bound with no store and without the promo state.
            holder.bind(null, false);
        }
    }

    @Override
    public void updateStore(boolean pickup, int position, Store defaultStore) {

        // Resets the cart walk the same way refreshList and showAddress do, then checks the cart
        // against the chosen store.
        menuItems = OrderCache.getInstance().getCartMenuItems();
        menuIndex = 0;
        disabledItems.clear();
        storeItems.clear();

        selectedAddress = null;

        // If position is past both lists, currentStore keeps its previous value and the cart is
        // checked against that store.
        if (pickup && position < pickupStores.size()) {
            currentStore = pickupStores.get(position);
        } else if (position < elvetroStores.size()) {
            currentStore = elvetroStores.get(position);
        }

        if (currentStore != null) {
            Log.e("==AAAAOrderSelected:", "AAAAB:");
            fetchCategoryForItem();
        }
    }

    @Override
    public int countAddresses(boolean updateMode, boolean isSetup) {
        // Must use the same mode rule as bindAddressViewHolder so the adapter's count matches the
        // list it binds.
        if (updateMode || isSetup) {
            return deliveryAddresses.size();
        } else {
            return otherAddresses.size();
        }
    }

    @Override
    public boolean isSupportedCity(String label) {
        // Validates the phone number, not a city: empty input gets the required message, and
        // invalid input gets the invalid message.
        if (label.isEmpty()) {
            view.showSubtitle(OrderCache.getInstance().getTranslation("phone_number_required"));
            return false;
        }
        if (AppUtilsKt.isValidPhone(label)) {
            // A valid number clears the subtitle.
            view.showSubtitle("");
            return true;
        } else {
            view.showSubtitle(OrderCache.getInstance().getTranslation("phone_number_invalid"));
            return false;
        }
    }

    @Override
    public int getStoreCount() {
        // Counts saved addresses in both lists, not stores.
        return deliveryAddresses.size() + otherAddresses.size();
    }

    @Override
    public int getPageCount(boolean mainPager) {
        // The main pager pages through pickup stores, and the other pager through elvetro stores.
        if (mainPager) {
            return pickupStores.size();
        } else {
            return elvetroStores.size();
        }
    }

    @Override
    public LinkedList<Store> getStores() {
        // Returns the live pickup list, so the caller sees later appends, but scrollToStore page 1
        // replaces the list object.
        return this.pickupStores;
    }

    @Override
    public Store findStore(boolean pickup, int position) {
        if (pickup && position < pickupStores.size()) {
            return pickupStores.get(position);
        } else if (position < elvetroStores.size()) {
            return elvetroStores.get(position);
        }
        // Null when position is past the list it falls through to.
        return null;
    }

    @Override
    public void setStoreOpen(boolean pickup, int position) {
        // Does nothing when position is past both lists.
        if (pickup && position < pickupStores.size()) {
            view.showStore(position, pickupStores.get(position));
        } else if (position < elvetroStores.size()) {
            view.showStore(position, elvetroStores.get(position));
        }
    }

    @Override
    public void dismissDialog() {
        // Shows the order types configured on the cached application.
        view.showOrderTypes(OrderCache.getInstance().getApplication().getAttributes().getOrderTypes());
    }

    @Override
    public void showDialog(String telephone, String label, String instructions) {
        // A signed-in customer saves the geocoded spot as a new address on the server. A guest has
        // the spot, phone, label and instructions stored locally instead.
        if (CustomerStore.instance.hasCustomer()) {
            CreateCustomerAddressBody createCustomerAddressBody = null;
            if (lastAddress != null) {
                // Builds the body from the given label, telephone and instructions and from
                // lastAddress's first line and coordinates, with the other fields left empty.
                createCustomerAddressBody = new CreateCustomerAddressBody("", label, "", "", "", "", "", lastAddress.getAddressLine(0), lastAddress.getLatitude(), lastAddress.getLongitude(), telephone, instructions, "");
            }
            if (createCustomerAddressBody != null) {
                new CustomersService().createAddress(createCustomerAddressBody, CustomerStore.instance.getCustomer().getId(), "1", new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // After the address is created, reloads the saved addresses in select
                        // mode, which makes the first returned address the order's delivery
                        // address.
                        setLoading(true);

                    }

                    @Override
                    public void onError(Object errorResponse) {
                        AppUtilsKt.logObject(errorResponse);
                        if (errorResponse instanceof JSONObject) {
                            try {
                                Object errorObject = ((JSONObject) errorResponse).get("error");

                                String error = OrderCache.getInstance().getTranslation("an_error_occurred");
                                if (errorObject instanceof JSONObject) {
                                    error = ((JSONObject) errorObject).getString("detail");
                                } else if (errorObject instanceof JSONArray) {
                                    error = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                                }

                                view.showStatusText(error);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.showStatusText(OrderCache.getInstance().getTranslation("an_error_occurred"));
                            }
                        } else {
                            view.showStatusText(OrderCache.getInstance().getTranslation("an_error_occurred"));
                        }
                    }
                });
            } else {
                // Without a geocoded address there is nothing to save, so the generic error is
                // shown.
                view.showStatusText(OrderCache.getInstance().getTranslation("an_error_occurred"));
            }
        } else {
            // Guest path: sets the order to delivery with no saved address and copies the geocoded
            // coordinates and line into the cache.
            OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
            OrderCache.getInstance().setOrderAddress(null);

            if (lastAddress != null) {
                OrderCache.getInstance().setOrderDeliveryLatitude(String.valueOf(lastAddress.getLatitude()));
                OrderCache.getInstance().setOrderDeliveryLongitude(String.valueOf(lastAddress.getLongitude()));
                OrderCache.getInstance().setOrderDeliveryAddress(lastAddress.getAddressLine(0));
            }

            // Phone and label are stored in shared preferences, each with its own editor and
            // apply.
            SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
            editor.putString("OrderDeliveryTelephone", telephone);
            editor.apply();

            editor = OrderCache.getInstance().preferences.edit();
            editor.putString("OrderDeliveryLabel", label);
            editor.apply();

            CartUtils.putString(OrderCache.getInstance().preferences, "OrderDeliveryInstructions", instructions);

            // The title reads the cached delivery address, so it shows the previous value when
            // lastAddress is null.
            view.showTitle(OrderCache.getInstance().getOrderDeliveryAddress());
        }
    }

    @Override
    public void start() {
        // The views are set up before data is loaded and listeners registered. The menu categories
        // are read last, and fetchCategoryForItem needs them.
        view.setupViews();
        view.loadData();
        view.registerListeners();
        // Replaces the map with the cached categories; a cart walk before start finds no
        // categories and skips every item.
        categoryItemIds = OrderCache.getInstance().getMenuCategories();
    }

    @Override
    public void setLoading(boolean selectModel) {
        // Fresh lists replace the old ones, so lists handed to the view earlier are not changed by
        // this load.
        deliveryAddresses = new LinkedList<>();
        otherAddresses = new LinkedList<>();
        if (CustomerStore.instance.hasCustomer()) {
            // Fetches the customer's saved addresses with the "1" argument, then either publishes
            // them or, in select mode, makes the first one the order address.
            new CustomersService().fetchAddresses(CustomerStore.instance.getCustomer().getId(), "1", new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        Address defaultAddress = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Address address = Address.parseAddress(jsonArray.getJSONObject(i));

                            // The first address returned becomes the default used in select mode.
                            if (i == 0) {
                                defaultAddress = address;
                            }
                            String tag = address.getAttributes().getLabel();
                            if (tag != null && !tag.equalsIgnoreCase("null") && !tag.isEmpty()) {
                                deliveryAddresses.add(address);
                            } else {
                                otherAddresses.add(address);
                            }
                        }

                        // Normally both lists go to the view. In select mode the first address
                        // becomes the delivery address and the lists are not published.
                        if (!selectModel) {
                            view.updateAddressLists(deliveryAddresses, otherAddresses);
                        } else {
                            if (defaultAddress != null) {
                                OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
                                OrderCache.getInstance().setOrderAddress(defaultAddress);
                                view.showSelectedAddress(defaultAddress);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(e);
                    }
                }

                @Override
                public void onError(Object errorResponse) {
                    AppUtilsKt.logObject(errorResponse);
                    // On failure the lists are still published, and after a parse error they may
                    // hold only the entries read before it.
                    view.updateAddressLists(deliveryAddresses, otherAddresses);
                }
            });
        } else {
            // Guests get two empty lists.
            view.updateAddressLists(deliveryAddresses, otherAddresses);
        }
    }


    public void showRouteMap(Store store) {
        LatLng start = null;
        LatLng end = null;
        OrderType type = OrderType.NONE;
        // The delivery option is lowercased and matched against English names and escaped
        // alternative labels. An option that matches none leaves the type NONE and both points
        // null, so nothing is drawn.
        switch (orderDetails.getDeliveryOption().toLowerCase()) {
            case "deliver":
            case "\u0627\u064a\u0635\u0627\u0644": {
                // Delivery routes run from the store to the customer's coordinates stored on the
                // order.
                type = OrderType.DELIVERY;
                if (store != null) {
                    start = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                }
                end = new LatLng(orderDetails.getCustomerLat(), orderDetails.getCustomerLng());
                break;
            }
            case "to-go":
            case "pickup":
            case "\u0627\u0645\u0633\u0643": {
                // Pickup routes run from the device's last fix to the store.
                type = OrderType.PICKUP;
                if (lastLocation != null) {
                    start = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
                if (store != null) {
                    end = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                }
                break;
            }
            case "\u0623\u0643\u0644\u062a \u062f\u0627\u062e\u0644":
            case "eat-in":
            case "dine-in": {
                // Dine-in routes also run from the last fix to the store.
                type = OrderType.DINE_IN;
                if (lastLocation != null) {
                    start = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
                if (store != null) {
                    end = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                }
                break;
            }
        }

        // Nothing is shown when neither end is known. With only one end, the bounds cover that
        // single point.
        if (start == null && end == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (start != null) {
            builder.include(start);
        }

        if (end != null) {
            builder.include(end);
        }

        // Passes the order type, both ends, either of which may be null, and the bounds around
        // them.
        view.showRouteBounds(type, start, end, builder.build());
    }

    @Override
    public String getAddressFromLatLng(LatLng target) {
        if (geocoder != null) {
            try {
                // Geocoder.getFromLocation blocks until it answers and asks for at most one
                // result.
                List<android.location.Address> addresses = geocoder.getFromLocation(target.latitude, target.longitude, 1);
                // lastAddress is cleared only after a successful lookup. When an IOException is
                // thrown it keeps its previous value, while an empty string is returned.
                lastAddress = null;
                if (!addresses.isEmpty()) {
                    lastAddress = addresses.get(0);
                }
                if (lastAddress != null) {
                    return lastAddress.getAddressLine(0);
                } else {
                    return "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public Address findAddress(int position) {
        // Returns from the unlabelled list only, or null past its end.
        if (position < otherAddresses.size()) {
            return otherAddresses.get(position);
        }
        return null;
    }

    @Override
    public Address getDeliveryAddress(int position) {
        // Returns from the labelled list, or null past its end; findDeliveryAddress does the same.
        if (position < deliveryAddresses.size()) {
            return deliveryAddresses.get(position);
        }
        return null;
    }

    @Override
    public Address findDeliveryAddress(int position) {
        if (position < deliveryAddresses.size()) {
            return deliveryAddresses.get(position);
        }
        return null;
    }

    @Override
    public void removeAddress(Address address) {
        // Only fills the address form from the given address; nothing is removed from the lists or
        // the server.
        view.fillAddressFields(address, null);
    }

    @Override
    public void stopOrderUpdates() {
        // Unsubscribes from the realtime channel if an order is being tracked; otherwise it does
        // nothing.
        OrderChannel channel = this.realtimeChannel;
        if (channel != null) {
            channel.unsubscribe();
        }
    }

    @Override
    public int findIndexOf(boolean pickup, String id) {
        // Returns the position of the first store with this id in the chosen list, or -1 when
        // there is none.
        int index = -1;
        if (pickup) {
            for (Store store : pickupStores) {
                if (store.getId().equals(id)) {
                    return pickupStores.indexOf(store);
                }
            }
        } else {
            for (Store store : elvetroStores) {
                if (store.getId().equals(id)) {
                    return elvetroStores.indexOf(store);
                }
            }
        }
        return index;
    }

    @Override
    public String getSelectedStoreName() {
        // Picks the message for the unavailable-items dialog: delivery or pickup wording by order
        // type, replaced by the generic no-longer-available text (with its default) when any item
        // failed to load.
        String currentApp = OrderCache.getInstance().getTranslation("disabled_items_delivery");
        if (OrderCache.getInstance().getOrderType() != OrderType.DELIVERY) {
            currentApp = OrderCache.getInstance().getTranslation("disabled_items_pickup");
        }
        if (disabledItems.size() > 0) {
            currentApp = OrderCache.getInstance().getTranslationOrDefault("disabled_items", "Sorry, the items listed below are no longer available. Kindly remove them to proceed to checkout.");
        }
        return currentApp;
    }



    @Override
    public void showEmptyView() {
        // Shows the store last picked with updateStoreStatus, if any.
        if (selectedStore != null) {
            view.showStoreInfo(selectedStore);
        }
    }

    @Override
    public void showSavedAddresses() {
        OrdersApiCall call = new OrdersApiCall();
        // Reloads the status timeline of the order in orderDetails, so orderDetails must be set.
        String orderId = orderDetails.getId();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof JSONObject) {
                    try {
                        JSONArray dataArray = ((JSONObject) response).getJSONArray("data");
                        // The list is cleared and refilled, so it holds only the statuses of the
                        // latest response.
                        orderStatuses.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            OrderStatus status = OrderStatus.parse(dataArray.getJSONObject(i));
                            orderStatuses.add(status);
                        }
                        // Sorted by sequence in ascending order, which makes the timeline read
                        // from first step to last.
                        Collections.sort(orderStatuses, new Comparator<OrderStatus>() {
                            @Override
                            public int compare(OrderStatus status, OrderStatus status1) {
                                return status.getSequence() - status1.getSequence();
                            }
                        });
                        view.showOrderStatuses(orderStatuses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object errorResponse) {
                AppUtilsKt.logObject(errorResponse);
                if (errorResponse instanceof JSONObject) {
                    try {
                        Object errorObject = ((JSONObject) errorResponse).get("error");

                        String error = OrderCache.getInstance().getTranslation("an_error_occurred");
                        if (errorObject instanceof JSONObject) {
                            error = ((JSONObject) errorObject).getString("detail");
                        } else if (errorObject instanceof JSONArray) {
                            error = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                        }

                        view.showStatusText(error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showStatusText(OrderCache.getInstance().getTranslation("an_error_occurred"));
                    }
                } else {
                    view.showStatusText(OrderCache.getInstance().getTranslation("an_error_occurred"));
                }
            }
        };
        // Requests the order's statuses by id, with "1" as the last argument.
        call.enqueue(call.ordersHandler.getOrderStatuses(HeaderProvider.instance.jsonConceptHeaders(), orderId, "1"), callback);
    }

    /**
     * Looks up the employees attached to the order and starts a position request for the driver.
     */
    public void findDeliveryDriver() {
        OrdersApiCall apiCall = new OrdersApiCall();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) response;
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObject1 = dataArray.getJSONObject(i);
                            Employee employee = Employee.parse(jsonObject1);
                            // Every employee with the driver role becomes the driver and starts a
                            // position request, so with several drivers the last one stays in the
                            // field.
                            if (employee.getRoles().contains("driver")) {
                                driver = employee;
                                OrdersApiCall bearingsCall = new OrdersApiCall();
                                bearingsCall.enqueue(bearingsCall.ordersHandler.getDriverBearings(HeaderProvider.instance.jsonConceptHeaders(), driver.getId()), new LocationFetchCallback(OrderPresenter.this));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object errorResponse) {
                AppUtilsKt.logObject(errorResponse);
            }
        };
        // Requests the order's employees with "driver" included.
        apiCall.enqueue(apiCall.ordersHandler.getDriverForDeliver(HeaderProvider.instance.jsonConceptHeaders(), orderDetails.getId(), "driver"), callback);
    }

    @Override
    public void showDeliveryAddress(boolean selectDeliveryAddress, final Address address) {
        if (CustomerStore.instance.hasCustomer()) {
            // Only the label, telephone and instructions are sent, so the address's location stays
            // as stored on the server.
            UpdateCustomerAddressBody updateCustomerAddressBody =
                    new UpdateCustomerAddressBody(address.getAttributes().getLabel(),
                            address.getAttributes().getTelephone(),
                            address.getAttributes().getInstructions());
            CustomersService customersService = new CustomersService();
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    // In select mode the saved address becomes the order's delivery address.
                    // Otherwise the new label is copied into the local lists.
                    if (selectDeliveryAddress) {
                        OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
                        OrderCache.getInstance().setOrderAddress(address);
                    } else {
                        if (CustomerStore.instance.hasCustomer()) {
                            boolean addressFound = false;
                            for (Address localAddress : deliveryAddresses) {
                                // Finds the local copy by equal coordinate strings, labelled list
                                // first, and updates only its label. The copy stays in the list it
                                // was in, even when the label becomes empty.
                                if (localAddress.getAttributes().getLat().equals(String.valueOf(address.getAttributes().getLat())) && localAddress.getAttributes().getLongt().equals(String.valueOf(address.getAttributes().getLongt()))) {
                                    addressFound = true;
                                    deliveryAddresses.get(deliveryAddresses.indexOf(localAddress)).getAttributes().setLabel(address.getAttributes().getLabel());
                                    break;
                                }
                            }

                            if (!addressFound) {
                                for (Address localAddress : otherAddresses) {
                                    if (localAddress.getAttributes().getLat().equals(String.valueOf(address.getAttributes().getLat())) && localAddress.getAttributes().getLongt().equals(String.valueOf(address.getAttributes().getLongt()))) {
                                        otherAddresses.get(otherAddresses.indexOf(localAddress)).getAttributes().setLabel(address.getAttributes().getLabel());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Either way the address's first line is shown once the server accepts the
                    // update.
                    view.showTrackingId(address.getAttributes().getLine1());
                }

                @Override
                public void onError(Object errorResponse) {
                    AppUtilsKt.logObject(errorResponse);
                    if (errorResponse instanceof JSONObject) {
                        try {
                            Object errorObject = ((JSONObject) errorResponse).get("error");

                            String error = OrderCache.getInstance().getTranslation("unable_to_save_address");
                            if (errorObject instanceof JSONObject) {
                                error = ((JSONObject) errorObject).getString("detail");
                            } else if (errorObject instanceof JSONArray) {
                                error = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                            }

                            view.showWarning(error);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showWarning(OrderCache.getInstance().getTranslation("unable_to_save_address"));
                        }
                    } else {
                        view.showWarning(OrderCache.getInstance().getTranslation("unable_to_save_address"));
                    }
                }
            };
            customersService.enqueue(customersService.customersHandler.updateCustomerAddress(HeaderProvider.instance.jsonConceptHeaders(),
                    CustomerStore.instance.getCustomer().getId(), address.getId(), updateCustomerAddressBody), callback);
        } else {
            // Guests cannot update saved addresses, so only the warning is shown.
            view.showWarning(OrderCache.getInstance().getTranslation("unable_to_save_address"));
        }
    }
}
