package com.tan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import java.util.ArrayList;
import java.util.List;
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
        // An intent without a component stays on the current screen.
        return next == null || next.getComponent() == null ? current : start(next);
    }

    /** Runs the main looper until the calls to the stand-in have answered and nothing is left to run. */
    public static void settle() throws InterruptedException {
        int quiet = 0;
        // At most 1000 rounds of 10 ms, about 10 s, and it returns without failing when that runs
        // out; five quiet rounds in a row, at least 50 ms, count as settled.
        for (int i = 0; i < 1000 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = TestApp.calls != null && TestApp.calls.runningCallsCount() + TestApp.calls.queuedCallsCount() > 0;
            // Any busy round resets the count, so an answer posted just after an idle round still
            // gets run.
            quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    /**
     * The shown view with that id name ({@code id#n}: the n-th, from 0), the app's or the framework's
     * ({@code button1}), looked up on every dialog shown over the screen, newest first, then on the screen.
     */
    public static View find(Activity a, String idName) {
        String[] at = idName.split("#");
        int id = a.getResources().getIdentifier(at[0], "id", a.getPackageName());
        id = id != 0 ? id : a.getResources().getIdentifier(at[0], "id", "android");
        // An array, so the count of matches carries across the recursive calls and across windows:
        // a match in a dialog counts toward n before the screen's.
        int[] left = {at.length > 1 ? Integer.parseInt(at[1]) : 0};
        for (View root : windows(a)) {
            View v = id == 0 ? null : nth(root, id, left);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The dialogs of the activity still shown, newest first, then the activity's own window. */
    public static List<View> windows(Activity a) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // A dialog's context can be a wrapper around the activity, so unwrap it until the
            // activity or a plain context is reached.
            while (c != a && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == a && d.isShowing()) {
                // Inserting at 0 puts the last listed dialog first.
                roots.add(0, d.getWindow().getDecorView());
            }
        }
        roots.add(a.getWindow().getDecorView());
        return roots;
    }

    /** Whether a person sees the view on the screen, or can scroll to it (not on a page swiped away). */
    public static boolean seen(View v) {
        if (v.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        ViewParent p = v.getParent();
        // Only a parent that scrolls vertically can bring the view into sight; without one the
        // climb leaves the view tree and the view counts as unseen.
        while (p instanceof View && !((View) p).canScrollVertically(1) && !((View) p).canScrollVertically(-1)) {
            p = p.getParent();
        }
        return p instanceof View && seen((View) p);
    }

    private static View nth(View v, int id, int[] left) {
        // A hidden or unseen view hides its subtree, so none of its children are searched or
        // counted.
        if (v.getVisibility() != View.VISIBLE || !seen(v)) {
            return null;
        }
        // Only matching views count down; for "#1" the first match turns 1 into 0, and the second
        // finds 0 and is returned.
        if (v.getId() == id && left[0]-- == 0) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = nth(((ViewGroup) v).getChildAt(i), id, left);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Where a touch on the view lands: the first clickable view from it up the tree, or null. */
    public static View target(View v) {
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Taps the view as a touch on it does: the view it lands on fires when enabled. Returns why nothing fired, or null. */
    public static String touch(View v) {
        View t = target(v);
        // A disabled clickable view takes the touch without firing, so the tap never passes on to
        // its parents.
        if (t == null || !t.isEnabled()) {
            return t == null ? "it takes no tap" : "it is disabled";
        }
        t.performClick();
        return null;
    }

    /** Taps the shown view with that id name as a person does and waits for the app to answer. */
    public static void tap(Activity a, String idName) throws InterruptedException {
        View v = find(a, idName);
        String not = v == null ? "no view" : touch(v);
        if (not != null) {
            throw new AssertionError("cannot tap '" + idName + "' on " + a.getClass().getSimpleName() + ": " + not);
        }
        settle();
    }

    private Screens() {
    }
}
