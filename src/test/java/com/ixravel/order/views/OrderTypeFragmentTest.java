/*
 * Exercises OrderTypeFragment as it is opened from the home screen's order-type card. The tests
 * pick pickup, delivery or elvetro, choose a store, address or car, and check what lands in the
 * OrderCache singleton and on the home card. startHome runs SplashActivity until it queues the
 * next screen and then builds MainActivity; openOrderType clicks the card and waits for the store
 * list; tab finds the tab of one order type; until pumps the main looper between these steps.
 * Steps share state only through OrderCache and the Customers helper, so each test signs in or
 * adds addresses before opening the screen. menuItem reads cart items from the JSON on the test
 * classpath.
 */
package com.ixravel.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.ratings.Session;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.branches.BranchViewHolder;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.elvetro.ElvetroActivity;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tan.android.R;
import com.tan.android.TestApp;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The order-type screen, opened from the home card the way a person does it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderTypeFragmentTest {

    /** Runs the main looper until the condition holds (the stand-in answers on it). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times with a 20 ms sleep each, about five seconds in all, and stops
        // early once the condition holds; it never fails by itself, so callers assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs whatever the final check or the last sleep left queued, even when the
        // loop ran out without the condition holding.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The splash screen loads the application and its menu, then the home screen starts. */
    public static MainActivity startHome() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Splash is done once it has queued the next activity; Robolectric does not launch it, so
        // MainActivity is built on its own here.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static OrderTypeFragment openOrderType(MainActivity activity) throws InterruptedException {
        until(() -> activity.findViewById(R.id.card_order_type) != null);
        activity.findViewById(R.id.card_order_type).performClick();
        // The fragment is found by this literal tag, so the lookup only works while it matches the
        // tag the fragment is added under.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment") != null);
        OrderTypeFragment fragment = (OrderTypeFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment");
        // More than three rows in the store adapter marks the branch list as loaded; the tests
        // rely on stores 1, 2 and 3 being listed.
        until(() -> fragment.storesRecyclerView != null && fragment.storesRecyclerView.getAdapter() != null
                && fragment.storesRecyclerView.getAdapter().getItemCount() > 3);
        return fragment;
    }

    /** The tab of one order type on the screen. */
    static View tab(OrderTypeFragment fragment, OrderType type) {
        ViewGroup tabs = fragment.typesContainer;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View container = tabs.getChildAt(i).findViewById(R.id.container);
            // Tags hold OrderType enum constants, so reference comparison is enough; a type with
            // no tab falls through to null, which the offered-types test checks.
            if (container.getTag() == type) {
                return container;
            }
        }
        return null;
    }

    @Test
    public void pickupStoreChosenOnTheListShowsOnTheHomeCard() throws Exception {
        MainActivity activity = startHome();
        OrderTypeFragment fragment = openOrderType(activity);

        tab(fragment, OrderType.PICKUP).performClick();
        assertEquals(OrderType.PICKUP, OrderCache.getInstance().getOrderType());
        RecyclerView stores = fragment.storesRecyclerView;
        // Under Robolectric a RecyclerView binds no rows until it is measured and laid out, so
        // without these two calls findViewHolderForAdapterPosition would return null.
        stores.measure(0, 0);
        stores.layout(0, 0, 720, 2000);
        RecyclerView.ViewHolder row = stores.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        row.itemView.findViewById(R.id.container).performClick();
        // Selecting the row and then confirming stores the branch in OrderCache asynchronously,
        // hence the wait before it is read.
        fragment.confirm.performClick();
        until(() -> OrderCache.getInstance().getOrderStore() != null);

        assertNotNull(OrderCache.getInstance().getOrderStore());
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment") == null);
        TextView branch = activity.findViewById(R.id.branch_name);
        // For pickup, the home card's branch_name shows the chosen store's name.
        assertEquals(OrderCache.getInstance().getOrderStore().getAttributes().getName(), branch.getText().toString());
    }

    @Test
    public void savedAddressChosenForDeliveryShowsOnTheHomeCard() throws Exception {
        MainActivity activity = startHome();
        Customers.signIn();
        Customers.addAddress("Home", "Olaya Street 12", 24.6910, 46.6850);
        OrderTypeFragment fragment = openOrderType(activity);
        // The saved address must reach the bookmarked list before the delivery tab is used, or
        // position 0 would have no row to tap.
        until(() -> fragment.bookmarkedAddressesRecyclerView.getAdapter() != null
                && fragment.bookmarkedAddressesRecyclerView.getAdapter().getItemCount() > 0);

        tab(fragment, OrderType.DELIVERY).performClick();
        RecyclerView saved = fragment.bookmarkedAddressesRecyclerView;
        saved.measure(0, 0);
        saved.layout(0, 0, 720, 2000);
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment") == null);

        assertEquals(OrderType.DELIVERY, OrderCache.getInstance().getOrderType());
        assertEquals("Olaya Street 12", OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
        // The order still records store 1, the branch serving the address, while the home card
        // shows the address line instead of a store name.
        assertEquals("1", OrderCache.getInstance().getOrderStore().getId());
        assertEquals("Olaya Street 12", ((TextView) activity.findViewById(R.id.branch_name)).getText().toString());
    }

    /** A signed-in customer's one unlabelled address, tapped on the delivery tab, opens the bookmark dialog. */
    static BookmarkAddressDialogFragment openBookmark(MainActivity activity) throws Exception {
        Customers.signIn();
        // An empty label keeps the address out of the bookmarked list and puts it in
        // otherAddressesRecyclerView, whose row opens the bookmark dialog.
        Customers.addAddress("", "Olaya Street 12", 24.6910, 46.6850);
        OrderTypeFragment fragment = openOrderType(activity);
        until(() -> fragment.otherAddressesRecyclerView.getAdapter() != null
                && fragment.otherAddressesRecyclerView.getAdapter().getItemCount() > 0);

        tab(fragment, OrderType.DELIVERY).performClick();
        RecyclerView other = fragment.otherAddressesRecyclerView;
        // Exact specs of 720 by 1000 give the list a fixed size, so its first row is bound.
        other.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        other.layout(0, 0, 720, 1000);
        other.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(BookmarkAddressDialogFragment.class.getSimpleName()) != null);
        return (BookmarkAddressDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BookmarkAddressDialogFragment.class.getSimpleName());
    }

    @Test
    public void unlabelledAddressIsBookmarkedWithALabel() throws Exception {
        MainActivity activity = startHome();
        // Saving without typing a label closes the dialog, and the stored label is expected to be
        // the translation of home.
        openBookmark(activity).getView().findViewById(R.id.save).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(BookmarkAddressDialogFragment.class.getSimpleName()) == null);

        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(BookmarkAddressDialogFragment.class.getSimpleName()));
        assertEquals(OrderCache.getInstance().getTranslation("home"),
                Customers.addresses().getJSONObject(0).getJSONObject("attributes").getString("label"));
    }

    @Test
    public void aBookmarkDialogTheSystemRestoresClosesAndTheHomeComesBack() throws Exception {
        MainActivity activity = startHome();
        openBookmark(activity);
        Bundle state = new Bundle();
        // Saving the activity with the dialog up and building a new MainActivity from the bundle
        // mimics the system restoring the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);

        MainActivity again = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup(state).get();
        until(() -> again.menuFragment != null && again.menuFragment.isResumed());
        // The restored activity drops the bookmark dialog and comes back to a resumed menu
        // fragment.
        assertNull(again.getSupportFragmentManager().findFragmentByTag(BookmarkAddressDialogFragment.class.getSimpleName()));
        assertTrue(again.menuFragment.isResumed());
    }

    @Test
    public void cartItemsTheNewStoreLacksAreListedAndRemoved() throws Exception {
        MainActivity activity = startHome();
        // Items 101 and 103 are in the cart before the screen opens, so confirming checks both
        // against the new store.
        OrderCache.getInstance().setCartMenuItems(new LinkedList<>(Arrays.asList(menuItem("101"), menuItem("103"))));
        OrderTypeFragment fragment = openOrderType(activity);

        tab(fragment, OrderType.PICKUP).performClick();
        int diriyah = fragment.presenter.findIndexOf(true, "3");
        // The store is forced open before confirming, so the flow goes on to the cart check.
        fragment.presenter.setStoreOpen(true, diriyah);
        fragment.confirm.performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(CartDialogFragment.class.getSimpleName()) != null);
        CartDialogFragment dialog = (CartDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CartDialogFragment.class.getSimpleName());
        // One row: of 101 and 103 only one is missing from store 3, and accepting removes it,
        // leaving 101 alone in the cart.
        assertEquals(1, dialog.menuItemsContainer.getChildCount());

        dialog.yes.performClick();
        until(() -> OrderCache.getInstance().getCartMenuItems().size() == 1);
        assertEquals("101", OrderCache.getInstance().getCartMenuItems().get(0).getId());
    }

    @Test
    public void myLocationSortsTheStoresByDistance() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GPS is enabled on the shadow location manager, but the location permission is not
        // granted, so opening the screen falls back and asks for it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity activity = startHome();
        OrderTypeFragment fragment = openOrderType(activity);
        // without the permission the fallback point stands in and the permission is asked for
        assertEquals("24.7193534", OrderCache.getInstance().getOrderLatitude());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // AddressActivityTest.standAt sets the position the location button then picks up.
        AddressActivityTest.standAt(24.7330, 46.5760, "Diriyah");
        fragment.location.performClick();
        // The latitude is kept as text; the double 24.7330 prints as 24.733, which is the string
        // the wait compares.
        until(() -> "24.733".equals(OrderCache.getInstance().getOrderLatitude()));

        assertEquals("46.576", OrderCache.getInstance().getOrderLongitude());
        // After sorting by distance, the first store in the pickup list is 3, the one nearest the
        // new position.
        assertEquals("3", fragment.presenter.findStore(true, 0).getId());
    }

    @Test
    public void onlyTheTypesTheApplicationOffersAreTabsAndAnOtherTypeFallsBack() throws Exception {
        MainActivity activity = startHome();
        Application application = OrderCache.getInstance().getApplication();
        // retainAll drops every other type from the application's own list, and the changed
        // application is written back to preferences with commit, which writes synchronously,
        // before the screen opens.
        application.getAttributes().getOrderTypes().retainAll(Arrays.asList(OrderType.PICKUP, OrderType.DINE_IN));
        OrderCache.getInstance().preferences.edit().putString("Application", new Gson().toJson(application)).commit();
        // Delivery is set as the current type although it is no longer offered, so the screen has
        // to fall back.
        OrderCache.getInstance().setOrderType(OrderType.DELIVERY);

        OrderTypeFragment fragment = openOrderType(activity);

        assertEquals(2, fragment.typesContainer.getChildCount());
        assertEquals(null, tab(fragment, OrderType.DELIVERY));
        // With delivery gone, the screen selects pickup.
        assertEquals(OrderType.PICKUP, fragment.selectedOrderType);
    }

    @Test
    public void storesAreListedByTheTypesTheyServeWithTheirOpeningState() throws Exception {
        MainActivity activity = startHome();
        OrderTypeFragment fragment = openOrderType(activity);

        // Diriyah (3) takes pickup orders but no elvetro ones
        assertEquals(3, fragment.presenter.getPageCount(true));
        // findIndexOf returns -1 when the store is missing from the list chosen by the flag; with
        // false, store 1 is listed and store 3 is not.
        assertEquals(-1, fragment.presenter.findIndexOf(false, "3"));
        assertTrue(fragment.presenter.findIndexOf(false, "1") >= 0);

        // King Fahd Road (2) is open around the clock
        tab(fragment, OrderType.PICKUP).performClick();
        RecyclerView stores = fragment.storesRecyclerView;
        // A height of 4000 leaves room for every row, so the row of store 2 is bound wherever it
        // sits.
        stores.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        stores.layout(0, 0, 720, 4000);
        BranchViewHolder row = (BranchViewHolder) stores.findViewHolderForAdapterPosition(fragment.presenter.findIndexOf(true, "2"));
        assertEquals("OPEN", row.openClosed.getText().toString());
    }

    @Test
    public void elvetroCarIsChosenAndAStoreConfirmed() throws Exception {
        MainActivity activity = startHome();
        Customers.signIn();
        Customers.addCar("ABC 1234");
        OrderTypeFragment fragment = openOrderType(activity);
        tab(fragment, OrderType.ELVETRO).performClick();
        // Confirm stays unclickable while neither a car nor a store is chosen.
        assertFalse(fragment.confirm.isClickable());

        // the car screen opens from the car row and hands the chosen car back
        fragment.choose.performClick();
        // The car screen is started for result; the test builds it from that same intent and later
        // hands its result code back with receiveResult.
        Intent cars = shadowOf(activity).getNextStartedActivityForResult().intent;
        ElvetroActivity elvetro = Robolectric.buildActivity(ElvetroActivity.class, cars).setup().get();
        until(() -> elvetro.customerCars.size() == 1);
        RecyclerView list = elvetro.carsList;
        // AT_MOST lets the list wrap its rows up to 1280 pixels, and the layout then uses that
        // measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_constraint).performClick();
        elvetro.confirm.performClick();
        // MainActivity gets the car screen's result code with no data intent.
        shadowOf(activity).receiveResult(cars, shadowOf(elvetro).getResultCode(), null);
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment") != null);
        OrderTypeFragment back = (OrderTypeFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment");
        until(() -> back.plateNumber != null && "ABC 1234".contentEquals(back.plateNumber.getText()));
        assertEquals("ABC 1234", back.plateNumber.getText().toString());

        // Opening store 1 in the list picked by false, together with the chosen car, makes confirm
        // clickable.
        back.presenter.setStoreOpen(false, back.presenter.findIndexOf(false, "1"));
        assertTrue(back.confirm.isClickable());
        back.confirm.performClick();
        until(() -> OrderCache.getInstance().getOrderStore() != null);
        assertEquals(OrderType.ELVETRO, OrderCache.getInstance().getOrderType());
        assertEquals("1", OrderCache.getInstance().getOrderStore().getId());
        assertEquals("ABC 1234", OrderCache.getInstance().getElvetroCar().attributes.plateNumber);
    }

    @Test
    public void aForcedLocationOpensTheScreenAtStartAndKeepsItUntilAStoreIsConfirmed() throws Exception {
        // The force-location property is set on the server's application before the app starts, so
        // the order-type screen opens by itself instead of from the card.
        TestApp.server.application().addProperty("force-location", 1);
        MainActivity activity = Session.startApp("english", "proceed", "skip");
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment") != null);
        OrderTypeFragment fragment = (OrderTypeFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment");
        until(() -> fragment.storesRecyclerView != null && fragment.storesRecyclerView.getAdapter() != null
                && fragment.storesRecyclerView.getAdapter().getItemCount() > 3);

        // back does not leave it while no store is chosen
        activity.onBackPressed();
        assertTrue(fragment.isVisible());

        tab(fragment, OrderType.PICKUP).performClick();
        fragment.presenter.setStoreOpen(true, fragment.presenter.findIndexOf(true, "2"));
        fragment.confirm.performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderTypeFragment") == null);
        // The screen closes only after a store is confirmed; here store 2 was opened and
        // confirmed.
        assertEquals("2", OrderCache.getInstance().getOrderStore().getId());
    }

    /** A menu item of the stand-in's menu, as the cart keeps it. */
    static MenuItem menuItem(String id) throws Exception {
        // The JSON is read from the test classpath on each call, and only the first menu's items
        // are searched.
        try (InputStream in = OrderTypeFragmentTest.class.getResourceAsStream("/backend/data.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement item : data.getAsJsonArray("menus").get(0).getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    // Gson maps the matching JSON object straight to the MenuItem model the cart
                    // keeps.
                    return new Gson().fromJson(item, MenuItem.class);
                }
            }
        }
        // An id missing from that menu throws, with the id as the message.
        throw new IllegalArgumentException(id);
    }
}
