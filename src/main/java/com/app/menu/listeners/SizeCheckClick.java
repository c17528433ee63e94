package com.app.menu.listeners;

import android.view.View;

import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Tap on a size's check box: makes that size the selected one.
 */
public class SizeCheckClick implements View.OnClickListener {
    public final SizeViewHolder holder;
    public final ModifierItem size;

    public SizeCheckClick(SizeViewHolder holder, ModifierItem size) {
        this.holder = holder;
        this.size = size;
    }

    @Override
    public void onClick(View view) {
        // The id reaches showToast before the redraw, so every rebound row sees the new choice.
        holder.presenter.showToast(size.getId());
        // Only one size stays selected, so every row of the list is redrawn.
        holder.getBindingAdapter().notifyDataSetChanged();
    }
}
