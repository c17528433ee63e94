/*
 * Minus-button handler for a cart row. It asks the presenter to change the quantity at the row's
 * current position, with false meaning a decrease.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

public class HolderNegativeClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public HolderNegativeClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CartMenuItemViewHolder holder = this.holder;
        // The false flag is the only difference from HolderPositiveClickListener, which passes
        // true for the same presenter call.
        holder.presenter.updateItemQuantity(holder.getAdapterPosition(), false);
    }
}
