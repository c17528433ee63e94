/*
 * Handles the response to a translations request during startup. On success it stores the "fields"
 * object of the first "data" entry as a JSON string under "Translations" in OrderCache's shared
 * preferences, then logs the elapsed time. Every outcome, including errors and parse failures,
 * ends with registerCustomer followed by loadApplicationConfig on the presenter, so startup
 * continues whether or not translations were saved.
 */
package app.cart.actions;

import android.content.SharedPreferences;
import android.util.Log;

import app.api.ResponseCallback;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslationsCallback implements ResponseCallback {

    public final SplashPresenter presenter;
    /**
     * Subtracted from System.currentTimeMillis() when logging, so the logged difference is in
     * milliseconds only if the caller passed a currentTimeMillis value.
     */
    public final double startTime;

    public TranslationsCallback(SplashPresenter presenter, double startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            // getJSONArray throws JSONException when "data" is absent or is not an array, and that
            // leads to the catch block rather than to the else branches.
            JSONArray dataArray = new JSONObject(response.toString()).getJSONArray("data");

            if (dataArray != null && dataArray.length() > 0) {

                // Only the first entry is read and any further entries are ignored.
                JSONObject obj = dataArray.<JSONObject>getJSONObject(0);
                if (obj != null) {
                    JSONObject fieldsObj = obj.getJSONObject("fields");
                    if (fieldsObj != null) {
                        // keep the translation fields for later lookups
                        OrderCache orderCache = OrderCache.getInstance();
                        String translations = fieldsObj.toString();
                        SharedPreferences.Editor editor = orderCache.preferences.edit();
                        editor.putString("Translations", translations);
                        // apply() writes asynchronously: the value is visible in memory at once
                        // but may reach disk later.
                        editor.apply();
                        double END_TIME = System.currentTimeMillis();
                        // Example: a startTime of 1000 and a current time of 1450 logs "AA:450.0",
                        // because the difference is a double and prints with a decimal.
                        Log.e("AAAStart1", "AA:" + (END_TIME - startTime));
                        presenter.registerCustomer();
                        presenter.loadApplicationConfig();
                    } else {
                        presenter.registerCustomer();
                        presenter.loadApplicationConfig();
                    }
                } else {
                    presenter.registerCustomer();
                    presenter.loadApplicationConfig();
                }

            } else {
                presenter.registerCustomer();
                presenter.loadApplicationConfig();
            }

        } catch (JSONException e) {
            // A malformed body or a missing key still lets startup continue below.
            e.printStackTrace();

            presenter.registerCustomer();
            presenter.loadApplicationConfig();

        }
    }

    @Override
    public void onError(Object response) {
        AppUtilsKt.logObject(response);
        presenter.registerCustomer();
        presenter.loadApplicationConfig();
    }
}
