/*
 * Robolectric tests of the order history list (OrdersActivity) and one order's details
 * (OrderActivity) on a 360×640 dp xhdpi screen. Each test signs a customer in through Session and
 * places orders. It then steps them forward with TestApp.server.advanceOrder and waits through
 * Session.waitFor until the screen shows the change. The tests rely on this sequence: received,
 * accepted after one advance, being prepared after two, and finished (or, for a delivery, on its
 * way with a driver) after three. details opens an order as the list does; row and rowOf lay the
 * list out before reading a row.
 */
package com.ixravel.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import app.api.HeaderProvider;
import app.session.OrderCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.order.views.Customers;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import io.ably.lib.realtime.AblyRealtime;
import android.view.View;
import android.widget.RatingBar;
import com.ixravel.ratings.views.RatingViewHolder;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ratings.Session;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.views.OrderActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import app.storage.model.ModifierGroupEntity;
import com.tan.android.Screens;
import com.tan.android.TestApp;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Order history and one order's details, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersTest {

    @Test
    public void ordersListLoadsFollowsStatusRefreshesSortsAndOpensDetails() throws Exception {
        Customer customer = Session.signIn();
        String first = Session.placeOrder(customer);
        ActivityController<OrdersActivity> controller = Robolectric.buildActivity(OrdersActivity.class).setup();
        OrdersActivity activity = controller.get();
        // The list stays hidden until its first load completes, so rows are read only after this
        // wait.
        Session.waitFor(() -> activity.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals("Order received", row(activity, 0).status.getText().toString());

        // the branch accepts the order: the row follows the realtime message
        TestApp.server.advanceOrder(first);
        Session.waitFor(() -> "Order accepted".contentEquals(row(activity, 0).status.getText()));
        assertEquals("Order accepted", row(activity, 0).status.getText().toString());

        // a new order shows after a pull to refresh
        Session.placeOrder(customer);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it through
        // reflection runs the refresh a pull gesture would, so the test depends on that field
        // name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefreshLayout)).onRefresh();
        // The refresh is done once both orders are listed and the list is shown again.
        Session.waitFor(() -> activity.adapter.getItemCount() == 2 && activity.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(2, activity.adapter.getItemCount());

        activity.sortContainer.performClick();
        // One tap on the sort control switches the label to oldest to newest.
        assertEquals("Oldest to newest", activity.sortLabel.getText().toString());

        // orders placed within one second keep their places, so the row tapped names the order opened
        OrderViewHolder top = row(activity, 0);
        top.container.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), details.getComponent().getClassName());
        // The row's id text must end with "#" followed by the order id carried in the "order"
        // extra.
        assertTrue(top.id.getText().toString().endsWith("#" + details.getStringExtra("order")));

        // leaving the screen stops the realtime updates
        controller.pause();
        TestApp.server.advanceOrder(first);
        // Twenty 20 ms sleeps, about 400 ms in all, with a Session.waitFor after each, give a late
        // message time to reach the row before it is checked.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            Session.waitFor(() -> true);
        }
        // The sort moved the first order's row, so it is found by id; it still reads "Order
        // accepted", not the step that follows.
        assertEquals("Order accepted", rowOf(activity, first).status.getText().toString());

        // the header shows its close button, title and "GO TO MENU"
        assertTrue(activity.close.isShown() && activity.title.isShown() && activity.promos.isShown());
        // Close starts MainActivity and finishes the list.
        activity.close.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderDetailsFollowTheLiveStatusAndTheCustomerArrives() throws Exception {
        String id = Session.placeOrder(Session.signIn());
        OrderActivity activity = details(id);
        // A new order at branch King Fahd Road totals 50.00 sar and offers both cancel and the
        // arrival message.
        assertEquals("King Fahd Road", activity.branch.getText().toString());
        assertEquals("50.00 sar", activity.total.getText().toString());
        assertEquals(View.VISIBLE, activity.cancel.getVisibility());
        assertEquals(View.VISIBLE, activity.arrivedMessageLayout.getVisibility());

        TestApp.server.advanceOrder(id);
        Session.waitFor(() -> "Order accepted".contentEquals(activity.statusLabel.getText()));
        assertEquals("Order accepted", activity.statusLabel.getText().toString());

        // Reporting arrival hides the arrival message and, with it, the cancel button.
        activity.iveArrived.performClick();
        Session.waitFor(() -> activity.arrivedMessageLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.arrivedMessageLayout.getVisibility());
        assertEquals(View.GONE, activity.cancel.getVisibility());
    }

    @Test
    public void anOrderIsCancelledOnlyBeforeTheKitchenStarts() throws Exception {
        Customer customer = Session.signIn();
        OrderActivity activity = details(Session.placeOrder(customer));
        // Right after placing, the order is still received, so cancel succeeds: the button hides,
        // the status reads Cancelled and an order_cancelled toast appears.
        activity.cancel.performClick();
        Session.waitFor(() -> activity.cancel.getVisibility() == View.GONE);
        assertEquals("Cancelled", activity.statusLabel.getText().toString());
        assertEquals("order_cancelled", ShadowToast.getTextOfLatestToast());

        String late = Session.placeOrder(customer);
        OrderActivity preparing = details(late);
        // Two advances bring the order to Being prepared, where the cancel tap only raises the
        // cancel_order_not_allowed toast and the status stays.
        TestApp.server.advanceOrder(late);
        TestApp.server.advanceOrder(late);
        Session.waitFor(() -> "Being prepared".contentEquals(preparing.statusLabel.getText()));
        preparing.cancel.performClick();
        Session.waitFor(() -> "cancel_order_not_allowed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cancel_order_not_allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("Being prepared", preparing.statusLabel.getText().toString());
    }

    @Test
    public void onlyAFinishedOrderOffersReorderWhichOpensTheCart() throws Exception {
        String id = Session.placeOrder(Session.signIn());
        OrderActivity activity = details(id);
        // A fresh order offers no reorder; after three advances, reorder shows and cancel is gone.
        assertEquals(View.GONE, activity.reorder.getVisibility());
        for (int i = 0; i < 3; i++)
            TestApp.server.advanceOrder(id);
        Session.waitFor(() -> activity.reorder.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.cancel.getVisibility());
        activity.reorder.performClick();
        Session.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is asked to open the cart, with the fromReOrder flag set.
        assertTrue(main.getBooleanExtra("cart", false) && main.getBooleanExtra("fromReOrder", false));
        // the details stay below the cart, and the main screen's back returns to them
        assertTrue(main.getBooleanExtra("order", false) && !activity.isFinishing());
    }

    @Test
    public void reorderRestoresTheChoiceThatAGroupsVisibilityRuleFollows() throws Exception {
        Customer customer = Session.signIn();
        Session.startApp("english", "proceed", "skip");
        // in the cached menu, the fries group shows only while cheese (1101) is chosen
        AppDatabase db = AppDatabase.getInstance();
        // Group 13's cached JSON gets a visibility-config under its attributes and is written back
        // through insertAll, so the menu the reorder reads carries the rule.
        for (ModifierGroupEntity fries : db.modifierGroupDao().getByIds(new String[]{"13"})) {
            JsonObject data = JsonParser.parseString(fries.data).getAsJsonObject();
            data.getAsJsonObject("attributes").add("visibility-config", JsonParser.parseString(
                    "{\"initial-value\":\"hidden\",\"rules\":[{\"target-type\":\"modifier\",\"target-id\":\"1101\",\"target-is\":\"selected\"}]}"));
            fries.data = data.toString();
            db.modifierGroupDao().insertAll(fries);
        }
        // a finished order of a Classic Burger with cheese
        JsonObject order = new JsonObject();
        // The order is posted straight through OrdersApiCall: customer, location 2, pickup, one
        // item 101 with one modifier 1101; Session.send returns the response, whose data.id names
        // the order.
        order.addProperty("customer", customer.getId());
        order.addProperty("location", "2");
        order.addProperty("type", "pickup");
        order.add("items", JsonParser.parseString("[{\"id\":\"101\",\"quantity\":1,\"modifiers\":[{\"id\":\"1101\",\"quantity\":1}]}]"));
        OrdersApiCall orders = new OrdersApiCall();
        String id = Session.send(orders, orders.ordersHandler.sendPostRequestOrder(HeaderProvider.instance.jsonConceptHeaders(), order))
                .getJSONObject("data").getString("id");
        for (int i = 0; i < 3; i++)
            TestApp.server.advanceOrder(id);
        OrderActivity activity = details(id);
        Session.waitFor(() -> activity.reorder.getVisibility() == View.VISIBLE);
        activity.reorder.performClick();
        Session.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        MenuItem burger = OrderCache.getInstance().getCartMenuItems().get(0);
        ModifierGroup friesGroup = null;
        for (ModifierGroup group : burger.getModifierGroups())
            if (group.getId().equals("13"))
                friesGroup = group;
        // The reordered burger is the first cart item, and its group 13 no longer carries the
        // "hidden" initial value written above.
        assertEquals("", friesGroup.getAttributes().getVisibilityConfig().getInitialValue());
    }

    @Test
    public void aDeliveryOnItsWayOpensTheDriversRouteInMaps() throws Exception {
        Customer customer = Session.signIn();
        // Customers.addAddress saves a delivery address at 24.75, 46.70 and returns its id for the
        // deliver order built below.
        String address = Customers.addAddress("Home", "Olaya Street", 24.75, 46.70).getString("id");
        JsonObject order = new JsonObject();
        order.addProperty("customer", customer.getId());
        order.addProperty("location", "2");
        order.addProperty("type", "deliver");
        order.addProperty("address", address);
        order.add("items", JsonParser.parseString("[{\"id\":\"101\",\"quantity\":1}]"));
        OrdersApiCall orders = new OrdersApiCall();
        String id = Session.send(orders, orders.ordersHandler.sendPostRequestOrder(HeaderProvider.instance.jsonConceptHeaders(), order))
                .getJSONObject("data").getString("id");
        OrderActivity activity = details(id);
        // Until a driver carries the order, the maps button stays hidden.
        assertEquals(View.GONE, activity.maps.getVisibility());

        // the order leaves the branch with a driver, who is half way to the customer
        for (int i = 0; i < 3; i++)
            TestApp.server.advanceOrder(id);
        Session.waitFor(() -> activity.maps.getVisibility() == View.VISIBLE);
        activity.maps.performClick();
        Uri route = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("www.google.com", route.getHost());
        // The destination is the address, with 46.70 written as 46.7; the origin latitude must be
        // the midpoint (24.7743 + 24.75) / 2 = 24.76215, within 1e-6.
        assertEquals("24.75,46.7", route.getQueryParameter("destination"));
        assertEquals((24.7743 + 24.75) / 2, Double.parseDouble(route.getQueryParameter("origin").split(",")[0]), 1e-6);

        // another driver's position is not this order's
        String channel = "solo-" + OrderCache.getInstance().getConcept().getId();
        AblyRealtime.publish(channel, "Solo\\Driver\\Location", "{\"id\":9,\"attributes\":{\"lat\":24.9,\"long\":46.9}}");
        Session.waitFor(() -> true);
        // The position published for driver 9 leaves driverLocation unchanged, so a message for a
        // driver other than this order's is ignored.
        assertTrue(activity.driverLocation.latitude != 24.9);
        // the driver's live position moves the route's start
        AblyRealtime.publish(channel, "Solo\\Driver\\Location",
                "{\"id\":1,\"attributes\":{\"lat\":24.76,\"long\":46.71}}");
        // (tapped as soon as it moved: a reload of the order brings back the stand-in's own position)
        Uri[] live = new Uri[1];
        // The tap is made inside the wait, as soon as the latitude reads 24.76, and the started
        // activity's URI is kept in live[0]; performClick returns true only when a click listener
        // ran, so the chain goes on only then.
        Session.waitFor(() -> activity.driverLocation.latitude == 24.76 && activity.maps.performClick()
                && (live[0] = shadowOf(activity).getNextStartedActivity().getData()) != null);
        assertEquals("24.76,46.71", live[0].getQueryParameter("origin"));
    }

    @Test
    public void aFinishedOrdersDetailsAskOnceForItsRatings() throws Exception {
        String id = Session.placeOrder(Session.signIn());
        for (int i = 0; i < 3; i++)
            TestApp.server.advanceOrder(id);
        OrderActivity activity = details(id);
        // The ratings sheet is found by its fragment tag once the finished order's details open
        // it.
        Session.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment") != null);
        RatingsBottomSheetDialogFragment sheet = (RatingsBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment");
        // Waiting for the holder at position 2 makes sure the three rating rows rated below are
        // laid out.
        Session.waitFor(() -> sheet.recyclerView != null && sheet.recyclerView.findViewHolderForAdapterPosition(2) != null);
        for (int i = 0; i < 3; i++) {
            RatingBar stars = ((RatingViewHolder) sheet.recyclerView.findViewHolderForAdapterPosition(i)).value;
            // The listener is called directly with five stars and fromUser true, as a touch on the
            // bar would report it.
            stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5f, true);
        }
        sheet.submit.performClick();
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("order_rating_sent", ShadowToast.getTextOfLatestToast());

        // rated: the order's details ask no more
        OrderActivity again = details(id);
        // After reopening the rated order's details and Screens.settle, no ratings sheet has been
        // added.
        Screens.settle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment"));
    }

    /** Opens one order's details as the history list does, and waits for them. */
    static OrderActivity details(String id) throws InterruptedException {
        // The order id goes in the "order" string extra; the wait ends once the details layout
        // shows and the timeline has at least one entry.
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("order", id)).setup().get();
        Session.waitFor(() -> activity.detailsLayout.getVisibility() == View.VISIBLE && activity.timeLineAdapter.getItemCount() > 0);
        return activity;
    }

    /** The list's row of an order. */
    static OrderViewHolder rowOf(OrdersActivity activity, String id) {
        // Scans the adapter positions in order, laying the list out each time through row, and
        // returns null when no row's id ends with "#" and the id.
        for (int i = 0; i < activity.adapter.getItemCount(); i++)
            if (row(activity, i).id.getText().toString().endsWith("#" + id))
                return row(activity, i);
        return null;
    }

    /** The list's row at a position, laid out as on screen. */
    static OrderViewHolder row(OrdersActivity activity, int position) {
        // findViewHolderForAdapterPosition sees only laid-out holders, so the list is measured and
        // laid out first at 720×1280 px, the 360×640 dp screen at xhdpi's 2× density; positions
        // beyond the screen can still come back null.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 720, 1280);
        return (OrderViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }
}
