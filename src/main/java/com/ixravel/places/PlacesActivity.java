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

import c.i.a.c.n.f;
import c.i.a.c.n.l_2;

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

/**
 * Map screen for choosing an address, by search, by dragging the map or from the device location,
 * with the choice saved through the presenter.
 */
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

    public c.i.a.c.i.b map;

    /**
     * Starts true so the first camera-idle callback after the map loads does not trigger a lookup.
     */
    public boolean ignoreCameraMove = true;

    /**
     * While true, the next moveToLocation zooms to level 15 instead of only panning.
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

        presenter = new PlacesPresenterImpl(this);
        // Geocoder locale follows the app language, US English or Saudi Arabic, so returned
        // addresses match the UI.
        presenter.setGeocoder(
                new Geocoder(this, LanguageManager.getInstance().isEnglish() ?
                        new Locale("en", "us") :
                        new Locale("ar", "sa")
                )
        );

    }

    public void showError(String message) {

        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    public void moveToLocation(LatLng location, String address) {

        search.setText(address);

        // The camera move started here must not be read as a user drag, or it would trigger
        // another lookup of the same spot.
        ignoreCameraMove = true;

        if (!zoomPending) map.b(c.h.a.a.b.U(location));
        else {
            zoomPending = false;
            map.b(c.h.a.a.b.W(location, 15));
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

                onBackPressed();
                // finish() is called after onBackPressed so the activity always closes, even if
                // the back handling does not finish it.
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .H(com.tan.android.R.id.places_map);
        if (mapFragment != null) {
            mapFragment.n2(new c.i.a.c.i.d() {
                @Override
                public void a(c.i.a.c.i.b googleMap) {

                    map = googleMap;
                    map.d().a(false);
                    map.d().c(false);
                    map.d().b(false);

                    // When the camera goes idle after a user drag, the centre point is sent to the
                    // presenter; a programmatic move only clears the flag.
                    map.e(new c.i.a.c.i.b.a() {
                        @Override
                        public void a() {

                            if (!ignoreCameraMove) {

                                // After a drag the user has chosen a zoom, so the next
                                // programmatic move keeps it.
                                zoomPending = false;
                                LatLng l = map.c().n;

                                presenter.showLocation(l);

                            } else {

                                ignoreCameraMove = false;

                            }

                        }
                    });

                    dismissDialogs();

                    // Location is first requested once the map is ready, since moveToLocation
                    // needs map set.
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

                // Saving is allowed only once the search field holds an address.
                if (search.getText().length() > 0)
                    presenter.saveAddress(null, null, null);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the settings-resolution dialog; the permission check runs whatever the
        // result.
        if (requestCode == 1)
            checkLocationPermission();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Requesting only once granted means a denial leaves the tracker unset.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1)
            checkLocationPermission();

    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.start();

        showLoadingDialog();

    }

    public void checkLocationPermission() {

        // Runtime permission only exists from Android M; older versions get the permission at
        // install.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (i.i.c.a.a(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            } else {

                presenter.setPresenter(new LocationTracker(this));

            }

        } else {

            presenter.setPresenter(new LocationTracker(this));

        }

    }

    public void checkLocationSettings() {

        LocationRequest mLocationRequest = new LocationRequest();

        // Intervals are 60000 ms, one minute.
        mLocationRequest.D(60000);
        mLocationRequest.x(60000);
        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.T(100);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(mLocationRequest);

        // The list of requests goes into a settings check; that check has to pass before
        // permission is asked.
        c.i.a.c.h.d settingsRequest = new c.i.a.c.h.d(locationRequests, true, false, null);

        l_2<c.i.a.c.h.e> result =
                new c.i.a.c.h.h_2(this).e(settingsRequest);

        result.b(new f<c.i.a.c.h.e>() {
            @Override
            public void onComplete(l_2<c.i.a.c.h.e> task) {
                try {
                    task.p(c.i.a.c.d.m.b.class);
                    checkLocationPermission();
                } catch (c.i.a.c.d.m.b exception) {
                    exception.printStackTrace();
                    // Status 6: the user can resolve the settings problem from a dialog
                    if (exception.n.t == 6) {

                        try {
                            c.i.a.c.d.m.h_2 resolvable = (c.i.a.c.d.m.h_2) exception;

                            // Result comes back to onActivityResult with request code 1.
                            resolvable.a(PlacesActivity.this, 1);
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
