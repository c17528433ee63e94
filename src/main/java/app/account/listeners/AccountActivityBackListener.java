/*
 * Click handler that routes a tap on its view to the account activity's back handling, as if the
 * system back key were pressed.
 */
package app.account.listeners;

import android.view.View;

import com.ixravel.account.views.AccountActivity;

public final class AccountActivityBackListener implements View.OnClickListener {
  public final AccountActivity activity;

  public AccountActivityBackListener(AccountActivity accountActivity) {
    this.activity = accountActivity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
