/*
 * On a click, shows a loading dialog on the hosting activity and then asks the holder's presenter
 * to update the rating state for the captured order.
 */
package app.history.listeners;

import android.view.View;

import app.base.BaseActivity;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public class OrderRepeatClickListener implements View.OnClickListener {

    public final OrderViewHolder holder;
    public final OrderHistory history;

    public OrderRepeatClickListener(OrderViewHolder holder, OrderHistory history) {
        this.holder = holder;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) holder.itemView.getContext()).showLoadingDialog();
        // getAdapterPosition() is read at click time, so the presenter gets the row's current
        // position, or RecyclerView.NO_POSITION (-1) if the row is no longer laid out.
        holder.presenter.updateRatingState(history.getId(), holder.getAdapterPosition(), false, true);
    }
}
