/*
 * Click handler that makes a tap on its view act like the system back key for the change-password
 * activity, through that activity's onBackPressed.
 */
package app.account.listeners;

import android.view.View;

import com.ixravel.account.views.ChangePasswordActivity;

public final class ChangePasswordBackListener implements View.OnClickListener {
  public final ChangePasswordActivity activity;

  public ChangePasswordBackListener(ChangePasswordActivity changePasswordActivity) {
    this.activity = changePasswordActivity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
