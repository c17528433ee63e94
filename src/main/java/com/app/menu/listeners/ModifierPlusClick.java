/*
 * Sends a plus tap on a modifier row to the holder's quantity listener, with the row's group and
 * item fixed when the click was built.
 */
package com.app.menu.listeners;

import android.view.View;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Plus on a modifier row: raises the modifier's quantity.
 */
public class ModifierPlusClick implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final int groupPosition;
    public final ModifierGroup group;
    public final int itemPosition;
    public final ModifierItem item;

    /**
     * Takes item second, whereas ModifierMinusClick takes it last, so callers must pass the
     * arguments in this order.
     */
    public ModifierPlusClick(ModifierItemViewHolder holder, ModifierItem item, int groupPosition, ModifierGroup group, int itemPosition) {
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.group = group;
        this.itemPosition = itemPosition;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // This is the same call the minus button makes; true is the only thing that marks it as
        // the plus tap.
        holder.quantityListener.onQuantityDecreased(true, groupPosition, group, itemPosition, item);
    }
}
