/*
 * Handles the ratings reply for an order status presenter. Only a reply whose data array is
 * present and empty acts: it clears the order-ratings flag and opens the ratings dialog on the UI
 * thread. Other replies do nothing, and errors are only logged.
 */
package app.ratings;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingsCallback implements ResponseCallback {

    public final OrderStatusPresenter presenter;

    public RatingsCallback(OrderStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object o) {
        try {
            JSONArray data = new JSONObject(o.toString()).optJSONArray("data");
            if (data != null && data.length() == 0) {
                OrderCache.getInstance().setOrderRatings(false);
                List<Rating> ratings = this.presenter.ratings;
                // The presenter's view must be a MainActivity, or this cast throws
                // ClassCastException.
                MainActivity activity = (MainActivity) this.presenter.view;
                activity.runOnUiThread(new RatingsDialogRunnable(activity, ratings));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtilsKt.logObject(e.getMessage());
        }
    }

    @Override
    public void onError(final Object o) {
        AppUtilsKt.logObject(o);
    }
}
