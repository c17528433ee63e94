/*
 * Click handler that opens the activity's car maker picker; it holds only the activity and keeps
 * no state of its own.
 */
package app.elvetro;

import android.view.View;

import com.ixravel.elvetro.ElvetroActivity;

public final class ElvetroAddCarClickListener implements View.OnClickListener {
    public final ElvetroActivity activity;

    public ElvetroAddCarClickListener(ElvetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showMakerPicker();
    }
}
