/*
 * Opens PickupBranchActivity directly after OrderTypeFragmentTest.startHome, reusing helpers from
 * the order tests. One test passes an existing branch id and confirms it. The other sets the
 * device location, passes no id and works the map markers: a first click on a marker selects its
 * branch in the adapter, and a second click on the same marker starts directions from the device
 * to that branch.
 */
package com.ixravel.subscription.branch;

import static com.ixravel.order.views.OrderTypeFragmentTest.startHome;
import static com.ixravel.order.views.OrderTypeFragmentTest.until;
import static com.ixravel.order.views.AddressActivityTest.standAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.maps.model.Marker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The subscription's pickup branch, on the order-type screen's presenter and store list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickupBranchActivityTest {

    @Test
    public void theMealsBranchIsPreselectedAndConfirmed() throws Exception {
        startHome();
        // as the meal plan's branch row starts it, with the branch the meal has
        PickupBranchActivity activity = Robolectric.buildActivity(PickupBranchActivity.class,
                new Intent().putExtra("selectedId", "2")).setup().get();
        // The adapter exists once branches load, and selectedIndex stays negative until one is
        // chosen, so a non-negative value shows the preselection has happened.
        until(() -> activity.adapter != null && activity.adapter.selectedIndex >= 0);
        activity.confirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result returns the id the screen was started with, plus that branch's name.
        assertEquals("2", result.getStringExtra("selectedId"));
        assertEquals("King Fahd Road", result.getStringExtra("branchName"));
    }

    @Test
    public void aTappedMarkerPicksItsBranchAndATapOnThePickedOneGivesDirections() throws Exception {
        startHome();
        // standAt fixes the device location; these coordinates reappear as the location marker's
        // position and the directions origin.
        standAt(24.70, 46.68, "Olaya");
        // a meal without a branch yet
        PickupBranchActivity activity = Robolectric.buildActivity(PickupBranchActivity.class,
                new Intent().putExtra("selectedId", (String) null)).setup().get();
        // Waits for the three branch markers and the device's own location marker.
        until(() -> activity.markers.size() == 3 && activity.locationMarker != null);
        assertEquals(24.70, activity.locationMarker.getPosition().latitude, 1e-6);
        // With a null selectedId, no branch is preselected.
        assertEquals(-1, activity.adapter.selectedIndex);
        // the screens the splash screen started are not this one's
        while (shadowOf(activity).getNextStartedActivity() != null);

        Marker second = activity.markers.get(1);
        activity.map.clickMarker(second);
        // The first click on a marker only selects its branch and starts nothing.
        assertEquals(1, activity.adapter.selectedIndex);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clicking the marker that is already selected is what starts directions.
        activity.map.clickMarker(second);
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals(second.getPosition().latitude + "," + second.getPosition().longitude,
                directions.getData().getQueryParameter("destination"));
        // The origin is written from the doubles, so 24.70 appears as 24.7.
        assertEquals("24.7,46.68", directions.getData().getQueryParameter("origin"));
    }
}
