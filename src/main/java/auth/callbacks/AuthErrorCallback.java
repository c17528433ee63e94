/*
 * Supplies one shared failure listener for Google Play services tasks; holding no fields, its
 * static instance can be registered on any number of tasks.
 */
package auth.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import com.ixravel.auth.views.AuthActivity;

public final class AuthErrorCallback implements OnFailureListener {

    public  static final AuthErrorCallback instance = new AuthErrorCallback();

    @Override
    public final void onFailure(Exception exception)
    {
        int requestCode = AuthActivity.RC_SIGN_IN;
        exception.getMessage();
    }
}
