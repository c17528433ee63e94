/*
 * Display contract for the order screen, covering order details and statuses, store and address
 * lists, map markers, camera moves, route bounds, ratings and dialogs. The callbacks shown here
 * call showRatings once ratings and feedback have loaded and moveCameraTo after a location
 * response. It extends MvpView parameterised with AddressPickerView.
 */
package app.order.store;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import app.base.MvpView;

public interface OrderTrackingView extends MvpView<AddressPickerView> {

    void showTrackingId(String value);

    void showOrderDetails(OrderDetails details);

    void showOrderStatuses(LinkedList<OrderStatus> statuses);

    void showSelectedAddress(Address address);

    void showOrderTypes(LinkedHashSet<OrderType> supportedOrderTypes);

    void clearMap();

    void showStoreStatus(boolean openingSoon, Store store, String availability);

    void showStore(int mapPadding, Store store);

    void showStatusText(String status);

    void showAddressOnMap(Address address);

    void showLocationMarker(boolean isDelivery, LatLng address, String name);

    void showTitle(String title);

    void showWarning(String message);

    /**
     * Pickup and elvetro store lists are passed separately and refreshed together.
     */
    void updateStoreLists(LinkedList<Store> pickupStores, LinkedList<Store> elvetroStores);

    void updateAddressLists(LinkedList<Address> savedAddresses, LinkedList<Address> recentAddresses);

    void showSubtitle(String text);

    void hideDialog();

    /**
     * Called with the order's status and the presenter's ratings list after both success and
     * failure, so the list may be empty or lack scores.
     */
    void showRatings(OrderStatus orderStatus, List<Rating> ratings);

    void showAddressDetails(Address address);

    /**
     * Takes both the app's Address model and android.location.Address, the platform's geocoding
     * result type.
     */
    void fillAddressFields(Address address, android.location.Address details);

    void showRouteBounds(OrderType currentOrderType, LatLng driverLocation, LatLng destination, LatLngBounds bounds);

    /**
     * Receives coordinates built from a location response's lat and long attributes.
     */
    void moveCameraTo(LatLng latLng);

    void showOrderStatus(OrderStatus orderStatus);

    void showMarker(LatLng storeLocation);

    void showStoreInfo(Store store);

    void showNoStores();
}
