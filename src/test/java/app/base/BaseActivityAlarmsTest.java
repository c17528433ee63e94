/*
 * Robolectric tests that drive a SelectionActivity through its lifecycle and read the shadow
 * AlarmManager to see which alarm is pending. Both tests call Run.start(), then fill the
 * OrderCache singleton's cart with fillCart. They identify the receiver from the component of the
 * alarm's saved PendingIntent. The second test also calls the expiry receiver directly, confirms
 * the dialog, and checks the activity that is started next.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.ixravel.auth.Run;
import com.ixravel.cart.receivers.CartExpiryBroadcastReceiver;
import com.ixravel.cart.receivers.CartNotificationBroadcastReceiver;
import com.ixravel.main.MainActivity;
import com.ixravel.selection.SelectionActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import java.util.LinkedList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The alarms every screen keeps for a filled cart: the abandoned-cart reminder and the cart's expiry. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityAlarmsTest {

    /** A cart holding two of one item, stored as the cart stores its lines. */
    private static void fillCart() {
        LinkedList<MenuItem> cart = new LinkedList<>();
        // Gson builds the line from only its id, type and quantity 2.
        cart.add(new Gson().fromJson("{\"id\":\"101\",\"type\":\"items\",\"attributes\":{\"quantity\":2}}", MenuItem.class));
        // setCartMenuItems replaces the cart in the shared singleton; this is what makes the next
        // pause arm a reminder.
        OrderCache.getInstance().setCartMenuItems(cart);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void leavingAScreenWithAFilledCartArmsTheReminderAndComingBackDisarmsIt() throws Exception {
        Run.start();
        ActivityController<SelectionActivity> screen = Robolectric.buildActivity(SelectionActivity.class).setup();
        // Pausing with an empty cart must schedule nothing, which shows the reminder depends on
        // the cart's contents and not on pausing alone.
        screen.pause();
        assertNull(alarms().getNextScheduledAlarm());
        screen.resume();

        fillCart();
        // Taken just before the pause, so the trigger time minus before is never less than the
        // reminder delay.
        long before = System.currentTimeMillis();
        screen.pause();
        ShadowAlarmManager.ScheduledAlarm reminder = alarms().getNextScheduledAlarm();
        assertEquals(CartNotificationBroadcastReceiver.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
        // Integer division drops the remainder. A trigger 30 minutes and 150 ms after before gives
        // 1800150 / 60000 = 30, and the delta of 1 allows one minute of drift either way.
        long minutes = (reminder.triggerAtTime - before) / 60000;
        assertEquals(OrderCache.getInstance().getConcept().getAbandonedCartAlert(), minutes, 1);
        // Resuming must cancel the reminder, and a null next alarm shows nothing is left pending.
        screen.resume();
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void expiredCartIsEmptiedAndTheSessionExpiredDialogLeadsHome() throws Exception {
        Run.start();
        SelectionActivity screen = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        fillCart();
        // The expiry alarm is scheduled by a direct call here, not by pausing the screen.
        screen.scheduleCartExpiryAlarm();
        ShadowAlarmManager.ScheduledAlarm expiry = alarms().getNextScheduledAlarm();
        assertEquals(CartExpiryBroadcastReceiver.class.getName(),
                shadowOf(expiry.operation).getSavedIntent().getComponent().getClassName());

        // The saved intent is delivered straight to the receiver, so the test does not need to
        // advance the clock to the trigger time.
        new CartExpiryBroadcastReceiver().onReceive(screen, shadowOf(expiry.operation).getSavedIntent());
        assertEquals(0, OrderCache.getInstance().getCartQuantity());
        // The expected text comes from the same translation lookup with its English fallback, so
        // the check holds whichever translations are loaded.
        assertEquals(OrderCache.getInstance().getTranslationOrDefault("order_session_expired", "Order session has expired"), Run.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Run.idle();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The extra "menu" must be present and true; reading it with a false default makes a
        // missing extra fail.
        assertTrue(home.getBooleanExtra("menu", false));
        // The screen must also finish itself, not just start MainActivity.
        assertTrue(screen.isFinishing());
    }
}
