package com.tan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Moves through the app's screens as a person does: start, wait for the stand-in, tap, go on. */
public final class Screens {

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher of the manifest, started as the home screen starts it. */
    public static Activity launch() throws ClassNotFoundException {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted(Activity current) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? next : shadowOf(current).getNextStartedActivity();
    }

    /** Waits for the app, then opens the activity it started; the same screen when it started none. */
    public static Activity next(Activity current) throws Exception {
        settle();
        Intent next = nextStarted(current);
        return next == null || next.getComponent() == null ? current : start(next);
    }

    /** Runs the main looper until the calls to the stand-in have answered and nothing is left to run. */
    public static void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = TestApp.calls != null && TestApp.calls.runningCallsCount() + TestApp.calls.queuedCallsCount() > 0;
            quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    /** The view with that id name on the dialog shown over the screen, else on the screen. */
    public static View find(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) {
            return null;
        }
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.getWindow().getDecorView().findViewById(id) : null;
        return v != null ? v : a.getWindow().getDecorView().findViewById(id);
    }

    /** Taps the view with that id name and waits for the app to answer. */
    public static void tap(Activity a, String idName) throws InterruptedException {
        View v = find(a, idName);
        if (v == null) {
            throw new AssertionError("no view '" + idName + "' on " + a.getClass().getSimpleName());
        }
        v.performClick();
        settle();
    }

    private Screens() {
    }
}
