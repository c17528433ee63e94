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
 * Base for the request services; it keeps the last enqueued call and turns responses into JSON
 * callbacks.
 */
public class BaseService {
    public d<k0> call;

    public void enqueue(d<k0> call, final ResponseCallback callback) {
        this.call = call;
        call.h0(new f<k0>() {
            @Override
            public void onResponse(d<k0> call, y<k0> response) {
                try {
                if (response.a()) {
                    k0 apiResponse = response.b;
                    // A successful response with no body is delivered as an empty string.
                    Object responseObject = "";
                    if (apiResponse != null) {
                        String bodyString = apiResponse.f();
                        // A body starting with '[' is a JSON array; it is wrapped under "translations"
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

                    callback.onSuccess(responseObject);
                } else {
                    // Error bodies are parsed as JSON objects; a body that is not JSON ends up in
                    // onError as a JSONException.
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
        });
    }
}
