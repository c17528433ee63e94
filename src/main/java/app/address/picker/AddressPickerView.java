/*
 * Declares what an address picker screen must offer: addresses kept in general, store and saved
 * lists and read by index, selection and editing of those addresses, and place search. Place
 * lookups take a PlacesClient and address text comes from a Geocoder, both passed in by the
 * caller. It also binds rows into address and place view holders and receives a LocationTracker as
 * its presenter.
 */
package app.address.picker;

import android.location.Geocoder;

import app.base.Startable;
import app.location.LocationTracker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;

public interface AddressPickerView extends Startable {
    int getAddressCount(boolean saveable, boolean storeable);

    void setLoading(boolean loading);

    void selectAddress(Address address);

    Address getAddressAt(int index);

    Address getStoreAddressAt(int index);

    Address getSavedAddressAt(int index);

    void addAddress(Address address);

    void updateAddress(int index, Address address);

    void removeAddress(int index);

    int getSelectedIndex();

    void initPlaces(PlacesClient client, int limit);

    void fetchPredictions(PlacesClient client, String subject);

    void resolvePlace(Place place, Geocoder geocoder, String userToken, String orderType);

    void fillAddress(Place place, android.location.Address address, String label, String phone, String instructions);

    /**
     * The three flags mark the row as saved, as a store, and as the selected one.
     */
    void bindAddress(int index, AddressViewHolder holder, boolean saved, boolean store, boolean selected);

    String reverseGeocode(Geocoder geocoder, LatLng latLng);

    LatLng getCurrentLatLng();

    void setPresenter(LocationTracker presenter);

    void bindPlace(int index, PlaceViewHolder holder, boolean selected);
}
