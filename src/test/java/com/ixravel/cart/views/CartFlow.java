package com.ixravel.cart.views;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import app.api.ResponseCallback;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import app.session.OrderCache;
import app.session.CustomerStore;
import app.api.PreferencesStore;
import app.api.request.CustomersService;
import app.api.HeaderProvider;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import app.api.request.LocationService;
import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Brings the app to the cart the way a person does: the start chain (splash, with language and
 * onboarding already done) opens the home screen, items are added as the item screen adds them
 * (OrderCache.addCartItem with an item of the cached menu) and the branch is taken as the order-type
 * screen takes it; the toolbar's cart button then opens the cart.
 */
public final class CartFlow {

    /** The home screen's controller, to leave and come back to it. */
    public static ActivityController<MainActivity> home;

    private CartFlow() {
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive there). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // This polls at most 200 rounds of 20 ms, about 4 seconds. It returns false rather than
        // throwing, so a caller that ignores the result carries on with the condition unmet.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Sleeping lets work on other threads post its result to the main looper between
            // idles.
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper for a short while (for answers that change nothing one can wait on). */
    public static void settle() throws InterruptedException {
        // This always runs 15 rounds, about 300 ms, whether or not anything was pending.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the app; returns the home screen with the menu cached. */
    public static MainActivity home() throws InterruptedException {
        // Language choice and onboarding are marked done before the splash is built, so it goes
        // straight on to the home screen.
        OrderCache.getInstance().preferences.edit().putBoolean("Language", true).putBoolean("Onboarding", true).apply();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait covers both the next activity and menu item "101" in the database, so item()
        // can read that item afterwards.
        until(() -> shadowOf(splash).peekNextStartedActivity() != null
                && AppDatabase.getInstance().menuItemDao().getById("101") != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The controller is kept in the static field so tests can pause and stop this same home
        // screen.
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        return home.get();
    }

    /** The item as the item screen reads it from the cached menu, with the quantity chosen. */
    public static MenuItem item(String id, int quantity) {
        // The cached row keeps the item's JSON in its address field. getById can return null for
        // an uncached id, and this line then throws.
        MenuItem item = new Gson().fromJson(AppDatabase.getInstance().menuItemDao().getById(id).address, MenuItem.class);
        item.getAttributes().setQuantity(quantity);
        return item;
    }

    /** Takes the branch as the order-type screen does once the stand-in says it is open. */
    public static void takeBranch(OrderType type, String storeId) throws InterruptedException {
        // A one-element array is used because the anonymous callback can only write to an
        // effectively final local.
        final Store[] store = new Store[1];
        new LocationService().fetchStoreDetails(storeId, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    store[0] = Store.parseStore(((JSONObject) object).getJSONObject("data"));
                } catch (Exception e) {
                    // The exception is rethrown unchecked because onSuccess cannot declare checked
                    // exceptions.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(Object error) {
                throw new IllegalStateException(String.valueOf(error));
            }
        });
        // If no answer comes within until's limit, store[0] stays null and is still set as the
        // order store below.
        until(() -> store[0] != null);
        OrderCache.getInstance().setOrderType(type);
        OrderCache.getInstance().setOrderStore(store[0]);
    }

    /** Taps the toolbar's cart button and returns the cart once it has loaded its totals. */
    public static CartFragment openCart(MainActivity main) throws InterruptedException {
        main.findViewById(com.tan.android.R.id.cart).performClick();
        // The cart fragment is added through the looper. The first settle happens before the
        // lookup, and the second lets the cart load its totals.
        settle();
        CartFragment cart = (CartFragment) main.getSupportFragmentManager()
                .findFragmentByTag(CartFragment.class.getSimpleName());
        settle();
        return cart;
    }

    /** Signs in as the seeded customer the way the sign-in screen does (token, then the customer). */
    public static void signIn() throws InterruptedException {
        final boolean[] done = new boolean[1];
        CustomersService service = new CustomersService();
        service.enqueue(service.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new LoginBody("sara@example.com", "secret1")), new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject data = ((JSONObject) object).getJSONObject("data");
                    PreferencesStore.instance.saveToken(data.getJSONObject("attributes").getString("token"));
                    CustomerStore.instance.setCustomer(new Gson().fromJson(data.toString(), Customer.class));
                    done[0] = true;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(Object error) {
                throw new IllegalStateException(String.valueOf(error));
            }
        });
        // Polling continues until onSuccess has saved both the token and the customer.
        until(() -> done[0]);
    }

    /** The cart's row at that position, laid out as on screen. */
    public static CartMenuItemViewHolder row(CartFragment cart, int position) {
        return (CartMenuItemViewHolder) row(cart.cartsList, position);
    }

    /** A list's row at that position, the list laid out on a whole screen. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolling first brings far rows into range, so the layout below binds them.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // 2000 pixels tall at 720 wide stands in for a whole screen.
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The message of the dialog on screen, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing is checked; the result is
        // null when none is shown.
        View message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : null;
    }

    public static void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
    }
}
