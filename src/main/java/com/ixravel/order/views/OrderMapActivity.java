/*
 * Every view callback that needs the presenter relies on setPresenter having run first, because
 * that is the only place the presenter field is assigned; until then startLocationUpdates and
 * onDestroy dereference null. The map field is declared here but never assigned here, so each
 * subclass fills it and guards its own drawing against null. The error and warning callbacks both
 * call dismissDialogs before showing their message.
 */
package com.ixravel.order.views;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.location.LocationTracker;
import app.order.store.AddressPickerView;
import app.order.store.OrderTrackingView;

import com.google.android.gms.maps.GoogleMap;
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

/**
 * A map screen on OrderPresenter (the add-address and order-tracking screens): it keeps the
 * presenter and the map, follows the device once fine location is granted, shows the presenter's
 * errors and warnings, and stops the location updates when it closes. The other view calls are
 * ignored unless a screen overrides them.
 */
public abstract class OrderMapActivity extends BaseActivity implements OrderTrackingView {

    /**
     * Set only through setPresenter; null until a presenter registers itself with this view.
     */
    public AddressPickerView presenter;
    /**
     * Never assigned in this class; OrderTrackActivity sets it from its map fragment's async
     * callback.
     */
    public GoogleMap map;

    @Override
    public void setPresenter(Object presenter) {
        // Whatever object is passed is cast, so anything that is not an AddressPickerView throws
        // ClassCastException here.
        this.presenter = (AddressPickerView) presenter;
    }

    /**
     * Starts location updates when fine location is granted; tells whether it is.
     */
    public boolean startLocationUpdates() {
        // Only the fine-location permission counts; with coarse location alone this returns false
        // and starts nothing, and the method never asks the user for the permission itself.
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Each granted call builds a new LocationTracker bound to this activity and hands it to
        // the presenter.
        if (granted)
            presenter.onOrderSelected(new LocationTracker(this));
        return granted;
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the activity is torn down; this throws
        // NullPointerException if setPresenter never ran.
        presenter.stopOrderUpdates();
        super.onDestroy();
    }

    @Override
    public void showStatusText(String status) {
        dismissDialogs();
        // The status goes out as an error dialog with an empty title, after any open dialogs have
        // been dismissed.
        showErrorDialog("", status);
    }

    @Override
    public void showWarning(String message) {
        dismissDialogs();
        // Warnings become a short toast instead of a dialog, so they do not block the screen.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This and the empty bodies below only satisfy the view interface, so calls a subclass does
     * not override are silently dropped.
     */
    @Override
    public void registerListeners() {

    }

    @Override
    public void showTrackingId(String value) {

    }

    @Override
    public void showOrderDetails(OrderDetails details) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> statuses) {

    }

    @Override
    public void showSelectedAddress(Address address) {

    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> supportedOrderTypes) {

    }

    @Override
    public void clearMap() {

    }

    @Override
    public void showStoreStatus(boolean openingSoon, Store store, String availability) {

    }

    @Override
    public void showStore(int mapPadding, Store store) {

    }

    @Override
    public void showAddressOnMap(Address address) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void updateStoreLists(LinkedList<Store> pickupStores, LinkedList<Store> elvetroStores) {

    }

    @Override
    public void updateAddressLists(LinkedList<Address> savedAddresses, LinkedList<Address> recentAddresses) {

    }

    @Override
    public void showSubtitle(String text) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showAddressDetails(Address address) {

    }

    @Override
    public void fillAddressFields(Address address, android.location.Address details) {

    }

    @Override
    public void showRouteBounds(OrderType currentOrderType, LatLng driverLocation, LatLng destination, LatLngBounds bounds) {

    }

    @Override
    public void moveCameraTo(LatLng latLng) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showMarker(LatLng storeLocation) {

    }

    @Override
    public void showStoreInfo(Store store) {

    }

    @Override
    public void showNoStores() {

    }
}
