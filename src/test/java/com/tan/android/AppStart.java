package com.tan.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: {@code mvn test -Dtest=AppStart [-Dclicks=id,id,...]}. Starts the app the way a
 * person does, against the backend stand-in: launches the manifest's launcher, follows each activity it
 * starts, prints the visible views and saves a screenshot after each step under target/screens, then taps
 * the views named in {@code -Dclicks} one after another ({@code id#n}: the n-th shown view with that id;
 * {@code id=text}: types the text into that field).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int step;
    /** The screen shown, and the screens below it that come back when it closes. */
    private ActivityController<? extends Activity> shown;
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Activity current = follow(open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())));
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            if (name.isBlank() || name.startsWith("${")) {
                continue;
            }
            // "id#n" taps the n-th shown view (from 0) with that id, for ids that repeat in lists
            // "id=text" types the text into that field instead of tapping it
            String[] typed = name.trim().split("=", 2);
            name = typed[0];
            String[] at = name.trim().split("#");
            View v = at.length > 1 ? nth(current.getWindow().getDecorView(), current.getResources().getIdentifier(at[0], "id",
                    current.getPackageName()), new int[] {Integer.parseInt(at[1])}) : Screens.find(current, name.trim());
            if (v == null) {
                System.out.println("== no view '" + name + "' on " + current.getClass().getSimpleName());
                continue;
            }
            if (typed.length > 1) {
                System.out.println("== type " + name + " \"" + typed[1] + "\"");
                ((TextView) v).setText(typed[1]);
                continue;
            }
            System.out.println("== tap " + name);
            v.performClick();
            current = follow(current);
        }
    }

    /** Lets the app run, then moves to each activity it starts, printing and saving every screen. */
    private Activity follow(Activity current) throws Exception {
        for (int i = 0; i < 20; i++) {
            Screens.settle();
            // draws frames as a device's screen does, so that sliding panels (the drawer) finish moving
            View root = current.getWindow().getDecorView();
            Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
            for (int f = 0; f < 40; f++) {
                root.draw(frame);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            }
            Screens.settle();
            show(current);
            Intent next = Screens.nextStarted(current);
            if (next != null && next.getComponent() != null) {
                current = open(next);
            } else if (current.isFinishing() && !below.isEmpty()) {
                // the screen closed: the one below comes back
                shown = below.pop();
                current = shown.restart().resume().get();
            } else {
                return current;
            }
        }
        return current;
    }

    /** Starts the screen; the one shown goes below it unless it is closing. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        if (shown != null && !shown.get().isFinishing()) {
            below.push(shown.pause().stop());
        }
        shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return shown.get();
    }

    private void show(Activity a) throws Exception {
        step++;
        System.out.println("== step " + step + ": " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        print(root, "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("  [dialog]");
            print(d.getWindow().getDecorView(), "    ");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File f = new File(dir, String.format("%02d-%s.png", step, a.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot " + f);
        }
    }

    private static View nth(View v, int id, int[] left) {
        if (v.getVisibility() == View.VISIBLE && v.getId() == id && left[0]-- == 0) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = nth(((ViewGroup) v).getChildAt(i), id, left);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                id = "#" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + (id.isEmpty() && text.isEmpty() ? "" : "  "));
            }
        }
    }
}
