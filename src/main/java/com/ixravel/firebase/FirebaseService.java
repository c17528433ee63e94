/*
 * Turns incoming Firebase Cloud Messaging messages into high-priority system notifications that
 * open SplashActivity, and registers each new messaging token with the backend. onMessageReceived
 * creates the notification channel on first use on Android O and later, builds the notification,
 * and takes its id from a counter kept in OrderCache preferences. onNewToken saves the token,
 * makes sure a device unique id exists, and posts both with the signed-in customer's id and mobile
 * when there is one. The device id returned by that post is then used to send the current locale.
 * onTaskRemoved starts the service again when the app's task is removed.
 */
package com.ixravel.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import app.util.CartUtils;
import com.google.firebase.messaging.RemoteMessage;
import app.util.AppUtilsKt;
import app.api.request.UtilitiesService;
import app.session.OrderCache;
import app.session.LanguageManager;
import app.session.CustomerStore;
import app.api.ResponseCallback;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixravel.splash.SplashActivity;
import com.tan.android.R;

import androidx.core.app.NotificationCompat;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseService extends FirebaseMessagingService {

    public FirebaseService() {
    }

    /**
     * Only the title and body of the notification payload are read; the channel, icons, colour,
     * sound and vibration come from app resources and settings, not from the message.
     */
    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage) {
        // Messages without a notification payload are dropped and nothing is shown.
        if (remoteMessage.getNotification() != null) {

            // Google Notify Settings
            final Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // May be null; then the channel step is skipped and the notification id is still
            // consumed, but nothing is posted.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Channels exist only from Android O; the app_name string serves as channel id, name
            // and description, and the builder below posts to that same id.
            if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // check if the notifications channel exists on the device
                if (manager.getNotificationChannel(getResources().getString(R.string.app_name)) == null)
                {
                    // Created only once, so on a device where the channel already exists, changing
                    // the sound, lights or vibration here has no effect on it.
                    NotificationChannel channel = new NotificationChannel(
                            getResources().getString(R.string.app_name),
                            getResources()
                                    .getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH
                    );
                    channel.setDescription(getResources().getString(R.string.app_name));
                    channel.setSound(uri, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build());
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    int defaultColor = AppUtilsKt.getPrimaryColor(this);
                    // Keeps only the RGB bits of the primary colour and forces full alpha, e.g.
                    // 0x803F51B5 becomes "#FF3F51B5", which parseColor reads as opaque.
                    channel.setLightColor(Color.parseColor(String.format("#FF%06X", 0xFFFFFF & defaultColor)));
                    channel.setShowBadge(true);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    // Alternating wait and vibrate durations in milliseconds, starting with a 100
                    // ms wait; the builder gets the same pattern for versions before O.
                    long[] pattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
                    channel.setVibrationPattern(pattern);
                    manager.createNotificationChannel(channel);
                }
            }
            // Before Android O the channel id is ignored, and the priority, lights, sound and
            // vibration set on this builder apply instead.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext()
                    , getResources().getString(R.string.app_name));
            mBuilder.setSmallIcon(R.drawable.new_logo_white);
            String key = OrderCache.getInstance().getConceptKey();
            // Two concept keys, compared ignoring case, get the notification_large image as large
            // icon; any other key gets the splash image. getConceptKey must not return null here.
            if(key.equalsIgnoreCase("8BekUs4iUpc") || key.equalsIgnoreCase("Ula1ziyLKOo"))
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.notification_large));
            else
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.splash));
            mBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
            mBuilder.setContentText(remoteMessage.getNotification().getBody());
            // BigTextStyle shows the whole body when the notification is expanded; setContentText
            // supplies the collapsed line.
            NotificationCompat.BigTextStyle bigStyling = new NotificationCompat.BigTextStyle();
            bigStyling.bigText(remoteMessage.getNotification().getBody());
            mBuilder.setStyle(bigStyling);
            mBuilder.setSound(uri);
            mBuilder.setAutoCancel(true);
            int defaultColor = AppUtilsKt.getPrimaryColor(this);
            mBuilder.setLights(Color.parseColor(String.format("#FF%06X", 0xFFFFFF & defaultColor)), 200, 200);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            long[] pattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
            mBuilder.setVibrate(pattern);

            Intent notificationIntent = new Intent(this, SplashActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, which each new message updates instead of adding another.
            PendingIntent intent =
                    PendingIntent.getActivity(
                            this,
                            0 /* Request code */,
                            notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(intent);

            // A missing counter reads as 0, and 0 is treated as id 1, so ids start at 1.
            int tempId = OrderCache.getInstance().preferences.getInt("NotificationId", 0);
            int notificationId;
            if (tempId != 0)
                notificationId = tempId;
            else
                notificationId = 1;
            OrderCache orderCache = OrderCache.getInstance();
            // Wraps before overflow: at 2147483646 the next value is 2147483647 % 2147483647 = 0,
            // which the read above turns back into 1, so ids stay in 1..2147483646.
            int nextId = (notificationId + 1) % Integer.MAX_VALUE;
            SharedPreferences.Editor editor = orderCache.preferences.edit();
            editor.putInt("NotificationId", nextId);
            // The next id is saved before posting, so the counter advances even when manager is
            // null.
            editor.apply();

            if (manager != null) {
                // The id doubles as the tag; a repeated id replaces the earlier notification with
                // the same tag and id.
                manager.notify(String.valueOf(notificationId), notificationId, mBuilder.build());
            }
        }
    }

    /**
     * The token is saved under the "firebase" key before the network call, so it is kept even if
     * registration fails.
     */
    @Override
    public void onNewToken(String token) {
        CartUtils.putString(CustomerStore.instance.prefs, "firebase", token);
        String uuid = CustomerStore.instance.getUniqueId();
        // A unique id is made only when none is stored, and later token changes reuse it.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            CustomerStore.instance.setUniqueId(uuid);
        }
        // Both stay null for a guest and are sent as null.
        String customerId = null, customerMobile = null;
        if (CustomerStore.instance.hasCustomer()) {
            customerId = CustomerStore.instance.getCustomer().getId();
            // For this one concept key, the stored mobile loses its first character and gets the
            // concept's dialing code in front: code "+44" with mobile "07123" gives "+447123". The
            // mobile must not be empty, since substring(1) throws on an empty string.
            if(OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0"))
                customerMobile = OrderCache.getInstance().getConcept().getDialingCode() + CustomerStore.instance.getCustomer().getAttributes().getMobile().substring(1);
            else
                customerMobile = CustomerStore.instance.getCustomer().getAttributes().getMobile();
        }
        // Sends token, unique id, mobile and customer id; the response's data.id becomes the
        // device id used by the language request.
        new UtilitiesService().postPushNotification(token, uuid, customerMobile, customerId, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    // Expects a JSON body with a data object holding an id string; if any part is
                    // missing, the JSONException is caught and printed, and the device id and
                    // language are left unchanged.
                    JSONObject result = new JSONObject(object.toString());
                    JSONObject jsonObject = result.getJSONObject("data");
                    CustomerStore.instance.setDeviceId(jsonObject.getString("id"));

                    //attempt to change language of ws
                    if (!CustomerStore.instance.getDeviceId().isEmpty()) {
                        // Sends the current locale tag for the device id that was just stored.
                        new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(),
                                LanguageManager.getInstance().getLocaleTag(),
                                new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        //You wont be notified if it succeeds
                                    }

                                    @Override
                                    public void onError(Object object) {
                                        AppUtilsKt.logObject(object);
                                    }
                                });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object object) {
                // Registration failures are only logged; nothing is retried.
                AppUtilsKt.logObject(object);
            }
        });
    }

    /**
     * Starts this service again with startService after the user removes the app's task.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        //relaunch service
        Intent service = new Intent(this, FirebaseService.class);
        startService(service);
    }
}
