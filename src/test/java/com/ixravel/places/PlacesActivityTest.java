/*
 * Drives the map picker for a signed-in customer. The geocoder is given one known place, and the
 * locate button fills the search field from it. Selecting the location opens the add-address
 * dialog, and submitting it with a phone, a note and the "Work" label finishes the screen. The
 * saved address is then read back through Customers.addresses. popupList reads WindowManagerGlobal
 * by reflection, because the label menu is drawn in its own window outside the activity's view
 * tree.
 */
package com.ixravel.places;

import static com.ixravel.order.views.OrderTypeFragmentTest.startHome;
import static com.ixravel.order.views.OrderTypeFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.order.views.AddressActivityTest;
import com.ixravel.order.views.Customers;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;
import places.PlacesPresenterImpl;

/** The map picker: locate on the map, then save the place as an address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlacesActivityTest {

    @Test
    public void locatedPlaceIsSavedAsAnAddress() throws Exception {
        startHome();
        Customers.signIn();
        // The returned place is both where the device stands and what the geocoder will answer.
        Address place = AddressActivityTest.standAt(24.6995, 46.6844, "Tahlia Street, Riyadh");
        PlacesActivity activity = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        // The presenter's geocoder is taken as its shadow, so setFromLocation decides what reverse
        // geocoding returns.
        ShadowGeocoder geocoder = Shadow.extract(((PlacesPresenterImpl) activity.presenter).geocoder);
        geocoder.setFromLocation(Collections.singletonList(place));
        activity.location.performClick();
        // The search field is filled once the located place has been turned into an address line.
        until(() -> activity.search.getText().length() > 0);
        assertEquals("Tahlia Street, Riyadh", activity.search.getText().toString());

        activity.selectLocation.performClick();
        // The dialog is found by its tag, which is its simple class name.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(AddAddressDialogFragment.class.getSimpleName()) != null);
        AddAddressDialogFragment dialog = (AddAddressDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddAddressDialogFragment.class.getSimpleName());
        dialog.phoneNumber.setText("501234567");
        dialog.note.setText("Gate 2");
        // the label picked from the label menu goes with the address
        dialog.labelContainer.performClick();
        // Waits until the popup window exists and its list has three label rows.
        until(() -> popupList() != null && popupList().getChildCount() == 3);
        // Clicks position 1 of the popup list, which the next line expects to set the label
        // "Work".
        popupList().performItemClick(popupList().getChildAt(1), 1, 1);
        assertEquals("Work", dialog.label.getText().toString());
        dialog.submit.performClick();
        // The screen finishes only after the address is submitted.
        until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Each call to Customers.addresses makes a fresh request. Exactly one address is expected,
        // the one just saved.
        assertEquals(1, Customers.addresses().length());
        assertEquals("Tahlia Street, Riyadh", Customers.addresses().getJSONObject(0).getJSONObject("attributes").getString("line1"));
        assertEquals("Work", Customers.addresses().getJSONObject(0).getJSONObject("attributes").getString("label"));
    }

    /** The list of the popup shown last (the label menu), or null while none shows. */
    @SuppressWarnings("unchecked")
    static ListView popupList() {
        List<View> roots;
        try {
            // mViews is a private field, so it is opened by reflection. A failure there becomes an
            // unchecked exception, which fails the test.
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            roots = (List<View>) views.get(WindowManagerGlobal.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The last root is the window added most recently, which is the label menu while it shows.
        // An empty list gives null, so callers can keep polling.
        return roots.isEmpty() ? null : list(roots.get(roots.size() - 1));
    }

    /**
     * Depth-first search that returns the first ListView under the view, or null if there is none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
