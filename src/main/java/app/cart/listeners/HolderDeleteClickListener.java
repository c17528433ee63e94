/*
 * Delete-button handler for a cart row. It asks the row's presenter to remove the item at the
 * row's current position.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

public class HolderDeleteClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public HolderDeleteClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CartMenuItemViewHolder holder = this.holder;
        // The position is read when the click happens. It can be RecyclerView's NO_POSITION (-1)
        // during a layout change, and it is passed through unchecked.
        holder.presenter.removeItem(holder.getAdapterPosition());
    }
}
