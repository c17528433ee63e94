/*
 * Click handler that clears the selection of the holder's row through its presenter, passing the
 * adapter position read at tap time.
 */
package app.upsell;

import android.view.View;

import com.ixravel.upsell.UpsellViewHolder;

public class UpsellRemoveClickListener implements View.OnClickListener {
    public final UpsellViewHolder holder;

    public UpsellRemoveClickListener(UpsellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.presenter.setItemSelected(holder.getAdapterPosition(), false);
    }
}
