package com.app.menu.listeners;

import android.view.View;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Tap on a modifier's check box: selects or deselects the modifier.
 */
public class ModifierCheckClick implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final int groupPosition;
    public final ModifierGroup group;
    public final int itemPosition;
    public final ModifierItem item;

    /**
     * Argument order: item comes last here. ModifierItemClick and ModifierPlusClick take it
     * second, right after the holder.
     */
    public ModifierCheckClick(ModifierItemViewHolder holder, int groupPosition, ModifierGroup group, int itemPosition, ModifierItem item) {
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.group = group;
        this.itemPosition = itemPosition;
        this.item = item;
    }

    /**
     * Unchecking also goes through onQuantityIncreased and passes false. The boolean, not the
     * method, tells selecting from deselecting.
     */
    @Override
    public void onClick(View view) {
        // The check box already shows the new state when the click arrives.
        holder.quantityListener.onQuantityIncreased(holder.check.isChecked(), groupPosition, group, itemPosition, item);
    }
}
