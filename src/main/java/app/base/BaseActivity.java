/*
 * Base class for the app's screens, bundling theming, dialogs, analytics and cart alarms. onCreate
 * applies a theme chosen from a colour kept in the "DynamicTheme" preferences, then stores a
 * rounded form of the OrderCache main colour for the next start, starts a Pinpoint session and
 * sets the locale. A static PinpointManager is created lazily and shared by every instance;
 * recordAnalyticsEvent, onCreate and onDestroy all reach it through getPinpointManager. The static
 * currentActivity is set in onResume and cleared in onPause, which gates showSessionExpiredDialog,
 * and onPause schedules an abandoned-cart alarm that the next onResume of any subclass cancels.
 */
package app.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.util.AppUtilsKt;
import app.session.LanguageManager;
import app.session.OrderCache;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;
import com.daimajia.androidanimations.library.Techniques;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.ixravel.cart.receivers.CartExpiryBroadcastReceiver;
import com.ixravel.cart.receivers.CartNotificationBroadcastReceiver;
import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.upsell.UpsellActivity;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    /**
     * Builds the shared manager on the first call, from the configuration that AWSConfiguration
     * reads through the given context; later calls return that same instance whatever context they
     * pass. The mobile client's result arrives through the callback below.
     */
    public static PinpointManager getPinpointManager(final Context context) {
        if (pinpointManager == null) {
            final AWSConfiguration awsConfiguration = new AWSConfiguration(context);
            // Initialize the AWS Mobile Client
            AWSMobileClient.getInstance().initialize(context, awsConfiguration, new Callback<UserStateDetails>() {
                @Override
                public void onResult(UserStateDetails result) {
                    result.getUserState().toString();
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            });

            PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                    context,
                    AWSMobileClient.getInstance(),
                    awsConfiguration);

            pinpointManager = new PinpointManager(pinpointConfig);
        }

        return pinpointManager;
    }

    /**
     * Shared by all activities for the life of the process; null until getPinpointManager first
     * runs.
     */
    public static PinpointManager pinpointManager = null;
    /**
     * The resumed activity, or null between an onPause and the next onResume.
     */
    public static BaseActivity currentActivity;

    /**
     * Closes the tracked dialogs, then shows a cancelable one-button dialog stored in mainDialog.
     * Any exception while building or showing is printed and swallowed, so the call never throws.
     */
    public void showAlertDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        try {
            dismissDialogs();

            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setMessage(message);

            mainDialog = builder.create();
            mainDialog.setButton(Dialog.BUTTON_POSITIVE, positiveText, positiveListener);
            // The buttons are styled in the show listener because the dialog exposes them only
            // once it is shown.
            mainDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    mainDialog.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);

                    // Exactly white, in any letter case, falls back to the primary_text colour;
                    // every other main colour uses getPrimaryColor.
                    if (!OrderCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        mainDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(AppUtilsKt.getPrimaryColor(BaseActivity.this));
                    else
                        mainDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));
                }
            });
            mainDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Two-button form of showAlertDialog; an empty label leaves that button out, and -1 and -2 are
     * the platform's positive and negative button ids. Both labels must be non-null. There is no
     * try block here, so exceptions reach the caller.
     */
    public void showTwoButtonDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        dismissDialogs();

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        mainDialog = builder.create();
        if (!positiveText.equals(""))
            mainDialog.setButton(-1, positiveText, positiveListener);

        if (!negativeText.equals(""))
            mainDialog.setButton(-2, negativeText, negativeListener);

        mainDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (!positiveText.equals("")) {
                    mainDialog.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);

                    if (!OrderCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        mainDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(AppUtilsKt.getPrimaryColor(BaseActivity.this));
                    else
                        mainDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));
                }
                if (!negativeText.equals("")) {
                    mainDialog.getButton(Dialog.BUTTON_NEGATIVE).setAllCaps(false);
                    // The negative button always gets the secondary_text colour, whatever the main
                    // colour is.
                    mainDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.secondary_text));
                }
            }
        });
        mainDialog.show();

    }

    /**
     * Slot shared by showAlertDialog, showTwoButtonDialog and showErrorDialog; each call replaces
     * the reference after dismissDialogs has closed the old one.
     */
    public androidx.appcompat.app.AlertDialog mainDialog;

    /**
     * confirmDialog and optionsDialog are never touched by dismissDialogs; each is closed only by
     * the next call to its own show method.
     */
    public androidx.appcompat.app.AlertDialog confirmDialog;
    public androidx.appcompat.app.AlertDialog optionsDialog;

    /**
     * Non-cancelable two-button dialog kept in optionsDialog. It closes only a previous options
     * dialog, so it can appear over a dialog held in mainDialog. An empty title leaves that button
     * out.
     */
    public void showOptionsDialog(String title, String msg, String btnTitle, DialogInterface.OnClickListener btnListener,
                                  String btnTitle2, DialogInterface.OnClickListener btnListener2) {


        try {
            if (optionsDialog != null && optionsDialog.isShowing())
                optionsDialog.dismiss();


        } catch (Exception e) {
            e.printStackTrace();
        }
        final androidx.appcompat.app.AlertDialog.Builder optionsBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        optionsBuilder.setCancelable(false);
        optionsBuilder.setTitle(title);
        optionsBuilder.setMessage(msg);
        optionsDialog = optionsBuilder.create();
        if (!btnTitle.equals(""))
            optionsDialog.setButton(-1, btnTitle, btnListener);

        if (!btnTitle2.equals(""))
            optionsDialog.setButton(-2, btnTitle2, btnListener2);


        optionsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (!btnTitle.equals("")) {
                    optionsDialog.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);

                    if (!OrderCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        optionsDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(AppUtilsKt.getPrimaryColor(BaseActivity.this));
                    else
                        optionsDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));
                }

                if (!btnTitle2.equals("")) {
                    optionsDialog.getButton(Dialog.BUTTON_NEGATIVE).setAllCaps(false);
                    optionsDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.secondary_text));

                }
            }
        });
        optionsDialog.show();
    }

    /**
     * Acts only while some BaseActivity is resumed, that is while currentActivity is non-null.
     */
    public void showSessionExpiredDialog() {
        if (BaseActivity.currentActivity != null) {
            // On the upsell and payment screens the expiry is only recorded as the "CartExpired"
            // preference; no dialog is shown and the cart stays in OrderCache.
            if (BaseActivity.currentActivity instanceof UpsellActivity || BaseActivity.currentActivity instanceof PaymentActivity) {
                SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
                editor.putBoolean("CartExpired", true);
                editor.apply();

            } else {

                // Empties the cart and clears every coupon and promotion slot before the dialog
                // appears, so the cart is gone even if Continue is never pressed.
                OrderCache.getInstance().setCartMenuItems(new LinkedList<>());
                OrderCache.getInstance().setUpsell2(true);
                OrderCache.getInstance().setCoupon(null);
                OrderCache.getInstance().setPromotion(null);
                OrderCache.getInstance().setPromotionMenuItem(null);
                OrderCache.getInstance().setCampaignPromo(null);
                OrderCache.getInstance().setCampaignPromotion(null);
                OrderCache.getInstance().setCampaignPromotionMenuItem(null);

                dismissDialogs();

                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                // Not cancelable, so Continue is the only way out.
                builder.setCancelable(false);
                builder.setTitle("");
                String message = OrderCache.getInstance().getTranslationOrDefault("order_session_expired", "Order session has expired");

                builder.setMessage(message);
                final androidx.appcompat.app.AlertDialog dialog = builder.create();

                dialog.setButton(-1, OrderCache.getInstance().getTranslationOrDefault("continue_title", "Continue"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                        intent.putExtra("home", true);
                        intent.putExtra("menu", true);
                        // CLEAR_TOP with the home and menu extras returns to MainActivity, and
                        // finishAffinity then closes this activity and those below it with the
                        // same affinity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finishAffinity();

                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        dialog.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);

                        if (!OrderCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                            dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(AppUtilsKt.getPrimaryColor(BaseActivity.this));
                        else
                            dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));
                    }
                });
                dialog.show();

            }
        }
    }

    /**
     * The MvpView analytics call of every screen built on this activity: records the event through
     * recordAnalyticsEvent.
     */
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {
        recordAnalyticsEvent(event, payload, customerId, purchaseAmount);
    }

    /**
     * Starts a Firebase Performance trace named after the event and builds a Pinpoint event,
     * copies the same data into both, stops the trace and queues the event; onDestroy submits the
     * queue. A null map counts as empty, entries with null values are skipped and a null metricKey
     * adds no metric. Example: {"Item Name": "Tea"} becomes trace attribute "ItemName" and event
     * attribute "Item Name".
     */
    public void recordAnalyticsEvent(String eventKey, HashMap<String, String> attributes, String metricKey, double metricValue) {
        final Trace myTrace = FirebasePerformance.getInstance().newTrace(eventKey);
        myTrace.start();
        PinpointManager pinpointManager = BaseActivity.getPinpointManager(this);
        final AnalyticsClient analyticsClient = pinpointManager.getAnalyticsClient();
        final AnalyticsEvent event = analyticsClient.createEvent(eventKey);

        if (attributes == null) {
            attributes = new HashMap<>();
        }
        // The concept id goes on every event, so OrderCache must hold a concept whenever this
        // runs.
        myTrace.putAttribute("ConceptID", OrderCache.getInstance().getConcept().getId());
        event.addAttribute("Concept ID", OrderCache.getInstance().getConcept().getId());

        for (String key : attributes.keySet()) {
            String value = attributes.get(key);
            if (value != null) {
                // Spaces are stripped only from the trace key; the Pinpoint key keeps them.
                myTrace.putAttribute(key.replace(" ", ""), value);
                event.addAttribute(key, value);
            }
        }

        if (metricKey != null) {
            // The trace stores the metric as text, e.g. 12.5 becomes "12.5", while Pinpoint gets
            // the number.
            myTrace.putAttribute(metricKey, String.valueOf(metricValue));
            event.addMetric(metricKey, metricValue);
        }

        myTrace.stop();
        analyticsClient.recordEvent(event);
    }

    public androidx.appcompat.app.AlertDialog loadingDialog;

    /**
     * Replaces any tracked dialog with a non-cancelable, titleless view inflated from the loading
     * layout on a transparent window; it stays until dismissDialogs runs, for example from onPause
     * or from another show call.
     */
    public void showLoadingDialog() {
        try {
            dismissDialogs();

            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setCancelable(false);
            View view = this.getLayoutInflater().inflate(R.layout.loading, null);
            builder.setView(view);

            loadingDialog = builder.create();
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as showOptionsDialog but on the confirmDialog slot, so a confirm dialog and an
     * options dialog can be open at once.
     */
    public void showConfirmDialog(String titleTxt, String msg, String btntitle, DialogInterface.OnClickListener btnListener,
                                  String btntitle2, DialogInterface.OnClickListener btnListener2) {

        try {
            if (confirmDialog != null && confirmDialog.isShowing())
                confirmDialog.dismiss();


        } catch (Exception e) {
            e.printStackTrace();
        }
        final androidx.appcompat.app.AlertDialog.Builder optionsBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        optionsBuilder.setCancelable(false);
        optionsBuilder.setTitle(titleTxt);
        optionsBuilder.setMessage(msg);
        confirmDialog = optionsBuilder.create();
        if (!btntitle.equals(""))
            confirmDialog.setButton(-1, btntitle, btnListener);

        if (!btntitle2.equals(""))
            confirmDialog.setButton(-2, btntitle2, btnListener2);


        confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (!btntitle.equals("")) {
                    confirmDialog.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);

                    if (!OrderCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        confirmDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(AppUtilsKt.getPrimaryColor(BaseActivity.this));
                    else
                        confirmDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));
                }

                if (!btntitle2.equals("")) {
                    confirmDialog.getButton(Dialog.BUTTON_NEGATIVE).setAllCaps(false);
                    confirmDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.secondary_text));
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any content is set so the theme applies to this activity; the default F26224
        // is used until onCreate has stored a colour once.
        SharedPreferences themeSharedPrefs = getSharedPreferences("DynamicTheme", 0);
        String themeName = themeSharedPrefs.getString("color", "F26224");
        int hex = Color.parseColor("#" + themeName);
        int r = Color.red(hex);
        int g = Color.green(hex);
        int b = Color.blue(hex);
        // A channel average above 210 marks a very light colour; F26224 averages (242 + 98 + 36) /
        // 3 = 125, so it does not switch to AppTheme.
        if ((r + g + b) / 3 > 210)
            this.setTheme(R.style.AppTheme);

        // Looks up a style named "T_" plus the stored hex, e.g. "T_f05a1e"; this second setTheme
        // runs in every case, after the light-colour branch.
        final int resId = this.getResources().getIdentifier("T_" + themeName, "style", this.getPackageName());
        BaseActivity.this.setTheme(resId);

        int colorPrimaryDark;
        TypedValue typedValue = new TypedValue();
        // colorPrimaryDark of the theme just applied becomes the status bar colour.
        this.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);

        int sdk = android.os.Build.VERSION.SDK_INT;

        Window w = this.getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(typedValue.data);

        colorPrimaryDark = typedValue.data;
        // One minus the weighted luminance, so a value below 0.5 means a light colour; the light
        // status bar flag then draws dark icons, which needs API 23 (M).
        double brightness = 1 - (0.299 * Color.red(colorPrimaryDark) + 0.587 * Color.green(colorPrimaryDark) + 0.114 * Color.blue(colorPrimaryDark)) / 255;
        if (brightness < 0.5 && sdk >= android.os.Build.VERSION_CODES.M) {
            // if brightness is < 50% then you should add lightstatusbar
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // Expects the OrderCache colour as "#RRGGBB"; each two-digit pair is parsed as hex.
        String hexColor = OrderCache.getInstance().getColorMain();
        int source1 = Integer.valueOf(hexColor.substring(1, 3), 16);
        int source2 = Integer.valueOf(hexColor.substring(3, 5), 16);
        int source3 = Integer.parseInt(hexColor.substring(5, 7), 16);

        // Each channel is rounded down to a multiple of 15 and stored as the theme colour for the next start
        int relevantColorInt = Color.rgb(Math.round(source1 / 15) * 15, Math.round(source2 / 15) * 15, Math.round(source3 / 15) * 15);
        // Color.rgb yields an opaque int whose hex form starts with "ff", so dropping two
        // characters leaves RRGGBB. For "#F26224": 242 becomes 240, 98 becomes 90 and 36 becomes
        // 30, giving "f05a1e", the style suffix the next onCreate looks up.
        String relevantColorStr = Integer.toHexString(relevantColorInt).substring(2);

        SharedPreferences.Editor themeSharedPrefsEditor = this.getSharedPreferences("DynamicTheme", 0).edit();
        themeSharedPrefsEditor.putString("color", relevantColorStr);
        themeSharedPrefsEditor.apply();

        // Starts a Pinpoint session for each created activity; onDestroy stops it.
        final SessionClient sessionClient = getPinpointManager(this).getSessionClient();
        sessionClient.startSession();
        LanguageManager.getInstance().applyLanguage(this);
        // Only English or Arabic is set; any language that is not English gets the "ar" locale.
        if (LanguageManager.getInstance().isEnglish()) {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, null);

        } else {
            Locale locale = new Locale("ar");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, null);
        }
        AppUtilsKt.applyCustomTypeface(this.findViewById(android.R.id.content));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the session started in onCreate and submits the events queued by
        // recordAnalyticsEvent.
        final SessionClient sessionClient = BaseActivity.getPinpointManager(this).getSessionClient();
        sessionClient.stopSession();
        final AnalyticsClient analyticsClient = BaseActivity.getPinpointManager(this).getAnalyticsClient();
        analyticsClient.submitEvents();
    }

    /**
     * Cancelable one-button error dialog in mainDialog; the button text is the "ok" translation
     * and the button only dismisses.
     */
    public void showErrorDialog(String titleTxt, String msg) {
        try {
            dismissDialogs();

            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle(titleTxt);
            builder.setMessage(msg);

            mainDialog = builder.create();
            mainDialog.setButton(Dialog.BUTTON_POSITIVE, OrderCache.getInstance().getTranslation("ok"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mainDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    mainDialog.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);

                    if (!OrderCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        mainDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(AppUtilsKt.getPrimaryColor(BaseActivity.this));
                    else
                        mainDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));
                }
            });
            mainDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the focused view; with nothing focused, a new unattached View
     * supplies the token argument.
     */
    public static void hideKeyboard(final Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Framework AlertDialog, unlike the AppCompat dialogs above; within this class only
     * dismissDialogs uses it.
     */
    public AlertDialog alertDialog;

    /**
     * Closes mainDialog, loadingDialog and alertDialog if they are showing and prints and swallows
     * any exception; confirmDialog and optionsDialog are left open.
     */
    public void dismissDialogs() {
        try {
            if (mainDialog != null && mainDialog.isShowing())
                mainDialog.dismiss();

            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();

            if (alertDialog != null && alertDialog.isShowing())
                alertDialog.dismiss();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the cart-expiry broadcast the configured number of minutes from now, replacing an
     * earlier one; a value of 0 or less schedules nothing and leaves an earlier alarm in place.
     * For 15 minutes the alarm is set for now plus 900000 ms. Exceptions are printed and
     * swallowed.
     */
    public void scheduleCartExpiryAlarm() {
        try {
            int expiryTimeInMin = OrderCache.getInstance().getConcept().getCartExpiryMinutes();

            if (expiryTimeInMin > 0) {
                Intent intent2 = new Intent(this, CartExpiryBroadcastReceiver.class);
                // With request code 1 and FLAG_UPDATE_CURRENT every call yields a matching
                // PendingIntent, so cancel removes the previous alarm before the new one is set.
                PendingIntent alarmIntentt = PendingIntent.getBroadcast(this, 1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(alarmIntentt);
                    // From API 23 setExactAndAllowWhileIdle lets the alarm fire while the device
                    // is idle; older versions use setExact.
                    if (Build.VERSION.SDK_INT >= 23) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + expiryTimeInMin * 60 * 1000, alarmIntentt);
                    } else {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + expiryTimeInMin * 60 * 1000, alarmIntentt);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The listener waits for the next layout so the Y it records is the laid-out one; yOffset sets
     * where the bounce settles relative to it.
     */
    public void animateOnLayout(Techniques animation, long duration, View view, int yOffset) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new AnimateOnLayoutListener(this, view, animation, duration, yOffset));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so showSessionExpiredDialog does nothing while no activity is in the
        // foreground.
        currentActivity = null;

        // Tracked dialogs, the loading dialog among them, are closed on every pause.
        dismissDialogs();
        if (OrderCache.getInstance().getConcept() != null) {
            // -1 turns the reminder off; any other value is the delay in minutes, used only while
            // the cart is non-empty.
            int alert = OrderCache.getInstance().getConcept().getAbandonedCartAlert();
            if (alert != -1) {
                if (OrderCache.getInstance().getCartQuantity() != 0) {
                    Intent intent2 = new Intent(this, CartNotificationBroadcastReceiver.class);
                    // Same receiver and request code 0 as onResume builds, so the alarm set here
                    // is the one onResume cancels; it fires only if no BaseActivity resumes within
                    // alert minutes, e.g. after 30 minutes away with alert 30.
                    PendingIntent alarmIntentt = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

                    AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                    if (alarmManager != null) {
                        alarmManager.cancel(alarmIntentt);
                        if (Build.VERSION.SDK_INT >= 23) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alert * 60 * 1000, alarmIntentt);
                        } else {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alert * 60 * 1000, alarmIntentt);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        currentActivity = this;

        // Cancels the reminder set when the previous screen paused, so moving from one screen to
        // another never lets it fire.
        Intent intent2 = new Intent(this, CartNotificationBroadcastReceiver.class);
        PendingIntent alarmIntentt = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntentt);
        }

        // Screens whose layout contains a concept_image view get the fixed logo; others skip this.
        ImageView logo = findViewById(R.id.concept_image);

        if (logo != null) {
            logo.setImageResource(R.drawable.solo_logo_full_no_padding);
        }
    }
}
