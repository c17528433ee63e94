/*
 * Applies the order type given at construction when its view is clicked.
 */
package c.o.c0.listeners;

import android.view.View;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;

import app.session.OrderCache;

public class OrderTypeClickListener implements View.OnClickListener {

    public final OrderTypeFragment fragment;
    public final OrderType type;

    public OrderTypeClickListener(OrderTypeFragment fragment, OrderType type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The order cache is updated before the fragment is told, so the cache already holds the
        // new type while the fragment reacts.
        OrderCache.getInstance().setOrderType(this.type);
        this.fragment.selectOrderType(this.type);
    }
}
