/*
 * Removes the recent card's menu item through the holder's callback when the card is tapped.
 */
package app.menu.click;

import android.view.View;

import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public class RecentRemoveClick implements View.OnClickListener {
    public final MenuItem item;
    public final MenuRecentViewHolder holder;

    public RecentRemoveClick(MenuRecentViewHolder menuRecentViewHolder, MenuItem menuItem) {
        holder = menuRecentViewHolder;
        item = menuItem;
    }

    @Override
    public void onClick(View view) {
        // Uses the MenuItem captured when the listener was built, not the row's position at click
        // time.
        holder.callback.removeMenuItem(item);
    }
}
