/*
 * Opens item details from a regular menu row whose category is known when the listener is built.
 * Unlike the card clicks, it does no lookup, shows no loading dialog and has no null branch.
 */
package app.menu.click;

import android.view.View;

import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class NewMenuItemClick implements View.OnClickListener {
    public final MenuCategory category;
    public final MenuItem item;
    public final NewMenuViewHolder holder;

    public NewMenuItemClick(NewMenuViewHolder newMenuViewHolder, MenuCategory menuCategory, MenuItem menuItem) {
        this.holder = newMenuViewHolder;
        this.category = menuCategory;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View view) {
        NewMenuViewHolder newMenuViewHolder = this.holder;
        MenuCategory menuCategory = this.category;
        MenuItem menuItem = this.item;
        // Same order as the card clicks: header, then item, then openItemDetails with the row's
        // image view.
        newMenuViewHolder.callback.showCategoryHeader(menuCategory);
        newMenuViewHolder.callback.addMenuItem(menuItem);
        newMenuViewHolder.callback.openItemDetails(newMenuViewHolder.itemImage);
    }
}
