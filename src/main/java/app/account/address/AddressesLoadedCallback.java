/*
 * Turns the address-list response into the presenter's four lists. Each address goes into the full
 * list in response order and into exactly one of the home, work or other lists by its label, and
 * then the view shows the full list.
 */
package app.account.address;

import app.api.ResponseCallback;
import app.util.AppUtilsKt;

import com.ixravel.solosdk.api.models.objects.Address;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressesLoadedCallback implements ResponseCallback {
    public final AddressPresenter2 presenter;

    public AddressesLoadedCallback(AddressPresenter2 presenter){this.presenter = presenter;}
    @Override
    public void onSuccess(Object responseBody) {
        try {
            JSONObject response = (JSONObject) responseBody;
            JSONArray data = response.getJSONArray("data");
            // All four lists are replaced with new ones before parsing, so a reload never keeps
            // stale entries.
            presenter.addresses = new LinkedList<Address>();
            presenter.homeAddresses = new LinkedList<Address>();
            presenter.workAddresses = new LinkedList<Address>();
            presenter.otherAddresses = new LinkedList<Address>();
            for (int i = 0; i < data.length(); i++) {
                String label = "";
                JSONObject addressObj = data.getJSONObject(i);
                Address address = Address.parseAddress(addressObj);
                label = address.getAttributes().getLabel();
                presenter.addresses.add(address);
                // A label of Home or its Arabic string goes to home, Work or its Arabic string
                // goes to work, and anything else goes to other. All comparisons ignore case.
                LinkedList<Address> selectedAddresses =
                        !(label.equalsIgnoreCase("Home")) &&
                                !(label.equalsIgnoreCase("الصفحة الرئيسية")) ?
                                (
                                        (label.equalsIgnoreCase("Work") ||
                                                label.equalsIgnoreCase("عمل")) ?
                                                presenter.workAddresses :
                                                presenter.otherAddresses
                                ) :
                                presenter.homeAddresses;
                selectedAddresses.add(address);
            }
            presenter.view.showAddresses(presenter.addresses);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onError(Object error) {
        AppUtilsKt.logObject(error);
    }
}
