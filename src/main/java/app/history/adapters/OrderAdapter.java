/*
 * Shows order rows in a RecyclerView by handing all data work to the OrderHistoryView presenter:
 * each row inflates item_order into an OrderViewHolder, the presenter fills the holder for its
 * position, and the presenter also sets the row count.
 */
package app.history.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.orderhistory.OrderHistoryView;
import app.util.CartUtils;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.tan.android.R;

public class OrderAdapter extends RecyclerView.Adapter {
    public Context context;
    public final OrderHistoryView presenter;

    public OrderAdapter(Context c, OrderHistoryView v) {
        context = c;
        presenter = v;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        // The presenter writes this position's order data into the holder.
        presenter.updateOrder(position, holder);
    }

    @Override
    public int getItemCount() {
        // The row count is what getStatusIndex() returns, so positions from 0 to that value minus
        // one are bound.
        return presenter.getStatusIndex();
    }
}
