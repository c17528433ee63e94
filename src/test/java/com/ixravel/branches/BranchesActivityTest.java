/*
 * Tests BranchesActivity when it is started from home with no extras. The test waits until the map
 * shows three store markers, then selects the second row. It taps that row's phone, grants
 * CALL_PHONE and checks that the ACTION_CALL intent dials the selected store's number. lay gives
 * the list a fixed size so its rows have view holders.
 */
package com.ixravel.branches;

import static com.ixravel.order.views.OrderTypeFragmentTest.startHome;
import static com.ixravel.order.views.OrderTypeFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.main.MainActivity;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The branches screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BranchesActivityTest {

    @Test
    public void allStoresOnTheMapOneSelectedThenCalled() throws Exception {
        MainActivity home = startHome();
        // started as the settings and home screens start it, with no extras
        BranchesActivity activity = Robolectric.buildActivity(BranchesActivity.class, new Intent(home, BranchesActivity.class)).setup().get();
        // The map is null until the screen sets it up, and all three stores should end up as
        // markers.
        until(() -> activity.map != null && activity.map.getMarkers().size() == 3);
        assertEquals(3, activity.map.getMarkers().size());
        assertTrue(activity.back.isShown() && activity.title.isShown());

        RecyclerView list = activity.recyclerView;
        lay(list);
        BranchViewHolder row = (BranchViewHolder) list.findViewHolderForAdapterPosition(1);
        row.container.performClick();
        // Clicking the row at position 1 makes it the adapter's selected position.
        assertEquals(1, activity.adapter.selectedPosition);
        // Work posted by the selection is run, and the list is laid out again and its holder
        // fetched again, because the redraw can rebind the row to another holder.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        lay(list);
        row = (BranchViewHolder) list.findViewHolderForAdapterPosition(1);

        // the call waits for the permission; once granted, it goes out to the selected row's store
        row.telephone.performClick();
        // The phone tap first asks for the permission with request code 2 instead of dialling.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not call back with the grant result, so the test delivers it itself
        // with the same code and a granted result.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call;
        // Intents started earlier are skipped until the call is found, and call ends up null if
        // none was started.
        while ((call = shadowOf(activity).getNextStartedActivity()) != null && !Intent.ACTION_CALL.equals(call.getAction())) {
        }
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + activity.presenter.getStore(1).getAttributes().getTelephone(), call.getDataString());
    }

    /** Lays the list out tall enough for every row. */
    static void lay(RecyclerView list) {
        // A height of 4000 px gives every row room, so each one has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }
}
