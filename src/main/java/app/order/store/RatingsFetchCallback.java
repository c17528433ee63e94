/*
 * Handles the ratings-list response by replacing the presenter's ratings with the parsed data
 * array and then requesting the order's feedbacks. The feedback callback fills in scores and shows
 * the list, so on success the ratings are shown only after that second request ends.
 */
package app.order.store;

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

public class RatingsFetchCallback implements ResponseCallback {
    public final OrderPresenter presenter;

    public RatingsFetchCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Object o) {
        AppUtilsKt.logObject(o);
        // Clearing first means a failure shows an empty list rather than older ratings.
        presenter.ratings.clear();
        presenter.view.showRatings(presenter.orderDetails.getOrderStatus(), presenter.ratings);
    }

    @Override
    public void onSuccess(Object o) {
        // Cleared before parsing so older entries do not remain alongside the new ones.
        presenter.ratings.clear();
        try {
            JSONObject json = new JSONObject(o.toString());
            JSONArray data = json.optJSONArray("data");
            // A response without a data array leaves the list empty but still requests feedback.
            if (data != null) {
                presenter.ratings.addAll(new Gson().fromJson(data.toString(), new TypeToken<List<Rating>>() {
                }.getType()));
            }
            // ratings loaded, now fetch the order's feedback to fill in the given scores
            new OrdersApiCall().fetchOrderFeedbacks(presenter.orderDetails.getId(), new FeedbackFetchCallback(presenter));
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }
}
