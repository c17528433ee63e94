/*
 * Opens UpsellActivity on top of the main screen that MenuRun builds, then waits until its list
 * shows Water. One test selects that item and checks the relabelled button, the updated total and
 * the item saved in the cart preferences as the screen moves on to payment. The other leaves the
 * list untouched, so placeOrder skips straight to payment with an empty cart.
 */
package com.ixravel.upsell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.MenuRun;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The upsell step the cart opens before payment: chosen items join the bag, or the step is skipped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpsellTest {

    @Test
    public void chosenUpsellItemJoinsTheBagBeforePayment() throws Exception {
        UpsellActivity upsell = open();
        // MenuRun.text returns the view showing that text, which sits inside a list row.
        View water = MenuRun.text(upsell, "Water");
        // Climbs the parents until the view whose parent is the RecyclerView, which is the row
        // itself, so the row's container can be found.
        while (!(water.getParent() instanceof RecyclerView)) {
            water = (View) water.getParent();
        }
        water.findViewById(R.id.container).performClick();
        MenuRun.idle();
        // Once an item is chosen, the button reads ADD AND CONTINUE instead of SKIP THIS, and the
        // total becomes 3.00 sar.
        assertEquals("ADD AND CONTINUE", upsell.placeOrder.getText().toString());
        assertEquals("3.00 sar", upsell.total.getText().toString());

        upsell.placeOrder.performClick();
        assertEquals(PaymentActivity.class.getName(), shadowOf(upsell).getNextStartedActivity().getComponent().getClassName());
        // Parses the cart back from the JSON stored under CartMenuItems, so the saved form is what
        // gets checked.
        MenuItem[] lines = new Gson().fromJson(OrderCache.getInstance().preferences.getString("CartMenuItems", null), MenuItem[].class);
        assertEquals(1, lines.length);
        // The single line is item 303, the Water selected above.
        assertEquals("303", lines[0].getId());
    }

    @Test
    public void upsellCanBeSkipped() throws Exception {
        UpsellActivity upsell = open();
        assertEquals("SKIP THIS", upsell.placeOrder.getText().toString());
        upsell.placeOrder.performClick();
        assertEquals(PaymentActivity.class.getName(), shadowOf(upsell).getNextStartedActivity().getComponent().getClassName());
        // Skipping adds nothing, so the cart quantity stays 0.
        assertEquals(0, OrderCache.getInstance().getCartQuantity());
    }

    /** As the cart of the main screen opens it for an order as soon as possible. */
    private static UpsellActivity open() throws InterruptedException {
        // The upsell screen is built on an intent created from the main activity.
        MainActivity main = MenuRun.main();
        UpsellActivity upsell = Robolectric.buildActivity(UpsellActivity.class,
                new Intent(main, UpsellActivity.class)).setup().get();
        MenuRun.await(() -> MenuRun.text(upsell, "Water") != null);
        return upsell;
    }
}
