/*
 * Drives the add-address screen under Robolectric, from the order-type screen's add button to the
 * saved address. standAt fakes a current GPS fix with location permission granted, and returns the
 * Address the geocoder should report. names makes the presenter's geocoder answer with that
 * Address. openAddAddress walks from the home screen into AddressActivity and waits until the
 * address field is filled. The order matters: the fix must exist before the activity starts, and
 * the geocoder answer must be set before "my location" is tapped again. The tests then confirm the
 * position and check either what OrderCache holds after the dialog is saved or that a dialog
 * refuses the position.
 */
package com.ixravel.order.views;

import static com.ixravel.order.views.OrderTypeFragmentTest.openOrderType;
import static com.ixravel.order.views.OrderTypeFragmentTest.startHome;
import static com.ixravel.order.views.OrderTypeFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import app.order.store.OrderPresenter;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tan.android.R;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;
import java.util.Collections;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLocationManager;

/** The add-address screen, opened from the order-type screen's add button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressActivityTest {

    /** The device stands at the given point with location on and granted; the place's name. */
    public static Address standAt(double lat, double lng, String line) {
        Context app = RuntimeEnvironment.getApplication();
        // Granting the fine-location permission on the application shadow lets a permission check
        // pass without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider is switched on so that location reads as enabled, as the helper's
        // comment promises.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // The fix is stamped with the current time rather than left at zero.
        here.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The Address is only built here and nothing is registered. Its coordinates equal the fix,
        // so the place that callers hand to names sits exactly at the map position.
        Address named = new Address(Locale.US);
        named.setAddressLine(0, line);
        named.setLatitude(lat);
        named.setLongitude(lng);
        return named;
    }

    /** The geocoder the screen's presenter asks names the place. */
    static void names(OrderPresenter presenter, Address place) {
        // Shadow.extract returns the Robolectric ShadowGeocoder behind the presenter's geocoder
        // field. setFromLocation makes its getFromLocation calls answer with this one place.
        ShadowGeocoder geocoder = Shadow.extract(presenter.geocoder);
        geocoder.setFromLocation(Collections.singletonList(place));
    }

    private AddressActivity openAddAddress(Address place) throws Exception {
        MainActivity home = startHome();
        Customers.signIn();
        OrderTypeFragment fragment = openOrderType(home);
        fragment.add.performClick();
        // getNextStartedActivity consumes the intent that the add button sent. Building the
        // activity from that same intent keeps its extras.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so the presenter and its
        // geocoder exist before names is called.
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, started).setup().get();
        names((OrderPresenter) activity.presenter, place);
        // the map moved to the fix before the geocoder knew the place: "my location" again
        activity.findViewById(R.id.location).performClick();
        // The wait ends once the geocoded line has reached the address field.
        until(() -> activity.address.getText().length() > 0);
        return activity;
    }

    @Test
    public void newAddressAtTheMapPositionIsSavedAndBecomesTheDeliveryAddress() throws Exception {
        // The field must show exactly the line that was passed to standAt.
        AddressActivity activity = openAddAddress(standAt(24.6912, 46.6855, "Olaya Street 20, Riyadh"));
        assertEquals("Olaya Street 20, Riyadh", activity.address.getText().toString());

        activity.confirm.performClick();
        // The dialog appears only after confirm and its fields may be bound later, so both the
        // dialog and its phoneNumber field are awaited.
        until(() -> activity.addressDialog != null && activity.addressDialog.phoneNumber != null);
        // a wrong number is refused on the dialog
        activity.addressDialog.phoneNumber.setText("12345");
        activity.addressDialog.save.performClick();
        // The five-digit number leaves the screen open and puts non-empty text in the error view.
        assertFalse(activity.isFinishing());
        assertTrue(activity.addressDialog.phoneNumberError.getText().length() > 0);

        // Nine digits are accepted, and the save then finishes the activity.
        activity.addressDialog.phoneNumber.setText("501234567");
        activity.addressDialog.note.setText("Second floor");
        activity.addressDialog.save.performClick();
        until(activity::isFinishing);

        // The check is repeated because the result of until is not checked above.
        assertTrue(activity.isFinishing());
        // Saving makes the order a delivery, with line1 taken from the geocoded line and the
        // instructions taken from the note.
        assertEquals(OrderType.DELIVERY, OrderCache.getInstance().getOrderType());
        assertEquals("Olaya Street 20, Riyadh", OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
        assertEquals("Second floor", OrderCache.getInstance().getOrderAddress().getAttributes().getInstructions());
    }

    @Test
    public void signedInNumberLosesOnlyItsLeadingDialingCode() throws Exception {
        AddressActivity activity = openAddAddress(standAt(24.6912, 46.6855, "Olaya Street 20, Riyadh"));
        // The customer is round-tripped through Gson as a JsonObject so one attribute can be
        // changed without setters, then stored back.
        JsonObject customer = new Gson().toJsonTree(CustomerStore.instance.getCustomer()).getAsJsonObject();
        // In "966509661234" the digits 966 appear twice. The expected "509661234" drops only the
        // first three digits and keeps the inner 966.
        customer.getAsJsonObject("attributes").addProperty("mobile", "966509661234");
        CustomerStore.instance.setCustomer(new Gson().fromJson(customer, Customer.class));

        // The customer is replaced after the screen opened, so the prefilled number reflects the
        // customer at the moment confirm is pressed.
        activity.confirm.performClick();
        until(() -> activity.addressDialog != null && activity.addressDialog.phoneNumber != null);
        assertEquals("509661234", activity.addressDialog.phoneNumber.getText().toString());
    }

    @Test
    public void positionNoStoreDeliversToIsRefused() throws Exception {
        AddressActivity activity = openAddAddress(standAt(21.5433, 39.1728, "Jeddah Corniche"));

        activity.confirm.performClick();
        // The test waits for either outcome so it does not hang. The assertions below then tell
        // which outcome happened.
        until(() -> activity.addressDialog != null || org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        assertEquals(null, activity.addressDialog);
        assertFalse(activity.isFinishing());
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
