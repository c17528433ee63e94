package app.order.store;

import android.location.Geocoder;

import app.base.Startable;
import app.location.LocationTracker;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.branches.BranchViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;

/**
 * Screen contract for picking a delivery address or a pickup or elvetro store. Many methods take
 * a elvetro flag because elvetro and pickup stores are kept as separate lists, so a position is
 * only meaningful together with that flag.
 */
public interface AddressPickerView extends Startable {
    /**
     * confirmOnSelect asks the row to confirm the choice as soon as it is tapped.
     */
    void bindAddressViewHolder(int pos, AddressViewHolder holder, boolean isSelected, boolean isDelivery, boolean confirmOnSelect);

    void bindStoreViewHolder(boolean isElvetro, int pos, BranchViewHolder holder, boolean isSelected);

    void bindTimeLine(int storePos, TimeLineViewHolder holder);

    int countAddresses(boolean delivery, boolean elvetro);

    void showDeliveryAddress(boolean elvetro, Address a);

    /**
     * Returns the position of the named store within the pickup or elvetro list, depending on the
     * flag.
     */
    int findIndexOf(boolean isElvetro, String storeName);

    Store findStore(boolean isElvetro, int pos);

    Address findAddress(int pos);

    /**
     * getDeliveryAddress, findDeliveryAddress and findAddress each take a position in their own
     * list, so a position from one list must not be passed to another.
     */
    Address getDeliveryAddress(int pos);

    int getPageCount(boolean delivery);

    Address findDeliveryAddress(int pos);

    String getSelectedStoreName();

    int getSelectedIndex();

    int getStoreCount();

    LinkedList<Store> getStores();

    boolean isSupportedCity(String city);

    void notifyDataChanged();

    void onOrderSelected(LocationTracker locationTracker);

    /**
     * Called with a platform Geocoder to resolve the current position into an address.
     */
    void reverseGeocode(Geocoder geocoder);

    void scrollToStore(int pos);

    void setStoreOpen(boolean isElvetro, int pos);

    void showAddress(Address a);

    void showDialog(String title, String message, String requestCode);

    void updateAddress(int pos, Address a);

    void updateStore(boolean isElvetro, int pos, Store store);

    void updateStoreStatus(boolean isElvetro, int pos);

    /**
     * Returns the address text for a map coordinate.
     */
    String getAddressFromLatLng(LatLng latLng);

    void refreshList();

    void removeAddress(Address a);

    void setLoading(boolean isLoading);

    void clearAddresses();

    void showEmptyView();

    LinkedList<MenuItem> getMenuItems();

    void showMap();

    void showSavedAddresses();

    void dismissDialog();

    void showError(String errorMessage);

    void stopOrderUpdates();

    void hideProgress();

}
