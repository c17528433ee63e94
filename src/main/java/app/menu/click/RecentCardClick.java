/*
 * Opens the detail screen for a tapped recent card through the holder's callback. It shows a
 * loading dialog and looks up the item's category. With a category it sets the header, selects the
 * item and opens details with the card image; without one it closes the dialog.
 */
package app.menu.click;

import android.view.View;

import app.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class RecentCardClick implements View.OnClickListener {
    public final MenuRecentViewHolder holder;
    public final MenuItem item;

    public RecentCardClick(MenuRecentViewHolder menuRecentViewHolder, MenuItem menuItem) {
        this.holder = menuRecentViewHolder;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View v) {
        MenuRecentViewHolder menuRecentViewHolder = this.holder;
        MenuItem menuItem = this.item;
        try {
            // A non-MainActivity context throws ClassCastException, which the catch below only
            // logs.
            BaseActivity activity = (MainActivity) menuRecentViewHolder.itemView.getContext();
            if (activity != null) {
                activity.showLoadingDialog();
                MenuCategory category = menuRecentViewHolder.callback.getCategoryForItem(menuItem);
                if (category != null) {
                    menuRecentViewHolder.callback.showCategoryHeader(category);
                    menuRecentViewHolder.callback.addMenuItem(menuItem);
                    menuRecentViewHolder.callback.openItemDetails(menuRecentViewHolder.image);
                } else {
                    // No category means no details screen, so the loading dialog is closed here.
                    activity.dismissDialogs();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
