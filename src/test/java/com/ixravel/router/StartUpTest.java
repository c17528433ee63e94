/*
 * Starts the app through the Screens helper as a launcher would, and follows each started activity
 * with Screens.next. A first start goes from splash through the language choice and onboarding,
 * skipped, to the main screen. That screen shows menu items and leaves categories in the database.
 * After one full pass, a second launch goes from splash straight to the main screen. Choosing
 * Arabic changes the language manager and the request language. A deep link to an item makes the
 * router start the main screen with that item recorded in CardTypes.
 */
package com.ixravel.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.api.PreferencesStore;
import app.payment.cards.CardTypes;
import app.session.LanguageManager;
import com.ixravel.database.AppDatabase;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.splash.SplashActivity;
import com.tan.android.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, as a person starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void firstStartGoesThroughLanguageAndOnboardingToTheMenu() throws Exception {
        // Launching the app and following it once reaches the splash screen.
        Activity splash = Screens.next(Screens.launch());
        assertTrue(splash instanceof SplashActivity);
        Activity language = Screens.next(splash);
        assertTrue(language instanceof LanguageActivity);
        // the choice offered: each language by its own name
        assertTrue(shows(language.getWindow().getDecorView(), "English"));
        // Each language option is shown by its own name.
        assertTrue(shows(language.getWindow().getDecorView(), "العربية"));

        Screens.tap(language, "english");
        Screens.tap(language, "proceed");
        Activity onboarding = Screens.next(language);
        assertTrue(onboarding instanceof OnboardingActivity);

        Screens.tap(onboarding, "skip");
        Activity main = Screens.next(onboarding);
        assertTrue(main instanceof MainActivity);
        // Lets the main screen load its menu before any text is looked for.
        Screens.settle();
        assertTrue(shows(main.getWindow().getDecorView(), "Classic Burger"));
        // The loaded menu categories are also stored in the app database.
        assertFalse(AppDatabase.instance.menuCategoryDao().getAll().isEmpty());
    }

    @Test
    public void secondStartSkipsLanguageAndOnboarding() throws Exception {
        // Two steps from launch reach the language screen. This pass proceeds without choosing a
        // language, then skips onboarding.
        Activity language = Screens.next(Screens.next(Screens.launch()));
        Screens.tap(language, "proceed");
        Screens.tap(Screens.next(language), "skip");
        Screens.next(language);

        // On the second launch the stored flags send splash straight to the main screen.
        Activity splash = Screens.next(Screens.launch());
        assertTrue(splash instanceof SplashActivity);
        assertTrue(Screens.next(splash) instanceof MainActivity);
    }

    @Test
    public void arabicChoiceIsStoredForTheAppAndItsRequests() throws Exception {
        Activity language = Screens.next(Screens.next(Screens.launch()));
        Screens.tap(language, "arabic");
        Screens.tap(language, "proceed");

        assertFalse(LanguageManager.getInstance().isEnglish());
        // The choice is stored as "ar-sa", the language the app's requests use.
        assertEquals("ar-sa", PreferencesStore.instance.getLanguage());
        assertTrue(Screens.next(language) instanceof OnboardingActivity);
    }

    @Test
    public void deepLinkToAnItemOpensTheMainScreenOnThatItem() throws Exception {
        // The link's host comes from the deeplink_app string resource, and its path names item
        // 101.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"
                + RuntimeEnvironment.getApplication().getString(com.tan.android.R.string.deeplink_app) + "/item/101"));
        link.setClass(RuntimeEnvironment.getApplication(), RouterActivity.class);
        Activity router = Screens.start(link);
        Screens.settle();

        // Screens.nextStarted returns the router's started intent instead of starting it.
        Intent next = Screens.nextStarted(router);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("items", CardTypes.selectedCardType);
        // The router records the link's type, "items", and its id, "101", in CardTypes' static
        // fields before starting the main screen.
        assertEquals("101", CardTypes.selectedCardName);
    }

    /**
     * The visibility check comes before the recursion. An invisible or gone container therefore
     * hides every text below it, even texts that are visible themselves.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
