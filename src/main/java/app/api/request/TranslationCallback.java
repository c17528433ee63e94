package app.api.request;

import app.api.ResponseCallback;
import app.util.AppUtilsKt;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t.k0;

import v.d;
import v.f;
import v.y;

/**
 * Standalone callback with the same parsing as BaseService.enqueue, including JSON logging.
 */
public class TranslationCallback implements f<k0> {
    public final ResponseCallback callback;

    @Override
    public void onResponse(d<k0> call, y<k0> response) {
        try {
            Object responseObject = "";
            if (response.a()) {
                k0 apiResponse = response.b;
                if (apiResponse != null) {
                    String bodyString = apiResponse.f();
                    // A body starting with '[' is wrapped as {"translations": [...]} so callers
                    // always get an object.
                    if (bodyString.length() > 0 && String.valueOf(bodyString.charAt(0)).equalsIgnoreCase("[")) {
                        JSONArray jsonArray = new JSONArray(bodyString);
                        JSONObject object = new JSONObject();
                        object.put("translations",jsonArray);
                        AppUtilsKt.logJson(object);
                        callback.onSuccess(object);
                        return;
                    } else {
                        responseObject = new JSONObject(bodyString);
                        AppUtilsKt.logJson(responseObject);
                    }
                }

                // Reached only for object bodies or a missing body; array bodies return above.
                callback.onSuccess(responseObject);
            } else {
                String errorBodyString = response.c.f();
                JSONObject errorObject = new JSONObject(errorBodyString);
                callback.onError(errorObject);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(d<k0> call, Throwable t) {
        t.printStackTrace();
        callback.onError(t);
    }

    /**
     * The service argument is not stored or used.
     */
    public TranslationCallback(BaseService baseService, ResponseCallback callback) {
        this.callback = callback;
    }
}
