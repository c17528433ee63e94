/*
 * Tests the address picker for a customer with one saved address labelled Home.
 * signInWithHomeAddress goes through CustomersService directly. It logs in, saves the returned
 * token and customer into PreferencesStore and CustomerStore, and then creates the address. Each
 * request is waited on by polling a one-slot array that the callback from keep fills. The test
 * searches for places, clears the query, picks the saved row and continues. It then checks what
 * the picker wrote into OrderCache.
 */
package com.ixravel.addresses.views;

import static com.ixravel.order.views.OrderTypeFragmentTest.startHome;
import static com.ixravel.order.views.OrderTypeFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.tan.android.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The address picker: saved addresses by label, place search, select and continue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressesActivityTest {

    @Test
    public void searchListsPlacesAndASavedHomeAddressIsChosen() throws Exception {
        startHome();
        signInWithHomeAddress();
        AddressesActivity activity = Robolectric.buildActivity(AddressesActivity.class).setup().get();
        // The adapter is null until the saved addresses load, so it is checked before its count.
        until(() -> activity.homeAddressesAdapter != null && activity.homeAddressesAdapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.homeAddressesRecyclerView.getVisibility());

        // Typing a query asks for matching places, and the results arrive later, hence the wait on
        // the searched adapter.
        activity.search.setText("olaya");
        until(() -> activity.searchedPlacesAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.searchedPlaces.getVisibility());
        assertTrue(activity.searchedPlacesAdapter.getItemCount() > 0);
        activity.clear.performClick();

        RecyclerView home = activity.homeAddressesRecyclerView;
        // Measuring and laying out the list is what creates its row views, so the first row's
        // holder can be found.
        home.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 720, 1000);
        // Tapping the row's container selects that saved address, and continuing returns it to the
        // caller.
        home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        activity.addressesContinue.performClick();
        until(activity::isFinishing);

        // Choosing a saved address ends with RESULT_OK and stores a delivery order, that address's
        // first line and store "1" in OrderCache.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(OrderType.DELIVERY, OrderCache.getInstance().getOrderType());
        assertEquals("Olaya Street 12", OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
        assertEquals("1", OrderCache.getInstance().getOrderStore().getId());
    }

    /** The seeded customer signs in, as the sign-in screen does, with one address labelled Home. */
    private static void signInWithHomeAddress() throws Exception {
        // A one-element array lets the callback, which runs later, hand its answer to the lambda
        // polled by until.
        Object[] answer = new Object[1];
        CustomersService customers = new CustomersService();
        customers.enqueue(customers.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new LoginBody("sara@example.com", "secret1")), keep(answer));
        until(() -> answer[0] != null);
        // The login answer keeps the token under data.attributes.token, while the whole data
        // object is parsed by Gson into the Customer.
        JSONObject data = ((JSONObject) answer[0]).getJSONObject("data");
        PreferencesStore.instance.saveToken(data.getJSONObject("attributes").getString("token"));
        CustomerStore.instance.setCustomer(new Gson().fromJson(data.toString(), Customer.class));
        // The slot is cleared so the next wait ends on the createAddress answer and not on the
        // login answer still held there.
        answer[0] = null;
        customers.createAddress(new CreateCustomerAddressBody("", "Home", "", "", "", "", "", "Olaya Street 12", 24.6910, 46.6850,
                "501234567", "", ""), CustomerStore.instance.getCustomer().getId(), "1", keep(answer));
        until(() -> answer[0] != null);
    }

    private static ResponseCallback keep(Object[] answer) {
        // Success and error both fill the same slot, so each wait ends on either outcome, and a
        // failure only shows up in later assertions.
        return new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                answer[0] = data;
            }

            @Override
            public void onError(Object error) {
                answer[0] = error;
            }
        };
    }
}
