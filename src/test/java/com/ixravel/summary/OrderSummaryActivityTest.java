/*
 * Builds the state the review screen reads and then opens it. CartFlow goes home and signs in, the
 * test server gets hours for branch 1, and OrderCache receives two of item 101, a pickup at branch
 * 1 and cash payment. The screen is built with an explicit intent, and its branch name, total and
 * header are checked before the confirm tap places the order and opens the order screen.
 */
package com.ixravel.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.session.OrderCache;
import com.ixravel.cart.views.CartFlow;
import com.ixravel.history.views.OrderActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.tan.android.R;
import com.tan.android.TestApp;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The order review screen, opened directly (nothing in the app starts it) after two Classic
 * Burgers for pickup at Olaya, paid in cash, were chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderSummaryActivityTest {

    @Test
    public void reviewedOrderIsPlaced() throws Exception {
        CartFlow.home();
        CartFlow.signIn();
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        OrderCache.getInstance().addCartItem(CartFlow.item("101", 2));
        CartFlow.takeBranch(OrderType.PICKUP, "1");
        OrderCache.getInstance().setOrderPayment(PaymentType.CASH);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class)).setup().get();
        // settle lets the screen's pending calls and posted work finish before its views are read.
        CartFlow.settle();
        assertEquals("Olaya", ((TextView) summary.findViewById(R.id.branch)).getText().toString());
        // Two of the item give a total of 50.00, written with two decimals and the sar suffix.
        assertEquals("50.00 sar", ((TextView) summary.findViewById(R.id.total)).getText().toString());
        assertTrue(summary.back.isShown() && summary.title.isShown());
        // The order is placed during the following settle.
        CartFlow.tap(summary.findViewById(R.id.confirm));
        CartFlow.settle();
        // Advances the main looper by 3 seconds of virtual time so that delayed work after placing
        // the order runs and starts OrderActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent order = shadowOf(summary).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
    }
}
