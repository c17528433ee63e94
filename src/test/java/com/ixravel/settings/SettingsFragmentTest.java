/*
 * Signs a customer in, opens the main shell with the home extra, swaps a fresh SettingsFragment
 * into its container and clicks its rows in a fixed order: account, log out, then language. The
 * order matters because log-out changes the view that later assertions read, and the language
 * switch restarts and finishes the activity.
 */
package com.ixravel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.api.PreferencesStore;
import app.session.CustomerStore;
import app.session.LanguageManager;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.Run;
import com.ixravel.main.MainActivity;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen (nothing starts it; shown directly in the main shell) of a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Replaces whatever the container holds and commits synchronously with commitNow, so getView
     * is non-null when the helper returns. Run.idle then lets the fragment's posted work run.
     */
    private static SettingsFragment settings(MainActivity main) {
        SettingsFragment settings = new SettingsFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_view, settings).commitNow();
        Run.idle();
        return settings;
    }

    @Test
    public void accountLogOutAndLanguage() throws Exception {
        Run.signIn("nora@example.com", "secret123");
        MainActivity main = Run.open(MainActivity.class, new Intent().putExtra("home", true));
        View screen = settings(main).getView();
        screen.findViewById(R.id.account_container).performClick();
        // Only the next started activity is read, so the account row must be the first click here
        // that starts one.
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.log_out_container).performClick();
        // Log-out clears CustomerStore and updates the same view in place: the log-out row is
        // hidden and sign-in is shown, without reopening the fragment.
        assertFalse(CustomerStore.instance.hasCustomer());
        assertEquals(View.GONE, screen.findViewById(R.id.log_out_container).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_in).getVisibility());

        screen.findViewById(R.id.language_container).performClick();
        // Starting in English, the language row switches away from English and stores ar-sa. It
        // then starts the main screen again with the settings extra and finishes the current one.
        assertFalse(LanguageManager.getInstance().isEnglish());
        assertEquals("ar-sa", PreferencesStore.instance.getLanguage());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("settings", false));
        assertTrue(main.isFinishing());
    }
}
