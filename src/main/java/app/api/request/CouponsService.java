/*
 * Sends promotion validation and guest campaign requests through CouponsHandler, and both results
 * go through BaseService.enqueue. Validation uses the full JSON concept headers, with
 * Authorization when a token is stored. Guest campaigns build their headers by hand.
 */
package app.api.request;

import app.api.ApiClient;
import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.ResponseCallback;
import app.api.SoloConfig;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.handlers.CouponsHandler;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CouponsService extends BaseService {

    public CouponsHandler couponsHandler;

    public CouponsService() {
        couponsHandler = ApiClient.instance.createService(CouponsHandler.class);
    }

    public void validatePromotion(JsonObject body, ResponseCallback callback) {
        // body is sent as given; the JSON concept headers are built at the moment the call is
        // made.
        Call<ResponseBody> call = couponsHandler.validatePromotion(HeaderProvider.instance.jsonConceptHeaders(),body);
        enqueue(call, callback);
    }

    // Guest request: JSON concept headers without the Authorization header
    public void fetchGuestCampaigns(ResponseCallback callback) {
        HeaderProvider headerProvider = HeaderProvider.instance;
        PreferencesStore preferencesStore = PreferencesStore.instance;
        // Reads language and user agent at call time, so a language change applies to the next
        // request.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Solo-Concept", SoloConfig.instance.conceptId);
        headers.put("Accept-Language", preferencesStore.getLanguage());
        headers.put("User-Agent", headerProvider.userAgent);
        Call<ResponseBody> call = couponsHandler.getGuestCampaigns(headers);
        enqueue(call,callback);
    }
}
