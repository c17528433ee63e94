/*
 * Shows store branches both as markers on a Google map and as a vertical list, keeps the map and
 * list selection in step, and opens driving directions or a phone call for a chosen store.
 * onCreate binds the views and creates the presenter, and onResume shows a loading dialog until
 * the map exists, then starts the presenter. When the map first becomes ready, the activity checks
 * the device location settings and asks the presenter for stores. Results come back through
 * showStores, moveCamera and showError. Request code 1 serves both the settings resolution and the
 * location permission request, and both paths lead back to checkLocationPermission.
 */
package com.ixravel.branches;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.ui.branches.BranchesAdapter;
import app.ui.branches.BranchesPresenter;
import app.ui.branches.BranchesPresenterImpl;
import app.ui.branches.BranchesView;
import app.location.LocationTracker;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.LinkedList;

import static app.util.AppUtilsKt.drawableToBitmapDescriptor;
import static app.util.AppUtilsKt.scaleForDensity;
import static app.util.AppUtilsKt.viewToBitmap;

public class BranchesActivity extends BaseActivity implements BranchesView {
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.location)
    public FloatingActionButton location;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Null until the first onMapReady; onResume uses that to decide on the loading dialog, and
     * showStores draws no markers while it is null.
     */
    public GoogleMap map;
    /**
     * One marker per store from the last showStores call, with the store's list index in the
     * snippet; it is emptied and rebuilt on every showStores.
     */
    public LinkedList<Marker> storeMarkers = new LinkedList<>();
    /**
     * The user-position marker; moveCamera removes it and adds a new one on every call, so at most
     * one exists.
     */
    public Marker currentLocationMarker;
    public LinearLayoutManager layoutManager;
    public BranchesAdapter adapter;
    public BranchesPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branches);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new BranchesPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // showStores or showError dismisses this dialog.
        if (map == null)
            showLoadingDialog();
        presenter.start();
    }

    /**
     * On API 23 and above, a missing fine-location grant triggers a request with code 1, and
     * onRequestPermissionsResult calls back here on a grant. Below API 23, or once the permission
     * is held, the presenter gets a new LocationTracker.
     */
    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        else
            presenter.attachLocation(new LocationTracker(this));
    }

    /**
     * Asks the settings client whether device settings meet a high-accuracy request every 60000
     * ms. If they do, it moves on to the permission check. If they need a change, it launches the
     * system resolution dialog with code 1. Any other failure is only logged.
     */
    public void checkLocationSettings() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(60000);
        locationRequest.setSmallestDisplacement(0);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(BranchesActivity.this);
        client.checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build())
                .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(Task<LocationSettingsResponse> task) {
                        try {
                            // getResult rethrows the settings failure as the ApiException, which
                            // sends the failure into the catch block.
                            task.getResult(ApiException.class);
                            checkLocationPermission();
                        } catch (ApiException exception) {
                            exception.printStackTrace();
                            // Only RESOLUTION_REQUIRED can be resolved by the user, and the Play
                            // services library delivers that status as a ResolvableApiException,
                            // so the cast holds.
                            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                                try {
                                    ((ResolvableApiException) exception).startResolutionForResult(BranchesActivity.this, 1);
                                } catch (IntentSender.SendIntentException sendException) {
                                    sendException.printStackTrace();
                                }
                            }
                        }

                    }
                });
    }

    @Override
    public void setupViews() {
        cart.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.branches_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // The settings check and the load of stores run only the first time the map is
                    // ready, while map is still null. Later callbacks only reapply the UI
                    // settings.
                    if (map == null) {
                        checkLocationSettings();
                        presenter.loadStores(1);
                    }
                    map = googleMap;
                    googleMap.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);
                    // Bottom padding of 255 density-scaled units shifts the camera's centre and
                    // the map controls upward into the unpadded area.
                    map.setPadding(0, 0, 0, scaleForDensity(BranchesActivity.this, 255));
                    // Returning true consumes every tap, so the default info window and camera
                    // move never happen. The user-position marker has no snippet and is ignored.
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // only store markers carry an index
                            if (marker.getSnippet() == null)
                                return true;
                            // The snippet holds the index that showStores wrote. A tap is an
                            // explicit selection, so tapping the already selected store opens
                            // directions.
                            setStoreSelected(true, Integer.parseInt(marker.getSnippet()));
                            return true;
                        }
                    });
                }
            });
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BranchesAdapter(presenter);
        recyclerView.setAdapter(adapter);

        // The location button reruns the whole settings-then-permission chain.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLocationSettings();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {
        back.setText(OrderCache.getInstance().getTranslationOrDefault("back", "Back"));
        title.setText(OrderCache.getInstance().getTranslation("our_branches"));
    }

    /**
     * An explicit pick of the store that is already selected opens directions. Any other call
     * makes pos the selection: it refreshes the list, scrolls to the row and restyles every store
     * marker.
     */
    @Override
    public void setStoreSelected(boolean explicit, int pos) {
        if (explicit && adapter.selectedPosition == pos) {
            Store toSend = presenter.getStore(pos);
            // The empty path segment yields maps/dir/ with a trailing slash. The origin is the
            // order's cached coordinates, not the device position. ACTION_VIEW lets any app that
            // handles the URL open it.
            final Uri.Builder builder = new Uri.Builder()
                    .scheme("https").authority("www.google.com")
                    .appendPath("maps").appendPath("dir").appendPath("").appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                    .appendQueryParameter("origin", OrderCache.getInstance().getOrderLatitude() + "," + OrderCache.getInstance().getOrderLongitude())
                    .appendQueryParameter("destination", toSend.getAttributes().getLat() + "," + toSend.getAttributes().getLng());
            startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
        } else {
            adapter.selectedPosition = pos;
            // Redraws every row, so both the old and the new selected rows update.
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPosition(pos);
            // A second scroll applies an offset of minus one fifth of the first visible row's
            // height plus a scaled 24. For a 500 px row and a scaled 24 of 48 px, the offset is
            // -100 + 48 = -52. It is skipped when the target row is already first or no row view
            // exists yet.
            if (layoutManager.findFirstVisibleItemPosition() != pos && layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()) != null)
                layoutManager.scrollToPositionWithOffset(pos, -(layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getHeight()) / 5 + scaleForDensity(BranchesActivity.this, 24));
            // Only the marker whose snippet equals pos gets the inflated callout icon; the
            // continue statement skips the reset that every other marker gets.
            for (final Marker marker : storeMarkers) {
                if (marker.getSnippet() != null && marker.getSnippet().equals(String.valueOf(pos))) {
                    final Store toSend = presenter.getStore(Integer.parseInt(marker.getSnippet()));
                    if (toSend != null) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View customView = inflater.inflate(com.tan.android.R.layout.marker_store, null);
                        Button button = (MaterialButton) customView.findViewById(com.tan.android.R.id.open);
                        button.setText(OrderCache.getInstance().getTranslationOrDefault("open_in_google_maps", "Open in Google Maps"));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final Uri.Builder builder = new Uri.Builder()
                                        .scheme("https").authority("www.google.com")
                                        .appendPath("maps").appendPath("dir").appendPath("").appendQueryParameter("api", "1")
                                        .appendQueryParameter("travelmode", "driving")
                                        .appendQueryParameter("origin", OrderCache.getInstance().getOrderLatitude() + "," + OrderCache.getInstance().getOrderLongitude())
                                        .appendQueryParameter("destination", toSend.getAttributes().getLat() + "," + toSend.getAttributes().getLng());
                                startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
                            }
                        });
                        // Renders the inflated callout view into a bitmap, because a marker icon
                        // must be an image.
                        Bitmap bitmap = viewToBitmap(this, customView);
                        marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
                        // The anchor (0.1, 1) puts the store's point near the bottom-left of the
                        // callout. Unselected markers go back to the bottom-centre (0.5, 1).
                        marker.setAnchor(0.1f, 1);
                        // Zoom level 11 matches the zoom that moveCamera uses for the user
                        // position.
                        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 11));
                    }
                    continue;
                }
                marker.setIcon(drawableToBitmapDescriptor(BranchesActivity.this, com.tan.android.R.drawable.marker_store_unselected));
                marker.setAnchor(0.5f, 1);
            }
        }
    }

    /**
     * Calls the store directly. On API 23 and above without CALL_PHONE, it requests the permission
     * with code 2, and a grant leads to presenter.notifySelectedStore().
     */
    @Override
    public void showStore(Store store) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        else {
            Intent i = new Intent(Intent.ACTION_CALL);
            // The number is trimmed and loses all spaces, so " 12 34 " becomes "tel:1234".
            i.setData(Uri.parse(new StringBuilder("tel:").append(store.getAttributes().getTelephone().trim().replace(" ", "")).toString()));
            startActivity(i);
        }
    }

    /**
     * Refreshes the list, then replaces all store markers when the map exists. The loading dialog
     * is dismissed either way.
     */
    @Override
    public void showStores(LinkedList<Store> stores) {
        adapter.notifyDataSetChanged();
        if (map != null) {
            if (!storeMarkers.isEmpty()) {
                for (Marker marker : storeMarkers) {
                    marker.remove();
                }
                storeMarkers.clear();
            }
            // The snippet is the loop index i, the same position that setStoreSelected and
            // presenter.getStore use.
            for (int i = 0; i < stores.size(); i++) {
                Store store = stores.get(i);
                MarkerOptions markerOptions = new MarkerOptions();
                // the store index is read back from the marker when it is tapped
                markerOptions.snippet(String.valueOf(i));
                markerOptions.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
                markerOptions.icon(drawableToBitmapDescriptor(BranchesActivity.this, com.tan.android.R.drawable.marker_store_unselected));
                markerOptions.anchor(0.5f, 1);
                Marker marker = map.addMarker(markerOptions);
                storeMarkers.add(marker);
            }
        }
        dismissDialogs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 here comes from the settings resolution dialog. The permission check runs
        // whatever the resultCode is, so even a declined dialog moves on to it.
        if (requestCode == 1)
            checkLocationPermission();
    }

    /**
     * Marks the location button as active in the main colour, replaces the user marker and centres
     * the camera on the coordinates at zoom 11.
     */
    @Override
    public void moveCamera(LatLng coordinates) {
        location.setImageResource(com.tan.android.R.drawable.ic_location_enabled);
        location.setColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()));
        if (currentLocationMarker != null)
            currentLocationMarker.remove();
        MarkerOptions userMarker = new MarkerOptions();
        userMarker.position(coordinates);
        // The cast assumes a bitmap drawable. If no drawable is returned, the marker keeps the
        // default icon.
        BitmapDrawable circle = (BitmapDrawable) getDrawable(com.tan.android.R.drawable.marker_location);
        if (circle != null) {
            Bitmap bitmap = Bitmap.createScaledBitmap(circle.getBitmap(), 110, 110, true);

            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            android.graphics.Paint paint = new android.graphics.Paint();
            // The SRC_IN colour filter keeps the circle's alpha but paints every visible pixel in
            // the main colour.
            paint.setColorFilter(new android.graphics.PorterDuffColorFilter(Color.parseColor(OrderCache.getInstance().getColorMain()), android.graphics.PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            userMarker.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        // A centre anchor puts the middle of the dot on the coordinate.
        userMarker.anchor(0.5f, 0.5f);

        currentLocationMarker = map.addMarker(userMarker);
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(coordinates, 11));
    }

    @Override
    public void showError(String message) {
        // Dismisses the loading dialog first, so a failed load does not leave it on screen.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super.onBackPressed() and before finish(), so the
        // reverse animation plays on exit.
        overridePendingTransition(TransitionAnimations.getFallbackEnterAnimation(), TransitionAnimations.getReverseAnimation());
        finish();
    }

    @Override
    public void setPresenter(Object o) {
        // Throws ClassCastException for anything that is not a BranchesPresenter.
        this.presenter = (BranchesPresenter) o;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for a single permission. A
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                // Runs the check again, which now finds the grant and attaches the location
                // tracker.
                checkLocationPermission();
            } else if (requestCode == 2) {
                presenter.notifySelectedStore();
            }
        }
    }
}
