/*
 * Sends a minus tap on a modifier row to the holder's quantity listener, with the group position,
 * group, item position and item fixed when the click was built.
 */
package com.app.menu.listeners;

import android.view.View;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Minus on a modifier row: lowers the modifier's quantity.
 */
public class ModifierMinusClick implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final int groupPosition;
    public final ModifierGroup group;
    public final int itemPosition;
    public final ModifierItem item;

    public ModifierMinusClick(ModifierItemViewHolder holder, int groupPosition, ModifierGroup group, int itemPosition, ModifierItem item) {
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.group = group;
        this.itemPosition = itemPosition;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Plus and minus both call onQuantityDecreased; this false is the only thing that tells
        // the minus tap apart.
        holder.quantityListener.onQuantityDecreased(false, groupPosition, group, itemPosition, item);
    }
}
