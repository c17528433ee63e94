/*
 * Click handler that moves the car screen to the activity's colour picker; it only forwards the
 * tap and holds no other state.
 */
package app.elvetro;

import android.view.View;

import com.ixravel.elvetro.ElvetroActivity;

public final class ElvetroConfirmClickListener implements View.OnClickListener {
    public final ElvetroActivity activity;

    public ElvetroConfirmClickListener(ElvetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showColorPicker();
    }
}
