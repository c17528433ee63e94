/*
 * Drives the account screen behind the AddressPresenter view. start fills the profile form from
 * the stored customer and requests the address list, whose callback fills the four lists held
 * here. The full list backs the RecyclerView through getSelectedPosition and bindLocation, and the
 * home, work and other lists mirror it by label so a deletion can find an address by id. Profile
 * and password saves validate each field, show a message per field or clear it with an empty
 * string, and send the request only when every check passes. Server errors are reduced to a single
 * message shown through searchLocation.
 */
package app.account.address;

import android.view.View;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.account.LocationViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdatePasswordCustomerBody;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenter2 implements AddressView {
    /**
     * The screen this presenter drives. The constructor registers this presenter with it, and
     * every message and list refresh goes through it.
     */
    public final AddressPresenter view;
    /**
     * Every loaded address, in the order the response lists them. RecyclerView row positions index
     * this list, and AddressesLoadedCallback replaces it with a new list on each load.
     */
    public LinkedList<Address> addresses = new LinkedList<>();
    /**
     * These three lists split addresses by label when the list loads, so each loaded address sits
     * in exactly one of them; showAddress searches them to find what to delete.
     */
    public LinkedList<Address> homeAddresses = new LinkedList<>();
    public LinkedList<Address> workAddresses = new LinkedList<>();
    public LinkedList<Address> otherAddresses = new LinkedList<>();

    public AddressPresenter2(AddressPresenter view) {
        this.view = view;
        // Registers itself on the view so the view can call back into this presenter.
        this.view.setPresenter(this);
    }

    @Override
    public int getSelectedPosition() {return this.addresses.size();}
    @Override
    public String getSearchText() {
        // The full list is serialised to JSON so setLocationName can rebuild it. A null or empty
        // list gives an empty string rather than an empty JSON array.
        if (addresses != null && !addresses.isEmpty()) {
            return new Gson().toJson(addresses);
        }
        return "";
    }
    @Override
    public void setLocationName(String name) {
        // Parses a JSON array of addresses and hands it to the view only; the fields here are left
        // unchanged. Null or empty input shows the empty state instead.
        if(name != null && !name.isEmpty()) {
            Type type = new TypeToken<LinkedList<Address>>(){}.getType();
            LinkedList<Address> list = new Gson().fromJson(name, type);
            view.showAddresses(list);
        } else {
            view.showEmptyState();
        }
    }
    @Override
    public void showAddressFields(String firstName, String lastName, String phoneNumber,
                                  String email, String newPassword, String confirmPassword) {
        boolean isValid = true;
        // A name fails first for being empty and then for failing isValidName. Phone and email
        // follow the same pattern with their own checks.
        if(firstName.isEmpty()) {
            isValid = false;
            view.setSelectedLocation(OrderCache.getInstance().getTranslation("first_name_empty"));
        } else if (!AppUtilsKt.isValidName(firstName)) {
            isValid = false;
            view.setSelectedLocation(OrderCache.getInstance().getTranslationOrDefault("name_validation", "Name fields should not accept numbers and special character."));
        } else {
            view.setSelectedLocation("");
        }
        if(lastName.isEmpty()){
            isValid = false;
            view.showLocationAddress(OrderCache.getInstance().getTranslation("last_name_empty"));
        } else if (!AppUtilsKt.isValidName(lastName)) {
            isValid = false;
            view.showLocationAddress(OrderCache.getInstance().getTranslationOrDefault("name_validation", "Name fields should not accept numbers and special character."));
        } else {
            view.showLocationAddress("");
        }
        if(phoneNumber.isEmpty()) {
            isValid = false;
            view.removeLocation(OrderCache.getInstance().getTranslation("phone_number_required"));
        } else if (!AppUtilsKt.isValidPhone(phoneNumber)) {
            isValid = false;
            view.removeLocation(OrderCache.getInstance().getTranslation("phone_number_invalid"));
        } else {
            view.removeLocation("");
        }
        if(email.isEmpty()) {
            isValid = false;
            view.deleteAddress(OrderCache.getInstance().getTranslation("email_required"));
        } else if (!AppUtilsKt.isValidEmail(email)) {
            isValid = false;
            view.deleteAddress(OrderCache.getInstance().getTranslation("email_invalid"));
        } else {
            view.deleteAddress("");
        }
        // The password fields are checked only when either one has text, so leaving both empty
        // saves the profile without changing the password.
        if (!newPassword.isEmpty() || !confirmPassword.isEmpty()) {
            if(newPassword.isEmpty()) {
                isValid = false;
                view.showMessage(OrderCache.getInstance().getTranslation("password_required"));
            } else if (newPassword.length() < 8) {
                isValid = false;
                view.showMessage(OrderCache.getInstance().getTranslation("password_minimum"));
            } else if (newPassword.equals(confirmPassword)) {
                view.showMessage("");
            } else {
                isValid = false;
                view.showMessage(OrderCache.getInstance().getTranslation("passwords_do_not_match"));
            }
            if (confirmPassword.isEmpty()) {
                isValid = false;
                view.showError(OrderCache.getInstance().getTranslation("password_required"));
            } else if (confirmPassword.equals(newPassword)) {
                view.showError("");
            } else {
                isValid = false;
                view.showError(OrderCache.getInstance().getTranslation("passwords_do_not_match"));
            }
        }
        // Only a fully valid form reaches the network. The shape of the request depends on whether
        // a new password was given.
        if (isValid) {
            final Customer customer = CustomerStore.instance.getCustomer();
            // With no new password the plain profile body is sent. Otherwise the body also carries
            // the new password, and both go to the same updateCustomer call.
            if (newPassword.isEmpty()) {
                UpdateCustomerBody updateCustomerBody = new UpdateCustomerBody(firstName, lastName, email, phoneNumber);
                CustomersService service = new CustomersService();
                service.enqueue(service.customersHandler.updateCustomer(HeaderProvider.instance.jsonConceptHeaders(), customer.getId(), updateCustomerBody), new ResponseCallback() {
                    @Override public void onSuccess(Object response) {
                        // A JSONObject response counts as success and triggers refreshCustomer, so
                        // the stored customer matches the server. Any other response shape is
                        // reported as a save error.
                        if(response instanceof JSONObject) {
                            refreshCustomer();
                        } else {
                            view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                        }
                    }
                    @Override
                    public void onError(Object error) {
                        AppUtilsKt.logObject(error);
                        if(error instanceof JSONObject) {
                            try {
                                // The "error" entry may be one object or an array of objects. The
                                // detail of the object, or of the first array element, becomes the
                                // message, and any other type keeps the an_error_occurred text. A
                                // missing "error" key makes get throw JSONException, which falls
                                // through to the generic save error.
                                Object err  = ((JSONObject)error).get("error");
                                String msg = OrderCache.getInstance().getTranslation("an_error_occurred");
                                if(err instanceof JSONObject) {
                                    msg = ((JSONObject) err).getString("detail");
                                } else if(err instanceof JSONArray) {
                                    msg = ((JSONArray) err).getJSONObject(0).getString("detail");
                                }
                                view.searchLocation(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                            }
                        } else {
                            view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                        }
                    }
                });
            } else {
                UpdateCustomerPasswordBody updateCustomerBody = new UpdateCustomerPasswordBody(firstName, lastName, email, phoneNumber, newPassword);
                CustomersService service = new CustomersService();
                service.enqueue(service.customersHandler.updateCustomer(HeaderProvider.instance.jsonConceptHeaders(), customer.getId(), updateCustomerBody), new ResponseCallback() {
                    @Override public void onSuccess(Object response) {
                        if(response instanceof JSONObject) {
                            refreshCustomer();
                        } else {
                            view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                        }
                    }
                    @Override
                    public void onError(Object error) {
                        AppUtilsKt.logObject(error);
                        if(error instanceof JSONObject) {
                            try {
                                Object err  = ((JSONObject)error).get("error");
                                String msg = OrderCache.getInstance().getTranslation("an_error_occurred");
                                if(err instanceof JSONObject) {
                                    msg = ((JSONObject) err).getString("detail");
                                } else if(err instanceof JSONArray) {
                                    msg = ((JSONArray) err).getJSONObject(0).getString("detail");
                                }
                                view.searchLocation(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                            }
                        } else {
                            view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void clearAddressFields() {
        String password = CustomerStore.instance.prefs.getString("password", "");
        view.setRefreshing(!password.isEmpty());
    }

    @Override
    public void showLocationDetails(String currentPassword, String newPassword, String confirmPassword) {
        boolean isValid = true;
        if(currentPassword.isEmpty()) {
            isValid = false;
            view.showError(OrderCache.getInstance().getTranslation("password_required"));
        } else {
            view.showError("");
        }
        if(newPassword.isEmpty()) {
            isValid = false;
            view.showMessage(OrderCache.getInstance().getTranslation("password_required"));
        } else if (newPassword.length() < 8) {
            isValid = false;
            view.showMessage(OrderCache.getInstance().getTranslation("password_minimum"));
        } else {
            view.showMessage("");
        }
        // Unlike showAddressFields, a mismatch is reported only on the confirmation field, through
        // showSearchResult.
        if (confirmPassword.isEmpty()) {
            isValid = false;
            view.showSearchResult(OrderCache.getInstance().getTranslation("password_required"));
        } else if (confirmPassword.equals(newPassword)) {
            view.showSearchResult("");
        } else {
            isValid = false;
            view.showSearchResult(OrderCache.getInstance().getTranslation("passwords_do_not_match"));
        }
        if (isValid) {
            final Customer customer = CustomerStore.instance.getCustomer();
            // The body takes the new password first and the current one second. It goes to
            // updateCustomerPassword rather than updateCustomer.
            UpdatePasswordCustomerBody updateCustomerBody = new UpdatePasswordCustomerBody(newPassword, currentPassword);
            CustomersService service = new CustomersService();
            service.enqueue(service.customersHandler.updateCustomerPassword(HeaderProvider.instance.jsonConceptHeaders(), customer.getId(), updateCustomerBody), new ResponseCallback() {
                @Override public void onSuccess(Object response) {
                    if(response instanceof JSONObject) {
                        // A password change does not refetch the customer; the view is only told
                        // to refresh.
                        view.refreshLocations();
                    } else {
                        view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                    }
                }
                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                    if(error instanceof JSONObject) {
                        try {
                            Object err  = ((JSONObject)error).get("error");
                            String msg = OrderCache.getInstance().getTranslation("an_error_occurred");
                            if(err instanceof JSONObject) {
                                msg = ((JSONObject) err).getString("detail");
                            } else if(err instanceof JSONArray) {
                                msg = ((JSONArray) err).getJSONObject(0).getString("detail");
                            }
                            view.searchLocation(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                        }
                    } else {
                        view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                    }
                }
            });
        }
    }

    @Override
    public void bindLocation(int index, LocationViewHolder holder) {
        Address address = this.addresses.get(index);
        holder.type.setText(address.getAttributes().getLabel());
        holder.address.setText(address.getAttributes().getLine1());
        String instructions = address.getAttributes().getInstructions();
        // Visibility is set in both branches because a recycled holder keeps what the previous
        // address left. A row without instructions must therefore hide the field.
        if (instructions != null && !instructions.isEmpty()) {
            holder.zip.setText(instructions);
            holder.zip.setVisibility(View.VISIBLE);
        } else {
            holder.zip.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so the delete button acts on the address now
        // shown and not on one bound to this holder earlier.
        holder.delete.setOnClickListener(new DeleteAddressListener(holder, address));
    }

    /**
     * Refetches the current customer after a profile save and stores the parsed "data" object as
     * the session customer. It then asks the view to reload, and failures go through the same
     * error reduction as the save.
     */
    public void refreshCustomer(){
        final Customer customer = CustomerStore.instance.getCustomer();
        CustomersService service = new CustomersService();
        service.fetchCustomer(String.valueOf(customer.getId()), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if(response instanceof JSONObject){
                    try {
                        JSONObject data = ((JSONObject) response).getJSONObject("data");
                        Customer customer = new Gson().fromJson(data.toString(), Customer.class);
                        CustomerStore.instance.setCustomer(customer);
                        view.loadLocations();
                    } catch (JSONException e){
                        e.printStackTrace();
                        view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                    }
                } else {
                    view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                }
            }
            @Override
            public void onError(Object error) {
                AppUtilsKt.logObject(error);
                if(error instanceof JSONObject) {
                    try {
                        Object err  = ((JSONObject)error).get("error");
                        String msg = OrderCache.getInstance().getTranslation("an_error_occurred");
                        if(err instanceof JSONObject) {
                            msg = ((JSONObject) err).getString("detail");
                        } else if(err instanceof JSONArray) {
                            msg = ((JSONArray) err).getJSONObject(0).getString("detail");
                        }
                        view.searchLocation(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                    }
                } else {
                    view.searchLocation(OrderCache.getInstance().getTranslation("saving_profile_error"));
                }
            }
        });
    }

    @Override
    public void start() {
        this.view.setupViews();
        this.view.loadData();
        this.view.registerListeners();
        // Requires a stored customer. Its id is sent with the MyAccountView tracking event and
        // used again for the address request.
        Customer customer = CustomerStore.instance.getCustomer();
        HashMap<String, String> data = new HashMap<>();
        data.put("User ID", customer.getId());
        view.trackEvent("MyAccountView",data, null, 0);
        boolean loading = true;
        // Guest accounts, matched case-insensitively, turn loading off; every other account type
        // leaves it on.
        if(customer.getAttributes().getAccountType().equalsIgnoreCase("guest")) {
            loading = false;
        }
        view.setLoading(loading);
        String signInWith = "";
        // Provider 1 gives the Google sign-in label and provider 4 the Facebook one. Any other
        // provider leaves signInWith empty.
        switch(customer.getAttributes().getProvider()) {
            case 1: signInWith = OrderCache.getInstance().getTranslationOrDefault("sign_in_with_google", "Sign in with Google"); break;
            case 4: signInWith = OrderCache.getInstance().getTranslationOrDefault("sign_in_with_facebook", "Sign in with Facebook"); break;
        }
        view.saveAddress(customer.getAttributes().getFirstName(),
                customer.getAttributes().getLastName(),
                customer.getAttributes().getMobile(),
                customer.getAttributes().getEmail(),
                signInWith
        );
        CustomersService accountService = new CustomersService();
        // The reply is handled by AddressesLoadedCallback, which rebuilds all four lists and then
        // shows the full list.
        accountService.fetchAddresses(CustomerStore.instance.getCustomer().getId(), "1", new AddressesLoadedCallback(this));
    }

    @Override
    public void showAddress(Address address) {
        int selectedPosition = -1;
        Address selectedAddress = null;
        boolean isHome = false, isWork = false;
        for (Address _address : this.homeAddresses) {
            if (_address.getId().equalsIgnoreCase(address.getId())) {
                selectedPosition = this.homeAddresses.indexOf(_address);
                selectedAddress = _address;
                isHome = true;
                break;
            }
        }
        // The later lists are searched only while nothing has matched, so an id present in two
        // lists is taken from the first.
        if (selectedAddress == null) {
            for (Address _address : this.workAddresses) {
                if (_address.getId().equalsIgnoreCase(address.getId())) {
                    selectedPosition = this.workAddresses.indexOf(_address);
                    selectedAddress = _address;
                    isWork = true;
                    break;
                }
            }
        }
        if (selectedAddress == null) {
            for (Address _address : this.otherAddresses) {
                if (_address.getId().equalsIgnoreCase(address.getId())) {
                    selectedPosition = this.otherAddresses.indexOf(_address);
                    selectedAddress = _address;
                    break;
                }
            }
        }
        if (selectedAddress != null) {
            // Copied into finals for the callback. The captured index and flags describe the lists
            // as they were when the request was sent.
            final boolean finalIsHome = isHome;
            final boolean finalIsWork = isWork;
            final int finalSelectedPosition = selectedPosition;
            final Address finalSelectedAddress = selectedAddress;
            CustomersService service = new CustomersService();
            String customerID = CustomerStore.instance.getCustomer().getId();
            String addressID = selectedAddress.getId();
            ResponseCallback onDone = new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (finalIsHome) {
                        // For example, a match at index 2 of workAddresses sets isWork to true, so
                        // workAddresses.remove(2) runs here.
                        homeAddresses.remove(finalSelectedPosition);
                    } else if (finalIsWork)
                        workAddresses.remove(finalSelectedPosition);
                    else
                        otherAddresses.remove(finalSelectedPosition);
                    // the position belongs to the label list, so the full list drops the same instance
                    addresses.remove(finalSelectedAddress);
                    // The view receives the updated full list first and then the success message.
                    view.showAddresses(addresses);
                    view.selectLocation(((OrderCache) null).getInstance().getTranslationOrDefault("address_deleted", "Address successfully deleted"));
                }
                @Override
                public void onError(Object err) {
                    AppUtilsKt.logObject(err);
                    view.selectLocation(((OrderCache) null).getInstance().getTranslation("deleting_address_error"));
                }
            };
            service.enqueue(service.customersHandler.deleteCustomerAddress(HeaderProvider.instance.jsonConceptHeaders(), customerID, addressID), onDone);
        } else {
            view.selectLocation(((OrderCache) null).getInstance().getTranslation("deleting_address_error"));
        }
    }
}
