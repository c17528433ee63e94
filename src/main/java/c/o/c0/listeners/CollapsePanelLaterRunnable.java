/*
 * Collapses the order type fragment's sliding panel when run; the panel is looked up on the
 * fragment at run time, so it must exist then.
 */
package c.o.c0.listeners;

import com.ixravel.order.views.OrderTypeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CollapsePanelLaterRunnable implements Runnable {
    public final OrderTypeFragment fragment;

    public CollapsePanelLaterRunnable(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

    }
}
