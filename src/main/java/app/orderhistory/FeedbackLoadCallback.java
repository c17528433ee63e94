/*
 * Merges the rating values from an order's most recent feedback into the rating topics already
 * held on the shared OrderHistoryPresenter2, then displays them. The data array is parsed into
 * OrderFeedback objects, and each included entry whose id the chosen feedback references is
 * matched to a held rating by topic against name, ignoring case. Whether parsing succeeds or
 * fails, the view is asked to show the current ratings afterwards.
 */
package app.orderhistory;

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

public class FeedbackLoadCallback implements ResponseCallback {

    public final OrderHistoryPresenter2 screen;

    public FeedbackLoadCallback(OrderHistoryPresenter2 screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(Object object) {
        try {
            // The result is parsed from its string form, so it may arrive as a JSONObject or as
            // JSON text; a null result throws NullPointerException, which this catch does not
            // handle.
            final JSONObject json = new JSONObject(object.toString());
            final JSONArray data = json.optJSONArray("data");
            final JSONArray included = json.optJSONArray("included");
            ArrayList<OrderFeedback> orderFeedbacks = new ArrayList<>();

            // Without a data array the list stays empty, so the merge is skipped but the ratings
            // are still shown.
            if (data != null)
                orderFeedbacks.addAll(new Gson().fromJson(
                        data.toString(),
                        new TypeToken<List<OrderFeedback>>() {
                        }.getType())
                );

            if (orderFeedbacks.size() > 0) {
                // The last element is treated as the latest, so for feedbacks [A, B] only B's
                // ratings are applied.
                OrderFeedback orderFeedback = orderFeedbacks.get(orderFeedbacks.size() - 1);
                if (included != null) {
                    // copy the rating values of the latest feedback onto the matching rating topics
                    for (int i = 0; i < included.length(); i++) {
                        JSONObject jsonObject = included.getJSONObject(i);
                        Rating rate = new Gson().fromJson(jsonObject.toString(),
                                new TypeToken<Rating>() {
                                }.getType());

                        // Included entries not referenced by that feedback are ignored.
                        if (orderFeedback.getRatingIds().contains(rate.getId())) {
                            for (Rating ratings : screen.ratings) {
                                // The break stops at the first match, so a topic "speed" updates
                                // only the first rating named "Speed".
                                if (rate.getAttributes().getTopic().equalsIgnoreCase(ratings.getAttributes().getName())) {
                                    ratings.getAttributes().setRating(rate.getAttributes().getRating());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            screen.view.showRatings(screen.orderDetails.getOrderStatus(), screen.ratings);
        } catch (JSONException e) {
            e.printStackTrace();
            // Routes to onError, which logs and shows the ratings, keeping any values already
            // copied before the failure.
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(Object object) {
        AppUtilsKt.logObject(object);
        screen.view.showRatings(screen.orderDetails.getOrderStatus(), screen.ratings);
    }

}
