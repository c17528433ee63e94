package auth.callbacks;

import c.a.a0;
import c.a.w_2;

import app.session.OrderCache;

import com.ixravel.auth.views.AuthActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the Facebook profile reply, signing in with its email and the access token.
 */
public class AuthFacebookLoginCallback implements w_2.d
{
    public final AuthActivity activity;
    public final String accessToken;

    public AuthFacebookLoginCallback(AuthActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void a(JSONObject object, a0 response) {
        if (object.has("email")) {
            try {
                activity.showLoadingDialog();
                // The Facebook token is passed where a password is expected.
                activity.presenter.loginWithEmail(object.getString("email"), accessToken);
                // Returning here skips the error toast below; a parse failure falls through to it.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        activity.showToast(OrderCache.getInstance().getTranslation("facebook_error"));
    }
}
