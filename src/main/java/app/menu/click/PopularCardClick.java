/*
 * Opens the detail screen for a tapped popular card through the holder's callback. It shows a
 * loading dialog and looks up the item's category. With a category it sets the header, selects the
 * item and opens details with the card image; without one it closes the dialog.
 */
package app.menu.click;

import android.view.View;

import app.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class PopularCardClick implements View.OnClickListener {
    public final MenuPopularViewHolder holder;
    public final MenuItem item;

    public PopularCardClick(MenuPopularViewHolder menuPopularViewHolder, MenuItem menuItem) {
        this.holder = menuPopularViewHolder;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View v) {
        MenuPopularViewHolder menuPopularViewHolder = this.holder;
        MenuItem menuItem = this.item;
        try {
            // A non-MainActivity context throws ClassCastException here, and the catch below only
            // logs it.
            BaseActivity activity = (MainActivity) menuPopularViewHolder.itemView.getContext();
            if (activity != null) {
                activity.showLoadingDialog();
                MenuCategory category = menuPopularViewHolder.callback.getCategoryForItem(menuItem);
                if (category != null) {
                    menuPopularViewHolder.callback.showCategoryHeader(category);
                    menuPopularViewHolder.callback.addMenuItem(menuItem);
                    menuPopularViewHolder.callback.openItemDetails(menuPopularViewHolder.image);
                } else {
                    // With no category no details screen opens, so the dialog shown above is
                    // closed here.
                    activity.dismissDialogs();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
