/*
 * Watches touches on a MainActivity view for a long hold of a second finger, which opens the
 * password dialog guarding the environment switch. The time of the latest secondary-pointer press
 * is kept on the activity in pointerDownTime, so it lasts between events. The dialog's cancel
 * button gets a DismissListener, and its continue button gets a PasswordConfirmListener, which
 * checks the typed password.
 */
package app.ratings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravel.main.MainActivity;
import com.tan.android.R;

public final class EnvSwitchTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public EnvSwitchTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // An extra finger held down for at least four seconds opens the environment switch password dialog.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MainActivity mainActivity = this.activity;
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // Each new secondary pointer restarts the timer.
            mainActivity.pointerDownTime = System.currentTimeMillis();
        }
        // Timing runs from the last ACTION_POINTER_DOWN. For example, a press at t=10000 ms and a
        // release at 14500 ms gives 4500 >= 4000, so the dialog opens; a release at 13000 ms gives
        // 3000 and nothing happens.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                && System.currentTimeMillis() - mainActivity.pointerDownTime >= 4000L) {
            try {
                mainActivity.dismissDialogs();
                Dialog dialog = new Dialog(mainActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back or an outside tap cannot close it; only the cancel
                // button or a correct password closes it.
                dialog.setCancelable(false);
                View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_env_switch_warning, null, false);
                dialog.setContentView(dialogView);
                TextView cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
                TextView continueButton = (TextView) dialogView.findViewById(R.id.btn_continue);
                EditText passwordField = (EditText) dialogView.findViewById(R.id.edit_password);
                cancelButton.setOnClickListener(new DismissListener(dialog));
                continueButton.setOnClickListener(new PasswordConfirmListener(mainActivity, passwordField, dialog));
                // A transparent window background lets the layout's own shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset after every qualifying release, even when building the dialog threw, so the
            // next attempt needs a fresh press.
            mainActivity.pointerDownTime = 0L;
        }
        // Returning true consumes every event, so the view's own touch handling never sees any of
        // them.
        return true;
    }
}
