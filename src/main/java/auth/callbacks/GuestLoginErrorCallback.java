/*
 * Supplies one shared failure listener for Google Play services tasks in the guest login flow;
 * with no fields, its static instance can serve many tasks.
 */
package auth.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import com.ixravel.auth.views.GuestActivity;

public final class GuestLoginErrorCallback implements OnFailureListener {

    public static final GuestLoginErrorCallback instance = new GuestLoginErrorCallback();

    @Override
    public final void onFailure(Exception exception) {
        int requestCode = GuestActivity.RC_SIGN_IN;
        exception.getMessage();
    }
}
