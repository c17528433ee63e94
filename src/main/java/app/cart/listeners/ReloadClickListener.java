/*
 * Click handler for the reload control. Its only action is asking the cart fragment to clear the
 * schedule.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

public final class ReloadClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ReloadClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.clearSchedule();
    }
}
