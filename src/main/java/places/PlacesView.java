/*
 * Declares the places logic the activity calls: injecting the geocoder and location tracker,
 * showing a coordinate and saving the current address.
 */
package places;

import android.location.Geocoder;

import app.base.Startable;
import app.location.LocationTracker;

import com.google.android.gms.maps.model.LatLng;

public interface PlacesView extends Startable {

  void setGeocoder(Geocoder geocoder);

  void setPresenter(LocationTracker presenter);

  void showLocation(LatLng latLng);

  void saveAddress(String phone, String label, String instructions);
}
