/*
 * A Retrofit callback that turns a raw response body into org.json values for a ResponseCallback
 * and logs each parsed success body through AppUtilsKt.logJson. A body whose first character is
 * '[' is parsed as an array and delivered inside an object under "translations". Any other
 * non-empty body must be a JSON object. Error responses deliver their parsed error body, and read,
 * parse or network failures deliver the exception.
 */
package app.api.request;

import app.api.ResponseCallback;
import app.util.AppUtilsKt;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TranslationCallback implements Callback<ResponseBody> {
    public final ResponseCallback callback;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Default for a null or empty body.
            Object responseObject = "";
            if (response.isSuccessful()) {
                ResponseBody apiResponse = response.body();
                if (apiResponse != null) {
                    String bodyString = apiResponse.string();
                    // Only the first character is tested; for example [{"key":"a"}] becomes
                    // {"translations":[{"key":"a"}]}.
                    if (bodyString.length() > 0 && String.valueOf(bodyString.charAt(0)).equalsIgnoreCase("[")) {
                        JSONArray jsonArray = new JSONArray(bodyString);
                        JSONObject object = new JSONObject();
                        object.put("translations",jsonArray);
                        AppUtilsKt.logJson(object);
                        callback.onSuccess(object);
                        return;
                    } else if (bodyString.length() > 0) {
                        responseObject = new JSONObject(bodyString);
                        AppUtilsKt.logJson(responseObject);
                    }
                }

                // Reached for object bodies and for an empty or missing body; array bodies return above.
                callback.onSuccess(responseObject);
            } else {
                // The error body is read as text and parsed; a non-object error body throws
                // JSONException and reaches onError as that exception.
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
        // t is printed and passed on unchanged, so onError receives either a JSONObject or a
        // Throwable.
        t.printStackTrace();
        callback.onError(t);
    }

    public TranslationCallback(BaseService baseService, ResponseCallback callback) {
        this.callback = callback;
    }
}
