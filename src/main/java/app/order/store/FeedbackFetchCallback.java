/*
 * Handles the response to an order feedback request by copying scores from the latest feedback
 * into the presenter's ratings list, then showing those ratings with the order status. The ratings
 * list is filled beforehand by RatingsFetchCallback, which issues this request once its own
 * response is parsed, and entries are matched by topic name. On a request error, or a JSON error
 * while parsing, the ratings are shown as they stand.
 */
package app.order.store;

import app.api.ResponseCallback;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFetchCallback implements ResponseCallback {
    public final OrderPresenter presenter;

    public FeedbackFetchCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Object o) {
        AppUtilsKt.logObject(o);
        // Errors still display the ratings, so the screen gets the list without scores from this
        // response.
        presenter.view.showRatings(presenter.orderDetails.getOrderStatus(), presenter.ratings);
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject json = new JSONObject(response.toString());
            JSONArray data = json.optJSONArray("data");
            JSONArray included = json.optJSONArray("included");
            List<OrderFeedback> feedbacks = new ArrayList<>();
            if (data != null) {
                feedbacks.addAll(new Gson().fromJson(data.toString(), new TypeToken<List<OrderFeedback>>() {
                }.getType()));
            }
            // With no feedback or no included array, nothing is copied and the ratings are shown
            // unchanged.
            if (feedbacks.size() > 0 && included != null) {
                // only the latest feedback counts
                OrderFeedback feedback = feedbacks.get(feedbacks.size() - 1);
                for (int i = 0; i < included.length(); i++) {
                    Rating rating = new Gson().fromJson(included.getJSONObject(i).toString(), new TypeToken<Rating>() {
                    }.getType());
                    // Included entries whose id the chosen feedback does not reference are
                    // skipped.
                    if (feedback.getRatingIds().contains(rating.getId())) {
                        for (Rating current : presenter.ratings) {
                            // The included rating's topic is compared with the local rating's
                            // name, ignoring case; only the first local match receives the score.
                            if (rating.getAttributes().getTopic().equalsIgnoreCase(current.getAttributes().getName())) {
                                current.getAttributes().setRating(rating.getAttributes().getRating());
                                break;
                            }
                        }
                    }
                }
            }
            presenter.view.showRatings(presenter.orderDetails.getOrderStatus(), presenter.ratings);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure inside the loop can leave some ratings already updated, and onError shows
            // them that way.
            onError(e.getMessage());
        }
    }
}
