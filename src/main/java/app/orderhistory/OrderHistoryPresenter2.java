/*
 * Presenter logic for an order history screen and its order detail screen. It loads the customer's
 * orders, sorts them by creation time and binds list rows. It loads one order's details, status
 * timeline, items, store, driver and feedback topics, and feeds live status and driver-location
 * messages from the shared OrderChannel back into those views. It can also check an old order's
 * items for availability and walk them into the cart. State lives in public mutable fields that
 * network callbacks write and binding methods read, so updateRatingState must fill orderDetails
 * before refreshOrder, loadOrderStatuses, reorder, cancel, fetchDriver, updateTimeLine or
 * addItemsToCart run.
 */
package app.orderhistory;

import android.graphics.Color;
import android.text.Html;
import android.view.View;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.api.request.LocationService;
import app.history.listeners.OrderClickListener;
import app.history.listeners.OrderDetailsClickListener;
import app.history.listeners.OrderRepeatClickListener;
import app.realtime.orders.OrderChannel;
import app.realtime.orders.OrderChannelListener;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.DriverData;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import io.ably.lib.types.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.ably.lib.realtime.ChannelStateListener.ChannelStateChange;

/**
 * Implements OrderHistoryView but holds an OrderHistoryPresenter as `view`, and every UI change
 * goes through that object; helper callbacks (RatingsLoadCallback, StoreFetchCallback,
 * DirectionsCallback, MenuItemLoader) are handed this instance, so its public fields are shared
 * with them.
 */
public class OrderHistoryPresenter2 implements OrderHistoryView {
    /**
     * Sort direction used by every date comparator here: when true, a later createdAt sorts first.
     * scrollToTop flips it, and showProgress reads it without changing it.
     */
    public boolean ascending = true;
    /**
     * Replaced by a new list on each load in showProgress, so row positions passed to updateOrder
     * and the index found in the channel handler refer to the latest load.
     */
    public LinkedList<OrderHistory> orderHistories = new LinkedList<>();
    /**
     * Null until updateRatingState parses a response; most methods below dereference it without a
     * null check, so they must only run after a successful details load.
     */
    public OrderDetails orderDetails = null;
    /**
     * Cleared and refilled in place rather than replaced, then kept sorted by ascending sequence
     * for the timeline.
     */
    public LinkedList<OrderStatus> orderStatuses = new LinkedList<>();
    /**
     * Read by reorder and addItemsToCart; no method of this class assigns it, so it holds whatever
     * was set through this public field.
     */
    public Store store = null;
    /**
     * Filled by reorder from the customer's saved address; addItemsToCart copies it into the cache
     * only for delivery orders.
     */
    public Address address = null;
    /**
     * Rebuilt by a full details load from the "order-item" entries of the response; itemIndex
     * walks it during addItemsToCart.
     */
    public LinkedList<MenuItem> menuItems = new LinkedList<>();
    /**
     * Cursor into menuItems for the one-item-at-a-time cart walk; addItemsToCart moves it past
     * promo items and resets it to 0 when it runs off the end.
     */
    public int itemIndex = 0;
    /**
     * Set by fetchDriver; while null, location messages are ignored and each refresh in the
     * delivery range tries fetchDriver again.
     */
    public Employee driver = null;
    /**
     * Once set, this is OrderChannel.INSTANCE; each new subscription first unsubscribes it, and
     * hideProgress ends it.
     */
    public OrderChannel driverSubscription = null;
    /**
     * Only read here, passed unchanged to view.showRatings.
     */
    public List<Rating> ratings = new LinkedList<>();
    public final OrderHistoryPresenter view;

    /**
     * Registers itself with the view so the view can call back into these methods; start() then
     * drives the first load.
     */
    public OrderHistoryPresenter2(OrderHistoryPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * These size getters each report a list length: statuses here, order histories in
     * getStatusIndex and menu items in getItemPosition.
     */
    @Override
    public int getPosition() {
        return orderStatuses.size();
    }

    @Override
    public int getStatusIndex() {
        return orderHistories.size();
    }

    /**
     * Despite the name, its only effect is to end the realtime subscription; it does nothing when
     * none was made.
     */
    @Override
    public void hideProgress() {
        if (driverSubscription != null) {
            driverSubscription.unsubscribe();
        }
    }

    @Override
    public int getItemPosition() {
        return menuItems.size();
    }

    /**
     * Calls the view in a fixed order: listeners, then views, then the data load.
     */
    @Override
    public void start() {
        view.registerListeners();
        view.setupViews();
        view.loadData();
    }

    @Override
    public void showOrder(OrderHistory orderHistory) {
        view.showOrderDetails(orderHistory);
    }

    /**
     * Flips the direction and re-sorts the loaded list in place, then republishes it. With orders
     * created at 10:00 and 12:00, ascending true puts 12:00 first; the next call puts 10:00 first.
     */
    @Override
    public void scrollToTop() {
        ascending = !ascending;
        // A new formatter is built for each comparison; if either date fails to parse, the pair
        // compares as equal (0) and keeps its relative place.
        Collections.sort(orderHistories, new Comparator<OrderHistory>() {
            @Override
            public int compare(OrderHistory o1, OrderHistory o2) {
                int result = 0;
                try {
                    // The pattern has no zone field, so the GMT+0 zone makes createdAt be read as
                    // UTC.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    sdf1.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    Date date1 = sdf1.parse(o1.getCreatedAt());
                    Date date2 = sdf1.parse(o2.getCreatedAt());
                    result = (ascending) ? date2.compareTo(date1) : date1.compareTo(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
        view.showOrderList(ascending, orderHistories);
    }

    /**
     * Despite the name, this loads the current customer's orders, passing the fixed strings "1"
     * and "10" as shown, then subscribes for status updates; CustomerStore must already hold a
     * customer, since getId is called on it directly.
     */
    @Override
    public void showProgress() {
        Customer customer = CustomerStore.instance.getCustomer();
        CustomersService service = new CustomersService();
        service.enqueue(service.customersHandler.getCustomerOrders(HeaderProvider.instance.jsonConceptHeaders(), customer.getId(), "1", "10"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            // The response text is parsed again as a JSON object, and its "data"
                            // array holds one entry per order.
                            JSONArray orders = new JSONObject(data.toString()).getJSONArray("data");
                            orderHistories = new LinkedList<>();
                            for (int i = 0; i < orders.length(); i++) {
                                OrderHistory res = OrderHistory.parse(orders.getJSONObject(i));
                                orderHistories.add(res);
                            }
                            // Same comparator as scrollToTop but without the toggle, so a fresh
                            // load keeps the direction the user last chose.
                            Collections.sort(orderHistories, new Comparator<OrderHistory>() {
                                @Override
                                public int compare(OrderHistory o1, OrderHistory o2) {
                                    int result = 0;
                                    try {
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                                        sdf1.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                                        Date date1 = sdf1.parse(o1.getCreatedAt());
                                        Date date2 = sdf1.parse(o2.getCreatedAt());
                                        result = (ascending) ? date2.compareTo(date1) : date1.compareTo(date2);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    return result;
                                }
                            });
                            view.showOrderList(ascending, orderHistories);
                            // The previous subscription is dropped before a new one is made, so at
                            // most one listener from this presenter is active on
                            // OrderChannel.INSTANCE.
                            if (driverSubscription != null) {
                                driverSubscription.unsubscribe();
                            }
                            driverSubscription = OrderChannel.INSTANCE;
                            // The channel is keyed by the concept id from OrderCache, so status
                            // messages for any order of that concept reach this listener.
                            driverSubscription.subscribe(OrderCache.getInstance().getConcept().getId(), new OrderChannelListener() {

                                @Override
                                public void onMessage(Message message) {

                                }

                                @Override
                                public void onStatusMessage(Message message) {
                                    try {
                                        OrderData data = OrderData.parse(new JSONObject(message.data.toString()).getJSONObject("order"));
                                        for (int i=0; i < orderHistories.size(); i++) {
                                            OrderHistory history = orderHistories.get(i);
                                            if (!data.getId().equalsIgnoreCase(history.getId()))
                                                continue;
                                            updateRatingState(history.getId(), i, true, false);
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onStateChange(ChannelStateChange channelStateChange) {

                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                        } catch (JSONException e) {
                            // A parse failure leaves an empty list on screen; because it throws
                            // before the subscribe step, any earlier subscription stays in place.
                            e.printStackTrace();
                            orderHistories = new LinkedList<>();
                            view.showOrderList(ascending, orderHistories);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        AppUtilsKt.logObject(error);
                        orderHistories = new LinkedList<>();
                        view.showOrderList(ascending, orderHistories);
                    }
                });
    }

    @Override
    public void refreshOrder() {
        OrdersApiCall call = new OrdersApiCall();
        call.enqueue(call.ordersHandler.getOrder(
                HeaderProvider.instance.jsonConceptHeaders(),
                orderDetails.getId(), "items"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            JSONArray time = ((JSONObject) data).getJSONArray("included");
                            boolean available = true;
                            for (int i = 0; i < time.length(); i++) {
                                JSONObject t = time.getJSONObject(i);
                                String type = t.getString("type");
                                if (type.equalsIgnoreCase("order-item")) {
                                    MenuItem element = new Gson().fromJson(t.toString(), new TypeToken<MenuItem>() {
                                    }.getType());
                                    if (!element.getAttributes().isActive()) {
                                        available = false;
                                        break;
                                    }
                                } else if (type.equalsIgnoreCase("modifier-group")) {
                                    ModifierGroup element = new Gson().fromJson(t.toString(), new TypeToken<ModifierGroup>() {
                                    }.getType());
                                    if (element.getAttributes().getEnabled() == 0) {
                                        available = false;
                                        break;
                                    }
                                } else if (type.equalsIgnoreCase("modifier")) {
                                    ModifierItem element = new Gson().fromJson(t.toString(), new TypeToken<ModifierItem>() {
                                    }.getType());
                                    if (element.getAttributes().getEnabled() == 0) {
                                        available = false;
                                        break;
                                    }
                                } else if (type.equalsIgnoreCase("item-ingredient")) {
                                    Ingredient element = new Gson().fromJson(t.toString(), new TypeToken<Ingredient>() {
                                    }.getType());
                                    if (element.getAttributes().getEnabled() == 0) {
                                        available = false;
                                        break;
                                    }
                                }
                            }
                            // onError("") is reused so the unavailable case shows the same message
                            // as a failed request; the empty string is only logged.
                            if (!available) {
                                onError("");
                                return;
                            }
                            addItemsToCart();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError("");
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        AppUtilsKt.logObject(error.toString());
                        view.showTitle(OrderCache.getInstance().getTranslationOrDefault("reorder_error", "Some items are no longer available in this order."));
                    }
                });
    }

    /**
     * Loads the timeline for orderDetails, passing the fixed string "1" as shown; a response that
     * is not a JSONObject is ignored without any view update.
     */
    public void loadOrderStatuses() {
        OrdersApiCall call = new OrdersApiCall();
        call.enqueue(call.ordersHandler.getOrderStatuses(
                HeaderProvider.instance.jsonConceptHeaders(),
                orderDetails.getId(), "1"), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof JSONObject) {
                    try {
                        JSONArray items = ((JSONObject) data).getJSONArray("data");
                        orderStatuses.clear();
                        for (int i = 0; i < items.length(); i++) {
                            OrderStatus status = OrderStatus.parse(items.getJSONObject(i));
                            orderStatuses.add(status);
                        }
                        // Sorts by ascending sequence: sequences 3, 1, 2 become 1, 2, 3.
                        Collections.sort(orderStatuses, new Comparator<OrderStatus>() {
                            @Override
                            public int compare(OrderStatus o1, OrderStatus o2) {
                                return o1.getSequence() - o2.getSequence();
                            }
                        });
                        view.showStatusHistory(orderStatuses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure goes through onError, which clears the list and shows an
                        // empty timeline.
                        onError(e);
                    }
                }
            }

            @Override
            public void onError(Object error) {
                AppUtilsKt.logObject(error.toString());
                orderStatuses.clear();
                view.showStatusHistory(orderStatuses);
            }
        });
    }

    @Override
    public void updateTimeLine(int position, TimeLineViewHolder holder) {
        boolean cancelled = orderDetails.getOrderStatus().getSequence() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue();
        OrderStatus item = orderStatuses.get(position);
        // A time counts as present only if it is non-null, non-empty and not the literal text
        // "null".
        boolean hasTime = item.getTime() != null && !item.getTime().equalsIgnoreCase("null") && !item.getTime().isEmpty();
        String time = "";
        if (hasTime) {
            try {
                // "T" becomes a space and " GMT" is appended, so a value ending "T14:05:00" is
                // read as 14:05:00 GMT; the zone parsed from the text wins over the formatter's
                // zone. It is then printed in the device zone as "h:mm a", for example "2:05 PM"
                // on a GMT device. Any failure leaves the time blank.
                String value = item.getTime().replace("T", " ") + " GMT";
                SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                inputFormatter.setTimeZone(TimeZone.getDefault());
                Date date = inputFormatter.parse(value);
                SimpleDateFormat outputFormatter = new SimpleDateFormat("h:mm a", Locale.getDefault());
                outputFormatter.setTimeZone(TimeZone.getDefault());
                time = outputFormatter.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.time.setText(time);
        holder.description.setText(item.getDescription());
        String color;
        // Completed steps below the cancel sequence use the done marker and main colour, except on
        // a cancelled order, where they need a time to count as done. Steps at or above the cancel
        // sequence always get the cancelled marker and colour.
        if (item.isDone()) {
            // Steps of a cancelled order that carry no time were skipped and are drawn as cancelled
            boolean done = item.getSequence() < OrderStatusType.CANCELLED_BY_CUSTOMER.getValue() && (!cancelled || hasTime);
            TimelineView timelineView = holder.timelineView;
            timelineView.setMarker(holder.context.getDrawable(done ? R.drawable.ic_marker_timeline_done : R.drawable.ic_marker_timeline_cancelled));
            timelineView.setStartLineColor(Color.parseColor(done ? OrderCache.getInstance().getColorMain() : "#F22424"), holder.getItemViewType());
            timelineView.setEndLineColor(Color.parseColor(done ? OrderCache.getInstance().getColorMain() : "#F22424"), holder.getItemViewType());
            holder.time.setTextColor(Color.parseColor("#141414"));
            color = done ? OrderCache.getInstance().getColorMain() : "#F22424";
        } else {
            // Steps not yet done get the pending marker, and their line, time and description all
            // share the fixed pending colour.
            TimelineView timelineView = holder.timelineView;
            timelineView.setMarker(holder.context.getDrawable(R.drawable.ic_marker_timeline_pending));
            timelineView.setStartLineColor(Color.parseColor("#B5B5B5"), holder.getItemViewType());
            timelineView.setEndLineColor(Color.parseColor("#B5B5B5"), holder.getItemViewType());
            holder.time.setTextColor(Color.parseColor("#B5B5B5"));
            color = "#B5B5B5";
        }
        holder.description.setTextColor(Color.parseColor(color));
    }

    @Override
    public void updateOrder(int position, OrderViewHolder holder) {
        OrderHistory order = orderHistories.get(position);
        holder.container.setOnClickListener(new OrderClickListener(holder, order));
        String state;
        if (order.getSequence() >= OrderStatusType.INITIATED.getValue() && order.getSequence() <= OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) {
            holder.icon.setImageDrawable(holder.context.getDrawable(R.drawable.ic_order_status_pending));
            state = OrderCache.getInstance().getColorMain();
            holder.status.setTextColor(Color.parseColor(state));
        } else if (order.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && order.getSequence() <= OrderStatusType.FINISHED.getValue()) {
            holder.icon.setImageDrawable(holder.context.getDrawable(R.drawable.ic_order_status_finished));
            state = "#10C735";
            holder.status.setTextColor(Color.parseColor(state));
        } else {
            holder.icon.setImageDrawable(holder.context.getDrawable(R.drawable.ic_order_status_cancelled));
            state = "#F22424";
            holder.status.setTextColor(Color.parseColor(state));
        }
        holder.status.setText(order.getDescription());
        // Falls back from display id to code to raw id, skipping a value that is null, empty or
        // the literal "null".
        String id = order.getDisplayId();
        if (id == null || id.isEmpty() || id.equalsIgnoreCase("null"))
            id = order.getCode();
        if (id == null || id.isEmpty() || id.equalsIgnoreCase("null"))
            id = order.getId();
        // The translated label carries an "(x)" placeholder that is replaced with the chosen id
        // after digit conversion.
        holder.id.setText(OrderCache.getInstance().getTranslationOrDefault("order_id_label", "Order ID (x)").replace("(x)", AppUtilsKt.toArabicDigits(id)));
        try {
            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            inputFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date date = inputFormatter.parse(order.getCreatedAt());
            // Formatted text shaped like "<date> 02:30 PM" is split on spaces: the first part goes
            // to the date view and the second and third are joined for the time view, so this
            // needs at least three space-separated parts.
            SimpleDateFormat outputFormatter = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
            outputFormatter.setTimeZone(TimeZone.getDefault());
            String dispatch = outputFormatter.format(date);
            String[] splitted = dispatch.split(" ");
            holder.date.setText(splitted[0]);
            holder.time.setText(splitted[1] + " " + splitted[2]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Keeps only the RGB bits of the primary colour and puts the alpha byte 0D in front, in
        // the #AARRGGBB form that parseColor takes. For example, 0xFF3366CC becomes "#0D3366CC", a
        // mostly transparent tint of that colour.
        state = String.format("#0D%06X", (0xFFFFFF & AppUtilsKt.getPrimaryColor(holder.itemView.getContext())));
        holder.priceContainer.setCardBackgroundColor(Color.parseColor(state));
        holder.price.setText(AppUtilsKt.formatCurrency(order.getTotal()));
        // The reorder button needs both the reorderable flag and a sequence at or past FINISHED,
        // but the spacer below follows the flag alone.
        boolean isReorderable = order.isReorderable() && order.getSequence() >= OrderStatusType.FINISHED.getValue();
        holder.reorder.setVisibility(isReorderable ? View.VISIBLE : View.GONE);
        holder.reorder.setOnClickListener(new OrderRepeatClickListener(holder, order));
        holder.details.setOnClickListener(new OrderDetailsClickListener(holder, order));
        holder.spacer.setVisibility(order.isReorderable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateRatingState(String id, int index, boolean refresh, boolean refreshDetails) {
        OrdersApiCall call = new OrdersApiCall();
        call.enqueue(call.ordersHandler.getOrder(
                HeaderProvider.instance.jsonConceptHeaders(), id,
                "items,campaign.promotion"),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        if (!(data instanceof JSONObject)) {
                            view.showTitle(OrderCache.getInstance().getTranslation(refreshDetails ? "reorder_error" : "retrieving_order_details_error"));
                            return;
                        }
                        try {
                            JSONObject info = (JSONObject) data;
                            JSONObject orderJson = info.getJSONObject("data");
                            orderDetails = OrderDetails.parse(orderJson);
                            if (refresh) {
                                // Copies the new status code, sequence and description into the
                                // cached row, so updateOrder shows the new state when showStatus
                                // rebinds it.
                                if (index >= 0) {
                                    OrderStatus status = orderDetails.getOrderStatus();
                                    orderHistories.get(index).setCode(status.getCode());
                                    orderHistories.get(index).setSequence(status.getSequence());
                                    orderHistories.get(index).setDescription(status.getDescription());
                                    view.showStatus(index);
                                } else {
                                    view.showOrderStatus(orderDetails, orderDetails.getOrderStatus());
                                    // The driver is fetched only once, and only while the status
                                    // lies between DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER.
                                    if (driver == null && orderDetails.getOrderStatus() != null && (orderDetails.getOrderStatus().getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderDetails.getOrderStatus().getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue())) {
                                        fetchDriver();
                                    }
                                    view.showRatings(orderDetails.getOrderStatus(), ratings);
                                }
                                // Refresh mode returns here, so items, store and the detail
                                // subscription are not reloaded.
                                return;
                            }
                            if (!refreshDetails) {
                                if (driverSubscription != null) {
                                    driverSubscription.unsubscribe();
                                }
                                driverSubscription = OrderChannel.INSTANCE;
                                // Because the list screen subscribes to the same INSTANCE, this
                                // unsubscribe-then-subscribe replaces the list listener with the
                                // detail listener.
                                driverSubscription.subscribe(OrderCache.getInstance().getConcept().getId(), new OrderChannelListener() {

                                    @Override
                                    public void onMessage(Message message) {
                                        // Location messages are used only when a driver is known
                                        // and the order is in the delivery range; messages for
                                        // another driver id, or with a latitude or longitude of
                                        // exactly 0, are dropped before the camera moves.
                                        OrderStatus status = orderDetails.getOrderStatus();
                                        if (driver == null || status == null ||
                                                (status.getSequence() < OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) ||
                                                (status.getSequence() > OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()))
                                            return;
                                        try {
                                            DriverData data = DriverData.parse(new JSONObject(message.data.toString()));
                                            if (!String.valueOf(data.getId()).equalsIgnoreCase(orderDetails.getDriverId()))
                                                return;
                                            if (data.getLatitude() == 0 || data.getLongitude() == 0)
                                                return;
                                            LatLng latLng = new LatLng(data.getLatitude(), data.getLongitude());
                                            view.moveCamera(latLng);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onStatusMessage(Message message) {
                                        // Any status message reloads the timeline and re-runs this
                                        // method in refresh mode with index -1, which updates the
                                        // header and may start the driver fetch.
                                        loadOrderStatuses();
                                        updateRatingState(orderDetails.getId(), -1, true, false);
                                    }

                                    @Override
                                    public void onStateChange(ChannelStateChange channelStateChange) {

                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }

                                });
                                loadOrderStatuses();
                                if (orderDetails != null) {
                                    OrdersApiCall ordersApiCall = new OrdersApiCall();
                                    // Feedback topics for the order are requested with a
                                    // RatingsLoadCallback that receives this presenter.
                                    ordersApiCall.fetchOrderFeedbackTopics(orderDetails.getId(), new RatingsLoadCallback(OrderHistoryPresenter2.this));
                                }
                            }
                            // The "included" array is read in two passes: first the "order-item"
                            // entries become a fresh menuItems list, then for each item the whole
                            // array is scanned again to attach its modifiers and ingredients.
                            JSONArray time = info.getJSONArray("included");
                            menuItems = new LinkedList<>();
                            for (int i = 0; i < time.length(); i++) {
                                JSONObject t = time.getJSONObject(i);
                                String type = t.getString("type");
                                if (!type.equals("order-item"))
                                    continue;
                                MenuItem element = new Gson().fromJson(t.toString(), new TypeToken<MenuItem>() {
                                }.getType());
                                menuItems.add(element);
                            }
                            for (MenuItem item : menuItems) {
                                for (int i = 0; i < time.length(); i++) {
                                    JSONObject t = time.getJSONObject(i);
                                    String type = t.getString("type");
                                    if (type.equals("modifier")) {
                                        ModifierItem element = new Gson().fromJson(t.toString(), new TypeToken<ModifierItem>() {
                                        }.getType());
                                        // An entry belongs to an item only if its id is in the
                                        // item's id lists; other entries are skipped for that
                                        // item.
                                        if (!item.getModifierItemsIds().contains(element.getId()))
                                            continue;
                                        // Modifiers are merged by their attributes id, not their
                                        // entry id: two entries with the same attributes id and
                                        // quantities 1 and 2 end up as one entry with quantity 3.
                                        if (item.getModifierItemsMap().containsKey(element.getAttributes().getId())) {
                                            ModifierItem existing = item.getModifierItemsMap().get(element.getAttributes().getId());
                                            if (existing == null)
                                                continue;
                                            existing.getAttributes().setQuantity(existing.getAttributes().getQuantity() + element.getAttributes().getQuantity());
                                            item.getModifierItemsMap().put(element.getAttributes().getId(), existing);
                                        } else {
                                            item.getModifierItemsMap().put(element.getAttributes().getId(), element);
                                        }
                                    } else if (type.equals("item-ingredient")) {
                                        Ingredient element = new Gson().fromJson(t.toString(), new TypeToken<Ingredient>() {
                                        }.getType());
                                        if (!item.getIngredientsIds().contains(element.getId()))
                                            continue;
                                        // Attached ingredients are marked unselected, and
                                        // updateMenuItem lists them after the "remove" label.
                                        element.getAttributes().setSelected(false);
                                        item.getIngredients().add(element);
                                    }
                                }
                                // The modifier list is rebuilt from the map values, so it comes
                                // out in the map's iteration order.
                                item.setModifierItems(new LinkedList<>(item.getModifierItemsMap().values()));
                            }
                            LocationService service = new LocationService();
                            // Store details are requested by the order's location id, and the
                            // callback is told whether this was a refreshDetails load.
                            service.fetchStoreDetails(String.valueOf(orderDetails.getLocationId()), new StoreFetchCallback(OrderHistoryPresenter2.this, refreshDetails));
                            // On a full load the driver is fetched only when not in refreshDetails
                            // mode, no driver is known yet and the status is in the delivery
                            // range.
                            if (!refreshDetails && driver == null && orderDetails.getOrderStatus() != null && (orderDetails.getOrderStatus().getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderDetails.getOrderStatus().getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue())) {
                                fetchDriver();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showTitle(OrderCache.getInstance().getTranslation(refreshDetails ? "reorder_error" : "retrieving_order_details_error"));
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        AppUtilsKt.logObject(error);
                        if (error instanceof JSONObject) {
                            try {
                                Object e = ((JSONObject) error).get("error");
                                String message = OrderCache.getInstance().getTranslation(refreshDetails ? "reorder_error" : "retrieving_order_details_error");
                                if (e instanceof JSONObject) {
                                    message = ((JSONObject) e).getString("detail");
                                } else if (e instanceof JSONArray) {
                                    message = ((JSONArray) e).getJSONObject(0).getString("detail");
                                }
                                view.showTitle(message);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                view.showTitle(OrderCache.getInstance().getTranslation(refreshDetails ? "reorder_error" : "retrieving_order_details_error"));
                            }
                        } else {
                            view.showTitle(OrderCache.getInstance().getTranslation(refreshDetails ? "reorder_error" : "retrieving_order_details_error"));
                        }
                    }
                });
    }

    @Override
    public void updateMenuItem(int position, OrderMenuItemViewHolder holder) {
        MenuItem item = menuItems.get(position);
        // Removes any "#" and adds one back, so both "AA0000" and "#AA0000" become "#AA0000".
        String color = "#" + OrderCache.getInstance().getColorMain().replace("#", "");
        holder.name.setText(Html.fromHtml(new StringBuilder("<font color=#1E1E1E>").append(item.getAttributes().getName())
                .append("</font> <font color=").append(color).append(">x")
                .append(AppUtilsKt.toArabicDigits(String.valueOf(item.getAttributes().getQuantity()))).append("</font>").toString()));
        // Line total is unit price times quantity, for example 12.5 × 2 = 25.0; a total of zero or
        // less shows the translated "free" text.
        double total = item.getAttributes().getPrice() * item.getAttributes().getQuantity();
        holder.price.setText(total <= 0.0 ? OrderCache.getInstance().getTranslation("free")
                : AppUtilsKt.formatCurrency(total));
        StringBuilder modifiers = new StringBuilder();
        // Modifiers are joined as "quantity name", separated by commas, for example "2 Cheese, 1
        // Sauce"; the view is hidden when there are none.
        if (item.getModifierItems().size() > 0) {
            boolean first = true;
            for (ModifierItem modifier : item.getModifierItems()) {
                if (!first) {
                    modifiers.append(", ");
                } else {
                    first = false;
                }
                modifiers.append(AppUtilsKt.toArabicDigits(String.valueOf(modifier.getAttributes().getQuantity())) + " "
                        + modifier.getAttributes().getName());
            }
        }
        if (modifiers.length() > 0) {
            holder.modifierItems.setText(modifiers.toString());
            holder.modifierItems.setVisibility(View.VISIBLE);
        } else {
            holder.modifierItems.setVisibility(View.GONE);
        }
        StringBuilder ingredients = new StringBuilder();
        if (item.getIngredients().size() > 0) {
            // Colons are removed from the translated "remove" label before the ingredient names
            // are appended, so a label "Remove:" gives "Remove Onion, Tomato".
            ingredients.append(OrderCache.getInstance().getTranslation("remove").replace(":", "") + " ");
            boolean first = true;
            for (Ingredient ingredient : item.getIngredients()) {
                if (!first) {
                    ingredients.append(", ");
                } else {
                    first = false;
                }
                ingredients.append(ingredient.getAttributes().getName());
            }
        }
        if (ingredients.length() > 0) {
            holder.ingredients.setText(ingredients.toString());
            holder.ingredients.setVisibility(View.VISIBLE);
        } else {
            holder.ingredients.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the saved address of the current order. With refresh true it goes on to
     * refreshOrder's availability check and cart walk; otherwise it shows order info and items
     * using the store and menuItems already loaded.
     */
    public void reorder(boolean refresh) {
        CustomersService service = new CustomersService();
        service.fetchAddress(CustomerStore.instance.getCustomer().getId(), orderDetails.getCustomerAddressId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (!(data instanceof JSONObject)) {
                    view.showTitle(OrderCache.getInstance().getTranslation(refresh ? "reorder_error" : "retrieving_order_details_error"));
                    return;
                }
                try {
                    JSONObject info = (JSONObject) data;
                    JSONObject data2 = info.getJSONObject("data");
                    address = Address.parseAddress(data2);
                    if (refresh) {
                        refreshOrder();
                    } else {
                        view.showOrderInfo(orderDetails, store, address);
                        view.showMenuItems(orderDetails, menuItems);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showTitle(OrderCache.getInstance().getTranslation(refresh ? "reorder_error" : "retrieving_order_details_error"));
                }
            }

            @Override
            public void onError(Object error) {
                AppUtilsKt.logObject(error);
                view.showTitle(OrderCache.getInstance().getTranslation(refresh ? "reorder_error" : "retrieving_order_details_error"));
            }
        });
    }

    @Override
    public void cancel() {
        OrdersApiCall call = new OrdersApiCall();
        call.enqueue(call.ordersHandler.cancelOrder(HeaderProvider.instance.jsonConceptHeaders(), orderDetails.getId()),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        view.showError(OrderCache.getInstance().getTranslation("order_cancelled"));
                        view.cancel();
                    }

                    @Override
                    public void onError(Object error) {
                        AppUtilsKt.logObject(error);
                        view.showError(OrderCache.getInstance().getTranslation("cancel_order_not_allowed"));
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("order-status", "customer-arrived");
        OrdersApiCall call = new OrdersApiCall();
        call.enqueue(call.ordersHandler.updateOrderStatus(
                HeaderProvider.instance.jsonConceptHeaders(),
                message, object),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        view.reloadOrder();
                    }

                    @Override
                    public void onError(Object error) {
                        view.showTitle(OrderCache.getInstance().getTranslation("an_error_occurred"));
                    }
                });
    }

    /**
     * Copies store and order type into OrderCache, then adds menuItems one at a time starting at
     * itemIndex. Delivery options are matched ignoring case against the listed spellings; an
     * unmatched option leaves the cached order type as it was, and only delivery also sets the
     * address. menuItems must be non-empty and itemIndex in range.
     */
    public void addItemsToCart() {
        OrderCache.getInstance().setOrderStore(store);
        if (orderDetails.getDeliveryOption().equalsIgnoreCase("to-go") ||
                orderDetails.getDeliveryOption().equalsIgnoreCase("pickup") ||
                orderDetails.getDeliveryOption().equalsIgnoreCase("امسك"))
            OrderCache.getInstance().setOrderType(OrderType.PICKUP);
        else if (orderDetails.getDeliveryOption().equalsIgnoreCase("dine-in") ||
                orderDetails.getDeliveryOption().equalsIgnoreCase("eat-in") ||
                orderDetails.getDeliveryOption().equalsIgnoreCase("أكلت داخل"))
            OrderCache.getInstance().setOrderType(OrderType.DINE_IN);
        else if (orderDetails.getDeliveryOption().equalsIgnoreCase("deliver") ||
                orderDetails.getDeliveryOption().equalsIgnoreCase("ايصال")) {
            OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
            OrderCache.getInstance().setOrderAddress(address);
        }
        // Scans the cached menu categories until one lists the current item's id, stopping after
        // the first match.
        boolean found = false;
        for (String category : OrderCache.getInstance().getMenuCategories().keySet()) {
            if (found) {
                break;
            }
            found = OrderCache.getInstance().getMenuCategories().get(category).second.contains(String.valueOf(menuItems.get(itemIndex).getAttributes().getItemId()));
        }
        // Promo items are skipped by moving the cursor and recursing. For example, with items
        // [promo, promo] and index 0, it goes 0 → 1 → 2, hits the size, resets to 0 and hides the
        // loading state.
        if (menuItems.get(itemIndex).isPromo()) {
            itemIndex = itemIndex + 1;
            if (itemIndex < menuItems.size()) {
                addItemsToCart();
            } else {
                itemIndex = 0;
                view.hideLoading();
            }
        } else {
            // A non-promo item is handed to MenuItemLoader with its item id and quantity on a new
            // single-thread executor, and the loader receives this presenter.
            Executor executor = Executors.newSingleThreadExecutor();
            executor.execute(new MenuItemLoader(this, AppDatabase.getInstance(),
                    String.valueOf(menuItems.get(itemIndex).getAttributes().getItemId()),
                    menuItems.get(itemIndex).getAttributes().getQuantity()));
        }
    }

    /**
     * Fetches the order's employees and, for each one with the "driver" role, stores it and
     * requests its bearings through DirectionsCallback. With several matches each one starts a
     * request and the last one stays in driver. Non-JSON replies and errors leave driver
     * unchanged.
     */
    public void fetchDriver() {
        OrdersApiCall call = new OrdersApiCall();
        call.enqueue(call.ordersHandler.getDriverForDeliver(HeaderProvider.instance.jsonConceptHeaders(),
                orderDetails.getId(), "driver"), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof JSONObject) {
                    try {
                        JSONArray items = ((JSONObject) data).getJSONArray("data");
                        for (int i = 0; i < items.length(); i++) {
                            Employee employee = Employee.parse(items.getJSONObject(i));
                            if (!employee.getRoles().contains("driver"))
                                continue;
                            driver = employee;
                            OrdersApiCall bearingsCall = new OrdersApiCall();
                            bearingsCall.enqueue(bearingsCall.ordersHandler.getDriverBearings(HeaderProvider.instance.jsonConceptHeaders(),
                                    driver.getId()), new DirectionsCallback(OrderHistoryPresenter2.this));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object error) {
                AppUtilsKt.logObject(error);
            }
        });
    }
}
