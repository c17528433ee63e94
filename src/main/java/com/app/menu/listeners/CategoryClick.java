package com.app.menu.listeners;

import android.view.View;

import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

/**
 * Tap on a category tab: the screen shows that category at the tab's position.
 */
public class CategoryClick implements View.OnClickListener {
    public final MenuCategoryViewHolder holder;
    public final MenuCategory category;

    public CategoryClick(MenuCategoryViewHolder holder, MenuCategory category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The position is read when the tap happens, not when the listener was made. It is
        // RecyclerView.NO_POSITION (-1) while a layout is pending.
        holder.presenter.updateCategoryAt(holder.getAdapterPosition(), category);
    }
}
