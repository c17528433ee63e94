/*
 * Holds the views for one place row in a RecyclerView: a card and container around a name and an
 * address text view. The constructor binds those views, stores the context and presenter, and sets
 * both fonts through loadData. setPresenter replaces the stored presenter. Every other
 * PlaceSearchResultsView method does nothing. The text of the two views is set outside this class
 * through the public fields.
 */
package com.ixravel.addresses.viewholders;

import android.content.Context;
import java.util.HashMap;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.address.picker.AddressPickerView;
import app.address.picker.PlaceSearchResultsView;
import app.fonts.AppFonts;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class PlaceViewHolder extends RecyclerView.ViewHolder implements PlaceSearchResultsView {

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.address)
    public TextView address;

    /**
     * Replaced by setPresenter; no method in this class reads it.
     */
    public AddressPickerView presenter;
    public Context context;

    public PlaceViewHolder(Context context, AddressPickerView presenter, View v) {
        super(v);

        // Binding has to come before loadData, which sets typefaces on name and address.
        ButterKnife.bind(this, v);

        this.context = context;
        this.presenter = presenter;

        this.loadData();

    }

    @Override
    public void loadData() {

        // The place name gets the semibold font and the address line the bold one.
        name.setTypeface(AppFonts.instance.semiboldFont);
        address.setTypeface(AppFonts.instance.boldFont);

    }

    /**
     * Row-level callbacks with empty bodies; calling them has no effect.
     */
    @Override
    public void onItemUpdated(int position) {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void showPredictions(ArrayList<AutocompletePrediction> places) {

    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void showSavedAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> workAddresses, LinkedList<Address> otherAddresses) {

    }

    @Override
    public void moveMap(LatLng place) {

    }

    @Override
    public void showGeocodedAddress(Place place, android.location.Address address) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPlaceLoaded(Place place) {

    }

    @Override
    public void showPlaceDetails(Place place, com.ixravel.solosdk.api.models.objects.Address address) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // There is no type check: an object that is not an AddressPickerView throws
        // ClassCastException, and null clears the presenter.
        this.presenter = (AddressPickerView) presenter;
    }

    @Override
    public void setupViews() {

    }


    @Override
    public void onAddressChosen(com.ixravel.solosdk.api.models.objects.Address address) {

    }

    @Override
    public void onAddressRemoved(int position) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }
}
