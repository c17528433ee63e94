package com.ixravel.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import app.session.CustomerStore;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.splash.SplashActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a person does: the start-up screen first, then taps and typing, waiting for the stand-in. */
public final class Run {

    /** Runs the main looper until the condition holds (at most about five seconds). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms looper time is about five seconds. Each round also sleeps 20 ms of
        // real time so work on other threads can post back.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked after idling, so a condition already true still runs one round first.
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // Callers that do not assert the result carry on after a timeout.
        return false;
    }

    /** Runs what is due on the main looper (a dialog button's listener is posted there). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app at its splash screen and waits until it has loaded its configuration and moves on. */
    public static Intent start() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        // The splash starts its next screen only after loading its configuration. Returns null if
        // that takes longer than the wait.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity as its caller does, with the extras of the given intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the caller's intent too, so it now names this activity.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The sign-in screen as the drawer opens it, on its sign-in (true) or register (false) page. */
    public static AuthActivity auth(boolean signIn) throws InterruptedException {
        start();
        AuthActivity auth = open(AuthActivity.class, new Intent().putExtra("sign_in", signIn).putExtra("settings", true)
                .putExtra("fromNormal", true));
        // Until the pager has children its pages are not attached, and page() would find nothing.
        until(() -> auth.viewPager.getChildCount() > 0);
        return auth;
    }

    /** The page of the sign-in screen of that type. */
    public static <T extends Fragment> T page(AuthActivity auth, Class<T> type) {
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Null when no page of that type is attached.
        return null;
    }

    /** Types the text into the field with that id on the view. */
    public static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    /** The message of the dialog shown last, or null when none shows. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts; once dismissed, it reads as none even if an older dialog
        // still shows.
        if (d == null || !d.isShowing()) {
            return null;
        }
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Types the text into the field with that id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view with that id. */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Signs the seeded customer in on the sign-in screen, as opened from the drawer; returns that screen. */
    public static AuthActivity signIn(String email, String password) throws InterruptedException {
        AuthActivity auth = auth(true);
        type(auth, com.tan.android.R.id.email_address, email);
        type(auth, com.tan.android.R.id.password, password);
        tap(auth, com.tan.android.R.id.sign_in);
        // Returns on success either way. A refused sign-in sets neither, so this waits out the
        // full five seconds.
        until(() -> auth.isFinishing() || CustomerStore.instance.hasCustomer());
        return auth;
    }

    private Run() {
    }
}
