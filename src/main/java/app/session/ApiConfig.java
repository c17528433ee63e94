package app.session;

import app.api.SoloConfig;

/**
 * Base URL holder. A null or empty value falls back to the default host.
 */
public class ApiConfig {
    public static String baseUrl = "";

    public static String getBaseUrl() {
        // Checks for null first, because an empty or null value both mean not configured.
        if (baseUrl == null || baseUrl.isEmpty())
            return "https://api.platform.example/";
        else
            return baseUrl;
    }

    /**
     * The app id the API client was last configured with (SoloConfig.init).
     */
    public static String getAppId() {
        return SoloConfig.instance.appId;
    }
}
