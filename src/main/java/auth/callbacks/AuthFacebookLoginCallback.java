/*
 * Takes the Facebook Graph user object returned after a Facebook login and turns it into an email
 * login on the auth activity, or falls back to a translated error toast.
 */
package auth.callbacks;

import com.facebook.GraphResponse;
import com.facebook.GraphRequest;

import app.session.OrderCache;

import com.ixravel.auth.views.AuthActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthFacebookLoginCallback implements GraphRequest.GraphJSONObjectCallback
{
    public final AuthActivity activity;
    public final String accessToken;

    public AuthFacebookLoginCallback(AuthActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A missing email field and a JSONException both reach the toast below. Only a successful
        // read returns early, after the loading dialog is shown and the email and access token are
        // passed to the presenter.
        if (object.has("email")) {
            try {
                activity.showLoadingDialog();
                activity.presenter.loginWithEmail(object.getString("email"), accessToken);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        activity.showToast(OrderCache.getInstance().getTranslation("facebook_error"));
    }
}
