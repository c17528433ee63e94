/*
 * On a click, opens the captured order through the holder's presenter with showOrder, just as
 * OrderClickListener does.
 */
package app.history.listeners;

import android.view.View;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public class OrderDetailsClickListener implements View.OnClickListener {

    public final OrderViewHolder holder;
    public final OrderHistory history;

    public OrderDetailsClickListener(OrderViewHolder holder, OrderHistory history) {
        this.holder = holder;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        holder.presenter.showOrder(history);
    }
}
