/*
 * Click handler that clears the promo dialog's suppressDismiss flag and then forwards the click to
 * a given image button.
 */
package app.cart.listeners;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;

public final class ImageButtonClickListener implements View.OnClickListener {
    public final PromoDialogFragment dialog;
    public final AppCompatImageButton button;

    public ImageButtonClickListener(PromoDialogFragment dialog, AppCompatImageButton button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        PromoDialogFragment dialog = this.dialog;
        ImageButton button = this.button;
        // The flag is cleared before the forwarded click, so the button's own handler sees
        // suppressDismiss as false. ApplyDiscountClickListener sets it to true.
        dialog.suppressDismiss = false;
        button.performClick();
    }
}
