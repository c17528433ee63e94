/*
 * Runs after an earlier request succeeds and chains a second login with the social provider
 * recorded in CustomerStore's preferences. The stored provider code picks the request body, the
 * CustomersService call and which sign-up handler receives the reply. Each handler gets the same
 * presenter and phone, so its success path saves the token and has the presenter fetch the
 * customer. An unknown or unset provider ends in a translated error instead of a request.
 */
package app.verification;

import app.util.AppUtilsKt;

import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.api.HeaderProvider;
import app.api.request.CustomersService;
import app.session.CustomerStore;
import app.session.OrderCache;

public class ProviderLoginCallback implements ResponseCallback {
    /**
     * Presenter passed on unchanged to whichever sign-up handler is created.
     */
    public final PhoneVerificationPresenterImpl _view;
    /**
     * Only forwarded to the chained handler; this class does not read it itself.
     */
    public final String phone;

    public ProviderLoginCallback(PhoneVerificationPresenterImpl view, String phone) {
        this._view = view;
        this.phone = phone;
    }

    @Override public void onError(Object errorObject) {
        AppUtilsKt.logObject(errorObject);
        if(errorObject instanceof JSONObject) {
            try {
                JSONObject jsonObject = (JSONObject) errorObject;
                // Throws JSONException when "error" is absent, which leads to the fallback
                // message.
                Object object = jsonObject.get("error");
                // Shown when "error" is neither an object nor an array.
                String message = OrderCache.getInstance().getTranslation("an_error_occurred");
                if(object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    message = (String) json.getString("detail");
                } else if(object instanceof JSONArray) {
                    JSONArray array = (JSONArray) object;
                    // Only the first error's detail is used; an empty array throws and falls
                    // through.
                    JSONObject json = array.getJSONObject(0);
                    message = json.getString("detail");
                }
                this._view.view.showError(message);
                // Skips the fallback so only the specific message appears.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this._view.view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
    }

    /**
     * The response object is ignored; only stored preferences decide what happens next.
     */
    @Override public void onSuccess(Object object) {
        // Stored login provider: 1 = Google, 4 = Facebook, 2 = Twitter
        int provider = CustomerStore.instance.prefs.getInt("provider", 0);
        // Default 0 matches no branch, so a missing provider lands in the final else.
        if(provider == 1) {
            // The body gets the provider code again together with the token held in CustomerStore.
            LoginGoogleBody body = new LoginGoogleBody(1, CustomerStore.instance.getToken());
            CustomersService service = new CustomersService();
            GoogleSignUpCallback callback = new GoogleSignUpCallback(this._view, phone);
            // Headers come from jsonConceptHeaders, and the reply goes to GoogleSignUpCallback.
            service.enqueue(service.customersHandler.loginCustomerThroughGoogle(HeaderProvider.instance.jsonConceptHeaders(), body), callback);
        } else if(provider == 4) {
            LoginFacebookBody body = new LoginFacebookBody(4, CustomerStore.instance.getToken());
            CustomersService service = new CustomersService();
            FacebookSignUpCallback callback = new FacebookSignUpCallback(this._view, phone);
            service.enqueue(service.customersHandler.loginCustomerThroughFacebook(HeaderProvider.instance.jsonConceptHeaders(), body), callback);
        } else if(provider == 2) {
            // Twitter alone also sends the stored "secret" preference.
            LoginTwitterBody body = new LoginTwitterBody(2, CustomerStore.instance.getToken(), CustomerStore.instance.prefs.getString("secret", ""));
            CustomersService service = new CustomersService();
            TwitterSignUpCallback callback = new TwitterSignUpCallback(this._view, phone);
            service.enqueue(service.customersHandler.loginCustomerThroughTwitter(HeaderProvider.instance.jsonConceptHeaders(), body), callback);
        } else {
            // Reached for any provider code other than 1, 2 or 4.
            this._view.view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
        }
    }
}
