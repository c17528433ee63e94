/*
 * Each test starts the app through Session.startApp, tapping the language, proceed and skip views,
 * and then checks one behaviour of the main screen. A cart of one line with quantity 3 shows a
 * badge of "3". Tapping the first language segment while a push token is saved registers the
 * device and sends its language. Signing out empties the menu tables. Pausing the screen keeps the
 * rating sheet from appearing when the order later finishes.
 */
package app.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import app.session.CustomerStore;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.TestApp;
import java.util.LinkedList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's presenter: its start, the cart badge, the push device's language, the menu cache and the live order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenPresenterTest {

    @Test
    public void theMainScreenStartsLabelledWithTheCartCounted() throws Exception {
        LinkedList<MenuItem> cart = new LinkedList<>();
        // A line count would show "1", so the badge reading "3" means it follows the quantity.
        cart.add(new Gson().fromJson("{\"id\":\"101\",\"type\":\"items\",\"attributes\":{\"quantity\":3}}", MenuItem.class));
        OrderCache.getInstance().setCartMenuItems(cart);
        MainActivity activity = Session.startApp("english", "proceed", "skip");
        assertEquals("Order history", activity.history.getText().toString());
        assertEquals(View.VISIBLE, activity.cartQuantity.getVisibility());
        assertEquals("3", activity.cartQuantity.getText().toString());
    }

    @Test
    public void aLanguageSwitchFirstRegistersAnUnregisteredDevice() throws Exception {
        MainActivity activity = Session.startApp("english", "proceed", "skip");
        // the push token came while the device could not be registered
        CustomerStore.instance.prefs.edit().putString("firebase", "token-7").commit();
        activity.languageSegmented.getChildAt(0).performClick();
        // The device id stays empty until registration returns, and only then is the server's
        // record for it looked up.
        Session.waitFor(() -> !CustomerStore.instance.getDeviceId().isEmpty()
                && TestApp.server.device(CustomerStore.instance.getDeviceId()).has("current-language"));
        JsonObject device = TestApp.server.device(CustomerStore.instance.getDeviceId());
        assertEquals("token-7", device.get("token").getAsString());
        // Child 0 of the segmented control selects Arabic here, so the device reports "ar-sa" even
        // though the app started in English.
        assertEquals("ar-sa", device.get("current-language").getAsString());
    }

    @Test
    public void signingOutClearsTheCachedMenu() throws Exception {
        MainActivity activity = Session.startApp("english", "proceed", "skip");
        AppDatabase db = AppDatabase.getInstance();
        assertTrue(db.menuCategoryDao().hasAny());
        activity.signOut();
        assertFalse(db.menuCategoryDao().hasAny());
        // The menu item row is gone as well as the categories, so sign-out clears both tables.
        assertTrue(db.menuItemDao().getById("101") == null);
    }

    @Test
    public void leavingTheMainScreenStopsFollowingTheOpenOrder() throws Exception {
        String id = Session.placeOrder(Session.signIn());
        MainActivity activity = Session.startApp("english", "proceed", "skip");
        // The activity is paused but not destroyed, so its fragment manager can still be queried
        // afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        for (int i = 0; i < 3; i++)
            TestApp.server.advanceOrder(id);
        // No condition can prove the sheet never comes, so about 400 ms of sleeps and looper
        // idling pass before the check.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            Session.waitFor(() -> true);
        }
        // the order reached the customer while the screen was away: no rating is asked here
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment"));
    }
}
