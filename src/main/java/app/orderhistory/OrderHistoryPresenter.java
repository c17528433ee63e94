/*
 * Declares display operations for an order history screen: a status image and title, map camera
 * moves and a route between two points, loading and error states, order details, menu items, order
 * lists, ratings and status history. It extends MvpView parameterised with OrderHistoryView.
 */
package app.orderhistory;

import app.base.MvpView;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;
import java.util.List;

public interface OrderHistoryPresenter extends MvpView<OrderHistoryView> {

    void showStatus(int image);

    void showTitle(String title);

    void moveCamera(LatLng latLng);

    void drawRoute(LatLng start, LatLng end);

    void cancel();

    void reloadOrder();

    void hideLoading();

    void showError(String error);

    void showOrderDetails(OrderHistory orderHistory);

    void showOrderInfo(OrderDetails orderDetails, Store store, Address address);

    /**
     * Menu items arrive with the order they belong to.
     */
    void showMenuItems(OrderDetails orderDetails, LinkedList<MenuItem> menuItems);

    /**
     * The list is passed with a flag named removeScanButton.
     */
    void showOrderList(boolean removeScanButton, LinkedList<OrderHistory> orders);

    void showRatings(OrderStatus orderStatus, List<Rating> ratings);

    void showStatusHistory(LinkedList<OrderStatus> statusHistory);

    void showOrderStatus(OrderDetails orderDetails, OrderStatus orderStatus);
}
