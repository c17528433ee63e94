/*
 * Places an order for the signed-in customer, moves it three steps on the test app's server, and
 * checks the rating sheet on the main screen. In the first test the order is finished before the
 * app starts; all three topics get 4.5 stars, the sheet submits, and the server's stored feedback
 * is read back. In the second test the sheet appears only after the order advances while the
 * screen is open. Rating just one topic then makes the submit fail with the backend's message.
 */
package app.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.RatingBar;
import app.api.HeaderProvider;
import com.ixravel.ratings.views.RatingViewHolder;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import org.json.JSONArray;
import org.json.JSONObject;
import app.session.OrderCache;
import com.ixravel.main.MainActivity;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.tan.android.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main screen asks for a rating of the customer's last order once it is finished. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LastOrderRatingTest {

    @Test
    public void aFinishedOrderIsRatedFromTheMainScreen() throws Exception {
        String id = Session.placeOrder(Session.signIn());
        for (int i = 0; i < 3; i++)
            TestApp.server.advanceOrder(id);
        MainActivity activity = Session.startApp("english", "proceed", "skip");
        // The sheet is found by its fragment tag, and polling covers the network round trip before
        // it is shown.
        Session.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment") != null);
        RatingsBottomSheetDialogFragment sheet = (RatingsBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment");
        assertEquals(3, sheet.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // this relies on all three rows being bound.
            RatingBar stars = ((RatingViewHolder) sheet.recyclerView.findViewHolderForAdapterPosition(i)).value;
            // The listener is called directly with fromUser true, as a touch would call it, so the
            // sheet records the value.
            stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4.5f, true);
        }
        sheet.submit.performClick();
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Order rating sent", ShadowToast.getTextOfLatestToast());
        OrdersApiCall orders = new OrdersApiCall();
        JSONObject sent = Session.send(orders, orders.ordersHandler.getOrderFeedbacks(HeaderProvider.instance.jsonConceptHeaders(), id, "ratings"));
        JSONArray ratings = sent.getJSONArray("included");
        assertEquals(3, ratings.length());
        for (int i = 0; i < 3; i++)
            assertEquals(4, ratings.getJSONObject(i).getJSONObject("attributes").getInt("rating"));
        // the customer is asked once for an order
        assertFalse(OrderCache.getInstance().preferences.getBoolean("OrderRatings", true));
    }

    @Test
    public void anOpenOrderIsRatedWhenItArrivesAndEveryTopicNeedsStars() throws Exception {
        String id = Session.placeOrder(Session.signIn());
        MainActivity activity = Session.startApp("english", "proceed", "skip");
        // Nothing is shown while the order is still open, so the sheet only comes once the order
        // advances.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment"));
        for (int i = 0; i < 3; i++)
            TestApp.server.advanceOrder(id);
        Session.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment") != null);
        RatingsBottomSheetDialogFragment sheet = (RatingsBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment");
        RatingBar stars = ((RatingViewHolder) sheet.recyclerView.findViewHolderForAdapterPosition(0)).value;
        // Only the first topic is rated, and the rest stay at zero.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5f, true);
        sheet.submit.performClick();
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // a topic left at no stars is refused by the backend, whose message is shown
        assertEquals("Feedback error", ShadowToast.getTextOfLatestToast());
    }
}
