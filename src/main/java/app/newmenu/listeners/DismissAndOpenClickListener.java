/*
 * Click handler that closes its PopularNowDialogFragment and then asks the hosting activity to
 * show the cart.
 */
package app.newmenu.listeners;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.PopularNowDialogFragment;

public final class DismissAndOpenClickListener implements View.OnClickListener {
    public final PopularNowDialogFragment dialog;

    public DismissAndOpenClickListener(PopularNowDialogFragment popularNowDialogFragment) {
        this.dialog = popularNowDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopularNowDialogFragment popularNowDialogFragment = this.dialog;
        popularNowDialogFragment.dismiss();
        ((MainActivity) popularNowDialogFragment.getActivity()).showCart();
    }
}
