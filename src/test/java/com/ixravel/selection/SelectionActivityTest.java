/*
 * Drives the mode selection screen with the shared Run helpers. After Run.start, a tap on each
 * mode is checked against the MODE_KEY integer in OrderCache's preferences, and the subscriptions
 * tap is also checked against the home intent it fires.
 */
package com.ixravel.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.session.OrderCache;
import com.ixravel.auth.Run;
import com.ixravel.main.MainActivity;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mode selection screen (nothing starts it; opened directly): each mode is stored and home opens in it. */
@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    @Test
    public void eachModeIsStoredAndOpensHome() throws Exception {
        // Runs the app's start sequence first, then opens the screen directly with an empty
        // intent.
        Run.start();
        SelectionActivity selection = Run.open(SelectionActivity.class, new Intent());
        Run.tap(selection, R.id.subscriptions);
        // Subscriptions store 2 under MODE_KEY. The default 0 passed to getInt makes a missing key
        // fail the assertion instead of matching.
        assertEquals(2, OrderCache.getInstance().preferences.getInt("MODE_KEY", 0));
        Intent home = shadowOf(selection).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default false makes an intent without the home extra fail.
        assertTrue(home.getBooleanExtra("home", false));

        // Lets pending main-thread work finish before the second tap, which overwrites the stored
        // mode with 1 for quick order.
        Run.idle();
        Run.tap(selection, R.id.quick_order);
        assertEquals(1, OrderCache.getInstance().preferences.getInt("MODE_KEY", 0));
    }
}
