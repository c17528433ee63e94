/*
 * Checks that choices made from the cart's header come back into the cart. The header opens the
 * order-type screen, where the tab, address or branch chosen is stored in OrderCache, and the cart
 * returns to the top with new labels and totals. The helpers wait on the main looper through
 * CartFlow.until: first for the order-type fragment and its store list, then for the cart to be
 * back in the container. The elvetro test instead drives the cars activity by hand and passes its
 * result back to MainActivity with receiveResult.
 */
package com.ixravel.cart.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.api.HeaderProvider;
import app.api.ResponseCallback;
import app.api.request.ElvetroService;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.Customers;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.tan.android.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart's order header: the order type, address or branch changed on the order-type screen it
 * opens, and the elvetro car changed on the cars screen; the cart then shows the new choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartHeaderTest {

    /**
     * Each test assigns main before calling the helpers, since openOrderType and cartOnTop read
     * its fragment manager.
     */
    private MainActivity main;

    /** Taps the cart's header; returns the order-type screen once its stores are listed. */
    private OrderTypeFragment openOrderType(CartFragment cart) throws InterruptedException {
        // The wait ends once the store list has more than three entries, or after CartFlow.until's
        // 200 rounds; its false result is ignored, so the fragment is returned either way.
        CartFlow.tap(cart.orderTypeContainer);
        CartFlow.until(() -> main.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment") != null);
        OrderTypeFragment fragment = (OrderTypeFragment) main.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment");
        CartFlow.until(() -> fragment.storesRecyclerView.getAdapter() != null
                && fragment.storesRecyclerView.getAdapter().getItemCount() > 3);
        return fragment;
    }

    /** The order type's tab on the order-type screen. */
    private static View tab(OrderTypeFragment fragment, OrderType type) {
        // A tab is matched by the tag its container carries, compared with == by reference; with
        // no match the method returns null, and tapping that null throws NullPointerException in
        // CartFlow.tap.
        ViewGroup tabs = fragment.typesContainer;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View container = tabs.getChildAt(i).findViewById(R.id.container);
            if (container.getTag() == type) {
                return container;
            }
        }
        return null;
    }

    /** The cart once it is back on top. */
    private CartFragment cartOnTop() throws InterruptedException {
        // Waits until the container's fragment is a CartFragment, then settles so the cart can
        // redraw before it is read; if the wait timed out, the cast throws ClassCastException.
        CartFlow.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof CartFragment);
        CartFlow.settle();
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        return (CartFragment) top;
    }

    @Test
    public void orderTypeAndAddressAreChangedFromTheHeader() throws Exception {
        // Signing in and saving an address first gives the order-type screen an address to list;
        // the wait below holds until that list has a row.
        main = CartFlow.home();
        Customers.signIn();
        Customers.addAddress("Home", "Olaya Street 12", 24.6910, 46.6850);
        OrderCache.getInstance().addCartItem(CartFlow.item("101", 2));
        CartFlow.takeBranch(OrderType.PICKUP, "1");
        OrderTypeFragment fragment = openOrderType(CartFlow.openCart(main));
        CartFlow.until(() -> fragment.bookmarkedAddressesRecyclerView.getAdapter() != null
                && fragment.bookmarkedAddressesRecyclerView.getAdapter().getItemCount() > 0);

        // Choosing the delivery tab and then the first saved address takes that address and
        // returns to the cart.
        CartFlow.tap(tab(fragment, OrderType.DELIVERY));
        CartFlow.row(fragment.bookmarkedAddressesRecyclerView, 0).itemView.findViewById(R.id.container).performClick();

        CartFragment cart = cartOnTop();
        assertEquals(OrderType.DELIVERY, OrderCache.getInstance().getOrderType());
        assertEquals("Deliver to", cart.orderTypeLabel.getText().toString());
        assertEquals("Olaya Street 12", cart.orderTypeLocation.getText().toString());
        // Delivery adds a fee of 10 to the 50 subtotal, so the total is 60.
        assertEquals("10.00 sar", cart.deliveryPrice.getText().toString());
        assertEquals("60.00 sar", cart.total.getText().toString());
    }

    @Test
    public void anotherStoreAsksFirstThenDropsTheItemsItLacks() throws Exception {
        main = CartFlow.home();
        OrderCache.getInstance().addCartItem(CartFlow.item("101", 2));
        // Two lines now: item 101 twice and item 103 once.
        OrderCache.getInstance().addCartItem(CartFlow.item("103", 1));
        CartFlow.takeBranch(OrderType.PICKUP, "1");
        OrderTypeFragment fragment = openOrderType(CartFlow.openCart(main));

        // Diriyah (3) has no item 103: the dialog lists it under the pickup message
        CartFlow.tap(tab(fragment, OrderType.PICKUP));
        // findIndexOf finds store "3" in the list, so the tapped row is right whatever order the
        // stores come in.
        int diriyah = fragment.presenter.findIndexOf(true, "3");
        CartFlow.row(fragment.storesRecyclerView, diriyah).itemView.findViewById(R.id.container).performClick();
        CartFlow.tap(fragment.confirm);
        // Confirming a store that lacks a cart item shows CartDialogFragment instead of returning
        // to the cart; it carries the translated "disabled_items_pickup" text and lists the one
        // missing item.
        CartFlow.until(() -> main.getSupportFragmentManager().findFragmentByTag(CartDialogFragment.class.getSimpleName()) != null);
        CartDialogFragment dialog = (CartDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(CartDialogFragment.class.getSimpleName());
        assertEquals(OrderCache.getInstance().getTranslation("disabled_items_pickup"), dialog.message.getText().toString());
        assertEquals(1, dialog.menuItemsContainer.getChildCount());

        // yes drops the item; the branch confirmed again is taken and the cart shows it
        CartFlow.tap(dialog.yes);
        // After yes, a toast reports the removal and only item 101's line is left; confirming
        // again takes store 3, and the cart shows 2 × 25 = 50.
        assertEquals("Item removed from cart", ShadowToast.getTextOfLatestToast());
        assertEquals(1, OrderCache.getInstance().getCartMenuItems().size());
        CartFlow.tap(fragment.confirm);
        CartFragment cart = cartOnTop();
        assertEquals("3", OrderCache.getInstance().getOrderStore().getId());
        assertEquals("Diriyah", cart.orderTypeLocation.getText().toString());
        assertEquals(1, cart.cartsList.getAdapter().getItemCount());
        assertEquals("50.00 sar", cart.total.getText().toString());
    }

    /** Saves a car of the signed-in customer as the cars screen does; the car as the app reads it. */
    private static CustomerCar addCar(String makerId, String plate, String color) throws Exception {
        // The customer id comes from the signed-in customer, so signIn must have run before this
        // helper.
        JsonObject body = new JsonObject();
        body.addProperty("car-maker-id", makerId);
        body.addProperty("plate-number", plate);
        body.addProperty("color", color);
        ElvetroService service = new ElvetroService();
        // A one-element array holds the answer because a local variable captured by an anonymous
        // class must be effectively final; CartFlow.until polls for it.
        Object[] answer = new Object[1];
        service.enqueue(service.elvetroHandler.postCustomerCar(HeaderProvider.instance.jsonConceptHeaders(),
                CustomerStore.instance.getCustomer().getId(), body), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                answer[0] = data;
            }

            @Override
            public void onError(Object error) {
                throw new IllegalStateException(String.valueOf(error));
            }
        });
        CartFlow.until(() -> answer[0] != null);
        // The answer's "data" object is parsed again by Gson into the CustomerCar the app uses.
        return new Gson().fromJson(((JSONObject) answer[0]).getJSONObject("data").toString(), CustomerCar.class);
    }

    @Test
    public void elvetroCarIsChangedFromTheCart() throws Exception {
        main = CartFlow.home();
        CartFlow.signIn();
        // The first car becomes the current one; the second exists only to be picked on the cars
        // screen.
        OrderCache.getInstance().setElvetroCar(addCar("1", "ABC 1", "#ff0000"));
        addCar("2", "XYZ 9", "#0000ff");
        OrderCache.getInstance().addCartItem(CartFlow.item("101", 2));
        CartFlow.takeBranch(OrderType.ELVETRO, "1");
        CartFragment cart = CartFlow.openCart(main);
        assertEquals("CAR PICKUP FROM", cart.orderTypeLabel.getText().toString());
        assertEquals("ABC 1", cart.plateNumber.getText().toString());

        CartFlow.tap(cart.changeVehicle);
        // changeVehicle starts an activity for a result; Robolectric only records the intent, so
        // the test builds ElvetroActivity from it.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        ElvetroActivity cars = Robolectric.buildActivity(ElvetroActivity.class, next.intent).setup().get();
        CartFlow.until(() -> cars.customerCars.size() == 2);
        // The cars' order is not assumed: the index of the row with plate XYZ 9 is found first.
        int other = "XYZ 9".equals(cars.customerCars.get(0).attributes.plateNumber) ? 0 : 1;
        CartFlow.row(cars.carsList, other).itemView.findViewById(R.id.main_constraint).performClick();
        CartFlow.tap(cars.confirm);
        // Passing RESULT_OK with null data back to main must make the cart and OrderCache both
        // show the picked car.
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
        CartFlow.settle();

        assertEquals("XYZ 9", cart.plateNumber.getText().toString());
        assertEquals("XYZ 9", OrderCache.getInstance().getElvetroCar().attributes.plateNumber);
    }
}
