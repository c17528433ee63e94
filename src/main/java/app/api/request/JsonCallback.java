package app.api.request;

import app.api.ResponseCallback;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t.k0;

import v.d;
import v.f;
import v.y;

/**
 * Same parsing as TranslationCallback but without logging the JSON.
 */
public class JsonCallback implements f<k0> {
    public final ResponseCallback callback;

    @Override
    public void onResponse(d<k0> call, y<k0> response) {
        try {
            // A success with no body is delivered as an empty string, not as JSON.
            Object responseObject = "";
            if (response.a()) {
                k0 apiResponse = response.b;
                if (apiResponse != null) {
                    String bodyString = apiResponse.f();
                    if (bodyString.length() > 0 && String.valueOf(bodyString.charAt(0)).equalsIgnoreCase("[")) {
                        JSONArray jsonArray = new JSONArray(bodyString);
                        JSONObject object = new JSONObject();
                        object.put("translations",jsonArray);
                        callback.onSuccess(object);
                        return;
                    } else {
                        responseObject = new JSONObject(bodyString);
                    }
                }

                callback.onSuccess(responseObject);
            } else {
                String errorBodyString = response.c.f();
                JSONObject errorObject = new JSONObject(errorBodyString);
                // Server errors reach onError as the parsed JSON object, and exceptions are passed
                // through as they are.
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
     * The BaseService argument is not used.
     */
    public JsonCallback(BaseService baseService, ResponseCallback callback) {
        this.callback = callback;
    }
}
