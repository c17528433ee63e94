/*
 * Opens the onboarding screen directly through the Run helper and walks its two pages with the
 * next button. The first tap only moves the pager. The second tap, on the last page, finishes the
 * screen and records that onboarding was seen. It also starts the main screen with a "home" flag
 * and passes on the "forceLocation" extra the screen was opened with.
 */
package com.ixravel.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.session.OrderCache;
import com.ixravel.auth.Run;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The onboarding pages the first run shows after the language choice. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void nextWalksThePagesAndTheLastOneOpensHomeOnce() throws Exception {
        Run.start();
        OnboardingActivity onboarding = Run.open(OnboardingActivity.class, new Intent().putExtra("forceLocation", true));
        // The pager holds two pages, so a second tap on next lands on the last one.
        assertEquals(2, onboarding.viewPager.getAdapter().getItemCount());
        // the page shows its texts from the translations, not their keys
        assertEquals("Explore our menu", ((TextView) onboarding.findViewById(R.id.title)).getText().toString());
        assertEquals("Browse the menu and add your favorites to your cart.",
                ((TextView) onboarding.findViewById(R.id.message)).getText().toString());
        Run.tap(onboarding, R.id.next);
        assertEquals(1, onboarding.viewPager.getCurrentItem());
        assertFalse(onboarding.isFinishing());
        // On the last page next does not advance. It finishes the screen instead.
        Run.tap(onboarding, R.id.next);
        assertTrue(onboarding.isFinishing());
        // This preference is the flag that later starts read to skip onboarding.
        assertTrue(OrderCache.getInstance().preferences.getBoolean("Onboarding", false));
        Intent home = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("home", false));
        // The "forceLocation" extra given when the screen was opened is carried on to the main
        // screen.
        assertTrue(home.getBooleanExtra("forceLocation", false));
    }
}
