/*
 * Click handler for a promo dialog's apply button. When a list entry is selected, it either
 * applies the discount at once or first asks the user to replace the existing coupon. The decision
 * depends on the coupon stored in the shared OrderCache singleton. If the user confirms,
 * ConfirmDiscountListener does the apply.
 */
package app.cart.listeners;

import android.view.View;

import app.base.BaseActivity;
import app.session.OrderCache;

import com.ixravel.main.MainActivity;

public final class ApplyDiscountClickListener implements View.OnClickListener {
    public final PromoDialogFragment dialog;

    public ApplyDiscountClickListener(PromoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PromoDialogFragment dialog = this.dialog;
        // A selected position of -1 means no entry is chosen, so the click does nothing.
        if (dialog.adapter.selectedPosition != -1) {
            // This flag is set before either branch runs, so it is already set when the confirm
            // dialog is shown or the discount is applied.
            dialog.suppressDismiss = true;
            // Only one discount may be applied, so confirm replacing the current one
            if (OrderCache.getInstance().getCoupon() != null) {
                try {
                    // A host that is not a MainActivity throws ClassCastException, which the catch
                    // below swallows, so no dialog is shown.
                    BaseActivity activity = (MainActivity) dialog.getActivity();
                    if (activity != null) {
                        activity.showConfirmDialog("", OrderCache.getInstance().getTranslationOrDefault("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"), OrderCache.getInstance().getTranslation("yes_caps"), new ConfirmDiscountListener(dialog), OrderCache.getInstance().getTranslation("no_caps"), CancelDialogListener.INSTANCE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Passing false applies the discount without a prior confirmation;
                // ConfirmDiscountListener passes true for the same position.
                dialog.dialogCallback.applyDiscount(false, dialog.adapter.selectedPosition);
            }
        }
    }
}
