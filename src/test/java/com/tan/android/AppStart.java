package com.tan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import com.ixravel.order.views.AddressActivityTest;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: {@code mvn test -Dtest=AppStart [-Dclicks=id,id,...] [-Dlocation=LAT,LNG,PLACE]}. Starts
 * the app the way a person does, against the backend stand-in: launches the manifest's launcher, follows each
 * activity it starts, prints the visible views, dialogs and toast and saves a screenshot after each step under
 * target/screens. Each of {@code -Dclicks} is a step: {@code id} taps the shown view as a touch does
 * ({@code id#n}: the n-th shown view with that id), {@code id=text} types into that field ({@code {sms}}: the
 * stand-in's last SMS code), {@code id=N} rates N stars on a rating bar, {@code swipe:id} swipes that list up by
 * about a screen, {@code wait:MS} lets the clock run on, {@code advance:ID} moves order ID on one status. A screen
 * that closes is ended, as on a device. {@code -Dlocation}: the device's fix, which the geocoder names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppStart.NamedPlace.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The step number counts every screen shown, and it numbers the screenshots.
     */
    private int step;
    /**
     * This is the toast count already printed, so each toast is printed only once.
     */
    private int toasts;
    /** The screen shown, and the screens below it that come back when it closes. */
    private ActivityController<? extends Activity> shown;
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // The limit of 3 lets the place name itself contain commas.
        String[] location = System.getProperty("location", "").split(",", 3);
        if (location.length == 3) {
            // the device has a fix there, and the geocoder names it
            NamedPlace.place = AddressActivityTest.standAt(Double.parseDouble(location[0]), Double.parseDouble(location[1]), location[2]);
        }
        Activity current = follow(open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())));
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            name = name.trim();
            // An entry starting with "${" is a property placeholder left unexpanded when -Dclicks
            // is not given, not a view id.
            if (name.isEmpty() || name.startsWith("${")) {
                continue;
            }
            if (name.startsWith("wait:")) {
                System.out.println("== " + name);
                // The 5 is the length of "wait:"; what follows is milliseconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(name.substring(5))));
                current = follow(current);
                continue;
            }
            if (name.startsWith("advance:")) {
                // the store's staff moves the order on
                System.out.println("== " + name + ": status " + TestApp.server.advanceOrder(name.substring(8)));
                current = follow(current);
                continue;
            }
            // "swipe:id" swipes that list, "id=text" types the text into that field ("{sms}": the last SMS code),
            // "id=N" rates N stars
            boolean swipe = name.startsWith("swipe:");
            // The 6 is the length of "swipe:". The limit of 2 keeps any "=" inside the typed text.
            String[] typed = name.substring(swipe ? 6 : 0).split("=", 2);
            name = typed[0];
            View v = Screens.find(current, name);
            // When not is non-null, it holds the reason nothing is done. Text is refused for views
            // that are neither fields nor rating bars.
            String not = v == null ? "no shown view" : typed.length > 1 && !(v instanceof EditText || v instanceof RatingBar) ? "it takes no text" : null;
            if (not != null) {
                // said below
            } else if (swipe) {
                System.out.println("== swipe " + name);
                swipe(v);
            } else if (v instanceof RatingBar && typed.length > 1) {
                System.out.println("== rate " + name + " " + typed[1]);
                rate((RatingBar) v, Float.parseFloat(typed[1]));
            } else if (typed.length > 1) {
                // String.valueOf turns a missing SMS code into "null" rather than failing.
                String text = typed[1].replace("{sms}", String.valueOf(TestApp.server.lastSmsCode()));
                System.out.println("== type " + name + " \"" + text + "\"");
                ((TextView) v).setText(text);
            } else {
                // Another view may lie on top and take the touch; it is named so that the printed
                // step shows where the tap went.
                View taker = Screens.target(v);
                System.out.println("== tap " + name + (taker != null && taker != v ? " (lands on " + label(taker) + ")" : ""));
                // touch returns why the tap failed, or null when it landed.
                not = Screens.touch(v);
            }
            if (not != null) {
                System.out.println("== nothing done for '" + name + "' on " + current.getClass().getSimpleName() + ": " + not);
                continue;
            }
            // A step that did nothing returns early above and does not re-follow the screen.
            current = follow(current);
        }
    }

    /** Rates the stars with a touch where the last of them ends. */
    private static void rate(RatingBar bar, float stars) {
        // The touch x sits at the end of the wanted star across the padded width. For example,
        // width 300, padding 10 on each side, 5 stars, rating 3: 10 + 280 × 3 / 5 = 178.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * stars / bar.getNumStars();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // The up comes 100 ms after the down at the same point, so the touch is a tap, not a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /**
     * Swipes a finger up over the view by about a screen, through its window as a touch comes: down near the bottom
     * of the part shown, moves a frame apart, a still hold (no fling), up. The list scrolls on, and the bar above it
     * collapses first where it does so.
     */
    private static void swipe(View v) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        View window = v.getRootView();
        float x = shown.exactCenterX();
        // The swipe starts a tenth of the shown height above its bottom edge, so it begins inside
        // the view.
        float from = shown.bottom - shown.height() / 10f;
        // The swipe travels three quarters of the window height, clamped at the top. For example,
        // from 1100 in a 1280-high window: 1100 − 960 = 140.
        float to = Math.max(0, from - window.getHeight() * 0.75f);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // Twelve moves, one per 16 ms frame, let the list and any collapsing bar follow the
        // finger.
        for (int i = 1; i <= 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 12, 0));
        }
        // Holding still for 200 ms before the up drops the velocity, so the list does not fling
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Android's geocoder, naming every point the place of {@code -Dlocation} (none without it). */
    @Implements(Geocoder.class)
    public static class NamedPlace {
        static Address place;

        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder present makes the app ask it instead of skipping the lookup.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Every call gets a new list, empty when no place was set; the point and the max are
            // ignored.
            return place == null ? new ArrayList<>() : new ArrayList<>(List.of(place));
        }
    }

    /** Lets the app run, then moves to each activity it starts, printing and saving every screen. */
    private Activity follow(Activity current) throws Exception {
        // This follows at most 20 screens per step, so screens that keep starting each other
        // cannot loop forever.
        for (int i = 0; i < 20; i++) {
            Screens.settle();
            // draws frames as a device's screen does, so that sliding panels (the drawer) finish moving
            View root = current.getWindow().getDecorView();
            // Bitmap.createBitmap rejects a zero size, so a screen not yet laid out gets a 1×1
            // frame.
            Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
            // 40 frames of 16 ms give about 640 ms for animations to finish.
            for (int f = 0; f < 40; f++) {
                root.draw(frame);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            Screens.settle();
            show(current);
            Intent next = Screens.nextStarted(current);
            // An intent with no component (an implicit one) is not followed; the current screen
            // stays.
            if (next != null && next.getComponent() != null) {
                current = open(next);
            } else if (current.isFinishing() && !below.isEmpty()) {
                // the screen closed: it ends, and the one below comes back
                shown.pause().stop().destroy();
                shown = below.pop();
                current = shown.restart().resume().get();
            } else {
                return current;
            }
        }
        return current;
    }

    /** Starts the screen; the one shown goes below it, or ends when it is closing, as on a device. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        // A closing screen is ended instead of being kept below, so it never comes back.
        if (shown != null && shown.get().isFinishing()) {
            shown.pause().stop().destroy();
        } else if (shown != null) {
            below.push(shown.pause().stop());
        }
        // setup() takes the new screen through create, start and resume, as a launch does.
        shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return shown.get();
    }

    private void show(Activity a) throws Exception {
        step++;
        System.out.println("== step " + step + ": " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        print(root, "  ");
        List<View> windows = Screens.windows(a);
        // Every window but the last is printed as a dialog.
        for (int i = windows.size() - 2; i >= 0; i--) {
            System.out.println("  [dialog]");
            print(windows.get(i), "    ");
        }
        // Only the latest toast's text is printed, even when several came since the last step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  [toast] \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view with no size cannot be drawn into a bitmap, so no screenshot is taken of it.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            // The root locale keeps the step digits ASCII; the two-digit step number sorts files
            // in order up to step 99.
            File f = new File(dir, String.format(java.util.Locale.ROOT, "%02d-%s.png", step, a.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot " + f);
        }
    }

    private void print(View v, String indent) {
        // A hidden or unseen view is skipped together with everything inside it.
        if (v.getVisibility() != View.VISIBLE || !Screens.seen(v)) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        boolean named = v.getId() != View.NO_ID || !text.isEmpty();
        if (named) {
            System.out.println(indent + label(v) + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children of an unnamed view keep its indent, so plain containers add no depth.
                print(g.getChildAt(i), indent + (named ? "  " : ""));
            }
        }
    }

    /** The view's type and id name. */
    private static String label(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                // Ids with no resource entry, such as ones set in code, are shown as numbers.
                id = "#" + v.getId();
            }
        }
        return v.getClass().getSimpleName() + id;
    }
}
