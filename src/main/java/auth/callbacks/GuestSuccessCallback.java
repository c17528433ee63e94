/*
 * Supplies one shared success listener for Void-result Google Play services tasks on the guest
 * flow; with no fields, its static instance can be reused.
 */
package auth.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import com.ixravel.auth.views.GuestActivity;

public final class GuestSuccessCallback implements OnSuccessListener<Void> {
  public static final GuestSuccessCallback instance = new GuestSuccessCallback();

  @Override
  public final void onSuccess(Void GSVoid) {
    int requestCode = GuestActivity.RC_SIGN_IN;
  }
}
