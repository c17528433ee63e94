/*
 * Closes the environment dialog. Only when its flag is true does it point the static API base URL
 * at production and sign the user out; PasswordConfirmListener passes true when the current base
 * URL contains "staging".
 */
package app.ratings;

import android.app.Dialog;
import android.view.View;

import app.session.ApiConfig;

import com.ixravel.main.MainActivity;

public final class ProductionSwitchListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final boolean isProduction;

    public ProductionSwitchListener(MainActivity mainActivity, Dialog dialog2, boolean z) {
        this.activity = mainActivity;
        this.dialog = dialog2;
        this.isProduction = z;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (isProduction) {
            ApiConfig.baseUrl = "https://api.example/";
            activity.signOut();
        }
    }
}
