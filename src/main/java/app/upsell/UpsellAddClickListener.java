/*
 * Click handler that marks the holder's row as selected through the holder's presenter, using the
 * adapter position read at tap time rather than at bind time.
 */
package app.upsell;

import android.view.View;

import com.ixravel.upsell.UpsellViewHolder;

public class UpsellAddClickListener implements View.OnClickListener {
    public final UpsellViewHolder holder;

    public UpsellAddClickListener(UpsellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.presenter.setItemSelected(holder.getAdapterPosition(), true);
    }
}
