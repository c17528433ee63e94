/*
 * Keeps the auth token and the language in a private SharedPreferences file, which HeaderProvider
 * reads on every request.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {

    public SharedPreferences mSharedPreferences;
    private static final String TOKEN = "Solo.Token";
    private static final String LANGUAGE = "Solo.Language";

    public static PreferencesStore instance;

     public PreferencesStore(Context context) {
        mSharedPreferences = context.getSharedPreferences("Solo.Preferences",Context.MODE_PRIVATE);
     }

     public String getLanguage() {
         try {
             // Falls back to "ar-sa" when no language is stored, or when the stored value is not a
             // String and getString throws ClassCastException.
             return mSharedPreferences.getString(LANGUAGE,"ar-sa");

         } catch (ClassCastException e) {
             e.printStackTrace();
             return "ar-sa";
         }
     }

     public String getToken() {
         try {
             return mSharedPreferences.getString(TOKEN,"");
         } catch (ClassCastException e) {
             e.printStackTrace();
             return "";
         }
     }

    public void saveToken(String token) {
         // A null or whitespace-only token is ignored and the stored token kept; a valid token is
         // stored untrimmed, and apply writes it in the background.
         if (token != null && !"".equals(token.trim())) {
             mSharedPreferences.edit().putString(TOKEN, token).apply();
         }
    }

    public void clearToken() {
         // Skips opening an editor when there is no token.
         if (mSharedPreferences.contains(TOKEN)) {
             SharedPreferences.Editor editor = mSharedPreferences.edit();
             editor.remove(TOKEN);
             editor.apply();
         }
    }

    public void saveLanguage(String language) {
         // Only the exact empty string is rejected; any other value, including one made of spaces,
         // is stored.
         if (!"".equals(language)) {
             mSharedPreferences.edit().putString(LANGUAGE, language).apply();
         }
    }

}
