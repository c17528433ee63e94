/*
 * Supplies one shared success listener for Void-result Google Play services tasks in the guest
 * login flow; with no fields, its static instance can be reused freely.
 */
package auth.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import com.ixravel.auth.views.GuestActivity;

public final class GuestLoginSuccessCallback implements OnSuccessListener<Void> {

    public static final GuestLoginSuccessCallback instance = new GuestLoginSuccessCallback();

    @Override
    public final void onSuccess(Void GuestLogSuccessMessage) {
        int requestCode = GuestActivity.RC_SIGN_IN;
    }
}
