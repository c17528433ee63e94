/*
 * Click handler that closes the promo dialog it was created for, with no other side effects.
 */
package app.cart.listeners;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PromoDialogFragment dialog;

    public DismissClickListener(PromoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
