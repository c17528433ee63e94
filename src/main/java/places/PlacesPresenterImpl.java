/*
 * Drives a pick-an-address-on-a-map screen. A location tracker supplies one device fix, and the
 * geocoder turns it into an address whose first line is shown on the map. Saving posts that
 * address, with the user's phone, label and instructions, to the customers service. The object
 * casts its view to PlacesActivity throughout and installs itself as that activity's presenter.
 * setGeocoder must run before any location is shown, and lastAddress, set by each completed
 * geocode, is what saveAddress uses.
 */
package places;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.location.LocationTracker;
import app.session.OrderCache;
import app.session.CustomerStore;

import app.util.AppUtilsKt;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.places.PlacesActivity;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacesPresenterImpl implements PlacesView, app.location.LocationTracker.LocationCallback {

  public final PlacesPresenter view;

  public Geocoder geocoder;
  public LocationTracker locationProvider;
  public Address lastAddress;

  /**
   * Passing anything other than a PlacesActivity throws ClassCastException on the next line.
   */
  public PlacesPresenterImpl(PlacesPresenter view) {
    this.view = view;
    ((PlacesActivity) view).presenter = this;
  }

  @Override
  public void start() {
    ((PlacesActivity) this.view).setupViews();
    ((PlacesActivity) this.view).loadData();
    ((PlacesActivity) this.view).registerListeners();
    Objects.requireNonNull((PlacesActivity) this.view);
  }

  @Override
  public void setGeocoder(Geocoder geocoder) {
    this.geocoder = geocoder;
  }

  @Override
  public void setPresenter(LocationTracker locationProvider) {
    // Stopping the old tracker first keeps a replaced tracker from still delivering fixes to this
    // callback.
    if (this.locationProvider != null) this.locationProvider.stopUpdates();
    this.locationProvider = locationProvider;
    locationProvider.callback = this;
    locationProvider.startUpdates();
  }

  @Override
  public void onLocation(Location location) {
    // Updates stop on the first fix, so locating is one-shot for each tracker passed to
    // setPresenter.
    locationProvider.stopUpdates();
    showLocation(new LatLng(location.getLatitude(), location.getLongitude()));
  }

  @Override
  public void showLocation(LatLng location) {
    try {
      // Asks for a single match, and a null geocoder throws NullPointerException here. If the
      // lookup throws IOException, the assignment below is skipped and lastAddress keeps its
      // previous value.
      List<Address> addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
      // An empty result clears lastAddress, so a later saveAddress stops with the unable-to-save
      // error.
      this.lastAddress = addresses.isEmpty() ? null : addresses.get(0);

      ((PlacesActivity) view).moveToLocation(location, lastAddress == null ? "" : lastAddress.getAddressLine(0));
    } catch (IOException ex) {
      ex.printStackTrace();
      ((PlacesActivity) view).showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
    }
  }

  @Override
  public void saveAddress(String phone, String label, String instructions) {
    // Saving requires a geocode from showLocation that found an address.
    if (lastAddress == null) {
      ((PlacesActivity) view).showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
      return;
    }

    // Without any details yet, ask the user for them first
    if (phone == null && label == null && instructions == null) {
      PlacesActivity activity = (PlacesActivity) view;
      Objects.requireNonNull(activity);
      // The dialog's submit goes through AddAddressListener, which calls this method again with
      // the entered values.
      AddAddressDialogFragment.newInstance(new AddAddressListener(activity), null)
          .show(activity.getSupportFragmentManager(), AddAddressDialogFragment.class.getSimpleName());
      return;
    }

    // Only label, phone, instructions and the geocoded line and coordinates are filled;
    // other fields stay empty strings.
    CreateCustomerAddressBody addressBody =
        new CreateCustomerAddressBody(
            "",
            label,
            "",
            "",
            "",
            "",
            "",
            lastAddress.getAddressLine(0),
            lastAddress.getLatitude(),
            lastAddress.getLongitude(),
            phone,
            instructions,
            "");

    CustomersService customersService = new CustomersService();
    // The customer id is read from the stored customer, so a customer must already be loaded
    // before an address is saved.
    customersService.createAddress(
        addressBody,
        CustomerStore.instance.getCustomer().getId(),
        "1",
        new ResponseCallback() {
          @Override
          public void onSuccess(Object responseObject) {
            PlacesActivity activity = (PlacesActivity) view;
            // On success the dialogs are closed, and the screen is left through both back-press
            // handling and finish.
            activity.dismissDialogs();
            activity.onBackPressed();
            activity.finish();
          }

          @Override
          public void onError(Object errorObject) {
            AppUtilsKt.logObject(errorObject);
            // An object under "error" gives its detail, and an array gives its first element's
            // detail; any other type keeps the translated default. For example,
            // {"error":[{"detail":"Invalid phone"}]} shows Invalid phone. A missing key, an empty
            // array or a missing detail throws JSONException and ends at the default message
            // below, as does any error that is not a JSONObject.
            if (errorObject instanceof JSONObject) {
              try {
                JSONObject errorJson = (JSONObject) errorObject;
                Object error = errorJson.get("error");
                String errorMessage = OrderCache.getInstance().getTranslation("unable_to_save_address");

                if (error instanceof JSONObject) {
                  JSONObject errorObj = (JSONObject) error;
                  errorMessage = errorObj.getString("detail");
                } else if (error instanceof JSONArray) {
                  JSONArray errorArray = (JSONArray) error;
                  JSONObject errorObject1 = errorArray.getJSONObject(0);
                  errorMessage = errorObject1.getString("detail");
                }

                ((PlacesActivity) view).showError(errorMessage);
                return;
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }

            ((PlacesActivity) view).showError(OrderCache.getInstance().getTranslation("unable_to_save_address"));
          }
        });
  }
}
