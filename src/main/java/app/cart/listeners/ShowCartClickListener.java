/*
 * Switches the main activity to the cart tab. It sets the activity's visibility flags so only the
 * cart is marked visible, raises the fragment's suppressUpdate flag, and passes a bundle of tab
 * flags to openOrderType. Failures from a detached fragment or a host of another type are printed
 * and skipped.
 */
package app.cart.listeners;

import android.os.Bundle;
import android.view.View;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;

public final class ShowCartClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ShowCartClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        try {
            MainActivity activity = (MainActivity) fragment.getActivity();
            if (activity != null) {
                activity.homeVisible = false;
                activity.menuVisible = false;
                // The flag stays true until something clears it, for example
                // ResetPromoClickListener, which sets it back to false.
                fragment.suppressUpdate = true;
                activity.cartVisible = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("home", false);
                bundle.putBoolean("menu", false);
                bundle.putBoolean("cart", true);
                bundle.putBoolean("payment", false);
                // Exactly one tab flag is true; the bundle keys must match the names
                // openOrderType reads.
                activity.openOrderType(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
