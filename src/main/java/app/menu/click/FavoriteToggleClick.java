/*
 * Toggles a favorite from a favorite card's heart icon. A signed-in customer gets a loading
 * dialog, a heart icon set from the cached favorite ids, and the presenter's
 * setEmptyVisible(false) call. A guest instead has the item and its category stored in OrderCache
 * and is sent to SignInActivity with the favorite_home extra.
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
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

public class FavoriteToggleClick implements View.OnClickListener {
    public final MenuFavoriteViewHolder holder;
    public final MenuItem item;

    public FavoriteToggleClick(MenuFavoriteViewHolder menuFavoriteViewHolder, MenuItem menuItem) {
        this.holder = menuFavoriteViewHolder;
        this.item = menuItem;
    }

    @Override
    public void onClick(View view) {
        MenuFavoriteViewHolder menuFavoriteViewHolder = this.holder;
        MenuItem menuItem = this.item;
        // The item is selected before the category lookup and the toggle, because
        // setEmptyVisible(false) acts on the selected item.
        menuFavoriteViewHolder.presenter.addMenuItem(menuItem);
        // Looked up before the branch but used only on the guest path. For a guest, a null
        // category means the click does nothing beyond the selection above.
        MenuCategory menuCategory = menuFavoriteViewHolder.presenter.getCategoryForItem(menuItem);
        if (CustomerStore.instance.hasCustomer()) {
            ((MainActivity) menuFavoriteViewHolder.context).showLoadingDialog();
            // The icon is chosen from the cached ids as they stand before this click. An id
            // already in getFavorites() gets ic_heart_empty with the #CCCCCC tint; any other id
            // gets ic_heart with #F22424.
            if (OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
                menuFavoriteViewHolder.cardFav.setImageResource(R.drawable.ic_heart_empty);
                menuFavoriteViewHolder.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
            } else {
                menuFavoriteViewHolder.cardFav.setImageResource(R.drawable.ic_heart);
                menuFavoriteViewHolder.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
            }
            menuFavoriteViewHolder.presenter.setEmptyVisible(false);
        } else if (menuCategory != null) {
            // Not signed in: remember the selection and open sign-in
            OrderCache.getInstance().setFavoriteMenuCategory(menuCategory);
            // Both values are written before the activity starts, so they are already in
            // OrderCache when sign-in opens.
            OrderCache.getInstance().setFavoriteMenuItem(menuItem);
            Intent intent = new Intent(menuFavoriteViewHolder.context, SignInActivity.class);
            intent.putExtra("favorite_home", true);
            menuFavoriteViewHolder.context.startActivity(intent);
        }
    }
}
