/*
 * Click listener that turns a tap on any view it is attached to into the held activity's
 * back-press handling.
 */
package auth.callbacks;

import android.view.View;

import com.ixravel.auth.views.AuthActivity;

public final class AuthBackClickListener implements View.OnClickListener {
  public final AuthActivity activity;

  public AuthBackClickListener(AuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.onBackPressed();
  }
}
