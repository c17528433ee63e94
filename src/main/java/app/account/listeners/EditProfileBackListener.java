/*
 * Click handler that routes a tap on its view to the profile editor activity's back handling, as
 * if the system back key were pressed.
 */
package app.account.listeners;

import android.view.View;

import com.ixravel.account.views.EditProfileActivity;

public final class EditProfileBackListener implements View.OnClickListener {
  public final EditProfileActivity activity;

  public EditProfileBackListener(EditProfileActivity editProfileActivity) {
    this.activity = editProfileActivity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
