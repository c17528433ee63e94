/*
 * Reads a latitude and longitude from the response's data.attributes and asks the presenter's view
 * to draw a route from the order's customer coordinates to that point. Errors are only logged, and
 * any parsing failure is printed, so no route is drawn.
 */
package app.orderhistory;

import app.util.AppUtilsKt;
import app.api.ResponseCallback;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

public class DirectionsCallback implements ResponseCallback {

    public final OrderHistoryPresenter2 presenter;

    public DirectionsCallback(OrderHistoryPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Object error) {
        AppUtilsKt.logObject(error);
    }

    @Override
    public void onSuccess(Object object) {
        try {
            JSONObject response = new JSONObject(object.toString());
            JSONObject jDataObject = response.getJSONObject("data");
            JSONObject jAttrs = jDataObject.getJSONObject("attributes");

            LatLng currentLocation = new LatLng(presenter.orderDetails.getCustomerLat(), presenter.orderDetails.getCustomerLng());
            // The longitude is read from the key "long".
            LatLng startingPoint = new LatLng(jAttrs.getDouble("lat"), jAttrs.getDouble("long"));

            presenter.view.drawRoute(currentLocation, startingPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
