/*
 * Checks the cart's two alarms through Robolectric's AlarmManager shadow. Each test starts the app
 * with CartFlow.home and puts one item in the cart, then lets the app schedule an alarm. It reads
 * the next scheduled alarm's delay in whole minutes, fires the alarm's PendingIntent, and runs the
 * main looper with CartFlow.settle so the result can be asserted. The reminder test pauses and
 * stops the home screen and marks the process as cached before firing, so the alarm is handled
 * while the app is in the background; the expiry test schedules its alarm through MainActivity
 * directly.
 */
package com.ixravel.cart.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.os.Process;
import java.util.List;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.Context;
import app.session.OrderCache;
import com.ixravel.cart.views.CartFlow;
import com.ixravel.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The cart's alarms: the abandoned-cart reminder and the cart's expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartReceiversTest {

    /**
     * Reads the shadow of the application's AlarmManager on each call, so getNextScheduledAlarm
     * sees whatever the app has scheduled up to that moment.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void leavingTheAppWithACartRemindsOfIt() throws Exception {
        MainActivity main = CartFlow.home();
        OrderCache.getInstance().addCartItem(CartFlow.item("101", 1));
        // Pausing the home screen with an item in the cart is the step expected to schedule the
        // reminder; the alarm is read right after.
        CartFlow.home.pause();
        // The delay is divided by 60000 and rounded, so the few milliseconds between scheduling
        // and reading are lost: a trigger 1,799,990 ms ahead gives 29.9998 and rounds to 30.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // the concept's abandoned-cart alert: 30 minutes
        assertEquals(30, Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60000.0));
        CartFlow.home.stop();
        // the system now ranks the app's process in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), null);
        // The uid and the CACHED importance describe this test's own process as a background one;
        // setProcesses replaces the list the ActivityManager shadow reports for the process.
        process.uid = Process.myUid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(List.of(process));
        // Sending the PendingIntent delivers the alarm's broadcast; settle then runs the main
        // looper so the notification is posted before it is read.
        alarm.operation.send();
        CartFlow.settle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification; if nothing was posted, this throws
        // IndexOutOfBoundsException and the test fails.
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(shadowOf(note).getContentText().toString().startsWith("We noticed that you added one or more items"));
        // Where a tap on the notification leads is read from the Intent saved in its
        // PendingIntent: MainActivity, with the boolean extra "cart" set to true.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("cart", false));
    }

    @Test
    public void expiredCartIsClearedWithADialog() throws Exception {
        MainActivity main = CartFlow.home();
        OrderCache.getInstance().addCartItem(CartFlow.item("101", 1));
        // The expiry alarm is scheduled by calling the activity directly rather than by leaving
        // the screen; its delay is checked the same rounded way, 120 minutes.
        main.scheduleCartExpiryAlarm();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(120, Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60000.0));
        // Firing the expiry alarm must both show the expiry dialog and empty the cart, so the
        // quantity drops from 1 to 0.
        alarm.operation.send();
        CartFlow.settle();
        assertEquals("Order session has expired", CartFlow.dialogMessage());
        assertEquals(0, OrderCache.getInstance().getCartQuantity());
    }
}
