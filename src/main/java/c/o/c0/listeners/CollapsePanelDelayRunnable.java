/*
 * Collapses the order type fragment's sliding panel when run, reading the panel from the fragment
 * at that moment, so it must exist by then.
 */
package c.o.c0.listeners;

import com.ixravel.order.views.OrderTypeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CollapsePanelDelayRunnable implements Runnable {

    public final OrderTypeFragment fragment;

    public CollapsePanelDelayRunnable(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
