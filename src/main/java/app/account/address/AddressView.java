/*
 * Declares what the address side exposes: binding a location row to its view holder, reading the
 * selected position and search text, and filling or clearing address and location fields, with
 * start inherited from Startable.
 */
package app.account.address;

import app.base.Startable;

import com.ixravel.account.LocationViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;

public interface AddressView extends Startable {
    void bindLocation(int position, LocationViewHolder locationViewHolder);

    int getSelectedPosition();

    String getSearchText();

    void setLocationName(String name);

    void showAddress(Address address);

    void showAddressFields(String first, String second, String third, String fourth, String fifth, String sixth);

    void clearAddressFields();

    void showLocationDetails(String first, String second, String third);
}
