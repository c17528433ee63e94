package com.ixravel.places;

import static com.ixravel.order.views.OrderTypeFragmentTest.startHome;
import static com.ixravel.order.views.OrderTypeFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.order.views.AddressActivityTest;
import com.ixravel.order.views.Customers;
import java.util.Collections;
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
        Address place = AddressActivityTest.standAt(24.6995, 46.6844, "Tahlia Street, Riyadh");
        PlacesActivity activity = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        ShadowGeocoder geocoder = Shadow.extract(((PlacesPresenterImpl) activity.presenter).geocoder);
        geocoder.setFromLocation(Collections.singletonList(place));
        activity.location.performClick();
        until(() -> activity.search.getText().length() > 0);
        assertEquals("Tahlia Street, Riyadh", activity.search.getText().toString());

        activity.selectLocation.performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(AddAddressDialogFragment.class.getSimpleName()) != null);
        AddAddressDialogFragment dialog = (AddAddressDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddAddressDialogFragment.class.getSimpleName());
        dialog.phoneNumber.setText("501234567");
        dialog.note.setText("Gate 2");
        dialog.submit.performClick();
        until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(1, Customers.addresses().length());
        assertEquals("Tahlia Street, Riyadh", Customers.addresses().getJSONObject(0).getJSONObject("attributes").getString("line1"));
    }
}
