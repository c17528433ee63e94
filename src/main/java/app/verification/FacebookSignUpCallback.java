/*
 * Handles the server's reply to a Facebook login request made during phone verification. On
 * success it stores the returned session token, sends a SignUp tracking event keyed "Facebook"
 * with the phone, maps the response data to a Customer and asks the presenter to fetch that
 * customer by id. Failed or unreadable replies end in a translated error shown through the
 * presenter's view.
 */
package app.verification;

import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.api.PreferencesStore;
import app.session.OrderCache;

public class FacebookSignUpCallback implements ResponseCallback {
    /**
     * Presenter whose view shows errors and tracks events, and whose fetchCustomer carries the
     * flow on.
     */
    public final PhoneVerificationPresenterImpl _view;
    public final String phone;

    public FacebookSignUpCallback(PhoneVerificationPresenterImpl view, String phone) {
        this._view = view;
        this.phone = phone;
    }

    @Override public void onError(Object errorObject) {
        AppUtilsKt.logObject(errorObject);
        if(errorObject instanceof JSONObject) {
            try {
                JSONObject jsonObject = (JSONObject) errorObject;
                // org.json's get throws JSONException when "error" is missing, which sends control
                // to the verifying_number_error message at the end instead.
                Object object = jsonObject.get("error");
                // Kept only when "error" is neither an object nor an array, for example a plain
                // string.
                String message = OrderCache.getInstance().getTranslation("an_error_occurred");
                if(object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    message = (String) json.getString("detail");
                } else if(object instanceof JSONArray) {
                    JSONArray array = (JSONArray) object;
                    // Only the first entry's detail is shown; an empty array throws JSONException
                    // and falls through to the generic message.
                    JSONObject json = array.getJSONObject(0);
                    message = json.getString("detail");
                }
                this._view.view.showError(message);
                // Returning here keeps the generic message below from replacing the specific one.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this._view.view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
    }

    @Override public void onSuccess(Object object) {
        if(object instanceof JSONObject) {
            try {
                JSONObject jsonObject = (JSONObject) object;
                // Expected shape is {data: {attributes: {token}, ...}}; any missing key throws
                // JSONException and ends in the generic error.
                JSONObject data = jsonObject.getJSONObject("data");
                String token = data.getJSONObject("attributes").getString("token");
                // The token is persisted before the customer fetch is started.
                PreferencesStore.instance.saveToken(token);
                HashMap<String,String>payload=new HashMap<>();
                payload.put("Facebook",phone);
                this._view.view.trackEvent("SignUp",payload,null,0.0);
                Gson gson = new Gson();
                // Gson reads the whole data object, id included, into the SDK Customer model.
                Customer customer = gson.fromJson(data.toString(), Customer.class);
                _view.fetchCustomer(customer.getId());
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this._view.view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
    }
}
