/*
 * Hides the order type fragment's sliding panel entirely when run, unlike the collapse runnables,
 * which leave it collapsed.
 */
package c.o.c0.listeners;

import com.ixravel.order.views.OrderTypeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class HidePanelRunnable implements Runnable {

    public final OrderTypeFragment fragment;

    public HidePanelRunnable(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
}
