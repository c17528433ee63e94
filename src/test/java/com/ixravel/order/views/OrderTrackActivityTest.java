/*
 * Places an order for a signed-in customer through the Session helpers, opens the tracking screen
 * on its id, and follows the status text as TestApp.server advances the order. An order advanced
 * once can still be cancelled, which disables the cancel button. An order advanced twice is
 * refused with a toast, and the button stays enabled.
 */
package com.ixravel.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.ratings.Session;
import com.tan.android.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The order-tracking screen of a placed order, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderTrackActivityTest {

    @Test
    public void theStatusFollowsTheOrderAndTheOrderIsCancelled() throws Exception {
        String id = Session.placeOrder(Session.signIn());
        OrderTrackActivity activity = open(id);
        // Before any advance, the order's status is "Order received".
        Session.waitFor(() -> "Order received".contentEquals(activity.status.getText()));
        assertEquals("Order received", activity.status.getText().toString());

        // One advance moves the status to "Order accepted", and the screen picks up the change
        // without being reopened.
        TestApp.server.advanceOrder(id);
        Session.waitFor(() -> "Order accepted".contentEquals(activity.status.getText()));
        assertEquals("Order accepted", activity.status.getText().toString());

        activity.cancel.performClick();
        // A disabled cancel button is the only sign here that the cancellation went through.
        Session.waitFor(() -> !activity.cancel.isEnabled());
        assertFalse(activity.cancel.isEnabled());
    }

    @Test
    public void anOrderTheKitchenStartedIsNotCancelled() throws Exception {
        String id = Session.placeOrder(Session.signIn());
        // Two advances take the order past "accepted" before the screen opens.
        TestApp.server.advanceOrder(id);
        TestApp.server.advanceOrder(id);
        OrderTrackActivity activity = open(id);
        // Waits only for some status to appear, because the wording after two advances is not
        // checked.
        Session.waitFor(() -> activity.status.getText().length() > 0);

        activity.cancel.performClick();
        // Waits for the toast, because the refusal arrives as an answer, not as a change to the
        // button.
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(activity.cancel.isEnabled());
        // the stand-in's refusal, as it words it
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We appreciate wonderful customers"));
    }

    /** The screen of one order, started with the order's id. */
    static OrderTrackActivity open(String id) {
        // The screen reads the order's id from the "order" extra.
        return Robolectric.buildActivity(OrderTrackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderTrackActivity.class).putExtra("order", id)).setup().get();
    }
}
