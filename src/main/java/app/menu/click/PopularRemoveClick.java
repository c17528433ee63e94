/*
 * Removes the popular card's menu item through the holder's callback when the card is tapped.
 */
package app.menu.click;

import android.view.View;

import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public class PopularRemoveClick implements View.OnClickListener {
    public final MenuItem item;
    public final MenuPopularViewHolder holder;

    public PopularRemoveClick(MenuPopularViewHolder menuPopularViewHolder, MenuItem menuItem) {
        holder = menuPopularViewHolder;
        item = menuItem;
    }

    @Override
    public void onClick(View view) {
        // The MenuItem captured when the listener was built is passed, so the row's position at
        // click time plays no part.
        holder.callback.removeMenuItem(item);
    }
}
