package com.ixravel.subscription.branch;

import static com.ixravel.order.views.OrderTypeFragmentTest.startHome;
import static com.ixravel.order.views.OrderTypeFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
        until(() -> activity.adapter != null && activity.adapter.selectedIndex >= 0);
        activity.confirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("2", result.getStringExtra("selectedId"));
        assertEquals("King Fahd Road", result.getStringExtra("branchName"));
    }
}
