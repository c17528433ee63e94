/*
 * Tests the push service built with Robolectric.buildService, with no running Firebase connection.
 * One test passes a new token and polls until CustomerStore has a device id and the server holds
 * that device with a language. It then checks the token both locally and on the server. The other
 * test delivers one message carrying notification fields and one empty message, and expects
 * exactly one notification whose tap opens SplashActivity.
 */
package com.ixravel.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import app.session.CustomerStore;
import com.google.firebase.messaging.RemoteMessage;
import com.ixravel.auth.Run;
import com.ixravel.splash.SplashActivity;
import com.tan.android.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: a new token registers the device and its language; a message shows a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {

    @Test
    public void newTokenRegistersTheDeviceWithItsLanguage() throws Exception {
        Run.start();
        FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();
        service.onNewToken("token-1");
        // Registration finishes in the background, so the test polls. The device id stays empty
        // until the server has created the device, and the language is checked as the last field
        // to arrive.
        assertTrue(Run.until(() -> !CustomerStore.instance.getDeviceId().isEmpty()
                && TestApp.server.device(CustomerStore.instance.getDeviceId()).has("current-language")));
        assertEquals("token-1", CustomerStore.instance.getFirebaseToken());
        assertEquals("token-1", TestApp.server.device(CustomerStore.instance.getDeviceId()).get("token").getAsString());
        // The language sent is "en-us", which is the app's language in this test.
        assertEquals("en-us", TestApp.server.device(CustomerStore.instance.getDeviceId()).get("current-language").getAsString());
    }

    @Test
    public void messageWithANotificationIsShownAndOpensTheSplash() throws Exception {
        Run.start();
        FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        // The gcm.notification keys give the title and body that the service reads from the
        // message.
        data.putString("gcm.notification.title", "Order ready");
        data.putString("gcm.notification.body", "Your order is ready for pickup");
        service.onMessageReceived(new RemoteMessage(data));
        // An empty bundle carries no notification, and the count of 1 below shows it posts none.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order ready", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is ready for pickup", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent, and its shadow returns the Intent it was created
        // with.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }
}
