/*
 * Click listener that sets the cart fragment's sliding-up panel to HIDDEN. It reads slidingPanel
 * at click time, so the panel must be bound before any click.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class HidePanelClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public HidePanelClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
}
