/*
 * Builds the request headers that the service classes use. The constructor assembles the
 * user-agent string once, as JSON made from device build fields, SDK level and app version. It
 * then replaces characters outside printable ASCII so the string can be sent as a header value.
 * Each header method reads language and token from PreferencesStore.instance on every call, so
 * PreferencesStore and SoloConfig must be set before use. A token saved or cleared later shows up
 * in the next map.
 */
package app.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderProvider {

    public String userAgent;
    public static HeaderProvider instance;

    public HeaderProvider(Context context) {


        // Stays empty when the package lookup fails, so App-version is then an empty string.
        String localizedAppVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            localizedAppVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String address =
                "Phone Brand: "             + Build.BRAND +
                        ", Model (and Product): "   + Build.MODEL + " ("+ Build.PRODUCT +")"+
                        ", OS Version: "            + System.getProperty("os.version") + " (" + Build.VERSION.INCREMENTAL + ")";

        String appSdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        JSONObject userAgentObj = new JSONObject();
        try {
            userAgentObj.put("Device", address);
            userAgentObj.put("OS", appSdkVersion);
            userAgentObj.put("App-version", localizedAppVersionName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The user agent is the compact JSON text of an object with Device, OS and App-version
        // keys.
        String userAgent = userAgentObj.toString();
        final int userAgentLength = userAgent.length();
        // From the first character outside printable ASCII on, replace every such character with '?'
        for (int index = 0; index < userAgentLength; ) {
            // Walks by code point, so a character outside the BMP counts once and advances two
            // chars.
            int c = userAgent.codePointAt(index);
            if (c <= '\u001f' || c >= '\u007f') {
                // The buffer is only created at the first bad character; a user agent that is
                // already printable ASCII is kept as it is.
                okio.Buffer buffer = new okio.Buffer();
                // For "ab\tc" the tab at index 2 triggers this branch: "ab" is copied, the tab
                // becomes '?', and the result is "ab?c".
                buffer.writeUtf8(userAgent,0,index);
                while (index < userAgentLength) {
                    c = userAgent.codePointAt(index);
                    // Each non-printable code point, including a whole surrogate pair, becomes a
                    // single '?'.
                    buffer.writeUtf8CodePoint(c > '\u001f' && c < '\u007f' ? c : '?');
                    index += Character.charCount(c);
                }

                // readUtf8 drains the buffer into the new string; break ends the outer scan
                // because the inner loop already consumed the rest.
                userAgent = buffer.readUtf8();
                break;
            }
            index += Character.charCount(c);
        }
        this.userAgent = userAgent;

    }

    /**
     * Add necessary headers
     *
     * @return appHeaders
     */
    public Map<String, String> appHeaders() {
        // Sends the app id under Solo-App; the two concept methods send Solo-Concept instead.
        PreferencesStore preferencesStore = PreferencesStore.instance;
        Map<String, String> appHeader = new HashMap<>();
        appHeader.put("Content-Type", "application/json");
        appHeader.put("Solo-App", SoloConfig.instance.appId);
        appHeader.put("Accept-Language", preferencesStore.getLanguage());
        appHeader.put("User-Agent", userAgent);
        String token = preferencesStore.getToken();
        // getToken returns an empty string when nothing is stored, so guests get no Authorization
        // header.
        if (!token.isEmpty())
            appHeader.put("Authorization", "Bearer " + token);

        return appHeader;
    }

    /**
     * Same as jsonConceptHeaders without Content-Type.
     */
    public Map<String, String> conceptHeaders() {
        PreferencesStore preferencesStore = PreferencesStore.instance;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Solo-Concept", SoloConfig.instance.conceptId);
        headers.put("Accept-Language",preferencesStore.getLanguage());
        headers.put("User-Agent",userAgent);
        String token = preferencesStore.getToken();
        if (!token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }

        return headers;
    }

    public Map<String, String> jsonConceptHeaders() {
        PreferencesStore preferencesStore = PreferencesStore.instance;

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Solo-Concept", SoloConfig.instance.conceptId);
        headers.put("Accept-Language", preferencesStore.getLanguage());
        headers.put("User-Agent", userAgent);
        String token = preferencesStore.getToken();
        if (!token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
