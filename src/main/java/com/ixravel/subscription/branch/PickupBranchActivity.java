/*
 * Lets the user choose a pickup branch from a list and a map, and returns it to the caller.
 * onCreate binds the views, reads an optional preselected store id and starts an OrderPresenter.
 * setupViews loads the map asynchronously and attaches a StoreAdapter backed by the presenter.
 * When stores arrive, updateStoreLists creates one marker per store, titled with its index, and
 * showStore and selectStore keep the adapter selection, confirm button and highlighted marker in
 * step. Confirm returns the chosen store's id and name. Many view callbacks have empty bodies.
 */
package com.ixravel.subscription.branch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.location.LocationTracker;
import app.order.store.AddressPickerView;
import app.order.store.OrderPresenter;
import app.order.store.OrderTrackingView;
import c.o.c0.adapters.StoreAdapter;
import app.pickup.PickupBranchCompleteListener;
import app.session.OrderCache;
import app.ui.style.NestedScrollOffsetCalculator;
import app.util.AppUtilsKt;


import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class PickupBranchActivity extends BaseActivity implements OrderTrackingView {

    @BindView(R.id.confirm)
    public MaterialButton confirm;
    @BindView(R.id.left_label)
    public AppCompatTextView leftLabel;
    @BindView(R.id.title)
    public AppCompatTextView title;
    @BindView(R.id.order_type_label)
    public AppCompatTextView orderTypeLabel;
    @BindView(R.id.order_type_location)
    public AppCompatTextView orderTypeLocation;
    @BindView(R.id.stores_list)
    public RecyclerView storesList;
    @BindView(R.id.location)
    public FloatingActionButton location;
    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    /**
     * Typed as AddressPickerView but assigned an OrderPresenter in onCreate; the store lookups
     * below go through it.
     */
    public AddressPickerView presenter;
    /**
     * adapter.selectedIndex holds the current selection, and -1 is treated as no store selected.
     */
    public StoreAdapter adapter;
    public com.google.android.gms.maps.GoogleMap map;
    public com.google.android.gms.maps.model.Marker locationMarker;
    /**
     * Store markers in list order. Each title is the store's index, which selectStore and the
     * marker click handler compare with or parse back.
     */
    public LinkedList<com.google.android.gms.maps.model.Marker> markers = new LinkedList<>();
    /**
     * Id of a store to preselect, taken from the launch intent. onCreate turns a null extra into
     * the empty string, so the isEmpty check in updateStoreLists never meets null.
     */
    public String selectedId = "";

    public void onPresenterReady() {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showTrackingId(String trackingId) {

    }

    @Override
    public void showStatusText(String statusText) {

    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {

    }

    @Override
    public void showStoreStatus(boolean open, Store store, String message) {

    }

    @Override
    public void showStore(int storeIndex, Store store) {
        // A null store leaves the branch label unchanged, but the selection index and marker
        // highlight still update.
        if (store != null) {
            orderTypeLocation.setText(store.getAttributes().getName());
        }
        adapter.selectedIndex = storeIndex;
        adapter.notifyDataSetChanged();

        confirm.setBackgroundColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        // Confirm reacts to taps only while a store is selected; an index of -1 disables it.
        confirm.setFocusable(adapter.selectedIndex != -1);
        confirm.setClickable(adapter.selectedIndex != -1);
        // false means this call never opens directions; it only repaints the markers so the one
        // for storeIndex is highlighted.
        selectStore(false, storeIndex);

    }

    @Override
    public void showStoreInfo(Store store) {

    }

    @Override
    public void updateStoreLists(LinkedList<Store> stores, LinkedList<Store> allStores) {

        // An empty list changes nothing: the adapter is not refreshed and no markers are made.
        if (!stores.isEmpty()) {


            adapter.notifyDataSetChanged();
            // Markers are built only on the first non-empty update and are reused afterwards, so
            // stores added later get no marker. The map must be ready by this point.
            if (markers.isEmpty()) {
                for (int i = 0; i < stores.size(); i++) {
                    Store singleStore = stores.get(i);
                    com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                    // the marker title holds the store index
                    markerOptions.title(String.valueOf(i));
                    markerOptions.position(
                            new LatLng(singleStore.getAttributes().getLat(), singleStore.getAttributes().getLng()));
                    markerOptions.icon(AppUtilsKt.drawableToBitmapDescriptor(this,
                            R.drawable.marker_store_unselected));
                    // Anchor (0.5, 1) puts the pin's bottom centre on the store position.
                    markerOptions.anchor(0.5f, 1.0f);
                    com.google.android.gms.maps.model.Marker marker =
                            map.addMarker(markerOptions);

                    // Store markers are hidden when the cached order type is DELIVERY.
                    marker.setVisible(
                            OrderCache.getInstance().getOrderType() != OrderType.DELIVERY);


                    markers.add(marker);
                }
            }

            // A preselected id is turned into an index through the presenter and passed to
            // showStore, which also highlights its marker.
            if (!selectedId.isEmpty()) {
                int index = presenter.findIndexOf(true, selectedId);

                showStore(index, (Store) presenter.getStores().get(index));
            }
        }
    }

    @Override
    public void showNoStores() {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratings) {

    }

    @Override
    public void showAddressOnMap(Address address) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showLocationMarker(boolean animate, LatLng location, String addrs) {
        this.location.setImageResource(R.drawable.ic_location_enabled);
        this.location.setColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()));

        // Only one location marker exists at a time, so the previous one is removed before the new
        // one is added.
        if (locationMarker != null)
            locationMarker.remove();

        com.google.android.gms.maps.model.MarkerOptions locationMarkerOptions = new com.google.android.gms.maps.model.MarkerOptions();
        locationMarkerOptions.position(location);
        // The drawable is scaled to 110 by 110 pixels and drawn onto itself through a SRC_IN
        // filter. That keeps its shape from the alpha and paints every visible pixel in the cached
        // main colour.
        Bitmap locationMarker = Bitmap.createScaledBitmap(
                ((BitmapDrawable) getDrawable(R.drawable.marker_location)).getBitmap(),
                110, 110, true);

        final Canvas canvas = new Canvas(locationMarker);
        final Paint paint = new Paint();
        paint.setColorFilter(
                new PorterDuffColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()),
                        PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(locationMarker, 0, 0, paint);

        locationMarkerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(locationMarker));
        // Anchor (0.5, 0.5) centres the icon on the location.
        locationMarkerOptions.anchor(0.5f, 0.5f);
        this.locationMarker = map.addMarker(locationMarkerOptions);



        // The camera jumps to the location without animation, at zoom level 11.
        map.moveCamera(
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(location, 11.0f));
    }

    @Override
    public void showSelectedAddress(Address selectedAddress) {

    }

    @Override
    public void showAddressDetails(Address address) {

    }

    @Override
    public void showRouteBounds(OrderType orderType, LatLng sourcePosition, LatLng location,
                                LatLngBounds viewBounds) {

    }

    @Override
    public void updateAddressLists(LinkedList<Address> addressLists,
                                   LinkedList<Address> emptyAddresses) {

    }

    @Override
    public void moveCameraTo(LatLng location) {

    }

    @Override
    public void showMarker(LatLng location) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void fillAddressFields(Address address,
                                  android.location.Address androidLocation) {

    }

    /**
     * When urgent is true and index is already selected, it opens driving directions from the
     * cached order coordinates to that store. Any other call repaints the markers. The marker
     * whose title matches index gets a rendered marker_store view as its icon, and the camera
     * moves to it. Every other marker gets the unselected pin, so an index with no marker, such as
     * -1, resets all of them.
     */
    public void selectStore(boolean urgent, final int index) {

        if (urgent && adapter.selectedIndex == index) {
            Store selected = presenter.findStore(true, index);
            // The empty path segment adds a trailing slash after the dir segment. Origin and
            // destination are each passed as a "lat,lng" string.
            Uri gmmIntentUri = new Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                    .appendQueryParameter("origin",
                            OrderCache.getInstance().getOrderLatitude() + "," + OrderCache.getInstance()
                                    .getOrderLongitude())
                    .appendQueryParameter("destination",
                            selected.getAttributes().getLat() + "," + selected.getAttributes().getLng())
                    .build();
            startActivity(new Intent(Intent.ACTION_VIEW, gmmIntentUri));
        } else {
            for (com.google.android.gms.maps.model.Marker markerHandle : markers) {
                if (markerHandle.getTitle() != null && markerHandle.getTitle().equals(String.valueOf(index))) {
                    final Store selected = presenter.findStore(true, index);
                    LayoutInflater inflater = (LayoutInflater) getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    View markerView = inflater.inflate(R.layout.marker_store, null);

                    MaterialButton open = markerView.findViewById(R.id.open);

                    open.setText(OrderCache.getInstance()
                            .getTranslationOrDefault("open_in_google_maps", "Open in Google Maps"));

                    open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri gmmIntentUri = new Uri.Builder()
                                    .scheme("https")
                                    .authority("www.google.com")
                                    .appendPath("maps")
                                    .appendPath("dir")
                                    .appendPath("")
                                    .appendQueryParameter("api", "1")
                                    .appendQueryParameter("travelmode", "driving")
                                    .appendQueryParameter("origin",
                                            OrderCache.getInstance().getOrderLatitude() + "," + OrderCache.getInstance()
                                                    .getOrderLongitude())
                                    .appendQueryParameter("destination",
                                            selected.getAttributes().getLat() + "," + selected.getAttributes()
                                                    .getLng())
                                    .build();
                            startActivity(new Intent(Intent.ACTION_VIEW, gmmIntentUri));
                        }
                    });


                    // The inflated view, button text included, is rendered to a bitmap, so the map
                    // shows a static image of it as the marker icon.
                    Bitmap selectedMMarker = AppUtilsKt.viewToBitmap(PickupBranchActivity.this, markerView);

                    markerHandle.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(selectedMMarker));
                    // Anchor (0.1, 1) places the store position near the left end of the icon's
                    // bottom edge.
                    markerHandle.setAnchor(0.1f, 1.0f);

                    map.moveCamera(
                            com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(markerHandle.getPosition(), 11.0f));
                } else {
                    // Resetting each non-matching marker clears the highlight left on a previously
                    // selected store.
                    markerHandle.setIcon(AppUtilsKt.drawableToBitmapDescriptor(PickupBranchActivity.this,
                            R.drawable.marker_store_unselected));
                    markerHandle.setAnchor(0.5f, 1.0f);
                }
            }

        }
    }

    @Override
    public void registerListeners() {
        // Only sets labels. Each text comes from the cached translations, with the given English
        // default as a fallback.
        leftLabel.setText(
                OrderCache.getInstance().getTranslationOrDefault("cancel", "CANCEL"));


        title.setText(
                OrderCache.getInstance().getTranslationOrDefault("pick_branch", "PICK BRANCH"));


        orderTypeLocation.setText(
                OrderCache.getInstance().getTranslationOrDefault("no_branch_picked", "No branch picked"));

        orderTypeLabel.setText(
                OrderCache.getInstance().getTranslationOrDefault("pick_up_from", "PICKUP FROM"));

        confirm.setText(
                OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM"));
    }

    /**
     * Bound to the left_layout view by the generated binding. It finishes without setting a
     * result, so the caller gets RESULT_CANCELED.
     */
    @OnClick
    public void back() {
        finish();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_branch);
        ButterKnife.bind(this, getWindow().getDecorView());

        Intent intent = getIntent();
        selectedId = intent.getStringExtra("selectedId");
        if (selectedId == null) {
            selectedId = "";
        }

        // The presenter is created and started only after the views are bound.
        presenter = new OrderPresenter(this);
        presenter.start();

        presenter.scrollToStore(1);
    }

    public void requestLocationUpdates() {

        // interval, fastest interval, smallest displacement and high-accuracy priority
        LocationRequest request = new LocationRequest();
        // Both intervals are 60000 ms, one minute. The request only feeds a settings check, whose
        // result goes to PickupBranchCompleteListener.
        request.setInterval(60000L);
        request.setFastestInterval(60000L);
        request.setSmallestDisplacement(0.0f);
        request.setPriority(100);

        ArrayList<LocationRequest> requests = new ArrayList<LocationRequest>();
        requests.add(request);
        // setAlwaysShow(true) makes the settings client show its enable-location dialog without a
        // "never" option.
        com.google.android.gms.location.LocationServices.getSettingsClient(this).checkLocationSettings(new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build()).addOnCompleteListener(
                new PickupBranchCompleteListener(this));

    }

    @OnClick
    public void location() {
        // The floating location button runs the same settings check as the map-loaded callback.
        requestLocationUpdates();
    }

    public void checkLocationPermission() {

        // Below API 23, permissions are granted at install, so the check is skipped and the
        // tracker branch runs.
        if (Build.VERSION.SDK_INT >= 23 && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Without the permission, fixed fallback coordinates are cached as strings before the
            // request with code 1 is made.
            OrderCache.getInstance().setOrderLatitude(String.valueOf(24.7193534));
            OrderCache.getInstance().setOrderLongitude(String.valueOf(46.4861749));

            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        } else
            presenter.onOrderSelected(new LocationTracker(this));
    }

    @OnClick
    public void confirm() {
        // adapter.selectedIndex picks the store; the button is clickable only while that index is
        // not -1.
        Store store = presenter.findStore(true, adapter.selectedIndex);


        // The launching intent is reused as the result, so its other extras return too, with
        // selectedId and branchName overwritten.
        Intent returnIntent = getIntent();

        returnIntent.putExtra("selectedId", store.getId());
        returnIntent.putExtra("branchName", store.getAttributes().getName());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();


    }

    @Override
    public void setupViews() {


        slidingPanel.setScrollableViewHelper(new NestedScrollOffsetCalculator());

        SupportMapFragment fragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.order_type_map);

        // map stays null until this callback runs, and every marker and camera call depends on it.
        fragment.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
                PickupBranchActivity.this.map = map;

                map.getUiSettings().setCompassEnabled(false);
                PickupBranchActivity.this.map.getUiSettings().setMyLocationButtonEnabled(false);
                PickupBranchActivity.this.map.getUiSettings().setMapToolbarEnabled(false);
                // Once the map has loaded, the location settings check runs. The map also gets
                // bottom padding of 255 density-scaled units, which lifts the camera centre and
                // controls above that strip.
                PickupBranchActivity.this.map.setOnMapLoadedCallback(
                        new com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {

                                requestLocationUpdates();

                                PickupBranchActivity.this.map.setPadding(0, 0, 0,
                                        AppUtilsKt.scaleForDensity(PickupBranchActivity.this, 255));
                            }
                        });
                PickupBranchActivity.this.map.setOnMarkerClickListener(
                        new com.google.android.gms.maps.GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {

                                // Store marker titles are numeric indexes; the location marker
                                // has no title, so tapping it is ignored.
                                if (marker.getTitle() == null) {
                                    return true;
                                }
                                // parseInt would throw on a non-numeric title; every titled marker
                                // here is a store index.
                                int index = Integer.parseInt(marker.getTitle());
                                // Passing true means a second tap on an already selected marker
                                // opens directions, so it runs before the selection changes.
                                selectStore(true, Integer.parseInt(marker.getTitle()));
                                adapter.selectedIndex = index;
                                adapter.notifyDataSetChanged();

                                confirm.setBackgroundColor(index != -1 ? 0 : 8);

                                // This colour replaces the one set on the line above.
                                confirm.setBackgroundColor(
                                        Color.parseColor(index != -1 ?
                                                OrderCache.getInstance().getColorMain() : "#B5B5B5"));
                                confirm.setFocusable(index != -1);
                                confirm.setClickable(index != -1);

                                confirm.setVisibility(index != -1 ? View.VISIBLE : View.GONE);

                                // Returning true consumes the tap, so the map neither opens an
                                // info window nor moves the camera by itself.
                                return true;
                            }
                        });
            }
        });
        storesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares the presenter. Its selectedIndex is read and written by showStore,
        // the marker handler and confirm.
        adapter = new StoreAdapter(presenter, true);

        storesList.setAdapter(adapter);
    }

    @Override
    public void setPresenter(Object presenter) {
        AddressPickerView addressPickerView = (AddressPickerView) presenter;
        onPresenterReady();
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void clearMap() {

    }
}
