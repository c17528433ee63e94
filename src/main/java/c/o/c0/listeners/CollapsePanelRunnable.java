/*
 * Collapses the order type fragment's sliding panel when run; the panel is read from the fragment
 * at run time, not at construction, so it must exist.
 */
package c.o.c0.listeners;

import com.ixravel.order.views.OrderTypeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Feature: Order Type
 *
 */
public class CollapsePanelRunnable implements Runnable {
    public final OrderTypeFragment fragment;

    public CollapsePanelRunnable(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
