/*
 * Supplies one shared failure listener for Google Play services tasks on the guest flow; with no
 * fields, its static instance can serve any number of tasks.
 */
package auth.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import com.ixravel.auth.views.GuestActivity;

public final class GuestErrorCallback implements OnFailureListener {

    public static final GuestErrorCallback instance = new GuestErrorCallback();

    @Override
    public final void onFailure(Exception exception) {
        int requestCode = GuestActivity.RC_SIGN_IN;
        exception.getMessage();
    }
}
