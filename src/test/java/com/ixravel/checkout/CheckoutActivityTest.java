/*
 * Opens the order-placed screen with "payment" set to true and order id "1001", after
 * CartFlow.home has started the app, and checks that its view button starts OrderActivity with
 * both of those extras carried over.
 */
package com.ixravel.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.ixravel.cart.views.CartFlow;
import com.ixravel.history.views.OrderActivity;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "order placed" screen, opened directly (nothing in the app starts it) with a placed order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckoutActivityTest {

    @Test
    public void viewOrderStatusOpensTheOrder() throws Exception {
        CartFlow.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("payment", true).putExtra("order", "1001");
        // setup takes the activity through create, start and resume; settle then runs queued
        // main-looper work before the title is read.
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        CartFlow.settle();
        assertEquals("ORDER PLACED", ((TextView) checkout.findViewById(R.id.title)).getText().toString());
        CartFlow.tap(checkout.findViewById(R.id.view));
        // getNextStartedActivity takes the next intent started from checkout, or null if none was
        // started, in which case getComponent throws NullPointerException.
        Intent order = shadowOf(checkout).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("order"));
        assertTrue(order.getBooleanExtra("payment", false));
    }
}
