/*
 * Plus-button handler for a cart row. It asks the presenter to change the quantity at the row's
 * current position, with true meaning an increase.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

public class HolderPositiveClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public HolderPositiveClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CartMenuItemViewHolder holder = this.holder;
        // The position is taken at click time, so a row that has shifted still updates the right
        // item. It may be -1 mid-update.
        holder.presenter.updateItemQuantity(holder.getAdapterPosition(), true);
    }
}
