/*
 * Handles the server's reply to a sign-up made without a social provider. On success it saves the
 * returned token, passes the phone value to CustomerStore.setPassword, sends a SignUp event whose
 * "Manual" entry holds the method string, then parses the data into a Customer and has the
 * presenter fetch it by id. Error replies show the server's "detail" text when it can be read,
 * otherwise a translated error.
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
import app.session.CustomerStore;
import app.session.OrderCache;

public class ManualSignUpCallback implements ResponseCallback {
    public final PhoneVerificationPresenterImpl _view;
    public final String phone;
    /**
     * Sent as the value of the "Manual" key in the SignUp tracking payload.
     */
    public final String method;

    public ManualSignUpCallback(PhoneVerificationPresenterImpl view, String phone, String method) {
        this._view = view;
        this.phone = phone;
        this.method = method;
    }

    @Override public void onError(Object errorObject) {
        AppUtilsKt.logObject(errorObject);
        if(errorObject instanceof JSONObject) {
            try {
                JSONObject jsonObject = (JSONObject) errorObject;
                // A missing "error" key throws JSONException, so the fallback
                // verifying_number_error message is shown.
                Object object = jsonObject.get("error");
                // Used when "error" holds neither an object nor an array.
                String message = OrderCache.getInstance().getTranslation("an_error_occurred");
                if(object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    message = (String) json.getString("detail");
                } else if(object instanceof JSONArray) {
                    JSONArray array = (JSONArray) object;
                    // Takes the first entry only; an empty array throws and drops to the fallback
                    // message.
                    JSONObject json = array.getJSONObject(0);
                    message = json.getString("detail");
                }
                this._view.view.showError(message);
                // Stops the fallback message from being shown after the specific one.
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
                JSONObject data = jsonObject.getJSONObject("data");
                // A reply without data.attributes.token throws JSONException and ends in the
                // generic error.
                String token = data.getJSONObject("attributes").getString("token");
                PreferencesStore.instance.saveToken(token);
                // The phone field, not a separate password argument, is what gets stored here.
                CustomerStore.instance.setPassword(phone);
                HashMap<String,String>payload=new HashMap<>();
                // Unlike the other sign-up handlers, the payload carries the method rather than
                // the phone.
                payload.put("Manual",method);
                this._view.view.trackEvent("SignUp",payload,null,0.0);
                Gson gson = new Gson();
                Customer customer = gson.fromJson(data.toString(), Customer.class);
                // Customer id comes from the Gson-parsed data object.
                _view.fetchCustomer(customer.getId());
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this._view.view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
    }
}
