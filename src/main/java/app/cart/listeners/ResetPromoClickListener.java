/*
 * Clears the fragment's suppressUpdate flag and then switches the cart presenter to pickup mode.
 * Because the flag is cleared before setPickupMode runs, anything that reads the flag during that
 * call sees false.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

public final class ResetPromoClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ResetPromoClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        fragment.suppressUpdate = false;
        fragment.cartPresenter.setPickupMode(true);
    }
}
