/*
 * Loads one order and keeps it current on screen. loadData and reloadOrder send the same request,
 * updateRatingState(orderId, -1, false, false). The show callbacks below take the results and post
 * their work to the UI thread. showOrderInfo fills in branch and type and then calls
 * showOrderStatus, which decides whether cancel, the arrival message and reorder are visible.
 * showMenuItems sums up the items. moveCamera and drawRoute keep the two map positions that the
 * maps button reads. presenter.start runs on every resume and presenter.hideProgress on every
 * pause.
 */
package com.ixravel.history.views;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.ResponseCallback;
import app.base.BaseActivity;
import app.history.adapters.OrderMenuItemAdapter;
import app.history.adapters.TimeLineAdapter;
import app.orderhistory.OrderHistoryPresenter;
import app.orderhistory.OrderHistoryPresenter2;
import app.orderhistory.OrderHistoryView;
import app.ratings.OrderStatusPresenter;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.util.AppUtilsKt;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.main.MainActivity;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Details of one order: its live status and timeline, branch and order type, items and price,
 * with cancel, "I've arrived" and reorder actions. The order id comes in the "order" extra;
 * "payment" is set when the screen follows a completed payment.
 */
public class OrderActivity extends BaseActivity implements OrderHistoryPresenter {

    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.maps)
    public MaterialButton maps;
    @BindView(R.id.cancel)
    public MaterialButton cancel;
    @BindView(R.id.reorder)
    public MaterialButton reorder;
    @BindView(R.id.ive_arrived)
    public MaterialButton iveArrived;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.details_label)
    public TextView detailsLabel;
    @BindView(R.id.branch_label)
    public TextView branchLabel;
    @BindView(R.id.branch)
    public TextView branch;
    @BindView(R.id.type_label)
    public TextView typeLabel;
    @BindView(R.id.type)
    public TextView type;
    @BindView(R.id.track_label)
    public TextView trackLabel;
    @BindView(R.id.status_label)
    public TextView statusLabel;
    @BindView(R.id.items_label)
    public TextView itemsLabel;
    @BindView(R.id.items_quantity_label)
    public TextView itemsQuantityLabel;
    @BindView(R.id.price_label)
    public TextView priceLabel;
    @BindView(R.id.subtotal_label)
    public TextView subtotalLabel;
    @BindView(R.id.subtotal)
    public TextView subtotal;
    @BindView(R.id.discount_label)
    public TextView discountLabel;
    @BindView(R.id.discount)
    public TextView discount;
    @BindView(R.id.delivery_label)
    public TextView deliveryLabel;
    @BindView(R.id.delivery)
    public TextView delivery;
    @BindView(R.id.tax_label)
    public TextView taxLabel;
    @BindView(R.id.tax)
    public TextView tax;
    @BindView(R.id.total_label)
    public TextView totalLabel;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.payment_label)
    public TextView paymentLabel;
    @BindView(R.id.payment_method_label)
    public TextView paymentMethodLabel;
    @BindView(R.id.payment_method)
    public TextView paymentMethod;
    @BindView(R.id.ive_arrived_label)
    public TextView iveArrivedLabel;
    @BindView(R.id.promised_time_label)
    public TextView promisedTimeLabel;
    @BindView(R.id.promised_time)
    public TextView promisedTime;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.tax_layout)
    public LinearLayout taxLayout;
    @BindView(R.id.arrived_message_layout)
    public LinearLayout arrivedMessageLayout;
    @BindView(R.id.track_container)
    public MaterialCardView trackContainer;
    @BindView(R.id.status_container)
    public MaterialCardView statusContainer;
    @BindView(R.id.payment_container)
    public MaterialCardView paymentContainer;
    @BindView(R.id.details_layout)
    public MaterialCardView detailsLayout;
    @BindView(R.id.promised_time_container)
    public MaterialCardView promisedTimeContainer;
    @BindView(R.id.order_statuses_recycler_view)
    public RecyclerView orderStatusesRecyclerView;
    @BindView(R.id.menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;

    /**
     * Set to a new OrderHistoryPresenter2 in onCreate; setPresenter can later replace it with any
     * OrderHistoryView.
     */
    public OrderHistoryView presenter;
    /**
     * Both adapters are built in setupViews. This class never hands them lists; it only calls
     * notifyDataSetChanged when the status history or the items arrive.
     */
    public TimeLineAdapter timeLineAdapter;
    public OrderMenuItemAdapter menuItemAdapter;
    /**
     * Comes from the "order" extra and is null when the extra is missing; every load, reorder and
     * arrival request sends it unchanged.
     */
    public String orderId;
    /**
     * Read from the "payment" extra, with false as the default; only onBackPressed reads it.
     */
    public boolean fromPayment;
    /**
     * Set once the ratings sheet was shown, so a later status update does not ask again.
     */
    public boolean ratingsAsked;

    /**
     * Customer and driver positions of the last route; the maps button opens directions between
     * them.
     */
    public LatLng customerLocation;
    /**
     * moveCamera sets only this field, while drawRoute sets both positions.
     */
    public LatLng driverLocation;

    @Override
    public void setPresenter(Object presenter) {
        // The cast is unchecked, so anything that is not an OrderHistoryView throws
        // ClassCastException.
        this.presenter = (OrderHistoryView) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // The @BindView fields are null until this bind runs, so nothing may touch them before it.
        ButterKnife.bind(this, getWindow().getDecorView());

        orderId = getIntent().getStringExtra("order");
        fromPayment = getIntent().getBooleanExtra("payment", false);

        presenter = new OrderHistoryPresenter2(this);
    }

    @Override
    public void setupViews() {
        // Starts with every order-dependent part hidden except the cart; showOrderInfo,
        // showOrderStatus, moveCamera and drawRoute reveal parts as data arrives.
        cart.setVisibility(View.VISIBLE);
        maps.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        reorder.setVisibility(View.GONE);
        arrivedMessageLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        // The order reply holds no tax, payment or promised time, so those parts stay hidden.
        taxLayout.setVisibility(View.GONE);
        paymentContainer.setVisibility(View.GONE);
        promisedTimeContainer.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Directions need both ends. moveCamera alone fills only the driver position, so
                // the tap does nothing until drawRoute has run.
                if (customerLocation == null || driverLocation == null)
                    return;
                // The driver is the origin and the customer the destination; a driver at 24.7,46.6
                // and a customer at 24.8,46.7 give origin=24.7,46.6&destination=24.8,46.7.
                String url = "https://www.google.com/maps/dir/?api=1&travelmode=driving&origin=" + driverLocation.latitude + "," + driverLocation.longitude
                        + "&destination=" + customerLocation.latitude + "," + customerLocation.longitude;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog is closed by whichever of reloadOrder, showOrderInfo,
                // showTitle or showError runs next, since each of them calls dismissDialogs.
                showLoadingDialog();
                presenter.cancel();
            }
        });

        // Tells the branch the customer is outside; the order is reloaded when it is accepted.
        iveArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // Sends only the order id; no reload is started from here.
                presenter.showMessage(orderId);
            }
        });

        // Reorder reloads the order on the reorder path, which ends in hideLoading once every item
        // is in the cart.
        reorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // This is the loadData request with one change: the last argument is true, and no
                // other call in this class passes true there.
                presenter.updateRatingState(orderId, -1, false, true);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads without a loading dialog; the spinner stops in showOrderStatus,
                // showOrderInfo or showTitle.
                reloadOrder();
            }
        });

        orderStatusesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        timeLineAdapter = new TimeLineAdapter(this, presenter);
        orderStatusesRecyclerView.setAdapter(timeLineAdapter);

        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuItemAdapter = new OrderMenuItemAdapter(this, presenter);
        menuItemsRecyclerView.setAdapter(menuItemAdapter);
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        // loadData, reloadOrder and the reorder button all send this request, and only reorder
        // sets the last flag to true.
        presenter.updateRatingState(orderId, -1, false, false);
    }

    @Override
    public void registerListeners() {
        // Fills every label from the translation cache, with an English fallback; statusLabel is
        // blanked here and set only by showOrderStatus.
        OrderCache cache = OrderCache.getInstance();
        title.setText(cache.getTranslationOrDefault("order_details", "Order details"));
        back.setText(cache.getTranslationOrDefault("back", "Back"));
        maps.setText(cache.getTranslationOrDefault("track_driver", "Track driver"));
        statusLabel.setText("");
        trackLabel.setText(cache.getTranslationOrDefault("track_order", "Track order"));
        detailsLabel.setText(cache.getTranslationOrDefault("order_details", "Order details"));
        branchLabel.setText(cache.getTranslationOrDefault("branch", "Branch"));
        typeLabel.setText(cache.getTranslationOrDefault("order_type", "Order type"));
        itemsLabel.setText(cache.getTranslationOrDefault("items", "Items"));
        priceLabel.setText(cache.getTranslationOrDefault("price", "Price"));
        subtotalLabel.setText(cache.getTranslationOrDefault("subtotal", "Subtotal"));
        discountLabel.setText(cache.getTranslationOrDefault("discount", "Discount"));
        deliveryLabel.setText(cache.getTranslationOrDefault("delivery", "Delivery"));
        taxLabel.setText(cache.getTranslationOrDefault("tax", "Tax"));
        totalLabel.setText(cache.getTranslationOrDefault("total", "Total"));
        paymentLabel.setText(cache.getTranslationOrDefault("payment", "Payment"));
        paymentMethodLabel.setText(cache.getTranslationOrDefault("payment_method", "Payment method"));
        promisedTimeLabel.setText(cache.getTranslationOrDefault("promised_time", "Promised time"));
        iveArrivedLabel.setText(cache.getTranslationOrDefault("let_us_know_when_you_arrive", "Let us know when you arrive"));
        iveArrived.setText(cache.getTranslationOrDefault("ive_arrived", "I've arrived"));
        cancel.setText(cache.getTranslationOrDefault("cancel_order", "Cancel order"));
        reorder.setText(cache.getTranslationOrDefault("reorder", "Reorder"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so it pairs with hideProgress in onPause.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the realtime updates of this order while the screen is hidden.
        presenter.hideProgress();
    }

    @Override
    public void showOrderStatus(OrderDetails orderDetails, OrderStatus orderStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                // A null status ends the refresh spinner but leaves the status text and the three
                // buttons as they were.
                if (orderStatus == null)
                    return;
                statusLabel.setText(orderStatus.getDescription());
                // Each visibility below is decided by comparing this one number with
                // OrderStatusType values.
                int sequence = orderStatus.getSequence();
                // An order can be cancelled until it leaves the branch; the arrival message is for
                // orders picked up at the branch.
                cancel.setVisibility(sequence < OrderStatusType.DELIVERY_IN_PROGRESS.getValue() ? View.VISIBLE : View.GONE);
                // getDeliveryOption must not be null, since equalsIgnoreCase is called on it;
                // "Deliver" and "DELIVER" both count as delivery.
                boolean delivery = orderDetails.getDeliveryOption().equalsIgnoreCase("deliver");
                // A pickup order below ARRIVED_AT_CUSTOMER shows the arrival message, while a
                // delivery order never shows it at any sequence.
                arrivedMessageLayout.setVisibility(!delivery && sequence < OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() ? View.VISIBLE : View.GONE);
                // Reorder appears only when the sequence equals FINISHED exactly.
                reorder.setVisibility(sequence == OrderStatusType.FINISHED.getValue() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showStatusHistory(LinkedList<OrderStatus> orderStatuses) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty history hides the whole track card. The list itself is not passed here;
                // the adapter is only told to redraw.
                trackContainer.setVisibility(orderStatuses.isEmpty() ? View.GONE : View.VISIBLE);
                timeLineAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showOrderInfo(OrderDetails orderDetails, Store store, Address address) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the loading dialog and the spinner before the details card is shown.
                dismissDialogs();
                swipeRefreshLayout.setRefreshing(false);
                detailsLayout.setVisibility(View.VISIBLE);
                // A null store leaves the branch text empty.
                branch.setText(store != null ? store.getAttributes().getName() : "");
                String option = orderDetails.getDeliveryOption();
                // A delivery order names the address it goes to.
                if (address != null && option.equalsIgnoreCase("deliver")) {
                    // Option "Deliver" with label "Home" gives "Deliver - Home"; any other option,
                    // or a null address, is shown unchanged.
                    option = option + " - " + address.getAttributes().getLabel();
                }
                type.setText(option);
                // This already runs on the UI thread, so the runOnUiThread inside showOrderStatus
                // runs its work at once.
                showOrderStatus(orderDetails, orderDetails.getOrderStatus());
            }
        });
    }

    @Override
    public void showMenuItems(OrderDetails orderDetails, LinkedList<MenuItem> menuItems) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Quantity and subtotal are summed from the items; items of 2 at 10.0 and 1 at 5.5
                // give a quantity of 3 and a subtotal of 25.5.
                int quantity = 0;
                double sum = 0;
                for (MenuItem item : menuItems) {
                    quantity += item.getAttributes().getQuantity();
                    sum += item.getAttributes().getPrice() * item.getAttributes().getQuantity();
                }
                // The count is shown through toArabicDigits, while the amounts go through
                // formatCurrency.
                itemsQuantityLabel.setText(AppUtilsKt.toArabicDigits(String.valueOf(quantity)));
                subtotal.setText(AppUtilsKt.formatCurrency(sum));
                discount.setText(AppUtilsKt.formatCurrency(orderDetails.getDiscount()));
                delivery.setText(AppUtilsKt.formatCurrency(orderDetails.getDeliveryCharge()));
                // A zero or negative discount or delivery charge counts as absent in the
                // visibility checks below. Discount, delivery charge and total come from the
                // order, not from the item sum.
                total.setText(AppUtilsKt.formatCurrency(orderDetails.getTotal()));
                // The discount and delivery rows show only when the order has them.
                ((View) discount.getParent()).setVisibility(orderDetails.getDiscount() > 0 ? View.VISIBLE : View.GONE);
                ((View) delivery.getParent()).setVisibility(orderDetails.getDeliveryCharge() > 0 ? View.VISIBLE : View.GONE);
                menuItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An order that reached the customer and has no ratings yet asks for them once, in the ratings
     * sheet the main screen uses for the last order; the sheet sends them as this order's feedback.
     */
    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks at most once per screen and only when ratings exist. The sequence must lie
                // between ARRIVED_AT_CUSTOMER and FINISHED, both included, and a null status also
                // stops it.
                if (ratingsAsked || orderStatus == null || ratings.isEmpty()
                        || orderStatus.getSequence() < OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()
                        || orderStatus.getSequence() > OrderStatusType.FINISHED.getValue())
                    return;
                // Any rating above zero means the order has been rated already, so the sheet is
                // not shown.
                for (Rating rating : ratings) {
                    if (rating.getAttributes().getRating() > 0)
                        return;
                }
                // Set before the sheet is shown, so a further status update while the sheet is
                // open returns at the first check.
                ratingsAsked = true;
                RatingsBottomSheetDialogFragment sheet = new RatingsBottomSheetDialogFragment();
                // The sheet receives the same rating objects that were passed in.
                sheet.ratings.addAll(ratings);
                sheet.callback = new RatingsBottomSheetDialogFragment.RatingsCallback() {
                    @Override
                    public void ratingsSubmitted(Dialog dialog, List<Rating> rated) {
                        dialog.dismiss();
                        // Both outcomes are reported through showError, which closes any dialog
                        // and shows a short toast.
                        OrderStatusPresenter.sendRatings(orderId, rated, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                showError(OrderCache.getInstance().getTranslation("order_rating_sent"));
                            }

                            @Override
                            public void onError(Object error) {
                                // The error object is logged before the generic message is
                                // toasted.
                                AppUtilsKt.logObject(error);
                                showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
                            }
                        });
                    }
                };
                // Shown in this activity's fragment manager, tagged with the sheet's simple class
                // name.
                sheet.show(getSupportFragmentManager(), RatingsBottomSheetDialogFragment.class.getSimpleName());
            }
        });
    }

    @Override
    public void moveCamera(LatLng latLng) {
        // The fields are written inside the UI runnable, on the same thread the maps button reads
        // them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The maps button shows only if drawRoute has already set a customer position.
                driverLocation = latLng;
                maps.setVisibility(customerLocation != null ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void drawRoute(LatLng start, LatLng end) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // start is stored as the customer and end as the driver; the maps URL then uses
                // them the other way round, driver first.
                customerLocation = start;
                driverLocation = end;
                maps.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showTitle(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike showError, which toasts, this shows the message in an error dialog and
                // also stops the refresh spinner.
                swipeRefreshLayout.setRefreshing(false);
                dismissDialogs();
                showErrorDialog("", message);
            }
        });
    }

    @Override
    public void showError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing any dialog first means the toast also ends a pending loading dialog.
                dismissDialogs();
                Toast.makeText(OrderActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The order was cancelled: it is loaded again to show its new status.
     */
    @Override
    public void cancel() {
        reloadOrder();
    }

    @Override
    public void reloadOrder() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes any open dialog, then sends the loadData request again without opening a
                // new loading dialog.
                dismissDialogs();
                presenter.updateRatingState(orderId, -1, false, false);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Hands over to OrdersActivity.openReorderedCart, with false, to open the cart.
        OrdersActivity.openReorderedCart(this, false);
    }

    @Override
    public void onBackPressed() {
        // After a payment the checkout screens are gone; the main screen is brought back.
        if (fromPayment) {
            Intent intent = new Intent(this, MainActivity.class);
            // REORDER_TO_FRONT brings a running MainActivity to the front instead of starting
            // another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        finish();
        // The transition is overridden after finish so that it applies to this screen's exit.
        overridePendingTransition(TransitionAnimations.getFallbackEnterAnimation(), TransitionAnimations.getReverseAnimation());
    }

    /**
     * This callback and the two below it do nothing on this single-order screen.
     */
    @Override
    public void showStatus(int position) {

    }

    @Override
    public void showOrderDetails(OrderHistory orderHistory) {

    }

    @Override
    public void showOrderList(boolean newestToOldest, LinkedList<OrderHistory> orderHistories) {

    }
}
