package app.api;

import android.content.Context;

/**
 * Holds the base URL, app id and concept id that the header and client code read.
 */
public class SoloConfig {

    public static SoloConfig instance;
    public String baseUrl;
    public String appId;
    public String conceptId;

    /**
     * @param context Pass application context
     */
    public static void init(Context context, String baseUrl, String appId, String conceptId) {
        instance = new SoloConfig(baseUrl, appId, conceptId);

        // An existing PreferencesStore is kept; the client and header provider are replaced on
        // every call.
        if (PreferencesStore.instance == null) {
            PreferencesStore.instance = new PreferencesStore(context);
        }

        ApiClient.instance = new ApiClient();

        HeaderProvider.instance = new HeaderProvider(context);

    }

    /**
     * @param baseUrl Base URL to be used for all API endpoints
     * @param conceptId ConceptID of the required platform
     */
    public SoloConfig(String baseUrl, String conceptId) {
        this.baseUrl = baseUrl;
        this.conceptId = conceptId;
    }

    /**
     * @param baseUrl Base URL to be used for all API endpoints
     * @param appId AppID of the required platform
     * @param conceptId ConceptID of the required platform
     */
    public SoloConfig(String baseUrl, String appId, String conceptId) {
        this.baseUrl = baseUrl;
        this.appId = appId;
        this.conceptId = conceptId;
    }

}
