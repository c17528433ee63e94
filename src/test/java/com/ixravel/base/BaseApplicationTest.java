/*
 * Checks that the application Robolectric creates for the test is BaseApplication. It also checks
 * that BaseApplication's start-up has already made Firebase, the Facebook SDK, the database, the
 * session stores, the fonts and the API client available before any activity is built.
 */
package com.ixravel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.api.ApiClient;
import app.api.PreferencesStore;
import app.fonts.AppFonts;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.ixravel.database.AppDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process start: BaseApplication sets up the libraries, the stores and the API client. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startSetsUpLibrariesStoresAndClient() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(FirebaseApp.getInstance());
        assertTrue(FacebookSdk.isInitialized());
        assertNotNull(AppDatabase.instance.menuCategoryDao());
        assertNotNull(CustomerStore.instance);
        assertNotNull(OrderCache.getInstance());
        assertNotNull(AppFonts.instance);
        assertNotNull(ApiClient.instance);
        // The stored language code follows LanguageManager: "en-us" when English is chosen,
        // otherwise "ar-sa".
        assertEquals(LanguageManager.getInstance().isEnglish() ? "en-us" : "ar-sa", PreferencesStore.instance.getLanguage());
    }
}
