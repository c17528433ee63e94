/*
 * Calls the customer and car endpoints directly, the way the screens do, and waits for each answer
 * using OrderTypeFragmentTest.until. Call signIn first: it stores the token and the customer, and
 * addAddress, addCar and addresses all read the customer's id from CustomerStore. Every call uses
 * the same callback, which puts the answer into a one-slot array. On error it stores an exception
 * there instead, so every wait ends either way.
 */
package com.ixravel.order.views;

import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.api.request.ElvetroService;
import app.session.CustomerStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import org.json.JSONArray;
import org.json.JSONObject;

/** Signs the seeded customer in, as the sign-in screen does, and saves addresses for the tests. */
public final class Customers {

    public static Customer signIn() throws Exception {
        CustomersService customers = new CustomersService();
        Object[] answer = new Object[1];
        // Logs in with the seeded credentials through the same login request the sign-in screen
        // uses.
        customers.enqueue(customers.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new LoginBody("sara@example.com", "secret1")), callback(answer));
        OrderTypeFragmentTest.until(() -> answer[0] != null);
        // On success the slot holds a JSONObject. On error it holds an IllegalStateException,
        // which this cast does not accept.
        JSONObject data = ((JSONObject) answer[0]).getJSONObject("data");
        // The token is saved first, so later requests in these helpers carry it.
        PreferencesStore.instance.saveToken(data.getJSONObject("attributes").getString("token"));
        // The customer is built from the whole "data" object, so its id comes along with its
        // attributes.
        Customer customer = new Gson().fromJson(data.toString(), Customer.class);
        CustomerStore.instance.setCustomer(customer);
        return customer;
    }

    /** Saves an address of the signed-in customer; the answer's JSON. */
    public static JSONObject addAddress(String label, String line1, double lat, double lng) throws Exception {
        Object[] answer = new Object[1];
        // Only the label, the first line, the coordinates and a fixed phone number are filled.
        // Every other field of the body is an empty string.
        new CustomersService().createAddress(new CreateCustomerAddressBody("", label, "", "", "", "", "", line1, lat, lng,
                "0500000000", "", ""), CustomerStore.instance.getCustomer().getId(), "1", callback(answer));
        OrderTypeFragmentTest.until(() -> answer[0] != null);
        // Returns only the "data" part of the answer, the saved address itself.
        return ((JSONObject) answer[0]).getJSONObject("data");
    }

    /** Saves a Toyota of the signed-in customer with the given plate. */
    public static void addCar(String plate) throws Exception {
        JsonObject car = new JsonObject();
        car.addProperty("car-maker-id", "1");
        car.addProperty("color", "#FFFFFF");
        car.addProperty("plate-number", plate);
        ElvetroService cars = new ElvetroService();
        Object[] answer = new Object[1];
        // The car is posted as a raw JSON object with its maker id, a white color and the given
        // plate.
        cars.enqueue(cars.elvetroHandler.postCustomerCar(HeaderProvider.instance.jsonConceptHeaders(),
                CustomerStore.instance.getCustomer().getId(), car), callback(answer));
        // The answer is waited for but never read, so the helper does not check what the server
        // returned.
        OrderTypeFragmentTest.until(() -> answer[0] != null);
    }

    /** The signed-in customer's saved addresses, as the stand-in keeps them. */
    public static JSONArray addresses() throws Exception {
        Object[] answer = new Object[1];
        new CustomersService().fetchAddresses(CustomerStore.instance.getCustomer().getId(), "1", callback(answer));
        OrderTypeFragmentTest.until(() -> answer[0] != null);
        // Returns the "data" array, one entry per saved address.
        return ((JSONObject) answer[0]).getJSONArray("data");
    }

    /**
     * Builds the callback that fills the slot. On error it stores a wrapped exception, so the slot
     * is never left null and the wait can end.
     */
    private static ResponseCallback callback(Object[] answer) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                answer[0] = data;
            }

            @Override
            public void onError(Object error) {
                answer[0] = new IllegalStateException(String.valueOf(error));
            }
        };
    }

    /**
     * Only static helpers here, so the constructor is private.
     */
    private Customers() {
    }
}
