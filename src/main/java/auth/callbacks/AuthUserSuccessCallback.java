/*
 * Supplies one shared success listener for Google Play services tasks with a Void result; holding
 * no fields, its static instance can be reused across tasks.
 */
package auth.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import com.ixravel.auth.views.AuthActivity;

public final class AuthUserSuccessCallback implements OnSuccessListener<Void> {
  public static final AuthUserSuccessCallback instance = new AuthUserSuccessCallback();

  @Override
  public final void onSuccess(Void aUserVoid) {
    int requestCode = AuthActivity.RC_SIGN_IN;
  }
}
