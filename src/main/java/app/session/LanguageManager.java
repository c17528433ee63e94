/*
 * Applies and reports the app's language, limited to English or Arabic. A stored "languageSetting"
 * preference, or failing that the device language, is reduced to "en" or "ar". applyLanguage saves
 * the matching request tag to PreferencesStore, persists the result under "language", sets the JVM
 * default locale, and updates the configuration of the held resources and the activity's layout
 * direction. getLocaleTag and isEnglish read back "language" first and fall back the same way, so
 * they reflect the last applied value.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

import app.api.PreferencesStore;

/**
 * Handle app level locale (language) updates
 */
public class LanguageManager {

    /**
     * Shared static instance returned by getInstance; the constructor does not set it.
     */
    public static LanguageManager instance;
    public SharedPreferences prefs;
    public Resources resources;
    public Resources appResources;

    /**
     * Resources are captured from both the given context and its application context so
     * applyLanguage can update both.
     */
    public LanguageManager(Context context) {
        prefs = context.getSharedPreferences("LanguageStorage",
                Context.MODE_PRIVATE);
        //setup current locale resources
        resources = context.getResources();
        appResources = context.getApplicationContext().getResources();
    }

    //provide singleton instance
    public synchronized static LanguageManager getInstance() {
        // Returns the static field under the class lock.
        return instance;
    }

    public void applyLanguage(Context context) {

        if (context == null) {
            return;
        }

        //get stored language setting, defaulting to the phone language
        String lang = prefs.getString("languageSetting", Locale.getDefault().getLanguage());
        // Any language other than "en" or "ar" becomes "en"; for example, a device set to "fr"
        // with nothing stored ends up English with tag "en-us".
        if (!lang.equals("en") && !lang.equals("ar")) {
            lang = "en";
        }

        //store web request language
        PreferencesStore.instance.saveLanguage(lang.equals("en") ? "en-us" : "ar-sa");

        //persist the last language
        SharedPreferences.Editor editor = prefs.edit();
        // Writes the clamped value, not the raw setting, so later reads of "language" always see
        // "en" or "ar".
        editor.putString("language", lang);
        editor.apply();

        //create locale based on stored and just changed local (environment)
        Locale locale = new Locale(lang);
        // Changes the process-wide default Locale, affecting any later Locale.getDefault calls.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        //update configuration
        if (resources == null || appResources == null) {
            return;
        }
        // Skipped when either resources reference is missing, which also skips the
        // layout-direction step below.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        appResources.updateConfiguration(config, resources.getDisplayMetrics());

        Configuration conf = resources.getConfiguration();
        conf.setLocale(locale);

        //apply to context
        context.getApplicationContext().createConfigurationContext(conf);
        context.createConfigurationContext(conf);

        //update from activity level (activity context)
        try {
            // English gives left-to-right and Arabic right-to-left. A non-Activity context throws
            // ClassCastException, and a missing window throws NullPointerException; both are
            // caught and printed, so the language change still stands.
            boolean isEnglish = "en".equals(lang);
            ((Activity) context)
                    .getWindow()
                    .getDecorView()
                    .setLayoutDirection(isEnglish ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back from "language" to "languageSetting" to the device language, then maps "en" to
     * "en-us" and anything else to "ar-sa".
     */
    public String getLocaleTag() {
        String lang = prefs.getString("language", prefs.getString("languageSetting",
                Locale.getDefault().getLanguage()));
        if (!lang.equals("en") && !lang.equals("ar")) {
            lang = "en";
        }

        return lang.equalsIgnoreCase("en") ? "en-us" : "ar-sa";
    }

    /**
     * Uses the same fallback chain and clamp as getLocaleTag, so the two always agree.
     */
    public boolean isEnglish() {
        String lang = prefs.getString("language", prefs.getString("languageSetting",
                Locale.getDefault().getLanguage()));
        if (!lang.equals("en") && !lang.equals("ar")) {
            lang = "en";
        }

        return lang.equalsIgnoreCase("en");
    }
}
