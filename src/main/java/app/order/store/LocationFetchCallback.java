/*
 * Handles a location response by reading the lat and long attributes under data and moving the
 * presenter view's map camera to that point.
 */
package app.order.store;

import app.api.ResponseCallback;
import app.util.AppUtilsKt;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

public class LocationFetchCallback implements ResponseCallback {
    public final OrderPresenter presenter;

    public LocationFetchCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        try {
            JSONObject json = new JSONObject(o.toString());
            JSONObject attributes = json.getJSONObject("data").getJSONObject("attributes");
            double latitude = attributes.getDouble("lat");
            double longitude = attributes.getDouble("long");
            LatLng latLng = new LatLng(latitude, longitude);
            presenter.view.moveCameraTo(latLng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object o) {
        // Errors are logged only; the view is not told.
        AppUtilsKt.logObject(o);
    }
}
