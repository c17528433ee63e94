/*
 * Exercises the coupons screen together with the bag. MenuRun loads the menu in MainActivity, one
 * item is added from the second tab, and then DigitalCouponsActivity is built on its own. The
 * first apply of "Weekend deal", with a bag of 11.00, must leave no campaign promo in OrderCache
 * and show an error dialog. After two more adds the same apply must set promo id "1" and finish
 * the screen. Cart and promo state pass between the two activities only through the OrderCache
 * singleton.
 */
package com.ixravel.digitalcoupons.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.session.OrderCache;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.MenuRun;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The coupons screen: campaigns listed, one applied once the backend has validated it for the bag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DigitalCouponsTest {

    @Test
    public void campaignAppliesOnlyWhenTheBagReachesItsMinimum() throws Exception {
        MainActivity main = MenuRun.main();
        MenuRun.await(() -> MenuRun.text(main, "Classic Burger") != null);
        ((TabLayout) main.findViewById(R.id.tabs_layout)).getTabAt(1).select();
        // "Onion Rings" can only be found after the second tab has been selected.
        MenuRun.await(() -> MenuRun.text(main, "Onion Rings") != null);
        // The parent of the name's text view is the row, and the row holds the add_to_bag button.
        View onionRings = (View) MenuRun.text(main, "Onion Rings").getParent();
        onionRings.findViewById(R.id.add_to_bag).performClick();
        MenuRun.await(() -> OrderCache.getInstance().getCartQuantity() == 1);

        // as the home page's coupons tile opens it
        OrderCache.getInstance().setDigitalCoupon(null);
        DigitalCouponsActivity coupons = Robolectric.buildActivity(DigitalCouponsActivity.class,
                new Intent(main, DigitalCouponsActivity.class)).setup().get();
        MenuRun.await(() -> MenuRun.text(coupons, "Weekend deal") != null);

        // 11.00 is under the campaign's 30.00 minimum: the backend's refusal is shown
        apply(coupons, "Weekend deal");
        // The wait ends on either outcome, so a wrong acceptance fails the asserts below instead
        // of timing out.
        MenuRun.await(() -> OrderCache.getInstance().getCampaignPromo() != null || errorShown(coupons));
        assertNull(OrderCache.getInstance().getCampaignPromo());
        assertTrue(errorShown(coupons));

        // The row view from MainActivity is still clicked while the coupons screen is open. The
        // cart grows in OrderCache, which apply reads again.
        onionRings.findViewById(R.id.add_to_bag).performClick();
        MenuRun.await(() -> OrderCache.getInstance().getCartQuantity() == 2);
        onionRings.findViewById(R.id.add_to_bag).performClick();
        MenuRun.await(() -> OrderCache.getInstance().getCartQuantity() == 3);
        assertEquals(3, OrderCache.getInstance().getCartQuantity());
        apply(coupons, "Weekend deal");
        MenuRun.await(() -> OrderCache.getInstance().getCampaignPromo() != null);
        assertEquals("1", OrderCache.getInstance().getCampaignPromo().getId());
        // A successful apply finishes the coupons screen.
        assertTrue(coupons.isFinishing());
    }

    /**
     * Taps the campaign's row, then the positive button of the AlertDialog that the screen keeps
     * in mainDialog, then drains pending work so the apply request starts. The row must already be
     * on screen.
     */
    private static void apply(DigitalCouponsActivity coupons, String name) throws InterruptedException {
        ((View) MenuRun.text(coupons, name).getParent()).performClick();
        ((AlertDialog) coupons.mainDialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        MenuRun.idle();
    }

    private static boolean errorShown(DigitalCouponsActivity coupons) {
        // Reads the same mainDialog field that apply clicks through. It is true only while that
        // dialog is showing and contains the platform message view.
        return coupons.mainDialog != null && coupons.mainDialog.isShowing() && coupons.mainDialog.findViewById(android.R.id.message) != null;
    }
}
