/*
 * Delivery-address picker screen. The user picks one of four options: a Places search result, the
 * device's current location, or a saved address from one of three lists. The choice ends up in
 * OrderCache as the order's delivery address. AddressPresenter loads data, fetches predictions,
 * geocodes and saves, then calls back into the PlaceSearchResultsView methods here to refresh
 * lists, open dialogs or report the chosen address. Selection state is split across the four
 * adapters' selectedIndex fields (-1 meaning none) and the current-location card's stroke width,
 * and the selection handlers here clear the other selections when setting one. The continue button
 * reads that state in a fixed priority order and hands the winner to the presenter, whose answer
 * arrives in onAddressChosen.
 */
package com.ixravel.addresses.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.address.picker.AddressPickerView;
import app.address.picker.AddressPresenter;
import app.address.picker.PlaceSearchResultsView;
import app.addresses.adapters.AddressAdapter;
import app.addresses.adapters.PlaceAdapter;
import app.addresses.callbacks.AddressResolutionListener;
import app.base.BaseActivity;
import app.location.LocationTracker;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.fonts.AppFonts;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Acts as the view side of the presenter: this class only updates widgets and forwards user
 * choices, and it asks the presenter for addresses by list index.
 */
public class AddressesActivity extends BaseActivity implements
        PlaceSearchResultsView {

    /**
     * Bound fields are public and non-final because AddressesActivity_ViewBinding assigns them
     * directly; renaming one requires the matching change there.
     */
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.clear)
    public ImageButton clear;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.searched_places_label)
    public TextView searchedPlacesLabel;
    @BindView(R.id.current_location_label)
    public TextView currentLocationLabel;
    @BindView(R.id.current_location)
    public TextView currentLocation;
    @BindView(R.id.add_address)
    public TextView addAddress;
    @BindView(R.id.home_addresses_label)
    public TextView homeAddressesLabel;
    @BindView(R.id.work_addresses_label)
    public TextView workAddressesLabel;
    @BindView(R.id.other_addresses_label)
    public TextView otherAddressesLabel;
    @BindView(R.id.addresses_continue)
    public TextView addressesContinue;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.searched_places_recycler_view)
    public RecyclerView searchedPlaces;
    @BindView(R.id.home_addresses_recycler_view)
    public RecyclerView homeAddressesRecyclerView;
    @BindView(R.id.work_addresses_recycler_view)
    public RecyclerView workAddressesRecyclerView;
    @BindView(R.id.other_addresses_recycler_view)
    public RecyclerView otherAddressesRecyclerView;
    @BindView(R.id.current_location_container)
    public MaterialCardView currentLocationContainer;
    @BindView(R.id.add_address_container)
    public MaterialCardView addAddressContainer;
    @BindView(R.id.current_location_icon)
    public ImageView currentLocationIcon;
    /**
     * Created in onCreate after Places is initialized, then passed to the presenter for both
     * autocomplete queries and place-detail lookups.
     */
    public PlacesClient placesClient;
    /**
     * Adapters are created in setupViews and stay null before it runs. Their selectedIndex values,
     * -1 for none, are the selection state read by the continue button.
     */
    public PlaceAdapter searchedPlacesAdapter;
    public AddressAdapter homeAddressesAdapter;
    public AddressAdapter workAddressesAdapter;
    public AddressAdapter otherAddressesAdapter;

    /**
     * onCreate assigns an AddressPresenter here; setPresenter can replace it later.
     */
    public AddressPickerView presenter;

    @Override
    public void registerListeners() {
        // Despite the method name, this only applies fonts: semibold for the title, bold for the
        // search field, every label and the continue button.
        title.setTypeface(AppFonts.instance.semiboldFont);
        search.setTypeface(AppFonts.instance.boldFont);
        searchedPlacesLabel.setTypeface(AppFonts.instance.boldFont);
        currentLocationLabel.setTypeface(AppFonts.instance.boldFont);
        currentLocation.setTypeface(AppFonts.instance.boldFont);
        addAddress.setTypeface(AppFonts.instance.boldFont);
        homeAddressesLabel.setTypeface(AppFonts.instance.boldFont);
        workAddressesLabel.setTypeface(AppFonts.instance.boldFont);
        otherAddressesLabel.setTypeface(AppFonts.instance.boldFont);
        addressesContinue.setTypeface(AppFonts.instance.boldFont);
    }

    /**
     * On API 23 and above, fine location is requested with request code 1 when not yet granted,
     * and the outcome returns through onRequestPermissionsResult. Once granted, or below API 23
     * where permissions are granted at install, a new LocationTracker is given to the presenter.
     */
    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                presenter.setPresenter(new LocationTracker(this));
            }
        } else {
            presenter.setPresenter(new LocationTracker(this));
        }
    }


    /**
     * Any object that does not implement AddressPickerView fails here with a ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (AddressPickerView) presenter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresses);
        // Views must be bound before any field is touched; binding against the decor view lets
        // ButterKnife find every id of the inflated layout.
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new AddressPresenter(this);

        // The key resource is Base64-decoded with default flags before Places.initialize, which
        // has to run before createClient below.
        Places.initialize(this, new String(Base64.decode(getResources().getString(R.string.google_maps_api_key_encoded), 0)));

        placesClient = Places.createClient(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any dialog left over from before the pause, then restarts the presenter each time
        // the screen comes back.
        dismissDialogs();
        presenter.start();
        // High-accuracy request with a 60,000 ms interval and fastest interval and zero minimum
        // displacement. It is used only to ask the settings client whether device location
        // settings can satisfy it.
        LocationRequest mLocationRequestHighAccuracy = new LocationRequest();
        mLocationRequestHighAccuracy.setInterval(60 * 1000);
        mLocationRequestHighAccuracy.setFastestInterval(60 * 1000);
        mLocationRequestHighAccuracy.setSmallestDisplacement(0);
        mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> requestList = new ArrayList<>();
        requestList.add(mLocationRequestHighAccuracy);

        // setAlwaysShow(true) asks for the enable-location prompt to be shown whenever settings
        // fall short. The outcome, including any needed resolution, goes to
        // AddressResolutionListener.
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requestList).setAlwaysShow(true /* alwaysShow */).build()).addOnCompleteListener(new AddressResolutionListener(this));
        // When CustomerStore holds a customer, a loading dialog covers the screen until
        // showSavedAddresses or showError dismisses it.
        if (CustomerStore.instance.hasCustomer()) {
            showLoadingDialog();
            presenter.setLoading(false);
        }
    }

    @Override
    public void setupViews() {
        // Back and the add-address card both call onBackPressed, so both return RESULT_OK with the
        // addresses extra.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text fetches fresh predictions, so each keystroke is one
                // request. An empty field hides the clear button and the results section without
                // any request.
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    presenter.fetchPredictions(placesClient, s.toString());
                } else {
                    clear.setVisibility(View.GONE);
                    searchedPlacesLabel.setVisibility(View.GONE);
                    searchedPlaces.setVisibility(View.GONE);
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged's empty branch, which hides the
                // results.
                search.setText("");
            }
        });

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; the three saved-address
        // lists use the same layout.
        searchedPlaces.setLayoutManager(new LinearLayoutManager(this, 1, false));
        searchedPlacesAdapter = new PlaceAdapter(this, presenter);
        searchedPlaces.setAdapter(searchedPlacesAdapter);

        currentLocationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card counts as selected when its stroke equals the density-scaled value of
                // 2. Tapping a selected card restores the 1-pixel grey outline and icon and hides
                // continue.
                if (currentLocationContainer.getStrokeWidth() == AppUtilsKt.scaleForDensity(AddressesActivity.this, 2)) {
                    addressesContinue.setVisibility(View.GONE);
                    currentLocationContainer.setStrokeWidth(1);
                    currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                    currentLocationIcon.setImageResource(R.drawable.current_location);
                } else {
                    // Selecting the current location clears the searched selection too. Otherwise
                    // the continue handler, which checks searched places first, would pick that
                    // prediction instead.
                    addressesContinue.setVisibility(View.VISIBLE);
                    searchedPlacesAdapter.selectedIndex = -1;
                    searchedPlacesAdapter.notifyDataSetChanged();

                    currentLocationContainer.setStrokeWidth(AppUtilsKt.scaleForDensity(AddressesActivity.this, 2));
                    currentLocationContainer.setStrokeColor(AppUtilsKt.getPrimaryColor(AddressesActivity.this));
                    currentLocationIcon.setImageResource(R.drawable.address_selected);

                    homeAddressesAdapter.selectedIndex = -1;
                    homeAddressesAdapter.notifyDataSetChanged();
                    workAddressesAdapter.selectedIndex = -1;
                    workAddressesAdapter.notifyDataSetChanged();
                    otherAddressesAdapter.selectedIndex = -1;
                    otherAddressesAdapter.notifyDataSetChanged();
                }
            }
        });

        addAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The three saved-address adapters differ only in their two boolean flags: (true, false),
        // (false, true) and (false, false).
        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        homeAddressesAdapter = new AddressAdapter(this, presenter, true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);

        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        workAddressesAdapter = new AddressAdapter(this, presenter, false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);

        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        otherAddressesAdapter = new AddressAdapter(this, presenter, false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);


        addressesContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Priority order is: searched prediction, then current-location card, then home,
                // work and other rows, and the first with a selection wins. Example: searched -1,
                // card unselected, home -1, work 2 leads to getSavedAddressAt(2).
                showLoadingDialog();
                int searchedPlaceSelectedIndex = searchedPlacesAdapter.selectedIndex;
                if (searchedPlaceSelectedIndex >= 0) {
                    // Fetches details for that prediction; the Place comes back through
                    // onPlaceLoaded.
                    presenter.initPlaces(placesClient, searchedPlaceSelectedIndex);
                } else {
                    // 1 means selected and -1 means not, derived from the same stroke-width test
                    // the card's click handler uses.
                    int currentLocationSelectedIndex = currentLocationContainer.getStrokeWidth() == AppUtilsKt.scaleForDensity(AddressesActivity.this, 2) ? 1 : -1;
                    if (currentLocationSelectedIndex >= 0) {
                        LatLng currentLatLng = presenter.getCurrentLatLng();
                        if (currentLatLng != null) {
                            String lat = String.valueOf(currentLatLng.latitude);
                            String lng = String.valueOf(currentLatLng.longitude);
                            // The Geocoder locale follows the app language, en-US for English and
                            // ar-SA otherwise. Coordinates are passed as decimal strings, and
                            // resolvePlace receives no Place on this path.
                            presenter.resolvePlace(null, new Geocoder(AddressesActivity.this, LanguageManager.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")), lat, lng);
                        } else {
                            // showError also dismisses the loading dialog shown at the start of
                            // this handler.
                            showError(OrderCache.getInstance().getTranslation("select_delivery_address"));
                            return;
                        }
                    } else {
                        int homeSelectedIndex = homeAddressesAdapter.selectedIndex;
                        Address addr;
                        if (homeSelectedIndex >= 0) {
                            addr = presenter.getStoreAddressAt(homeSelectedIndex);
                        } else {
                            int workSelectedIndex = workAddressesAdapter.selectedIndex;
                            if (workSelectedIndex >= 0) {
                                addr = presenter.getSavedAddressAt(workSelectedIndex);
                            } else {
                                int selectedIndex = otherAddressesAdapter.selectedIndex;
                                if (selectedIndex >= 0) {
                                    addr = presenter.getAddressAt(selectedIndex);
                                } else {
                                    // Nothing is selected anywhere, so the handler returns without
                                    // calling the presenter.
                                    return;
                                }
                            }
                        }
                        // A saved address goes straight to selectAddress, skipping geocoding and
                        // the add-address dialog.
                        showLoadingDialog();
                        presenter.selectAddress(addr);
                    }
                }
            }
        });
    }

    @Override
    public void trackEvent(String name, HashMap<String, String> params, String title, double values) {
        recordAnalyticsEvent(name, params, title, values);
    }

    @Override
    public void showPlaceDetails(com.google.android.libraries.places.api.model.Place place, Address address) {
        AddAddressDialogFragment newFragment = AddAddressDialogFragment.newInstance(new AddAddressDialogFragment.SubmitListener() {
            @Override
            public void onSubmit(Dialog dialog, String phone, String label, String note) {
                dialog.dismiss();
                showLoadingDialog();
                if (place != null) {
                    address.getAttributes().setLine1(place.getName());
                }
                address.getAttributes().setTelephone(phone);
                address.getAttributes().setLabel(label);
                address.getAttributes().setInstructions(note);
                presenter.addAddress(address);
            }
        }, null);
        newFragment.show(getSupportFragmentManager(), AddAddressDialogFragment.class.getSimpleName());
    }

    @Override
    public void showPredictions(ArrayList<AutocompletePrediction> searchedPlacesList) {
        int visibility = searchedPlacesList.size() > 0 ? View.VISIBLE : View.GONE;
        if (visibility == View.VISIBLE) {
            searchedPlacesAdapter.notifyDataSetChanged();
        }

        searchedPlacesLabel.setVisibility(visibility);
        searchedPlaces.setVisibility(visibility);
    }

    @Override
    public void loadData() {
        title.setText(OrderCache.getInstance().getTranslation("delivery_address"));
        search.setHint(OrderCache.getInstance().getTranslation("type_delivery_location"));
        searchedPlacesLabel.setText(OrderCache.getInstance().getTranslation("searched_places"));
        currentLocationLabel.setText(OrderCache.getInstance().getTranslation("current_location"));
        addAddress.setText(OrderCache.getInstance().getTranslation("add_address"));
        homeAddressesLabel.setText(OrderCache.getInstance().getTranslation("home"));
        workAddressesLabel.setText(OrderCache.getInstance().getTranslation("work"));
        otherAddressesLabel.setText(OrderCache.getInstance().getTranslation("other"));
        addressesContinue.setText(OrderCache.getInstance().getTranslation("continue"));
    }

    @Override
    public void showGeocodedAddress(com.google.android.libraries.places.api.model.Place place,
                                    android.location.Address address) {
        AddAddressDialogFragment newFragment = AddAddressDialogFragment.newInstance(new AddAddressDialogFragment.SubmitListener() {
            @Override
            public void onSubmit(Dialog dialog, String phone, String label, String note) {
                dialog.dismiss();
                showLoadingDialog();
                presenter.fillAddress(place, address, label, phone, note);
            }
        }, null);
        newFragment.show(getSupportFragmentManager(), AddAddressDialogFragment.class.getSimpleName());
    }


    @Override
    public void showSavedAddresses(LinkedList<Address> homeAddressesList, LinkedList<Address> workAddressesList, LinkedList<Address> otherAddressesList) {
        if (homeAddressesList.size() > 0) {
            homeAddressesAdapter.notifyDataSetChanged();
            homeAddressesLabel.setVisibility(View.VISIBLE);
            homeAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            homeAddressesLabel.setVisibility(View.GONE);
            homeAddressesRecyclerView.setVisibility(View.GONE);
        }

        if (workAddressesList.size() > 0) {
            workAddressesAdapter.notifyDataSetChanged();
            workAddressesLabel.setVisibility(View.VISIBLE);
            workAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            workAddressesLabel.setVisibility(View.GONE);
            workAddressesRecyclerView.setVisibility(View.GONE);
        }

        if (otherAddressesList.size() > 0) {
            otherAddressesAdapter.notifyDataSetChanged();
            otherAddressesLabel.setVisibility(View.VISIBLE);
            otherAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            otherAddressesLabel.setVisibility(View.GONE);
            otherAddressesRecyclerView.setVisibility(View.GONE);
        }

        dismissDialogs();
    }

    @Override
    public void showError(String msg) {
        dismissDialogs();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPlaceLoaded(com.google.android.libraries.places.api.model.Place place) {
        if (place != null) {
            presenter.resolvePlace(place, new Geocoder(AddressesActivity.this, LanguageManager.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));
        } else {
            showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
        }
    }

    @Override
    public void onAddressRemoved(int index) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedIndex = index;
        searchedPlacesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(0);
        // Hiding and re-showing a visible card in one pass leaves it visible but requests a fresh
        // layout and redraw after the stroke change.
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }
        homeAddressesAdapter.selectedIndex = -1;
        homeAddressesAdapter.notifyDataSetChanged();
        workAddressesAdapter.selectedIndex = -1;
        workAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.selectedIndex = -1;
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemUpdated(int index) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedIndex = -1;
        searchedPlacesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }
        homeAddressesAdapter.selectedIndex = -1;
        homeAddressesAdapter.notifyDataSetChanged();
        workAddressesAdapter.selectedIndex = index;
        workAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.selectedIndex = -1;
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(int index) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedIndex = -1;
        searchedPlacesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }
        homeAddressesAdapter.selectedIndex = index;
        homeAddressesAdapter.notifyDataSetChanged();
        workAddressesAdapter.selectedIndex = -1;
        workAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.selectedIndex = -1;
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRemoved(int index) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedIndex = -1;
        searchedPlacesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }
        homeAddressesAdapter.selectedIndex = -1;
        homeAddressesAdapter.notifyDataSetChanged();
        workAddressesAdapter.selectedIndex = -1;
        workAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.selectedIndex = index;
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddressChosen(Address addr) {
        dismissDialogs();
        if (addr != null) {
            OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
            OrderCache.getInstance().setOrderAddress(addr);
            HashMap<String, String> values = new HashMap<>();
            values.put("Delivery", addr.getAttributes().getLine1());
            recordAnalyticsEvent("OrderTypeSelection", values, null, 0);
            // This result intent lacks the addresses extra that onBackPressed adds.
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
        }
    }

    @Override
    public void moveMap(LatLng latLng) {
        String address = presenter.reverseGeocode(new Geocoder(AddressesActivity.this, LanguageManager.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")), latLng);
        int visibility = address.isEmpty() ? View.GONE : View.VISIBLE;
        if (visibility == View.VISIBLE) {
            currentLocation.setText(address);
        }
        currentLocationLabel.setVisibility(visibility);
        currentLocationContainer.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1 re-run the permission check, which attaches a LocationTracker
        // once fine location is granted.
        if (requestCode == 1) {
            checkLocationPermission();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("addresses", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission under code 1 re-runs the check, which then attaches
        // the tracker; a denial leaves the presenter without one and shows nothing.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && requestCode == 1) {
            checkLocationPermission();
        }
    }

}
