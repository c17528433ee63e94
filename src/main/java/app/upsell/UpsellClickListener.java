/*
 * Toggles an upsell item on tap. An item with a nonzero quantity is removed through the presenter,
 * and an item with zero quantity is marked selected, both by the row's current position.
 */
package app.upsell;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.upsell.UpsellViewHolder;

import java.util.Objects;

public final class UpsellClickListener implements View.OnClickListener {
    public final UpsellViewHolder holder;
    public final MenuItem item;

    public UpsellClickListener(UpsellViewHolder upsellViewHolder, MenuItem menuItem) {
        this.holder = upsellViewHolder;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View view) {
        UpsellViewHolder upsellViewHolder = this.holder;
        MenuItem menuItem = this.item;
        Objects.requireNonNull(upsellViewHolder);
        // Zero quantity takes the select path, and any other value, including a negative one,
        // takes the remove path.
        if (menuItem.getAttributes().getQuantity() != 0) {
            upsellViewHolder.presenter.removeItem(upsellViewHolder.getAdapterPosition());
        } else {
            upsellViewHolder.presenter.setItemSelected(upsellViewHolder.getAdapterPosition(), true);
        }
    }
}
