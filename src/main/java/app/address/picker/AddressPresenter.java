/*
 * Backs an address-picking screen: it turns Places autocomplete searches into a prediction list,
 * loads the customer's saved addresses into home, work and other lists, and creates or updates
 * addresses through the customer service. Choosing an address first asks the location service for
 * the closest store, caches it in OrderCache when the reply parses, and then always hands the
 * address to the view. Saving a new address chains into a reload with auto-selection, so create,
 * fetch and select run one after another through their callbacks. A LocationTracker feeds device
 * positions back here to move the map, and reverse geocoding keeps the last picked point and line
 * for the view to read.
 */
package app.address.picker;

import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.api.request.LocationService;
import app.addresses.listeners.PlaceClickListener;
import app.location.LocationTracker;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.google.android.gms.tasks.Tasks.await;

/**
 * Acts as both the presenter the view talks to and the callback that receives location updates;
 * the view learns of it from the constructor.
 */
public class AddressPresenter implements AddressPickerView, LocationTracker.LocationCallback {

    /**
     * Set once by the constructor; every result, error and list refresh goes out through it.
     */
    public final PlaceSearchResultsView view;
    /**
     * Only one tracker is active at a time, because setPresenter stops the previous one before
     * starting the new one.
     */
    public LocationTracker session;
    /**
     * Shared by index with the list rows: fetchPredictions refills this same list object, while
     * bindPlace, initPlaces and removeAddress read positions from it.
     */
    public ArrayList<AutocompletePrediction> predictions = new ArrayList<>();

    /**
     * setLoading assigns fresh lists to these three fields on each load instead of clearing them,
     * and every reader goes through the fields.
     */
    public LinkedList<Address> homeAddresses = new LinkedList<>();
    public LinkedList<Address> workAddresses = new LinkedList<>();
    public LinkedList<Address> otherAddresses = new LinkedList<>();

    /**
     * Written only by reverseGeocode, together with addressLine: both hold a hit, or both are
     * reset to null and the empty string.
     */
    public LatLng selectedLatLng;
    public String addressLine = "";

    @Override
    public void selectAddress(final Address address) {
        // With no customer there is no id for the closest-store lookup, so the address is chosen
        // straight away and the cached store is left alone.
        if (!CustomerStore.instance.hasCustomer()) {
            view.onAddressChosen(address);
        } else {
            LocationService locationService = new LocationService();
            locationService.enqueue(locationService.locationHandler.getClosesStoreToAddress(CustomerStore.instance.getCustomer().getId(), address.getId(), HeaderProvider.instance.jsonConceptHeaders()), new ResponseCallback() {
                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                    // A failed lookup still completes the selection, so the user is never left
                    // waiting; only the cached store goes unchanged.
                    view.onAddressChosen(address);
                }

                @Override
                public void onSuccess(Object response) {
                    if (response instanceof JSONObject) {
                        try {
                            JSONObject json = ((JSONObject) response).getJSONObject("data");
                            Store store = Store.parseStore(json);
                            OrderCache.getInstance().setOrderStore(store);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                    // Runs whether or not the store parsed; a reply that is not a JSONObject also
                    // skips the cache update here.
                    view.onAddressChosen(address);
                }
            });
        }
    }

    @Override
    public void bindPlace(int position, PlaceViewHolder placeViewHolder, boolean enabled) {
        AutocompletePrediction item = predictions.get(position);
        if (enabled) {
            // A highlighted row gets a 2-unit outline scaled by the screen density, while a
            // disabled one has its outline removed.
            placeViewHolder.card.setStrokeWidth(AppUtilsKt.scaleForDensity(placeViewHolder.context, 2));
            placeViewHolder.card.setStrokeColor(AppUtilsKt.getPrimaryColor(placeViewHolder.context));
        } else {
            placeViewHolder.card.setStrokeWidth(0);
        }
        // The listener carries the row position and enabled flag, so a click can find the matching
        // entry in predictions.
        placeViewHolder.container.setOnClickListener(new PlaceClickListener(placeViewHolder, enabled, position));
        placeViewHolder.name.setText(item.getPrimaryText(null).toString());
        placeViewHolder.address.setText(item.getFullText(null).toString());
    }

    @Override
    public void setPresenter(LocationTracker presenter) {
        // Stopping the old tracker first keeps two trackers from both calling onLocation.
        if (this.session != null) {
            this.session.stopUpdates();
        }
        this.session = presenter;
        session.callback = this;
        session.startUpdates();
    }

    @Override
    public void addAddress(final Address address) {
        if (CustomerStore.instance.hasCustomer()) {
            // Only the label, telephone and instructions are sent, and they update the existing
            // address by its id; no new address is created here.
            UpdateCustomerAddressBody customerAddressBody = new UpdateCustomerAddressBody(address.getAttributes().getLabel(), address.getAttributes().getTelephone(), address.getAttributes().getInstructions());
            CustomersService customersService = new CustomersService();
            customersService.enqueue(customersService.customersHandler.updateCustomerAddress(HeaderProvider.instance.jsonConceptHeaders(), CustomerStore.instance.getCustomer().getId(), address.getId(), customerAddressBody), new ResponseCallback() {
                @Override
                public void onError(Object error) {
                    AppUtilsKt.logObject(error);
                    if (error instanceof JSONObject) {
                        try {
                            // A reply without an "error" key makes get throw, which lands in the
                            // catch below and shows the translated fallback message.
                            Object tmpObj = ((JSONObject) error).get("error");
                            String errorMessage = OrderCache.getInstance().getTranslation("unable_to_save_address");
                            if (tmpObj instanceof JSONObject) {
                                errorMessage = ((JSONObject) tmpObj).getString("detail");
                            } else if (tmpObj instanceof JSONArray) {
                                // For an array of errors only the first one's detail is shown; an
                                // empty array throws and falls back to the translated message.
                                errorMessage = ((JSONArray) tmpObj).getJSONObject(0).getString("detail");
                            }
                            view.showError(errorMessage);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
                        }
                    } else {
                        view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    // After a successful save the address goes through the same closest-store
                    // lookup as a tap on a saved address.
                    selectAddress(address);
                }
            });
        } else {
            view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
        }
    }

    @Override
    public void fillAddress(Place place, android.location.Address geocodedAddress, String label, String phone, String instructions) {
        CreateCustomerAddressBody customerAddressBody;
        // A Places result is preferred; only without one do the geocoded address's first line and
        // coordinates fill the request body.
        if (place != null) {
            customerAddressBody = new CreateCustomerAddressBody("", label, "", "", "", "", "", place.getName(), place.getLatLng().latitude, place.getLatLng().longitude, phone, instructions, "");
        } else {
            customerAddressBody = new CreateCustomerAddressBody("", label, "", "", "", "", "", geocodedAddress.getAddressLine(0), geocodedAddress.getLatitude(), geocodedAddress.getLongitude(), phone, instructions, "");
        }
        // Unlike addAddress, this path makes no hasCustomer check before reading the customer id.
        new CustomersService().createAddress(customerAddressBody, CustomerStore.instance.getCustomer().getId(), "1", new ResponseCallback() {
            @Override
            public void onError(Object error) {
                AppUtilsKt.logObject(error);
                if (error instanceof JSONObject) {
                    try {
                        Object tmpObj = ((JSONObject) error).get("error");
                        String errorMessage = OrderCache.getInstance().getTranslation("unable_to_save_address");
                        if (tmpObj instanceof JSONObject) {
                            errorMessage = ((JSONObject) tmpObj).getString("detail");
                        } else if (tmpObj instanceof JSONArray) {
                            errorMessage = ((JSONArray) tmpObj).getJSONObject(0).getString("detail");
                        }
                        view.showError(errorMessage);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
                    }
                } else {
                    view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
                }
            }

            @Override
            public void onSuccess(Object response) {
                // Passing true reloads the saved addresses and then selects the first one
                // returned, instead of only redrawing the lists.
                setLoading(true);
            }
        });
    }

    @Override
    public void setLoading(final boolean selectSaved) {
        new CustomersService().fetchAddresses(CustomerStore.instance.getCustomer().getId(), "1", new ResponseCallback() {
            @Override
            public void onError(Object error) {
                AppUtilsKt.logObject(error);
                // On failure the view is shown three empty groups, so old entries are gone even
                // though an error is also displayed.
                homeAddresses = new LinkedList<Address>();
                workAddresses = new LinkedList<Address>();
                otherAddresses = new LinkedList<Address>();
                view.showSavedAddresses(homeAddresses, workAddresses, otherAddresses);
                view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    JSONArray arr = object.getJSONArray("data");
                    // Stays null when the response holds no addresses, because it is set only on
                    // the first loop pass.
                    Address selected = null;
                    homeAddresses = new LinkedList<Address>();
                    workAddresses = new LinkedList<Address>();
                    otherAddresses = new LinkedList<Address>();
                    for (int i = 0; i < arr.length(); i++) {
                        Address address = Address.parseAddress(arr.getJSONObject(i));
                        // The first entry in response order is the one auto-selected, whatever its
                        // label: for data of Work, Home and Gym the Work address is chosen, and
                        // each group gets one entry.
                        if (i == 0) {
                            selected = address;
                        }
                        String label = address.getAttributes().getLabel();
                        // Labels match without regard to case, in English or in the Arabic label
                        // written beside each; any other label, including an empty one, goes to
                        // the other group.
                        if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية")) {
                            homeAddresses.add(address);
                        } else if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل")) {
                            workAddresses.add(address);
                        } else {
                            otherAddresses.add(address);
                        }
                    }
                    if (selectSaved) {
                        // When auto-selecting, the method returns before showSavedAddresses, so
                        // the lists are not redrawn on this path.
                        selectAddress(selected);
                        return;
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    // A malformed reply goes through the same handler as a network failure, which
                    // empties the three groups and shows the error.
                    onError(jsonException.getMessage());
                    return;
                }
                view.showSavedAddresses(homeAddresses, workAddresses, otherAddresses);
            }
        });
    }

    @Override
    public void resolvePlace(Place place, Geocoder geocoder, String latitude, String longitude) {
        if (CustomerStore.instance.hasCustomer()) {
            Address found = null;
            // Saved addresses are checked in the order home, work, other, and the first whose
            // latitude and longitude strings are exactly equal wins; a value written as "25.1"
            // does not match "25.10".
            for (Address a : homeAddresses) {
                if (a.getAttributes().getLat().equals(latitude) && a.getAttributes().getLongt().equals(longitude)) {
                    found = a;
                    break;
                }
            }
            if (found == null) {
                for (Address a : workAddresses) {
                    if (a.getAttributes().getLat().equals(latitude) && a.getAttributes().getLongt().equals(longitude)) {
                        found = a;
                        break;
                    }
                }
            }
            if (found == null) {
                for (Address a : otherAddresses) {
                    if (a.getAttributes().getLat().equals(latitude) && a.getAttributes().getLongt().equals(longitude)) {
                        found = a;
                        break;
                    }
                }
            }

            if (found != null) {
                // A saved match shows its stored details instead of geocoding the point again.
                view.showPlaceDetails(place, found);
            } else {
                try {
                    // Only one result is requested, and the coordinate strings are parsed to
                    // doubles for the geocoder.
                    List<android.location.Address> addresses = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);
                    // A null or empty result list is treated the same as a missing address, and
                    // both show the save error.
                    android.location.Address geocodedAddress = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                    if (geocodedAddress == null) {
                        view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
                    } else {
                        view.showGeocodedAddress(place, geocodedAddress);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
                }
            }
        } else {
            view.showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
        }
    }

    public AddressPresenter(PlaceSearchResultsView view) {
        this.view = view;
        // Registers this presenter with the view during construction, before any caller can call
        // start.
        view.setPresenter(this);
    }

    @Override
    public void initPlaces(PlacesClient placesClient, int position) {
        // Construct a request object, passing the place ID and fields array.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        // position indexes the current predictions, which fetchPredictions replaces when new
        // results arrive, so a stale position can throw IndexOutOfBoundsException.
        FetchPlaceRequest placeRequest = FetchPlaceRequest.newInstance(predictions.get(position).getPlaceId(), placeFields);
        // Both listeners get this presenter, so the fetched place or the failure is reported back
        // through it.
        placesClient.fetchPlace(placeRequest).addOnSuccessListener(new PlaceFetchSuccessListener(this)).addOnFailureListener(new PlaceFetchFailureListener(this));
    }

    @Override
    public void removeAddress(int index) {
        if (index > 0 && index < predictions.size()) {
            predictions.get(index).getPlaceId();
        }
        // The view is told of the removal for any index, even one outside the prediction list.
        view.onAddressRemoved(index);
    }

    @Override
    public void updateAddress(int index, Address address) {
        String label = address.getAttributes().getLabel();
        // Uses the same home and work label matching as setLoading, calling one of three different
        // view methods for the three groups.
        if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية")) {
            view.onItemSelected(index);
        } else if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل")) {
            view.onItemUpdated(index);
        } else {
            view.onItemRemoved(index);
        }
    }

    @Override
    public String reverseGeocode(Geocoder geocoder, LatLng latLng) {
        try {
            List<android.location.Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            android.location.Address geocodedAddress = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
            if (geocodedAddress != null) {
                // A hit records the point and the first address line together, so getCurrentLatLng
                // and addressLine describe the same place.
                selectedLatLng = latLng;
                addressLine = geocodedAddress.getAddressLine(0);
            } else {
                selectedLatLng = null;
                addressLine = "";
            }
        } catch (IOException e) {
            // An I/O failure in the geocoder has the same effect as no result: the selection is
            // cleared and the empty string is returned.
            e.printStackTrace();
            selectedLatLng = null;
            addressLine = "";
        }
        return addressLine;
    }

    @Override
    public LatLng getCurrentLatLng() {
        // Returns null until reverseGeocode has found an address, and again after any call that
        // found none.
        return selectedLatLng != null ? selectedLatLng : null;
    }

    @Override
    public void bindAddress(int position, AddressViewHolder addressViewHolder, boolean home, boolean work, boolean enabled) {
        // The home flag wins over the work flag, and with both false the other list is used;
        // getAddressCount picks its list by the same rule, so the two stay in step.
        Address address = home ? homeAddresses.get(position) : work ? workAddresses.get(position) : otherAddresses.get(position);
        addressViewHolder.bindAddress(address, enabled);
    }

    @Override
    public void onLocation(Location location) {
        // Every location update re-centres the map on the new point.
        view.moveMap(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public int getAddressCount(boolean home, boolean work) {
        return home ? homeAddresses.size() : work ? workAddresses.size() : otherAddresses.size();
    }

    @Override
    public Address getAddressAt(int index) {
        // Reads from otherAddresses and returns null for an index at or past the end; a negative
        // index is passed on to LinkedList.get.
        return index < otherAddresses.size() ? otherAddresses.get(index) : null;
    }

    @Override
    public Address getSavedAddressAt(int index) {
        // Reads from the work list, with the same bounds rule as getAddressAt.
        return index < workAddresses.size() ? workAddresses.get(index) : null;
    }

    @Override
    public Address getStoreAddressAt(int index) {
        // Reads from the home list, with the same bounds rule as getAddressAt.
        return index < homeAddresses.size() ? homeAddresses.get(index) : null;
    }

    @Override
    public int getSelectedIndex() {
        // Returns the number of predictions held, which is 0 before any search finishes.
        return predictions.size();
    }

    @Override
    public void start() {
        // Views are set up before data is loaded, and listeners are registered last, once both are
        // done.
        view.setupViews();
        view.loadData();
        view.registerListeners();
    }

    @Override
    public void fetchPredictions(final PlacesClient placesClient, String query) {
        // Each query gets its own new session token.
        final AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // Use the builder to create a FindAutocompletePredictionsRequest.
        final FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(query)
                .build();

        // Runs off the main thread because Tasks.await blocks and may not be called on the UI
        // thread. Results are gathered in a separate list and copied into predictions on the UI
        // thread just before showPredictions refreshes the view.
        new AsyncTask<Void, Void, Void>() {
            // Filled only on the background thread and read only in onPostExecute, so the shared
            // predictions list is never written off the UI thread.
            private final List<AutocompletePrediction> results = new ArrayList<>();

            @Override
            public Void doInBackground(Void... unused) {
                final Task<FindAutocompletePredictionsResponse> autocompletePredictions = placesClient.findAutocompletePredictions(request);
                try {
                    // Waits at most 60 seconds; a timeout or failure is only printed, and the
                    // success check below then decides what is kept.
                    await(autocompletePredictions, 60, TimeUnit.SECONDS);
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    e.printStackTrace();
                }
                // A task that timed out or failed is not successful, so results stays empty and
                // the view is shown an empty prediction list.
                if (autocompletePredictions.isSuccessful()) {
                    FindAutocompletePredictionsResponse predictionsResponse = autocompletePredictions.getResult();
                    if (predictionsResponse != null) {
                        results.addAll(predictionsResponse.getAutocompletePredictions());
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Clearing and refilling the same list object keeps the positions that bindPlace
                // and initPlaces read in step with what the view shows.
                predictions.clear();
                predictions.addAll(results);
                view.showPredictions(predictions);
            }
        }.execute();
    }
}
