package company.tap.gosellapi;

import android.content.Context;

/**
 * Stand-in for Tap's goSell SDK entry point (the SDK is not served here, and it pays through Tap's
 * servers). It keeps the key and locale; no key is made for it.
 */
public final class GoSellSDK {

    private static String secretKey;
    private static String locale = "en";

    private GoSellSDK() {
    }

    public static void init(Context context, String key, String packageName) {
        secretKey = key;
    }

    public static void setLocale(String language) {
        locale = language;
    }

    public static String getLocale() {
        return locale;
    }
}
