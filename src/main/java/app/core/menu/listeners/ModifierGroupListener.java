/*
 * Each callback first hands the change, with the group's list position, to the presenter. It then
 * rebinds the sizes for the stored item and redraws only that group's row. The presenter call
 * comes first so that both redraws see the updated state.
 */
package app.core.menu.listeners;

import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Modifier changes on the details card: the presenter applies them, then the sizes (whose
 * visibility may follow the modifiers) and the changed group are redrawn.
 */
public class ModifierGroupListener implements ModifierItemViewHolder.QuantityListener {
    public final MenuItemDetailsViewHolder holder;
    /**
     * The item whose sizes are rebound after every change; it is fixed at construction.
     */
    public final MenuItem item;

    public ModifierGroupListener(MenuItemDetailsViewHolder holder, MenuItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onQuantityIncreased(boolean selected, int position, ModifierGroup group, int itemPosition, ModifierItem modifier) {
        holder.presenter.onModifierSelected(selected, position, group, itemPosition, modifier);
        holder.bindSizes(item);
        // position is the group's adapter position, so only that group row is rebound and the
        // other groups keep what they have drawn.
        holder.modifierGroupsAdapter.notifyItemChanged(position);
    }

    @Override
    public void onQuantityDecreased(boolean increase, int position, ModifierGroup group, int itemPosition, ModifierItem modifier) {
        holder.presenter.onModifierItemChanged(increase, position, group, itemPosition, modifier);
        holder.bindSizes(item);
        holder.modifierGroupsAdapter.notifyItemChanged(position);
    }
}
