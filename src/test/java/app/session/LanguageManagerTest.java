/*
 * Each test gets fresh LanguageManager and PreferencesStore singletons bound to its application,
 * so stored choices do not carry over, and the JVM default locale is restored afterwards. The
 * first test switches one activity from Arabic to English and checks the flag, the locale tag, the
 * API language, the layout direction and the enter animation. The second test shows that an
 * unknown code gives the English tag.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import app.api.PreferencesStore;

import com.tan.android.R;

/**
 * The language switch (drawer, language screen): the choice stored under "languageSetting" is
 * applied, reported and handed to the API's language header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageManagerTest {

    private final Locale defaultLocale = Locale.getDefault();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Replacing the static instances binds both managers to this test's application and its
        // preferences.
        LanguageManager.instance = new LanguageManager(app);
        PreferencesStore.instance = new PreferencesStore(app);
    }

    @After
    public void tearDown() {
        // The default locale is shared by the whole JVM and outlives the test's application, so
        // any change made by applyLanguage would otherwise leak into other tests.
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void switchStoresAndReportsTheLanguage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageManager manager = LanguageManager.getInstance();

        // The preference is written directly and is read only when applyLanguage runs.
        manager.prefs.edit().putString("languageSetting", "ar").apply();
        manager.applyLanguage(activity);
        assertFalse(manager.isEnglish());
        assertEquals("ar-sa", manager.getLocaleTag());
        assertEquals("ar-sa", PreferencesStore.instance.getLanguage());
        // Arabic also turns the decor view to right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        // In right-to-left the enter animation is slide_out_right, which mirrors English's
        // slide_in_left.
        assertEquals(R.anim.slide_out_right, TransitionAnimations.getEnterAnimation());

        manager.prefs.edit().putString("languageSetting", "en").apply();
        manager.applyLanguage(activity);
        assertTrue(manager.isEnglish());
        assertEquals("en-us", manager.getLocaleTag());
        assertEquals("en-us", PreferencesStore.instance.getLanguage());
        assertEquals(R.anim.slide_in_left, TransitionAnimations.getEnterAnimation());
    }

    @Test
    public void unsupportedLanguageFallsBackToEnglish() {
        LanguageManager manager = LanguageManager.getInstance();
        manager.prefs.edit().putString("languageSetting", "fr").apply();
        // The application context is accepted as well as an activity.
        manager.applyLanguage(RuntimeEnvironment.getApplication());
        assertEquals("en-us", manager.getLocaleTag());
        assertEquals("en-us", PreferencesStore.instance.getLanguage());
    }
}
