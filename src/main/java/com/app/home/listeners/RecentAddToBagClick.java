package com.app.home.listeners;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * "Add" on a home card: selects the item in its category and adds it, or opens it when it must be
 * customized first.
 */
public class RecentAddToBagClick implements View.OnClickListener {
    public final MenuRecentViewHolder holder;
    public final MenuItem item;

    public RecentAddToBagClick(MenuRecentViewHolder holder, MenuItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * The holder's context must be a MainActivity, or the cast throws ClassCastException before
     * anything else runs. The loading dialog is shown first, then the category, then the item.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) holder.context).showLoadingDialog();
        holder.callback.showCategoryHeader(holder.callback.getCategoryForItem(item));
        holder.callback.addMenuItem(item);
        holder.callback.hideKeyboard();
    }
}
