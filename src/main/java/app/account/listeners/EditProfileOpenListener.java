/*
 * Click handler on the account screen that opens the profile editor activity and passes along the
 * presenter's current search text.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.EditProfileActivity;

public final class EditProfileOpenListener implements View.OnClickListener {
  public final AccountActivity activity;

  public EditProfileOpenListener(AccountActivity accountActivity) {
    this.activity = accountActivity;
  }

  @Override
  public final void onClick(View view) {
    // Closes any dialog of the account screen before the editor is started.
    activity.dismissDialogs();
    Intent intent = new Intent(activity, EditProfileActivity.class);
    // The value goes under the key "locations", so the receiving activity must read it with that
    // same key.
    intent.putExtra("locations", activity.presenter.getSearchText());
    activity.startActivity(intent);
  }
}
