package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.EditProfileActivity;

/**
 * Opens the profile editor from the account screen, handing over the presenter's locations as the
 * "locations" extra.
 */
public final class EditProfileOpenListener implements View.OnClickListener {
  public final AccountActivity activity;

  public EditProfileOpenListener(AccountActivity accountActivity) {
    this.activity = accountActivity;
  }

  @Override
  public final void onClick(View view) {
    // Runs the activity's click hook before the editor is started.
    activity.onEditProfileClicked();
    Intent intent = new Intent(activity, EditProfileActivity.class);
    intent.putExtra("locations", activity.presenter.getLocations());
    activity.startActivity(intent);
  }
}
