/*
 * Base for the service classes. enqueue runs a Retrofit call asynchronously and turns its raw body
 * into org.json values for a ResponseCallback. A successful body becomes a JSONObject, an array
 * body is wrapped under one key, and an empty or missing body is passed as an empty string. A
 * non-success response has its error body parsed as a JSONObject and sent to onError. Read or
 * parse failures and network failures send the exception instead.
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

public class BaseService {
    /**
     * Holds only the most recently enqueued call of this service.
     */
    public Call<ResponseBody> call;

    public void enqueue(Call<ResponseBody> call, final ResponseCallback callback) {
        this.call = call;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                if (response.isSuccessful()) {
                    ResponseBody apiResponse = response.body();
                    Object responseObject = "";
                    if (apiResponse != null) {
                        // string() reads the whole body, which can be consumed only once.
                        String bodyString = apiResponse.string();
                        // A body starting with '[' is a JSON array; it is wrapped under "translations"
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

                    callback.onSuccess(responseObject);
                } else {
                    // For an HTTP 404 with body {"message":"x"} the callback gets that object; a
                    // non-JSON error body throws JSONException and onError gets the exception
                    // instead.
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
                t.printStackTrace();
                callback.onError(t);
            }
        });
    }
}
