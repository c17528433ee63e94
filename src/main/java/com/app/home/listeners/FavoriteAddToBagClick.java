package com.app.home.listeners;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * "Add" on a home card: selects the item in its category and adds it, or opens it when it must be
 * customized first.
 */
public class FavoriteAddToBagClick implements View.OnClickListener {
    public final MenuFavoriteViewHolder holder;
    public final MenuItem item;

    public FavoriteAddToBagClick(MenuFavoriteViewHolder holder, MenuItem item) {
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
        holder.presenter.showCategoryHeader(holder.presenter.getCategoryForItem(item));
        holder.presenter.addMenuItem(item);
        holder.presenter.hideKeyboard();
    }
}
