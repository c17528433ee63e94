/*
 * Handles the continue button of the environment-switch password dialog. A match reports which
 * backend is in use, judged by whether the base URL contains "staging". It then opens a second
 * dialog whose production and staging buttons get switch listeners told that state, and closes the
 * password dialog. A mismatch only shows a toast and leaves the password dialog open for another
 * try.
 */
package app.ratings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.session.ApiConfig;

import com.ixravel.main.MainActivity;
import com.tan.android.R;

public final class PasswordConfirmListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText passwordField;
    public final Dialog dialog;

    public PasswordConfirmListener(MainActivity mainActivity, EditText editText, Dialog dialog2) {
        this.activity = mainActivity;
        this.passwordField = editText;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        EditText editText = this.passwordField;
        Dialog dialog2 = this.dialog;
        // Exact, case-sensitive comparison of the whole typed text.
        if ("<env-switch-password>".equals(editText.getText().toString())) {
            try {
                // Both switch listeners get this same flag. Production acts only when it is true
                // and staging only when it is false, so only the button for the other environment
                // does anything.
                boolean isStaging = ApiConfig.getBaseUrl().contains("staging");
                Toast.makeText(mainActivity,
                        "App is currently pointed to " + (isStaging ? "Staging" : "Production."),
                        Toast.LENGTH_SHORT).show();
                mainActivity.dismissDialogs();
                Dialog envDialog = new Dialog(mainActivity);
                envDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Unlike the password dialog, this one can be closed with back or an outside tap.
                envDialog.setCancelable(true);
                View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_env_switch, null, false);
                envDialog.setContentView(dialogView);
                TextView productionButton = (TextView) dialogView.findViewById(R.id.btn_production);
                TextView stagingButton = (TextView) dialogView.findViewById(R.id.btn_staging);
                productionButton.setOnClickListener(new ProductionSwitchListener(mainActivity, envDialog, isStaging));
                stagingButton.setOnClickListener(new StagingSwitchListener(mainActivity, envDialog, isStaging));
                envDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                envDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The password dialog is closed even when building the second dialog threw.
            dialog2.dismiss();
        } else {
            Toast.makeText(mainActivity, "Wrong password, could not continue.", Toast.LENGTH_LONG).show();
        }
    }
}
