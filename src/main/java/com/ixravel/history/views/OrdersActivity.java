/*
 * Lists past orders in a swipe-to-refresh RecyclerView and serves as the callback side of a
 * presenter pair. onCreate binds the views and creates an OrderHistoryPresenter2 with this
 * activity. Each onResume shows a loading dialog, starts the presenter and hides the list until
 * showOrderList sets visibility from the result. Taps, refreshes and the adapter are wired to the
 * presenter field, and all texts come from OrderCache translations, most with English fallbacks.
 * The static openReorderedCart moves to MainActivity's cart, and its fromList flag chooses
 * list-screen or details-screen behaviour.
 */
package com.ixravel.history.views;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.history.adapters.OrderAdapter;
import app.orderhistory.OrderHistoryPresenter;
import app.orderhistory.OrderHistoryPresenter2;
import app.orderhistory.OrderHistoryView;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements OrderHistoryPresenter as the callback interface, while the object driving this screen
 * is kept in the field named presenter, typed OrderHistoryView.
 */
public class OrdersActivity extends BaseActivity implements OrderHistoryPresenter {

    @BindView(R.id.close)
    public MaterialButton close;
    @BindView(R.id.promos)
    public MaterialButton promos;
    @BindView(R.id.sort_card)
    public MaterialCardView sortCard;
    @BindView(R.id.sort_container)
    public ConstraintLayout sortContainer;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.empty_title)
    public TextView emptyTitle;
    @BindView(R.id.empty_subtitle)
    public TextView emptySubtitle;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.sort_label)
    public TextView sortLabel;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.empty)
    public LinearLayout empty;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * adapter is created in setupViews, and showStatus and showOrderList call notify methods on
     * it, so both need setupViews to have run first.
     */
    public OrderAdapter adapter;
    public OrderHistoryView presenter;

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not an OrderHistoryView. A
        // value set here before onCreate is overwritten there.
        this.presenter = (OrderHistoryView) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        // The decor view is the window root, so the search covers every id in activity_orders.
        // This call must follow setContentView, or the required views are not yet present and
        // binding throws.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The presenter receives this activity as its callback target, and this assignment
        // replaces any value set earlier through setPresenter.
        presenter = new OrderHistoryPresenter2(this);
    }

    @Override
    public void setupViews() {
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cart.setVisibility(View.GONE);

        // promos also calls onBackPressed, so like close it leads to MainActivity and finishes
        // this screen.
        promos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Tapping the sort row only asks the presenter to scroll to the top. The label's text is
        // changed by showOrderList, not here.
        sortContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.scrollToTop();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh hides the empty state, sort card and list before asking for
                // progress. None of them shows stale content until showOrderList sets their
                // visibility again.
                empty.setVisibility(View.GONE);
                sortCard.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                presenter.showProgress();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter captures the presenter value held at this moment. setupViews must therefore
        // run after onCreate has assigned it, and a later setPresenter call does not reach the
        // adapter.
        adapter = new OrderAdapter(OrdersActivity.this, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showOrderInfo(OrderDetails orderDetails, Store store, Address address) {
        // The order, store and address arguments are ignored, and the presenter is only asked to
        // refresh.
        presenter.refreshOrder();
    }

    @Override
    public void showStatus(final int position) {
        // notifyItemChanged must run on the UI thread, so the update is posted there. position is
        // final so the Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void showStatusHistory(LinkedList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showOrderStatus(OrderDetails orderDetails, OrderStatus orderStatus) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showMenuItems(OrderDetails orderDetails, LinkedList<MenuItem> items) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showTitle(String message) {
        // The message is shown through showErrorDialog with an empty title.
        showErrorDialog("", message);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void drawRoute(LatLng origin, LatLng destination) {

    }

    @Override
    public void registerListeners() {
        // close and title use getTranslation with no fallback, unlike the other texts here, which
        // pass an English default.
        close.setText(OrderCache.getInstance().getTranslation("close"));
        title.setText(OrderCache.getInstance().getTranslation("order_history"));
        sortLabel.setText(OrderCache.getInstance().getTranslationOrDefault("newest_to_oldest", "Newest to oldest"));
        emptyTitle.setText(OrderCache.getInstance().getTranslationOrDefault("no_order_found", "No order found"));
        emptySubtitle.setText(OrderCache.getInstance().getTranslationOrDefault("you_will_see_your_order_history_here_if", "You will see your order history here if"));
        emptyMessage.setText(OrderCache.getInstance().getTranslationOrDefault("you_buy_something_from_our_menu", "you buy something from our menu"));
        promos.setText(OrderCache.getInstance().getTranslationOrDefault("go_to_menu", "GO TO MENU"));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void reloadOrder() {

    }

    @Override
    public void moveCamera(LatLng latLng) {

    }

    @Override
    public void hideLoading() {
        // Each hideLoading call opens the cart as a list-screen reorder, so MainActivity starts
        // and this activity finishes.
        openReorderedCart(this, true);
    }

    /**
     * Every item of the reorder is in the cart: the main screen opens it. The list screen (fromList)
     * finishes; the details screen stays below, and the main screen's back brings it to the front.
     */
    public static void openReorderedCart(BaseActivity activity, boolean fromList) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a device that returns no vibrator service. From API 26 a
                // one-shot effect of 500 ms at default amplitude (-1) is used, and older versions
                // get vibrate(long) for 100 ms.
                Vibrator v = (Vibrator) activity.getSystemService("vibrator");
                if (v != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        v.vibrate(VibrationEffect.createOneShot(500, -1));
                    } else {
                        v.vibrate(100);
                    }
                }
                Toast.makeText(activity, OrderCache.getInstance().getTranslation("item_added_to_cart"), Toast.LENGTH_SHORT).show();
                // Dialogs are dismissed before leaving so that none remain attached when the list
                // screen finishes.
                activity.dismissDialogs();
                Intent intent = new Intent(activity, MainActivity.class);
                // orders and order are always opposites: orders is true from the list and order is
                // true from the details screen. cart and fromReOrder are always true.
                intent.putExtra("cart", true);
                intent.putExtra("orders", fromList);
                intent.putExtra("order", !fromList);
                intent.putExtra("fromReOrder", true);
                // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
                // new one. The list screen then finishes, so back does not return there.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                // overridePendingTransition must follow startActivity so that the transition
                // applies to that launch.
                activity.overridePendingTransition(TransitionAnimations.getFallbackEnterAnimation(), TransitionAnimations.getReverseAnimation());
                if (fromList)
                    activity.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the normal stack. It brings MainActivity forward, or starts one, and
        // then finishes this screen. setFlags replaces any flags the intent held rather than
        // adding to them.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(TransitionAnimations.getFallbackEnterAnimation(), TransitionAnimations.getReverseAnimation());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Progress is hidden on every pause, and onResume requests it again, so each return to
        // this screen restarts loading.
        presenter.hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog is shown before the presenter starts, and showOrderList dismisses it
        // with dismissDialogs once results arrive.
        showLoadingDialog();
        presenter.start();
        sortCard.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        presenter.showProgress();
    }

    @Override
    public void showOrderDetails(OrderHistory orderHistory) {
        // Only the order id is passed, under the key "order", so OrderActivity must load the rest
        // itself.
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("order", orderHistory.getId());
        startActivity(intent);
        overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
    }

    @Override
    public void showOrderList(boolean newestToOldest, LinkedList<OrderHistory> orderHistories) {
        // The sort label follows the flag the presenter passes in: true gives the newest-to-oldest
        // text, false the oldest-to-newest text.
        sortLabel.setText(newestToOldest ? OrderCache.getInstance().getTranslationOrDefault("newest_to_oldest", "Newest to oldest") : OrderCache.getInstance().getTranslationOrDefault("oldest_to_newest", "Oldest to newest"));
        swipeRefreshLayout.setRefreshing(false);
        // orderHistories is not handed to the adapter. The adapter is only told to redraw, and the
        // list is read here just for its size.
        adapter.notifyDataSetChanged();
        // Visibility depends on the list size. With three orders the sort card and list show and
        // the empty layout hides. With zero orders only the empty layout shows.
        if (orderHistories.size() > 0) {
            empty.setVisibility(View.GONE);
            sortCard.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            sortCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        dismissDialogs();
    }

}
