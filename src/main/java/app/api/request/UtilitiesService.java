/*
 * Sends push registration and language change requests through UtilitiesHandler with JSON concept
 * headers. Both build a small Gson JsonObject body and let BaseService.enqueue parse the reply.
 */
package app.api.request;

import app.api.ApiClient;
import app.api.HeaderProvider;
import app.api.ResponseCallback;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.handlers.UtilitiesHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UtilitiesService extends BaseService {
    public UtilitiesHandler utilitiesHandler;

    public UtilitiesService() {
        utilitiesHandler = ApiClient.instance.createService(UtilitiesHandler.class);
    }

    public void postPushNotification(String token, String deviceId, String mobile, String customerId, ResponseCallback callback) {
        // Body keys are hyphenated: token, device-id, customer-id and mobile; a null mobile or
        // customer id is added as a JSON null.
        JsonObject body = new JsonObject();
        body.addProperty("token",token);
        body.addProperty("device-id",deviceId);
        body.addProperty("customer-id",customerId);
        body.addProperty("mobile",mobile);
        Call<ResponseBody> call = utilitiesHandler.postPushNotif(HeaderProvider.instance.jsonConceptHeaders(),body);
        enqueue(call, callback);
    }

    public void changeLanguage(String deviceId, String language, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("current-language",language);
        // The device id is a separate handler argument, not part of the body.
        Call<ResponseBody> call = utilitiesHandler.changeLanguage(deviceId,HeaderProvider.instance.jsonConceptHeaders(),body);
        enqueue(call, callback);
    }
}
