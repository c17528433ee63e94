/*
 * Deselect handler for a cart row. It tells the row's presenter to clear the selection at the
 * row's current adapter position.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

public class HolderDeselectClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public HolderDeselectClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CartMenuItemViewHolder holder = this.holder;
        // The position is fetched at click time, not bind time, so it follows rows that have
        // moved. It may be -1 while the adapter is updating.
        holder.presenter.setSelection(false, holder.getAdapterPosition());
    }
}
