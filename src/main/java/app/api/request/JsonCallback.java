/*
 * A Retrofit callback that parses a raw response body with org.json and reports it to a
 * ResponseCallback, using the same rules as BaseService.enqueue but without logging the parsed
 * JSON. Array bodies are wrapped under "translations" and object bodies become a JSONObject. Empty
 * bodies arrive as an empty string, and failures reach onError.
 */
package app.api.request;

import app.api.ResponseCallback;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JsonCallback implements Callback<ResponseBody> {
    public final ResponseCallback callback;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Stays an empty string for an empty or null body, so onSuccess then receives ""
            // rather than JSON.
            Object responseObject = "";
            if (response.isSuccessful()) {
                ResponseBody apiResponse = response.body();
                if (apiResponse != null) {
                    String bodyString = apiResponse.string();
                    // Example: a body of [1,2] arrives as {"translations":[1,2]}.
                    if (bodyString.length() > 0 && String.valueOf(bodyString.charAt(0)).equalsIgnoreCase("[")) {
                        JSONArray jsonArray = new JSONArray(bodyString);
                        JSONObject object = new JSONObject();
                        object.put("translations",jsonArray);
                        callback.onSuccess(object);
                        return;
                    } else if (bodyString.length() > 0) {
                        responseObject = new JSONObject(bodyString);
                    }
                }

                callback.onSuccess(responseObject);
            } else {
                // An error body that is not a JSON object throws JSONException, which is caught
                // below, so onError gets the exception.
                String errorBodyString = response.errorBody().string();
                JSONObject errorObject = new JSONObject(errorBodyString);
                callback.onError(errorObject);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network failures and cancellations arrive here with their Throwable.
        t.printStackTrace();
        callback.onError(t);
    }

    public JsonCallback(BaseService baseService, ResponseCallback callback) {
        this.callback = callback;
    }
}
