/*
 * Click handler that prepares the cart's date picker and then slides the fragment's panel fully
 * open.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ExpandPanelClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ExpandPanelClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        // The picker is set up before the panel expands, so its contents are ready when the panel
        // becomes visible.
        fragment.setupDatePicker();
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
