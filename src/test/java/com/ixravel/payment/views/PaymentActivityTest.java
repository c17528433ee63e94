/*
 * Runs checkout from end to end under Robolectric. cart() or deliveryCart() builds the home screen
 * and fills OrderCache, checkout() taps through the upsell screen to PaymentActivity, and the
 * tests then pick a payment type and place the order. Each started activity is built by hand from
 * the intent the one before it queued. The backend is steered through TestApp.server, with its
 * opening hours and payment gateway, and the card SDKs through static approval flags that
 * declineCards resets after every test. Results are read from the next started activity, dialogs,
 * toasts and OrderCache.
 */
package com.ixravel.payment.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import java.util.Calendar;
import org.threeten.bp.LocalDate;
import app.session.OrderCache;
import com.garvatro.android_sdk.PaymentForm;
import company.tap.gosellapi.open.controllers.SDKSession;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.cart.views.CartFlow;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.history.views.OrderActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.upsell.UpsellActivity;
import com.tan.android.R;
import com.tan.android.TestApp;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout from the cart's place-order button, the upsell screen, then the payment screen, against
 * the backend stand-in (two Classic Burgers, pickup at Olaya).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentActivityTest {

    /**
     * Set by cart() or deliveryCart() and read by checkout() and the assertions, so one of those
     * must run first.
     */
    private MainActivity main;
    private CartFragment cart;
    /**
     * Kept so the overlay test can drive PaymentActivity's lifecycle, pausing, stopping and saving
     * state, after checkout.
     */
    private ActivityController<PaymentActivity> paying;

    private void cart() throws Exception {
        main = CartFlow.home();
        OrderCache.getInstance().addCartItem(CartFlow.item("101", 2));
        CartFlow.takeBranch(OrderType.PICKUP, "1");
        cart = CartFlow.openCart(main);
    }

    @After
    public void declineCards() {
        // Both flags are static and outlive a test, so they go back to declining; the tests that
        // approve set them just before submitting.
        PaymentForm.setApproveCards(false);
        SDKSession.setApproveCharges(false);
    }

    /** Runs the main looper until the condition holds, longer than CartFlow.until for a busy machine. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to three rounds of CartFlow.until; the call in the condition does the waiting, and
        // the loop ends as soon as it returns true.
        for (int i = 0; i < 3 && !CartFlow.until(done); i++) {
        }
    }

    /** Checks out from the cart and goes on from the upsell screen; returns the payment screen. */
    private PaymentActivity checkout() throws Exception {
        CartFlow.tap(cart.proceed);
        // Proceed only queues the upsell activity, so the test waits for it and builds it from
        // that intent.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent upsell = shadowOf(main).getNextStartedActivity();
        assertEquals(UpsellActivity.class.getName(), upsell.getComponent().getClassName());
        Activity upsells = Robolectric.buildActivity(UpsellActivity.class, upsell).setup().get();
        CartFlow.settle();
        // place_order on the upsell screen leads to the payment screen, which is likewise built
        // from its queued intent.
        CartFlow.tap(upsells.findViewById(R.id.place_order));
        await(() -> shadowOf(upsells).peekNextStartedActivity() != null);
        Intent payment = shadowOf(upsells).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The controller is kept in paying so its lifecycle can be driven later.
        paying = Robolectric.buildActivity(PaymentActivity.class, payment).setup();
        CartFlow.settle();
        return paying.get();
    }

    /** Schedules the order two hours ahead in the payment screen's panel. */
    private static void schedule(PaymentActivity pay) throws Exception {
        // Tapping the no-schedule row opens the date and time panel.
        CartFlow.tap(pay.noSchedLayout);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        // Calendar months start at 0 and LocalDate's at 1, hence the +1; the two hours are added
        // first, so the date rolls over past midnight, e.g. 23:00 becomes 01:00 on the next day.
        pay.onDateSelected(pay.widget, CalendarDay.from(LocalDate.of(at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1,
                at.get(Calendar.DAY_OF_MONTH))), true);
        NumberPicker hours = (NumberPicker) pay.datePicker.getChildAt(1);
        hours.setValue(at.get(Calendar.HOUR_OF_DAY));
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand
        // with the new hour.
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, hours.getValue());
        CartFlow.tap(pay.confirmButton);
    }

    @Test
    public void checkoutAsksForSignInFirst() throws Exception {
        cart();
        CartFlow.tap(cart.proceed);
        // Without signIn, proceed sends the customer to AuthActivity instead of the upsell screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void checkoutStopsWhenTheBranchIsClosed() throws Exception {
        cart();
        CartFlow.signIn();
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Riyadh"));
        // Opening hours run from two to three hours ahead, wrapped with % 24: at 23:xx this gives
        // 01:00 to 02:00, so the branch is closed now.
        TestApp.server.setOpeningHours("1", String.format("%02d:00", (now.getHour() + 2) % 24),
                String.format("%02d:00", (now.getHour() + 3) % 24));
        CartFlow.tap(cart.proceed);
        assertEquals("Store is closed", CartFlow.dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cashOrderIsPlacedThenItsScreenOpens() throws Exception {
        cart();
        CartFlow.signIn();
        // Every test that reaches payment sets these hours first, so that checkout is not stopped
        // as a closed branch.
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        PaymentActivity pay = checkout();
        // Two Classic Burgers at 25.00 each make 50.00.
        assertEquals("50.00 sar", pay.total.getText().toString());
        assertTrue(pay.back.isShown() && pay.title.isShown());
        // pickup's payment types: cash, card, card on pickup
        assertEquals("Cash", pay.cashLabel.getText().toString());
        assertEquals(View.VISIBLE, pay.cardPayment.getVisibility());
        assertEquals("Card on pickup", pay.cardOnName.getText().toString());

        CartFlow.tap(pay.cashPayment);
        assertEquals(PaymentType.CASH, OrderCache.getInstance().getOrderPayment());
        CartFlow.tap(pay.placeOrder);
        CartFlow.until(() -> pay.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment") != null);
        assertNotNull(pay.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment"));
        // Moving the main looper's clock three seconds ahead lets the overlay's delayed step run,
        // after which OrderActivity is started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent order = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets payment set to true and the order id 1001.
        assertTrue(order.getBooleanExtra("payment", false));
        assertEquals("1001", order.getStringExtra("order"));
        // the order went out and the cart was cleared
        assertEquals(0, OrderCache.getInstance().getCartQuantity());
    }

    @Test
    public void cardDeclinedByTheFormPaysNothing() throws Exception {
        cart();
        CartFlow.signIn();
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        PaymentActivity pay = checkout();
        CartFlow.tap(pay.cardPayment);
        assertEquals(PaymentType.CARD, OrderCache.getInstance().getOrderPayment());
        // the gateway's keys never came: the card form still opens, with no key
        OrderCache.getInstance().preferences.edit().remove("Integration").apply();
        CartFlow.tap(pay.placeOrder);
        CartFlow.until(() -> pay.dialog != null && pay.dialog.isShowing());
        PaymentForm form = pay.dialog.findViewById(R.id.checkout_card_form);
        ((EditText) form.getChildAt(0)).setText("4242424242424242");

        // the card form declines by default: the form is cleared and closed, nothing is paid
        form.submit();
        CartFlow.settle();
        // The cleared card number field and no started activity show the decline.
        assertEquals("", ((EditText) form.getChildAt(0)).getText().toString());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void approvedCardIsAuthorizedAndTheOrderIsPlaced() throws Exception {
        cart();
        CartFlow.signIn();
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        PaymentActivity pay = checkout();
        CartFlow.tap(pay.cardPayment);
        CartFlow.tap(pay.placeOrder);
        CartFlow.until(() -> pay.dialog != null && pay.dialog.isShowing());
        PaymentForm form = pay.dialog.findViewById(R.id.checkout_card_form);
        ((EditText) form.getChildAt(0)).setText("4242424242424242");
        // Approval is switched on after the number is typed and before submit; declineCards turns
        // it off again.
        PaymentForm.setApproveCards(true);
        form.submit();
        assertOrderPlaced(pay);
    }

    @Test
    public void approvedTapChargeIsVerifiedAndTheOrderIsPlaced() throws Exception {
        // The gateway is switched to tap before cart() builds the home screen.
        TestApp.server.setPaymentGateway("tap");
        cart();
        CartFlow.signIn();
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        PaymentActivity pay = checkout();
        CartFlow.tap(pay.cardPayment);
        // With the tap session set to approve, placing the order goes on to the overlay and the
        // order screen.
        SDKSession.setApproveCharges(true);
        CartFlow.tap(pay.placeOrder);
        assertOrderPlaced(pay);
    }

    /** The order's screen opens for the stand-in's first order (after the overlay); the cart is cleared. */
    private static void assertOrderPlaced(PaymentActivity pay) throws Exception {
        // Either the overlay appears or the payment screen is already finishing; both count before
        // the clock is moved on.
        await(() -> pay.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment") != null || pay.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent order = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("order"));
        assertEquals(0, OrderCache.getInstance().getCartQuantity());
    }

    /** A delivery order to an address typed on the map near Olaya, signed in. */
    private void deliveryCart(String itemId, int quantity) throws Exception {
        main = CartFlow.home();
        CartFlow.signIn();
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        OrderCache.getInstance().addCartItem(CartFlow.item(itemId, quantity));
        CartFlow.takeBranch(OrderType.DELIVERY, "1");
        // The delivery address and its coordinates are written to OrderCache directly rather than
        // picked on the map.
        OrderCache.getInstance().setOrderDeliveryAddress("Olaya Street 12");
        OrderCache.getInstance().setOrderDeliveryLatitude("24.6907");
        OrderCache.getInstance().setOrderDeliveryLongitude("46.6853");
        cart = CartFlow.openCart(main);
    }

    @Test
    public void deliveryChargeUntilTheFreeDeliveryThreshold() throws Exception {
        deliveryCart("101", 2);
        assertEquals("Olaya Street 12", cart.orderTypeLocation.getText().toString());
        // Two burgers are 50.00, and a 10.00 delivery charge makes 60.00.
        assertEquals("10.00 sar", cart.deliveryPrice.getText().toString());
        assertEquals("60.00 sar", cart.total.getText().toString());
        // from 100 SAR the delivery is free
        CartFlow.tap(CartFlow.row(cart, 0).plus);
        CartFlow.tap(CartFlow.row(cart, 0).plus);
        // Two more taps make four burgers, 100.00, which reaches the free-delivery threshold, so
        // the charge shows FREE and the total stays 100.00.
        assertEquals("FREE", cart.deliveryPrice.getText().toString());
        assertEquals("100.00 sar", cart.total.getText().toString());
    }

    @Test
    public void deliveryBelowTheMinimumIsRefused() throws Exception {
        deliveryCart("201", 1);
        CartFlow.tap(cart.proceed);
        // One item 201 stays under the 20.00 minimum, so proceed shows a dialog and starts
        // nothing.
        assertEquals("Order minimum 20.00 sar", CartFlow.dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cashOnDeliveryAsksTheAmountForTheDriver() throws Exception {
        deliveryCart("101", 2);
        PaymentActivity pay = checkout();
        // the typed address was saved to the customer's addresses on the way
        assertEquals("Olaya Street 12", OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
        assertEquals("60.00 sar", pay.total.getText().toString());
        assertEquals("Cash on delivery", pay.cashLabel.getText().toString());
        assertEquals("Card on delivery", pay.cardOnName.getText().toString());
        CartFlow.tap(pay.cashPayment);
        // Choosing cash on delivery opens PaymentDialogFragment, which asks how much cash will be
        // presented.
        PaymentDialogFragment amount = (PaymentDialogFragment) pay.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment");
        amount.amount.setText("30");
        CartFlow.tap(amount.submit);
        // 30 is below the 60.00 total, so a toast refuses it and the presented cash stays exactly
        // 0; 100 covers the total, is kept, and closes the dialog.
        assertEquals("Amount less than total", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pay.presenter.getCashPresented(), 0);
        amount.amount.setText("100");
        CartFlow.tap(amount.submit);
        assertEquals(100, pay.presenter.getCashPresented(), 0);
        assertFalse(amount.isAdded());
        // the order names no branch: the one delivering to the address takes it
        CartFlow.tap(pay.placeOrder);
        CartFlow.until(() -> pay.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment") != null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent placed = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), placed.getComponent().getClassName());
        // the order's screen charges the delivery as the payment screen did
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, placed).setup().get();
        CartFlow.until(() -> order.total.getText().length() > 0);
        // The order screen shows the same 10.00 delivery and 60.00 total as the payment screen.
        assertEquals("10.00 sar", order.delivery.getText().toString());
        assertTrue(order.delivery.isShown());
        assertEquals("60.00 sar", order.total.getText().toString());
    }

    @Test
    public void tapCardPaymentIsDeclinedAndCashIsOffered() throws Exception {
        TestApp.server.setPaymentGateway("tap");
        cart();
        CartFlow.signIn();
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        PaymentActivity pay = checkout();
        CartFlow.tap(pay.cardPayment);
        CartFlow.tap(pay.placeOrder);
        // SDKSession declines by default, so the charge fails, a dialog offers cash, and no order
        // screen starts.
        CartFlow.until(() -> CartFlow.dialogMessage() != null);
        assertEquals("Card payment failed. Do you want to Pay with Cash instead?", CartFlow.dialogMessage());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void scheduledOrderIsPlacedForThePickedTime() throws Exception {
        cart();
        CartFlow.signIn();
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        PaymentActivity pay = checkout();
        CartFlow.tap(pay.cashPayment);
        // the scheduled-time card and its remove hint wait for a schedule
        assertFalse(pay.withSchedLayout.isShown() || pay.removeLayout.isShown());
        schedule(pay);
        // After schedule() the card shows the picked time behind its prefix.
        assertTrue(pay.schedTime.getText().toString().startsWith("Order scheduled for: ") && pay.withSchedLayout.isShown());
        CartFlow.tap(pay.placeOrder);
        CartFlow.until(() -> pay.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment") != null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent order = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void theConfirmationOverlayOutlivesLeavingTheScreenAndItsRecreation() throws Exception {
        cart();
        CartFlow.signIn();
        TestApp.server.setOpeningHours("1", "00:00", "00:00");
        PaymentActivity pay = checkout();
        CartFlow.tap(pay.cashPayment);
        schedule(pay);
        // Confirming the schedule alone brings up OrderDialogFragment, before any order is placed.
        assertNotNull(pay.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment"));
        // the customer leaves the app while the overlay is up; it still closes itself
        Bundle state = new Bundle();
        // The controller pauses, stops and saves state while the overlay is up, as when the
        // customer leaves the app.
        paying.pause().stop().saveInstanceState(state);
        // Three seconds of looper time later the overlay has removed itself, although the activity
        // is stopped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(pay.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment"));
        // the system brings the screen back from the state saved while the overlay was up
        PaymentActivity again = Robolectric.buildActivity(PaymentActivity.class, pay.getIntent()).setup(state).get();
        OrderDialogFragment overlay = (OrderDialogFragment) again.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment");
        // The recreated overlay still reads ORDER SCHEDULED.
        assertEquals("ORDER SCHEDULED", overlay.properLabel.getText().toString());
    }
}
