/*
 * Click handler that routes a tap on the screen's back control to the activity's onBackPressed, so
 * it takes the same path as a system back press.
 */
package app.elvetro;

import android.view.View;

import com.ixravel.elvetro.ElvetroActivity;

public final class ElvetroBackClickListener implements View.OnClickListener {
    public final ElvetroActivity activity;

    public ElvetroBackClickListener(ElvetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
