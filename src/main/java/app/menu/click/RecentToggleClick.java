/*
 * Toggles a favorite from a recent card's heart icon. A signed-in customer gets a loading dialog,
 * a heart icon set from the cached favorite ids, and setEmptyVisible(false). A guest has the
 * callback's selected category and item stored in OrderCache and is sent to SignInActivity with
 * the favorite_home extra.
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
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

public class RecentToggleClick implements View.OnClickListener {
    public final MenuRecentViewHolder holder;
    public final MenuItem item;

    public RecentToggleClick(MenuRecentViewHolder menuRecentViewHolder, MenuItem menuItem) {
        this.holder = menuRecentViewHolder;
        this.item = menuItem;
    }

    @Override
    public void onClick(View view) {
        MenuRecentViewHolder menuRecentViewHolder = this.holder;
        MenuItem menuItem = this.item;
        // The item is selected first, because setEmptyVisible(false) and the guest path both read
        // the selection.
        menuRecentViewHolder.callback.addMenuItem(menuItem);
        if (CustomerStore.instance.hasCustomer()) {
            ((MainActivity) menuRecentViewHolder.context).showLoadingDialog();
            // The icon follows the cached ids as they stand before this click. A present id gets
            // ic_heart_empty with #CCCCCC; an absent one gets ic_heart with #F22424.
            if (OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
                menuRecentViewHolder.cardFav.setImageResource(R.drawable.ic_heart_empty);
                menuRecentViewHolder.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
            } else {
                menuRecentViewHolder.cardFav.setImageResource(R.drawable.ic_heart);
                menuRecentViewHolder.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
            }
            menuRecentViewHolder.callback.setEmptyVisible(false);
        } else {
            // Not signed in: remember the selection and open sign-in
            OrderCache.getInstance().setFavoriteMenuCategory(menuRecentViewHolder.callback.getSelectedCategory());
            // The category is taken from the callback rather than looked up, so no null check
            // stands before sign-in.
            OrderCache.getInstance().setFavoriteMenuItem(menuRecentViewHolder.callback.getSelectedItem());
            Intent intent = new Intent(menuRecentViewHolder.context, SignInActivity.class);
            // Set as a boolean extra on the intent that opens SignInActivity.
            intent.putExtra("favorite_home", true);
            menuRecentViewHolder.context.startActivity(intent);
        }
    }
}
