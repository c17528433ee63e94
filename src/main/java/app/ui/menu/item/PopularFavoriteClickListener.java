/*
 * Click handler for the heart on a popular-item card. It passes the item to the adapter's
 * callback. For a signed-in customer it then updates the heart; otherwise it stores the item and
 * its category and opens sign-in. The favorite state is read from OrderCache, and the card's look
 * is set here directly rather than rebound.
 */
package app.ui.menu.item;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.ixravel.auth.views.SignInActivity;
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

import app.session.CustomerStore;
import app.session.OrderCache;

public class PopularFavoriteClickListener implements View.OnClickListener {
    public final PopularMenuItemAdapter adapter;
    public final MenuItem menuItem;
    public final PopularMenuItemAdapter.ViewHolderData holder;

    public PopularFavoriteClickListener(PopularMenuItemAdapter adapter, MenuItem menuItem, PopularMenuItemAdapter.ViewHolderData holder) {
        this.adapter = adapter;
        this.menuItem = menuItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // This call runs before the sign-in check, so it also happens for guests.
        adapter.callback.addMenuItem(menuItem);
        MenuCategory category = adapter.callback.getCategoryForItem(menuItem);
        // With no customer and no category, only the addMenuItem call above takes effect.
        if (CustomerStore.instance.hasCustomer()) {
            ImageButton cardFav;
            String color;
            // The heart shows the state after the toggle
            if (OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
                holder.cardFav.setImageResource(R.drawable.ic_heart_empty);
                cardFav = holder.cardFav;
                color = "#CCCCCC";
            } else {
                holder.cardFav.setImageResource(R.drawable.ic_heart);
                cardFav = holder.cardFav;
                color = "#F22424";
            }
            // The tint is applied once for either branch: grey with the empty heart when the item
            // is already in favorites, red with the filled heart otherwise.
            cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor(color)));
            adapter.callback.addMenuItem(menuItem);
            adapter.callback.setEmptyVisible(false);
        } else if (category != null) {
            // Remember the choice and ask the user to sign in first
            OrderCache.getInstance().setFavoriteMenuCategory(category);
            OrderCache.getInstance().setFavoriteMenuItem(menuItem);
            // The intent carries favorite_home set to true for SignInActivity.
            Intent intent = new Intent(adapter.context, SignInActivity.class);
            intent.putExtra("favorite_home", true);
            adapter.context.startActivity(intent);
        }
    }
}
