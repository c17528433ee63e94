/*
 * Helpers shared by the rating tests. waitFor drives Robolectric's main looper in short sleeps,
 * and send builds on it to turn an enqueued API call into a blocking return. signIn and placeOrder
 * use send to store the application's concept, log in, keep the token and customer, and post an
 * order. startApp launches the splash screen and follows each started activity, tapping views by
 * their id names, until the main screen is reached.
 */
package app.ratings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.ResponseCallback;
import app.api.request.ApplicationsService;
import app.api.request.BaseService;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import java.util.function.BooleanSupplier;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;

/** The seeded customer signed in as LoginPresenter does, and orders placed as CheckoutPresenter does. */
public final class Session {

    /** Runs the main looper until the condition holds (ten seconds at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep bound the wait to about ten seconds. On timeout it
        // returns quietly, and the caller's assertion then fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs work posted by the step that made the condition true. When the
        // condition is always true, this idle is the whole effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static JSONObject send(BaseService service, Call<ResponseBody> call) throws InterruptedException {
        // A one-element array lets the anonymous callback store its result, since a captured local
        // could not be reassigned.
        final Object[] answer = new Object[1];
        service.enqueue(call, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                answer[0] = data;
            }

            @Override
            public void onError(Object error) {
                // Success and error share one slot, so send returns whichever arrives. If neither
                // arrives within waitFor's limit, it returns null.
                answer[0] = error;
            }
        });
        waitFor(() -> answer[0] != null);
        return (JSONObject) answer[0];
    }

    /** Logs in sara@example.com and keeps her token and profile, after the concept the splash screen keeps. */
    public static Customer signIn() throws Exception {
        ApplicationsService applications = new ApplicationsService();
        JSONObject app = send(applications, applications.applicationsHandler.getApplication(HeaderProvider.instance.appHeaders()));
        // The concept is stored first, as the splash screen does, before the login call that sends
        // concept headers.
        OrderCache.getInstance().setConcept(Concept.parse(app.getJSONArray("included").getJSONObject(0)));
        CustomersService customers = new CustomersService();
        JSONObject data = send(customers, customers.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new LoginBody("sara@example.com", "secret1"))).getJSONObject("data");
        // The token goes to PreferencesStore, and the whole data object is parsed into the current
        // customer.
        PreferencesStore.instance.saveToken(data.getJSONObject("attributes").getString("token"));
        Customer customer = new Gson().fromJson(data.toString(), Customer.class);
        CustomerStore.instance.setCustomer(customer);
        return customer;
    }

    /** Places a pickup order of two Classic Burgers at store 2; returns its id. */
    public static String placeOrder(Customer customer) throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("customer", customer.getId());
        order.addProperty("location", "2");
        order.addProperty("type", "pickup");
        JsonArray items = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("id", "101");
        line.addProperty("quantity", 2);
        items.add(line);
        order.add("items", items);
        OrdersApiCall orders = new OrdersApiCall();
        // The new order's id is read from data.id in the server's reply.
        return send(orders, orders.ordersHandler.sendPostRequestOrder(HeaderProvider.instance.jsonConceptHeaders(), order))
                .getJSONObject("data").getString("id");
    }

    /** Starts the app as its router does without a link and follows its screens, tapping the named views as they appear, up to the main screen. */
    public static MainActivity startApp(String... taps) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A bare Activity gives the loop a current screen that is not MainActivity; it is never
        // set up.
        Activity current = Robolectric.buildActivity(Activity.class).get();
        // the launcher's router hands a start without a link to the splash screen
        Intent next = new Intent(app, SplashActivity.class);
        int tap = 0;
        // The loop ends only when the main screen is current and every tap has been made, or after
        // 600 rounds. Failing to reach the main screen surfaces at the final cast.
        for (int i = 0; i < 600 && !(current instanceof MainActivity && tap == taps.length); i++) {
            if (next != null) {
                // Each started intent is built into a fully set-up activity from its component's
                // class name.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            waitFor(() -> true);
            Thread.sleep(20);
            // Taps are view id resource names looked up in the app package. A view is tapped only
            // once it is shown, so each tap waits for its screen, and "proceed" is pressed only
            // after "english" however many rounds pass.
            View view = tap < taps.length ? current.findViewById(app.getResources().getIdentifier(taps[tap], "id", app.getPackageName())) : null;
            if (view != null && view.isShown()) {
                view.performClick();
                tap++;
            }
            // Starts are taken from the application first and then from the current activity, so
            // both ways of calling startActivity are followed.
            next = shadowOf(app).getNextStartedActivity();
            next = next != null ? next : shadowOf(current).getNextStartedActivity();
        }
        waitFor(() -> true);
        return (MainActivity) current;
    }

    /**
     * The constructor is private because the class holds only static helpers.
     */
    private Session() {
    }
}
