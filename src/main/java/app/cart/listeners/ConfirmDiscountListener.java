/*
 * Confirm-button listener for the replace-coupon prompt. It applies the promo dialog's selected
 * entry with the confirmed flag set to true.
 */
package app.cart.listeners;

import android.content.DialogInterface;

public class ConfirmDiscountListener implements DialogInterface.OnClickListener {
    public final PromoDialogFragment dialog;

    public ConfirmDiscountListener(PromoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reads the selected position at click time, so it uses the selection current when the
        // user confirms.
        dialog.dialogCallback.applyDiscount(true, dialog.adapter.selectedPosition);
    }
}
