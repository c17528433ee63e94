/*
 * onCreate binds the views, reads the order id, creates an OrderPresenter with this activity,
 * starts it, then shows a loading dialog and passes the id to the presenter. The presenter answers
 * through showOrderDetails, showOrderStatuses, showRouteBounds, showMarker and clearMap.
 * showOrderDetails starts the location-settings check, whose satisfied path ends in
 * startLocationUpdates. The map arrives asynchronously, so every drawing callback returns early
 * while map is null. The start, end and driver markers stay in fields so each redraw can remove
 * the previous ones.
 */
package com.ixravel.order.views;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.AppFonts;
import app.order.store.OrderPresenter;
import app.session.OrderCache;
import c.o.c0.adapters.TimelineAdapter;
import c.o.c0.listeners.ResolutionListener;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tan.android.R;

import java.util.LinkedList;

/**
 * Tracks one order (intent extra "order", its id): the current status, the status timeline, the
 * route between store and customer on the map and, while it is being delivered, the driver's
 * position. The order can be cancelled from here.
 */
public class OrderTrackActivity extends OrderMapActivity {

    public TextView title;
    public TextView status;
    public RecyclerView timelineRecyclerView;
    public TimelineAdapter timelineAdapter;
    public Button cancel;
    public Marker driverMarker;
    public Marker startMarker, endMarker;
    /**
     * Null when the intent has no "order" extra; it is passed to the presenter unchecked.
     */
    public String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track);

        title = findViewById(R.id.title);
        status = findViewById(R.id.status);
        timelineRecyclerView = findViewById(R.id.timeline_recycler_view);
        cancel = findViewById(R.id.cancel);

        orderId = getIntent().getStringExtra("order");

        // The presenter is not stored here, so the presenter field is set only if this constructor
        // calls setPresenter; presenter.start() on the next line throws without that.
        new OrderPresenter(this);
        presenter.start();

        // The loading dialog stays up until a callback such as showOrderDetails or showStatusText
        // dismisses dialogs.
        showLoadingDialog();
        presenter.showError(orderId);
    }

    @Override
    public void setupViews() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        timelineAdapter = new TimelineAdapter(this, presenter);
        timelineRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        timelineRecyclerView.setAdapter(timelineAdapter);

        // The layout may lack this fragment; then map stays null for the life of the screen and
        // the map callbacks below do nothing.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.order_track_map);
        if (mapFragment != null) {
            // Callbacks that arrive before this assignment are skipped, not queued.
            mapFragment.getMapAsync(googleMap -> map = googleMap);
        }
    }

    @Override
    public void loadData() {
        title.setTypeface(AppFonts.instance.boldFont);
        status.setTypeface(AppFonts.instance.regularFont);
        title.setText(OrderCache.getInstance().getTranslationOrDefault("track_order", "Track order"));
        cancel.setText(OrderCache.getInstance().getTranslationOrDefault("cancel_order", "Cancel order"));
    }

    @Override
    public void registerListeners() {
        cancel.setOnClickListener(v -> {
            // The button is disabled later, in clearMap.
            showLoadingDialog();
            presenter.notifyDataChanged();
        });
    }

    /**
     * The route of a pickup or dine-in order starts at the device, so its location is asked for
     * once the location settings allow it.
     */
    public void checkLocationSettings() {
        // A high-accuracy request is built only to ask whether the device settings allow it; the
        // result goes to a ResolutionListener tied to this activity.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationServices.getSettingsClient(this)
                .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
                .addOnCompleteListener(new ResolutionListener(this));
    }

    public void onLocationSettingsSatisfied() {
        // The boolean result is ignored, so without the fine-location permission nothing further
        // happens.
        startLocationUpdates();
    }

    @Override
    public void showOrderDetails(OrderDetails details) {
        dismissDialogs();
        // A missing status leaves the previous status text unchanged.
        if (details.getOrderStatus() != null)
            status.setText(details.getOrderStatus().getDescription());
        // The settings check and the map request both run again on every details update, not just
        // the first.
        checkLocationSettings();
        presenter.showMap();
    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> statuses) {
        // The statuses argument is unused; the adapter is only told to redraw, so it has to reach
        // the new statuses through what it was built with.
        timelineAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {
        status.setText(orderStatus.getDescription());
    }

    @Override
    public void showRouteBounds(OrderType currentOrderType, LatLng driverLocation, LatLng destination, LatLngBounds bounds) {
        if (map == null)
            return;
        if (startMarker != null)
            startMarker.remove();
        if (endMarker != null)
            endMarker.remove();
        // Either point may be null; that marker field is then set to null instead of to a marker.
        startMarker = driverLocation != null ? map.addMarker(new MarkerOptions().position(driverLocation)) : null;
        endMarker = destination != null ? map.addMarker(new MarkerOptions().position(destination)) : null;
        // Only the centre of bounds is used, at a fixed zoom of 11, so bounds must not be null.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 11));
    }

    @Override
    public void showMarker(LatLng storeLocation) {
        if (map == null)
            return;
        if (driverMarker != null)
            driverMarker.remove();
        // At most one such marker exists, because the old one is removed before the new one is
        // added.
        driverMarker = map.addMarker(new MarkerOptions().position(storeLocation));
    }

    @Override
    public void moveCameraTo(LatLng latLng) {
        // The marker moves as well as the camera; showMarker already skips a null map, and the
        // camera move checks again.
        showMarker(latLng);
        if (map != null)
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void showLocationMarker(boolean isDelivery, LatLng address, String name) {
        // The device position only matters for the route, which showMap draws again.
        presenter.showMap();
    }

    /**
     * The order was cancelled.
     */
    @Override
    public void clearMap() {
        if (map != null)
            map.clear();
        // map.clear() has already taken the markers off the map, so the fields are nulled and
        // later redraws do not call remove() on them.
        startMarker = endMarker = driverMarker = null;
        cancel.setEnabled(false);
    }
}
