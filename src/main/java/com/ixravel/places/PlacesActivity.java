/*
 * Lets the user pick a place on a map, either by panning the camera or by centring on the current
 * device location. onCreate binds the views and gives a new presenter a Geocoder whose locale
 * follows the app language. Once the map is ready, the location settings are checked, then the
 * location permission, and only then is the presenter given a LocationTracker. Request code 1 is
 * shared by the settings dialog and the permission prompt, so both results lead back into that
 * chain. The flags ignoreCameraMove and zoomPending decide whether a camera stop is reported to
 * the presenter and whether the next move also zooms.
 */
package com.ixravel.places;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.base.BaseActivity;
import app.location.LocationTracker;
import places.PlacesPresenter;
import places.PlacesPresenterImpl;
import places.PlacesView;
import app.session.LanguageManager;
import app.fonts.AppFonts;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Locale;

public class PlacesActivity extends BaseActivity implements PlacesPresenter {

    @BindView(com.tan.android.R.id.back)
    public ImageButton back;

    @BindView(com.tan.android.R.id.clear)
    public ImageButton clear;

    @BindView(com.tan.android.R.id.location)
    public ImageButton location;

    @BindView(com.tan.android.R.id.current_location)
    public RelativeLayout currentLocation;

    @BindView(com.tan.android.R.id.search)
    public AutoCompleteTextView search;

    @BindView(com.tan.android.R.id.select_location)
    public MaterialButton selectLocation;

    public PlacesView presenter;

    public com.google.android.gms.maps.GoogleMap map;

    /**
     * While true, the next camera-idle event is treated as caused by the app and swallowed instead
     * of triggering a lookup; it starts true to absorb the first idle after the map loads.
     */
    public boolean ignoreCameraMove = true;

    /**
     * While true, the next moveToLocation zooms to level 15; the location controls set it again,
     * and a move or a user pan clears it.
     */
    public boolean zoomPending = true;

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (PlacesView) presenter;
    }

    @Override
    public void loadData() {

        search.setTypeface(AppFonts.instance.regularFont);
        selectLocation.setTypeface(AppFonts.instance.regularFont);

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.tan.android.R.layout.activity_places);

        ButterKnife.bind(this, getWindow().getDecorView());

        // The Geocoder locale is en-US in English mode and ar-SA otherwise, so addresses are
        // returned in the matching language.
        presenter = new PlacesPresenterImpl(this);
        presenter.setGeocoder(
                new Geocoder(this, LanguageManager.getInstance().isEnglish() ?
                        new Locale("en", "us") :
                        new Locale("ar", "sa")
                )
        );

    }

    public void showError(String message) {

        // Closes any loading dialog first so the toast is not hidden behind it.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Requires the map to be ready. With zoomPending true the first call zooms to 15 and clears
     * the flag; later calls move the centre and keep the current zoom.
     */
    public void moveToLocation(LatLng location, String address) {

        search.setText(address);

        // Set before moving so the idle event from this move is not sent back to the presenter as
        // a new user-chosen point.
        ignoreCameraMove = true;

        if (!zoomPending) map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(location));
        else {
            zoomPending = false;
            map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(location, 15));
        }

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(search.getWindowToken(), 0);

        dismissDialogs();

    }

    @Override
    public void setupViews() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onBackPressed is followed by finish to make sure the activity closes.
                onBackPressed();
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(com.tan.android.R.id.places_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
                @Override
                public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {

                    map = googleMap;
                    // Compass, my-location button and map toolbar are hidden.
                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);

                    map.setOnCameraIdleListener(new com.google.android.gms.maps.GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {

                            // A camera stop the app did not cause means the user panned, so the
                            // centre is passed to the presenter, and zoomPending is cleared so a
                            // later move keeps the user's zoom.
                            if (!ignoreCameraMove) {

                                zoomPending = false;
                                LatLng l = map.getCameraPosition().target;

                                presenter.showLocation(l);

                            } else {

                                // Each programmatic move swallows exactly one idle event, then
                                // normal reporting resumes.
                                ignoreCameraMove = false;

                            }

                        }
                    });

                    // Closes the loading dialog shown in onResume, then starts the settings,
                    // permission and tracker chain.
                    dismissDialogs();

                    checkLocationSettings();

                }
            });
        }

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                search.setText("");
                search.requestFocus();

            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both location controls do the same thing: show loading, ask for a zoom on the
                // next move, and rerun the settings check.
                showLoadingDialog();
                zoomPending = true;
                checkLocationSettings();

            }
        });

        currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoadingDialog();
                zoomPending = true;
                checkLocationSettings();

            }
        });

        selectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving happens only when the search box has text; the three arguments are passed
                // as null.
                if (search.getText().length() > 0)
                    presenter.saveAddress(null, null, null);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the settings resolution; whatever the result code, the permission check runs
        // next.
        if (requestCode == 1)
            checkLocationPermission();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant reruns the check, which now creates the tracker; a denial or an empty result
        // array only closes the loading dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1)
            checkLocationPermission();
        else if (requestCode == 1)
            dismissDialogs();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the loading dialog reappears until the map is ready,
        // moveToLocation, showError or a denied permission closes it.
        presenter.start();

        showLoadingDialog();

    }

    public void checkLocationPermission() {

        // Before Android M, permissions are granted at install time, so the tracker is created
        // straight away.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // The answer arrives later in onRequestPermissionsResult under code 1.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            } else {

                presenter.setPresenter(new LocationTracker(this));

            }

        } else {

            presenter.setPresenter(new LocationTracker(this));

        }

    }

    public void checkLocationSettings() {

        // The request uses 60-second intervals, zero minimum displacement and priority 100, which
        // is PRIORITY_HIGH_ACCURACY.
        LocationRequest mLocationRequest = new LocationRequest();

        mLocationRequest.setInterval(60000);
        mLocationRequest.setFastestInterval(60000);
        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.setPriority(100);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(mLocationRequest);

        // setAlwaysShow(true) asks for the resolution dialog to be shown whenever settings fall
        // short.
        com.google.android.gms.location.LocationSettingsRequest settingsRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build();

        Task<com.google.android.gms.location.LocationSettingsResponse> result =
                com.google.android.gms.location.LocationServices.getSettingsClient(this).checkLocationSettings(settingsRequest);

        result.addOnCompleteListener(new OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<com.google.android.gms.location.LocationSettingsResponse> task) {
                try {
                    // getResult rethrows an ApiException when the settings are not satisfied; on
                    // success the permission check follows.
                    task.getResult(com.google.android.gms.common.api.ApiException.class);
                    checkLocationPermission();
                } catch (com.google.android.gms.common.api.ApiException exception) {
                    exception.printStackTrace();
                    // Status 6: the user can resolve the settings problem from a dialog
                    if (exception.getStatusCode() == 6) {

                        try {
                            // The dialog's result comes back in onActivityResult with code 1;
                            // other status codes are only logged.
                            com.google.android.gms.common.api.ResolvableApiException resolvable = (com.google.android.gms.common.api.ResolvableApiException) exception;

                            resolvable.startResolutionForResult(PlacesActivity.this, 1);
                        } catch (IntentSender.SendIntentException ex) {
                            ex.printStackTrace();
                            // Ignore the error.
                        }
                    }
                }
            }
        });

    }

}
