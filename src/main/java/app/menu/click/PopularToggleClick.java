/*
 * Toggles a favorite from a popular card's heart icon, and always selects the item first. A
 * signed-in customer then gets a loading dialog, a heart icon based on the cached favorite ids,
 * and setEmptyVisible(false). A guest has the callback's selected category and item saved to
 * OrderCache before SignInActivity opens.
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
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

public class PopularToggleClick implements View.OnClickListener {
    public final MenuPopularViewHolder holder;
    public final MenuItem item;

    public PopularToggleClick(MenuPopularViewHolder menuPopularViewHolder, MenuItem menuItem) {
        this.holder = menuPopularViewHolder;
        this.item = menuItem;
    }

    @Override
    public void onClick(View view) {
        MenuPopularViewHolder menuPopularViewHolder = this.holder;
        MenuItem menuItem = this.item;
        menuPopularViewHolder.callback.addMenuItem(menuItem);
        if (CustomerStore.instance.hasCustomer()) {
            ((MainActivity) menuPopularViewHolder.context).showLoadingDialog();
            // The icon reflects the cached ids as they stand before this click. An id already
            // present gets ic_heart_empty with #CCCCCC; otherwise it gets ic_heart with #F22424.
            if (OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
                menuPopularViewHolder.cardFav.setImageResource(R.drawable.ic_heart_empty);
                menuPopularViewHolder.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
            } else {
                menuPopularViewHolder.cardFav.setImageResource(R.drawable.ic_heart);
                menuPopularViewHolder.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
            }
            // The item is set again just before the toggle so that setEmptyVisible(false) acts on
            // the clicked item.
            menuPopularViewHolder.callback.addMenuItem(menuItem);
            menuPopularViewHolder.callback.setEmptyVisible(false);
        } else {
            // Not signed in: remember the selection and open sign-in
            OrderCache.getInstance().setFavoriteMenuCategory(menuPopularViewHolder.callback.getSelectedCategory());
            // Unlike the favorite card, the category comes from the callback's current selection
            // rather than a lookup, so no null check stands before sign-in.
            OrderCache.getInstance().setFavoriteMenuItem(menuPopularViewHolder.callback.getSelectedItem());
            Intent intent = new Intent(menuPopularViewHolder.context, SignInActivity.class);
            // Set as a boolean extra on the intent that opens SignInActivity.
            intent.putExtra("favorite_home", true);
            menuPopularViewHolder.context.startActivity(intent);
        }
    }
}
