/*
 * Callbacks the address picker uses to push results back to the screen: errors, autocomplete
 * predictions, place details, map moves and list changes by position. It is an MvpView tied to
 * AddressPickerView.
 */
package app.address.picker;

import app.base.MvpView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;
import java.util.LinkedList;

public interface PlaceSearchResultsView extends MvpView<AddressPickerView> {
    void showError(String error);
    void showPlaceDetails(Place place, Address address);
    void showPredictions(ArrayList<AutocompletePrediction> predictions);

    void moveMap(LatLng latLng);

    void onItemSelected(int position);

    void onItemUpdated(int position);

    void onItemRemoved(int position);

    void onAddressChosen(Address address);

    /**
     * Takes the platform's geocoder Address, not the SDK Address used elsewhere in this interface.
     */
    void showGeocodedAddress(Place place, android.location.Address address);

    void showSavedAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> workAddresses, LinkedList<Address> otherAddresses);

    void onAddressRemoved(int position);

    void onPlaceLoaded(Place place);
}
