/*
 * Click handler that only dismisses the PopularNowDialogFragment it was built with; the clicked
 * view is ignored, so one instance can serve any number of views.
 */
package app.newmenu.listeners;

import android.view.View;

import com.ixravel.newmenu.views.PopularNowDialogFragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final PopularNowDialogFragment dialog;

    public DismissDialogClickListener(PopularNowDialogFragment popularNowDialogFragment) {
        this.dialog = popularNowDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
