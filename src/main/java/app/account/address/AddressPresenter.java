/*
 * Declares the contract through which address and location data are changed and shown: operations
 * that delete or save an address and load, refresh, search, select or remove locations, plus
 * callbacks that present addresses, search results, errors, messages, loading and refresh states,
 * and an empty state.
 */
package app.account.address;

import app.base.MvpView;

import com.ixravel.solosdk.api.models.objects.Address;

import java.util.LinkedList;

public interface AddressPresenter extends MvpView<AddressView> {
    void deleteAddress(String addressId);

    void loadLocations();

    void refreshLocations();

    void removeLocation(String locationId);

    void saveAddress(String first, String second, String third, String fourth, String fifth);

    void searchLocation(String query);

    void selectLocation(String location);

    void setLoading(boolean loading);

    void setRefreshing(boolean refreshing);

    void setSelectedLocation(String location);

    void showAddresses(LinkedList<Address> addresses);

    void showError(String message);

    void showLocationAddress(String address);

    void showMessage(String message);

    void showSearchResult(String result);

    void showEmptyState();
}
