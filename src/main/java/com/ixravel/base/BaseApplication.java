/*
 * Sets up process-wide services once the app starts: Firebase, the Facebook SDK and its app-event
 * logging, then the Room database and the session singletons. Each singleton is built only when
 * its static instance is still null. The order of steps matters. SoloConfig.init reads the concept
 * key from OrderCache, and the API language preference reads LanguageManager, so both are created
 * before those calls.
 */
package com.ixravel.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.room.Room;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.tan.android.R;

import app.fonts.AppFonts;
import app.session.ApiConfig;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.api.PreferencesStore;
import app.api.SoloConfig;
import com.ixravel.database.AppDatabase;

public class BaseApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex.install runs in attachBaseContext, before onCreate, so classes kept in
        // secondary dex files can load on older Android runtimes.
        MultiDex.install(BaseApplication.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // library initialisation
        FirebaseApp.initializeApp(this);
        // The application id is read from string resources and set before sdkInitialize is called.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this, null);

        // The database file name comes from the package name with dots turned into underscores, so
        // "com.ixravel" would give "com_ixravel_db". Main-thread queries are allowed, and the
        // 1-to-2 migration is registered so existing data survives a schema upgrade.
        if (AppDatabase.instance == null)
            AppDatabase.instance = Room.databaseBuilder(this, AppDatabase.class, getPackageName().replace(".", "_") + "_db")
                    .addMigrations(AppDatabase.migration1To2)
                    .allowMainThreadQueries()
                    .build();

        if (CustomerStore.instance == null)
            CustomerStore.instance = new CustomerStore(this);
        if (OrderCache.instance == null)
            OrderCache.instance = new OrderCache(this);

        // setup language
        if (LanguageManager.instance == null)
            LanguageManager.instance = new LanguageManager(this);

        // setup fonts
        if (AppFonts.instance == null)
            AppFonts.instance = new AppFonts(this);

        // OrderCache.getInstance() must already exist here for getConceptKey. The next step stores
        // "en-us" when LanguageManager reports English and "ar-sa" for any other language.
        SoloConfig.init(this, ApiConfig.getBaseUrl(), "YOUR_API_KEY", OrderCache.getInstance().getConceptKey());

        // Setup language for api requests
        PreferencesStore.instance.saveLanguage(LanguageManager.getInstance().isEnglish() ? "en-us" : "ar-sa");
    }
}
