/*
 * Shows menu-item rows in a RecyclerView through the OrderHistoryView presenter: each row inflates
 * item_order_menu_item into an OrderMenuItemViewHolder, and the presenter both fills each holder
 * by position and sets the row count.
 */
package app.history.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.orderhistory.OrderHistoryView;
import app.util.CartUtils;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.tan.android.R;

public class OrderMenuItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public final OrderHistoryView presenter;

    public OrderMenuItemAdapter(Context c, OrderHistoryView v) {
        context = c;
        presenter = v;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderMenuItemViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_order_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderMenuItemViewHolder holder = (OrderMenuItemViewHolder) viewHolder;
        // The presenter writes this row's menu item data into the holder.
        presenter.updateMenuItem(position, holder);
    }

    @Override
    public int getItemCount() {
        // The row count is what getItemPosition() returns; a value of 0 shows an empty list.
        return presenter.getItemPosition();
    }
}
