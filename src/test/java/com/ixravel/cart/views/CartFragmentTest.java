/*
 * Checks what the cart screen shows and does, starting each test from the state @Before builds:
 * the app started, two of item 101 added, branch 1 taken for pickup, and the cart opened by its
 * toolbar button. Tests tap rows, buttons and dialog buttons through CartFlow.tap, which runs the
 * main looper after each click. They then assert both OrderCache's state and the totals the cart
 * prints. Discounts come from a typed promo code or from a campaign picked in the cart's promo
 * dialog, and applying one when the other is active asks before replacing it.
 */
package com.ixravel.cart.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.session.OrderCache;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;
import app.cart.listeners.PromoDialogFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tan.android.R;
import java.util.Calendar;
import org.threeten.bp.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cart's jobs, opened with the toolbar's cart button after two Classic Burgers (25 SAR each,
 * VAT 15% inclusive) were added and the Olaya branch was taken for pickup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartFragmentTest {

    /**
     * The cart under test, opened anew before each test.
     */
    private CartFragment cart;

    @Before
    public void openCart() throws Exception {
        // The order matters: home must run first so the menu is cached before CartFlow.item reads
        // item 101, and the branch must be taken before openCart so the cart loads with an order
        // type and store.
        MainActivity main = CartFlow.home();
        OrderCache.getInstance().addCartItem(CartFlow.item("101", 2));
        CartFlow.takeBranch(OrderType.PICKUP, "1");
        cart = CartFlow.openCart(main);
    }

    @Test
    public void showsItemsTotalsAndOrderType() {
        // Two of the same item form one cart line with quantity 2, so the list has a single row.
        assertEquals(1, cart.cartsList.getAdapter().getItemCount());
        assertEquals("50.00 sar", cart.subtotalPrice.getText().toString());
        // VAT is inclusive at 15%, so it is the part of the price already inside it: 50 × 15 / 115
        // = 6.52 after rounding, and the total stays equal to the subtotal.
        assertEquals("6.52 sar", cart.vatPrice.getText().toString());
        assertEquals("50.00 sar", cart.total.getText().toString());
        assertEquals("PICKUP FROM", cart.orderTypeLabel.getText().toString());
        assertEquals("Olaya", cart.orderTypeLocation.getText().toString());
    }

    @Test
    public void plusAndMinusChangeQuantityAndTotals() throws Exception {
        // The row is fetched once, and the same holder's buttons are used for every tap below.
        CartMenuItemViewHolder row = CartFlow.row(cart, 0);
        CartFlow.tap(row.plus);
        assertEquals(3, OrderCache.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
        // 3 × 25 = 75.
        assertEquals("75.00 sar", cart.total.getText().toString());
        // The three minus taps take the quantity 3 → 2 → 1 → 1, since the last tap is refused at
        // the floor, leaving 1 × 25 = 25.
        CartFlow.tap(row.minus);
        CartFlow.tap(row.minus);
        CartFlow.tap(row.minus);
        // one is the least
        assertEquals(1, OrderCache.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
        assertEquals("25.00 sar", cart.total.getText().toString());
    }

    @Test
    public void removeAsksFirstThenEmptiesTheCart() throws Exception {
        // Delete opens a confirmation dialog; its negative button cancels, so the single line
        // stays in the cart.
        CartFlow.tap(CartFlow.row(cart, 0).delete);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, OrderCache.getInstance().getCartMenuItems().size());

        // This time the positive button removes the line, and settle lets the cart refresh so its
        // empty view is visible.
        CartFlow.tap(CartFlow.row(cart, 0).delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CartFlow.settle();
        assertEquals(0, OrderCache.getInstance().getCartMenuItems().size());
        assertEquals(View.VISIBLE, cart.empty.getVisibility());

        // the empty cart leads back to the menu
        MainActivity main = (MainActivity) cart.getActivity();
        // The empty view's button replaces the top fragment with the menu, checked by the tag of
        // the fragment now in the container.
        CartFlow.tap(cart.goToMenu);
        assertEquals("NewMenuFragment", main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getTag());
    }

    @Test
    public void promoCodeIsValidatedAppliedAndRemoved() throws Exception {
        // Applying the valid code stores it as OrderCache's coupon; 10 comes off 50, leaving 40,
        // and the label shows the code.
        cart.promoCode.setText("SAVE10");
        CartFlow.tap(cart.applyCode);
        assertEquals("SAVE10", OrderCache.getInstance().getCoupon().getAttributes().getCode());
        assertEquals("-10.00 sar", cart.discountPrice.getText().toString());
        assertEquals("40.00 sar", cart.total.getText().toString());
        assertEquals("SAVE10", cart.promoCodeText.getText().toString());

        // the same button now removes it
        CartFlow.tap(cart.applyCode);
        // After the second tap there is no coupon and the total is back to the undiscounted 50.
        assertNull(OrderCache.getInstance().getCoupon());
        assertEquals("50.00 sar", cart.total.getText().toString());
    }

    @Test
    public void unknownPromoCodeIsRefusedWithTheBackendsMessage() throws Exception {
        // An unknown code leaves no coupon; the error text comes back in a dialog and the total
        // stays 50.
        cart.promoCode.setText("NOPE");
        CartFlow.tap(cart.applyCode);
        assertNull(OrderCache.getInstance().getCoupon());
        assertEquals("This coupon code is not valid", CartFlow.dialogMessage());
        assertEquals("50.00 sar", cart.total.getText().toString());
    }

    /** Picks a campaign in the promo dialog the cart opens and avails it. */
    private void avail(int position) throws Exception {
        // The cart keeps its promo dialog in scheduleDialog; the first tap selects the campaign
        // row at the position, and the second taps the dialog's avail button.
        PromoDialogFragment promos = cart.scheduleDialog;
        CartFlow.tap(CartFlow.row(promos.recyclerView, position).itemView);
        CartFlow.tap(promos.getDialog().findViewById(R.id.avail));
    }

    @Test
    public void itemCampaignAddsItsItemAndTheItemCanBeRemoved() throws Exception {
        // The dialog lists two campaigns. The one at position 1 has id "2" and adds French Fries
        // as a promotional item, raising the total from 50 to 51, so the fries cost 1.
        assertEquals(2, cart.scheduleDialog.adapter.getItemCount());
        avail(1);
        assertEquals("2", OrderCache.getInstance().getCampaignPromo().getId());
        assertEquals(View.VISIBLE, cart.promotionalItemLayout.getVisibility());
        assertEquals("French Fries", cart.namePromotion.getText().toString());
        assertEquals("51.00 sar", cart.total.getText().toString());

        // Deleting the promotional item asks first; accepting clears both the campaign and its
        // menu item, and the total returns to 50.
        CartFlow.tap(cart.promotionDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CartFlow.settle();
        assertNull(OrderCache.getInstance().getCampaignPromo());
        assertNull(OrderCache.getInstance().getCampaignPromotionMenuItem());
        assertEquals("50.00 sar", cart.total.getText().toString());
    }

    @Test
    public void percentageCampaignIsCappedAtItsMaximum() throws Exception {
        // The row is fetched again before each tap; two plus taps take the quantity from 2 to 4, a
        // subtotal of 4 × 25 = 100.
        CartFlow.tap(CartFlow.row(cart, 0).plus);
        CartFlow.tap(CartFlow.row(cart, 0).plus);
        // 20% of 100 is 20, the promotion gives at most 15
        avail(0);
        // 100 − 15 = 85, since the 15 cap is below the 20 that 20% would give.
        assertEquals("85.00 sar", cart.total.getText().toString());
    }

    /** Taps the schedule icon the toolbar shows on the bag screen in the cart icon's place. */
    private void openScheduler() throws Exception {
        // The assertion holds only while the schedule icon is showing in the cart icon's place; in
        // that state tapping main.cart opens the scheduler.
        MainActivity main = (MainActivity) cart.getActivity();
        assertTrue(main.scheduleIcon.isShown() && !main.cartIcon.isShown());
        // the scheduled-time card waits for a schedule
        assertFalse(cart.withSchedLayout.isShown());
        CartFlow.tap(main.cart);
    }

    @Test
    public void scheduledOrderIsConfirmedWithinTheWindow() throws Exception {
        openScheduler();
        // The chosen time is two hours from now. Month gets + 1 because Calendar counts months
        // from 0 and LocalDate counts them from 1.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        cart.onDateSelected(cart.widget, CalendarDay.from(LocalDate.of(at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1,
                at.get(Calendar.DAY_OF_MONTH))), true);
        NumberPicker hours = (NumberPicker) cart.datePicker.getChildAt(1);
        hours.setValue(at.get(Calendar.HOUR_OF_DAY));
        // Setting a NumberPicker's value in code does not call its change listener, so the
        // listener is called by hand to let the cart take the new hour.
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, hours.getValue());
        // A time inside the window opens the OrderDialogFragment and shows the scheduled-time card
        // with its label.
        CartFlow.tap(cart.confirmButton);
        assertNotNull(((MainActivity) cart.getActivity()).getSupportFragmentManager().findFragmentByTag("OrderDialogFragment"));
        assertTrue(cart.schedTime.getText().toString().startsWith("Order scheduled for: ") && cart.withSchedLayout.isShown());
    }

    @Test
    public void scheduleTooSoonIsRefused() throws Exception {
        openScheduler();
        // Confirming with the scheduler's initial choice left untouched is refused with the
        // minimum-time message.
        CartFlow.tap(cart.confirmButton);
        assertEquals("Scheduled order minimum", CartFlow.dialogMessage());
    }

    @Test
    public void editOpensTheItemScreen() throws Exception {
        MainActivity main = (MainActivity) cart.getActivity();
        // Edit replaces the top fragment with the item screen, checked by its tag.
        CartFlow.tap(CartFlow.row(cart, 0).edit);
        assertEquals("MenuItemFragment", main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getTag());
    }

    @Test
    public void promoCodeReplacesAnAppliedCampaignAfterAsking() throws Exception {
        // With campaign 0 applied, applying a code asks before replacing it; accepting leaves only
        // SAVE10, giving 50 − 10 = 40.
        avail(0);
        cart.promoCode.setText("SAVE10");
        CartFlow.tap(cart.applyCode);
        assertEquals("You can only apply one discount at a time. Currently applied discount will be removed",
                CartFlow.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CartFlow.settle();
        assertNull(OrderCache.getInstance().getCampaignPromo());
        assertEquals("SAVE10", OrderCache.getInstance().getCoupon().getAttributes().getCode());
        assertEquals("40.00 sar", cart.total.getText().toString());
    }
}
