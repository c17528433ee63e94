/*
 * Loads the rating topics into the shared screen state, then chains a request for this order's
 * feedback, whose callback fills in values and shows the ratings. The list is cleared first, so
 * each response replaces the topics instead of appending to them. On failure the list is cleared
 * and shown empty, and no feedback request is made.
 */
package app.orderhistory;

import app.api.ResponseCallback;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingsLoadCallback implements ResponseCallback {

    public final OrderHistoryPresenter2 screen;

    public RatingsLoadCallback(OrderHistoryPresenter2 screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(Object object) {
        screen.ratings.clear();
        try {
            final JSONObject json = new JSONObject(object.toString());
            final JSONArray data = json.optJSONArray("data");

            if (data != null)
                screen.ratings.addAll(new Gson().fromJson(
                        data.toString(),
                        new TypeToken<List<Rating>>() {
                        }.getType())
                );

            // Issued only after the topics are stored, because FeedbackLoadCallback matches
            // feedback ratings against screen.ratings.
            new OrdersApiCall().fetchOrderFeedbacks(screen.orderDetails.getId(), new FeedbackLoadCallback(screen));
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(Object object) {
        AppUtilsKt.logObject(object);
        screen.ratings.clear();
        screen.view.showRatings(screen.orderDetails.getOrderStatus(), screen.ratings);
    }
}
