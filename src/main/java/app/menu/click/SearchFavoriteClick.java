/*
 * Toggles a favorite from a search result's heart icon, but only when the item's category is
 * found. A null category makes the click do nothing. With a category it sets the header and
 * selected item, then branches. A signed-in customer gets a loading dialog, a heart icon from the
 * cached favorite ids, and setEmptyVisible(false). A guest has the selection stored in OrderCache
 * before SignInActivity opens.
 */
package app.menu.click;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import app.session.OrderCache;
import app.session.CustomerStore;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

public final class SearchFavoriteClick implements View.OnClickListener {
    public final SearchMenuViewHolder holder;
    public final MenuItem item;

    public SearchFavoriteClick(SearchMenuViewHolder searchMenuViewHolder, MenuItem menuItem) {
        this.holder = searchMenuViewHolder;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View v) {
        SearchMenuViewHolder searchMenuViewHolder = this.holder;
        MenuItem menuItem = this.item;
        MenuCategory menuCategory = searchMenuViewHolder.clickListener.getCategoryForItem(menuItem);
        // Both the signed-in and the guest path sit inside this check, so a guest is never sent to
        // sign-in for an item without a category.
        if (menuCategory != null) {
            searchMenuViewHolder.clickListener.showCategoryHeader(menuCategory);
            searchMenuViewHolder.clickListener.addMenuItem(menuItem);

            if (CustomerStore.instance.hasCustomer()) {
                ((MainActivity) searchMenuViewHolder.context).showLoadingDialog();
                // The icon is chosen from the cached ids before this click. An id already present
                // gets ic_heart_empty with #CCCCCC; otherwise it gets ic_heart with #F22424.
                if (OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
                    searchMenuViewHolder.cardFav.setImageResource(R.drawable.ic_heart_empty);
                    searchMenuViewHolder.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
                } else {
                    searchMenuViewHolder.cardFav.setImageResource(R.drawable.ic_heart);
                    searchMenuViewHolder.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
                }
                // This runs after addMenuItem above, so the toggle applies to the item that
                // was clicked.
                searchMenuViewHolder.clickListener.setEmptyVisible(false);

            } else {
                // Not signed in: remember the selection and open sign-in
                OrderCache.getInstance().setFavoriteMenuCategory(searchMenuViewHolder.clickListener.getSelectedCategory());
                // Category and item are read back from the clickListener after showCategoryHeader
                // and addMenuItem have run above.
                OrderCache.getInstance().setFavoriteMenuItem(searchMenuViewHolder.clickListener.getSelectedItem());
                Intent intent = new Intent(searchMenuViewHolder.context, SignInActivity.class);
                // Set as a boolean extra on the intent that opens SignInActivity.
                intent.putExtra("favorite_home", true);
                searchMenuViewHolder.context.startActivity(intent);
            }
        }

    }
}
