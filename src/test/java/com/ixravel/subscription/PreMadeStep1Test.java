/*
 * Exercises the first step of a pre-made plan after Session.signIn, on a fixed 360 by 640 dp
 * screen. Each test waits for the meal plan list to fill, then taps a row's delivery or pickup
 * label and its time or address button, which bring up a bottom panel. confirmButon writes the
 * choice back into the row's entry in mealPlans. Pickup branches are chosen in
 * PickupBranchActivity and come back through an activity result, and new delivery addresses come
 * back from AddressActivity the same way.
 */
package com.ixravel.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ratings.Session;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.order.views.Customers;
import com.google.android.gms.maps.model.Marker;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.seemeal.SeeMealActivity;
import com.tan.android.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Step 1 of a pre-made plan: how each meal is had, and when. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreMadeStep1Test {

    @Test
    public void aMealIsDeliveredAtASlotOrPickedUpAtATime() throws Exception {
        Session.signIn();
        PreMadeStep1Activity activity = Robolectric.buildActivity(PreMadeStep1Activity.class).setup().get();
        // The plans load asynchronously, so Session.waitFor blocks until the adapter has at least
        // one row.
        Session.waitFor(() -> activity.mealPlanList.getAdapter().getItemCount() > 0);
        // The data holds a single plan, so every later tap targets row 0.
        assertEquals(1, activity.mealPlans.size());

        // delivery: a time slot is chosen and confirmed
        tap(activity.mealPlanList, 0, R.id.delivery_label);
        tap(activity.mealPlanList, 0, R.id.type_time);
        // Idles the main looper for 300 ms of virtual time so the panel finishes showing before
        // its visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.deliveryTimeList.getVisibility());
        // Picks the first slot in the list, which is the one the label assertion below expects.
        tap(activity.deliveryTimeList, 0, R.id.time_main);
        activity.confirmButon.performClick();
        assertTrue(activity.mealPlans.get(0).timeSet);
        assertEquals("9:00 AM - 9:59 AM", activity.mealPlans.get(0).selectedTimeLabel);

        // pickup: the picker's time is kept in the 12-hour form
        tap(activity.mealPlanList, 0, R.id.pickup_label);
        // With pickup chosen just before, the same time button now shows the pickup time picker
        // instead of the slot list.
        tap(activity.mealPlanList, 0, R.id.type_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.pickupTimeLayout.getVisibility());
        // Confirms without touching the picker, so the stored time is the picker's current value.
        // Only its two-digit hour, minute and AM/PM shape is checked, for example 09:30 AM.
        activity.confirmButon.performClick();
        assertTrue(activity.mealPlans.get(0).pickup);
        assertTrue(activity.mealPlans.get(0).pickupSet);
        assertTrue(activity.mealPlans.get(0).pickupTime.matches("\\d\\d:\\d\\d [AP]M"));

        activity.seeMeals.performClick();
        Intent meals = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeMealActivity.class.getName(), meals.getComponent().getClassName());
        // Builds the meal screen from the exact intent the step started, to show that its extras
        // are enough to open it.
        assertTrue(Robolectric.buildActivity(SeeMealActivity.class, meals).setup().get().getWindow().getDecorView().isShown());
        // The left layout acts as back and finishes the step.
        activity.leftLayout.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeliveredMealGetsOneOfTheCustomersAddressesOrANewOne() throws Exception {
        Session.signIn();
        // Adds one address before the screen opens, so the address list should hold exactly that
        // entry.
        Customers.addAddress("Home", "Olaya Street", 24.69, 46.68);
        PreMadeStep1Activity activity = Robolectric.buildActivity(PreMadeStep1Activity.class).setup().get();
        Session.waitFor(() -> activity.mealPlanList.getAdapter().getItemCount() > 0);
        tap(activity.mealPlanList, 0, R.id.delivery_label);
        tap(activity.mealPlanList, 0, R.id.type_address);
        // Waits for the address list to load its single entry.
        Session.waitFor(() -> activity.deliveryAddressList.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.deliveryAddressLayout.getVisibility());

        // nothing chosen yet: confirm keeps the panel open
        activity.confirmButon.performClick();
        assertEquals(View.VISIBLE, activity.bottomSlidingLayout.getVisibility());
        // Runs pending main-thread work before the address row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.deliveryAddressList, 0, R.id.address_main);
        activity.confirmButon.performClick();
        assertTrue(activity.mealPlans.get(0).addressSet);
        // deliveryAddress holds the displayed address text, not an id.
        assertEquals("Sara's Home", activity.mealPlans.get(0).deliveryAddress);
        shadowOf(Looper.getMainLooper()).idle();

        // a new address is added on the address screen and listed on its return
        tap(activity.mealPlanList, 0, R.id.type_address);
        // The add button belongs to the activity layout rather than to a list row, so findViewById
        // on the activity reaches it.
        activity.findViewById(R.id.add_address_from_delivery).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), add.getComponent().getClassName());
        // The address screen is started with fromSubs set to true.
        assertTrue(add.getBooleanExtra("fromSubs", false));
        // Adds the second address directly, then delivers RESULT_OK by hand as the address
        // screen's answer.
        Customers.addAddress("Work", "King Fahd Road", 24.77, 46.73);
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        // A successful result reloads the list, so it grows to two entries.
        Session.waitFor(() -> activity.deliveryAddressList.getAdapter().getItemCount() == 2);
        assertEquals(2, activity.deliveryAddressList.getAdapter().getItemCount());
    }

    @Test
    public void aPickedUpMealGetsTheBranchPickedOnTheMap() throws Exception {
        Session.signIn();
        PreMadeStep1Activity activity = Robolectric.buildActivity(PreMadeStep1Activity.class).setup().get();
        Session.waitFor(() -> activity.mealPlanList.getAdapter().getItemCount() > 0);
        tap(activity.mealPlanList, 0, R.id.pickup_label);
        tap(activity.mealPlanList, 0, R.id.type_address);
        // The pickup address button starts the branch picker for a result, and the test pins the
        // request code that the result must be paired with.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickupBranchActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(103, pick.requestCode);

        // Builds the picker from the intent the step sent, so it receives the same extras as in
        // the app.
        PickupBranchActivity branches = Robolectric.buildActivity(PickupBranchActivity.class, pick.intent).setup().get();
        // Waits until the three branches of the data appear as map markers.
        Session.waitFor(() -> branches.markers.size() == 3);
        Marker picked = branches.markers.get(2);
        // Clicking the third marker selects its branch; confirm then sets the picker's result code
        // and intent.
        branches.map.clickMarker(picked);
        branches.confirm.performClick();
        // Hands the picker's result back to the step, paired with the original request intent.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(branches).getResultCode(), shadowOf(branches).getResultIntent());
        // Handling the branch result adds a fragment tagged SetDialogFragment, so waiting for it
        // also ensures that the result was processed.
        Session.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SetDialogFragment") != null);

        // Reads the branch at index 2 from the picker's presenter, so the name and id are compared
        // against the loaded data rather than fixed strings.
        String name = branches.presenter.findStore(true, 2).getAttributes().getName();
        assertTrue(activity.mealPlans.get(0).branchSet);
        assertEquals(name, activity.mealPlans.get(0).branchName);
        assertEquals(branches.presenter.findStore(true, 2).getId(), activity.mealPlans.get(0).branchId);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SetDialogFragment").isAdded());
    }

    /**
     * Measures the list at exactly 720 px wide and at most 1280 px tall, which is 360 by 640 dp at
     * xhdpi's factor of 2, and lays it out so rows get view holders. A position outside the
     * laid-out rows makes findViewHolderForAdapterPosition return null.
     */
    static void tap(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }
}
