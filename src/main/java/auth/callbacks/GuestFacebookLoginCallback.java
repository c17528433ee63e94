/*
 * Takes the Facebook Graph user object returned after a guest Facebook login and turns it into an
 * email login on the guest activity, or falls back to a translated error dialog.
 */
package auth.callbacks;

import com.facebook.GraphResponse;
import com.facebook.GraphRequest;

import app.session.OrderCache;

import com.ixravel.auth.views.GuestActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestFacebookLoginCallback implements GraphRequest.GraphJSONObjectCallback
{
    public final GuestActivity activity;
    public final String accessToken;

    public GuestFacebookLoginCallback(GuestActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response)
    {
        // A missing email field and a JSONException both reach the error dialog below. Only a
        // successful read returns early, after the loading dialog is shown and the email and
        // access token go to the presenter.
        if (object.has("email")) {
            try {
                activity.showLoadingDialog();
                activity.presenter.loginWithEmail(object.getString("email"), accessToken);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        activity.showErrorDialog("", OrderCache.getInstance().getTranslation("facebook_error"));
    }
}
