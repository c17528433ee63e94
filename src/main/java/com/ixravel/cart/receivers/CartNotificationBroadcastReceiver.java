/*
 * Posts a reminder about a non-empty cart, only while the process is not in the foreground. On
 * Android O and later it first creates the notification channel if missing, then builds a
 * notification whose tap opens MainActivity with only the cart extra true. Each post takes its id
 * from shared preferences and stores the next one for the following broadcast. The channel id,
 * name and description and the notification title all use the app name string.
 */
package com.ixravel.cart.receivers;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.main.MainActivity;
import com.tan.android.R;

public class CartNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        // Same test as the expiry receiver: anything other than IMPORTANCE_FOREGROUND counts as
        // background.
        boolean isInBackground = (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        //If app in background
        if(isInBackground) {

            //If cart items are present
            if (OrderCache.getInstance().getCartQuantity() != 0) {

                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Created only once; Android keeps a channel's sound, lights and vibration as
                    // first created, so changes to these settings reach only a channel that does
                    // not exist yet.
                    if (notificationManager.getNotificationChannel(context.getResources().getString(R.string.app_name)) == null) {
                        NotificationChannel notificationChannel = new NotificationChannel(context.getResources().getString(R.string.app_name), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.setDescription(context.getResources().getString(R.string.app_name));
                        notificationChannel.setSound(notificationSound, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                        notificationChannel.enableLights(true);
                        notificationChannel.enableVibration(true);
                        // Keeps the low 24 bits of the primary color and forces full alpha:
                        // 0x801E88E5 becomes "#FF1E88E5".
                        notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", (AppUtilsKt.getPrimaryColor(context) & 0xFFFFFF))));
                        notificationChannel.setShowBadge(true);
                        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }

                NotificationCompat.Builder notification = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name));
                notification.setSmallIcon(R.drawable.notification);

                String conceptKey = OrderCache.getInstance().getConceptKey();
                // These two concept keys get the dedicated large icon; every other concept uses
                // the splash image.
                if (conceptKey.equalsIgnoreCase("8BekUs4iUpc") || conceptKey.equalsIgnoreCase("Ula1ziyLKOo")) {
                    notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large));
                } else {
                    notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.splash));
                }

                notification.setContentTitle(context.getResources().getString(R.string.app_name));

                // The same text feeds the collapsed line and the big-text style, so the whole
                // message shows when expanded.
                String notificationBody = OrderCache.getInstance().getTranslationOrDefault("abandon_alert_message", "We noticed that you added one or more items to your cart, but didn't continue to checkout. When you are ready, simply visit your cart to complete your order.");
                notification.setContentText(notificationBody);
                NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
                notificationStyle.bigText(notificationBody);
                notification.setStyle(notificationStyle);
                notification.setSound(notificationSound);
                notification.setAutoCancel(true);

                // Lights flash 200 ms on and 200 ms off; on Android O and later the channel
                // settings above apply instead of these builder values.
                notification.setLights(Color.parseColor(String.format("#FF%06X", (0xFFFFFF & AppUtilsKt.getPrimaryColor(context)))), 200, 200);
                notification.setPriority(NotificationCompat.PRIORITY_MAX);
                // -1 equals DEFAULT_ALL, asking for default sound, vibration and lights; 1 equals
                // VISIBILITY_PUBLIC, showing full content on the lock screen.
                notification.setDefaults(-1);
                notification.setVisibility(1);
                notification.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                // With SINGLE_TOP, a MainActivity already on top gets these extras through
                // onNewIntent rather than a new instance being started.
                Intent goToMainActivity = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                goToMainActivity.putExtra("home", false);
                goToMainActivity.putExtra("menu", false);
                goToMainActivity.putExtra("cart", true);
                goToMainActivity.putExtra("settings", false);

                // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder share one
                // PendingIntent, with its extras replaced by these.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, goToMainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setContentIntent(pendingIntent);
                // A missing key reads as 0 and becomes 1. Then id + 1 is stored: posting 5 stores
                // 6, and posting Integer.MAX_VALUE - 1 stores 0, which the next run turns back
                // into 1.
                int notificationId = OrderCache.getInstance().preferences.getInt("NotificationId", 0);
                if (notificationId == 0) {
                    notificationId = 1;
                }
                OrderCache orderCache = OrderCache.getInstance();
                int newNotificationIdToStore = (notificationId + 1) % Integer.MAX_VALUE;
                SharedPreferences.Editor editor = orderCache.preferences.edit();
                editor.putInt("NotificationId", newNotificationIdToStore);
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so the next broadcast reads the new id.
                editor.apply();
                if (notificationManager != null) {
                    // Tag and id both come from the counter, so each reminder appears as its own
                    // notification instead of replacing the last one.
                    notificationManager.notify(String.valueOf(notificationId), notificationId, notification.build());
                }
            }
        }
    }
}
