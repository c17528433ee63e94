/*
 * A RecyclerView row holder for one location entry that binds four views through ButterKnife and
 * shows or hides the delete icon depending on whether it was built for account use. It also
 * implements AddressPresenter, but setPresenter is the only method with a body; it replaces the
 * stored AddressView. Every other interface method here is empty.
 */
package com.ixravel.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.account.address.AddressPresenter;
import app.account.address.AddressView;

import com.ixravel.solosdk.api.models.objects.Address;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;

public class LocationViewHolder extends RecyclerView.ViewHolder implements AddressPresenter {

    @BindView(R.id.type)
    public TextView type;

    @BindView(R.id.address)
    public TextView address;

    @BindView(R.id.zip)
    public TextView zip;

    @BindView(R.id.delete)
    public ImageView delete;
    /**
     * Set in the constructor and replaced by setPresenter; nothing else in this class reads it.
     */
    public AddressView presenter;

    public LocationViewHolder(AddressView presenter, boolean isAccount, View view) {
        super(view);
        // Binding must come before the next line, because delete stays null until ButterKnife
        // fills the annotated fields from this row's view.
        ButterKnife.bind(this, view);
        // An isAccount of true shows the delete icon; false uses GONE, so the icon also takes no
        // layout space in the row.
        delete.setVisibility(isAccount ? View.VISIBLE : View.GONE);

        this.presenter = presenter;
    }


    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not an AddressView, and a null
        // argument simply clears the field.
        this.presenter = (AddressView) presenter;

    }

    @Override
    public void trackEvent(String eventName, HashMap<String, String> eventProperties, String userId, double revenue) {

    }

    @Override
    public void saveAddress(String firstName, String lastName, String address2, String apartment, String selectedTypeAddress) {

    }

    @Override
    public void setLoading(boolean load) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showAddresses(LinkedList<Address> addresses) {

    }

    @Override
    public void showSearchResult(String location) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void searchLocation(String query) {

    }

    @Override
    public void selectLocation(String location) {

    }

    @Override
    public void removeLocation(String location) {

    }

    @Override
    public void setSelectedLocation(String location) {

    }

    @Override
    public void loadLocations() {

    }

    @Override
    public void refreshLocations() {

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

    }

    @Override
    public void deleteAddress(String id) {

    }

    @Override
    public void showLocationAddress(String address) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }
}
