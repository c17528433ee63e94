/*
 * Click handler for the cart's proceed button. It disables the button, shows the activity's
 * loading dialog and marks the cart as no longer showing. It then hands the selected slot to the
 * cart presenter's showPromoError.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;

public final class ProceedClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ProceedClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        // Disabling comes first, so repeated taps cannot trigger the presenter call again while it
        // is in progress.
        fragment.proceed.setEnabled(false);
        try {
            MainActivity activity = (MainActivity) fragment.getActivity();
            if (activity != null) {
                activity.showLoadingDialog();
                activity.isCartShowing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the activity is null or the cast fails, because the catch above only
        // logs.
        fragment.cartPresenter.showPromoError(fragment.selectedSlot);
    }
}
