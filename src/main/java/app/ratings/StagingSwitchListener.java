/*
 * Closes the environment dialog. Only when its flag is false does it point the static API base URL
 * at staging and sign the user out; PasswordConfirmListener passes false when the current base URL
 * lacks "staging".
 */
package app.ratings;

import android.view.View;
import android.app.Dialog;

import app.session.ApiConfig;

import com.ixravel.main.MainActivity;

public final class StagingSwitchListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final boolean isStaging;

    public StagingSwitchListener(MainActivity mainActivity, Dialog dialog2, boolean z) {
        this.activity = mainActivity;
        this.dialog = dialog2;
        this.isStaging = z;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (!isStaging) {
            ApiConfig.baseUrl = "https://staging.api.example/";
            activity.signOut();
        }
    }
}
