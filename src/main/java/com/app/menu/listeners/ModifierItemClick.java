package com.app.menu.listeners;

import android.view.View;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Tap on a modifier row: selects the modifier.
 */
public class ModifierItemClick implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final int groupPosition;
    public final ModifierGroup group;
    public final int itemPosition;
    public final ModifierItem item;

    /**
     * Argument order: item comes second, before groupPosition. ModifierCheckClick and
     * ModifierMinusClick take it last.
     */
    public ModifierItemClick(ModifierItemViewHolder holder, ModifierItem item, int groupPosition, ModifierGroup group, int itemPosition) {
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.group = group;
        this.itemPosition = itemPosition;
        this.item = item;
    }

    /**
     * The constant true matches what ModifierCheckClick passes when its box becomes checked.
     */
    @Override
    public void onClick(View view) {
        // The row is clickable only while the item is not selected, so a row tap selects it.
        holder.quantityListener.onQuantityIncreased(true, groupPosition, group, itemPosition, item);
    }
}
