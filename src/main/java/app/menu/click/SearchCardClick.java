/*
 * Opens item details for a tapped search result through the holder's clickListener. It shows a
 * loading dialog and resolves the item's category. With a category it sets the header, selects the
 * item and opens details with the result's image view; without one it closes the dialog.
 */
package app.menu.click;

import android.view.View;

import app.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class SearchCardClick implements View.OnClickListener {
    public final SearchMenuViewHolder holder;
    public final MenuItem item;

    public SearchCardClick(SearchMenuViewHolder searchMenuViewHolder, MenuItem menuItem) {
        this.holder = searchMenuViewHolder;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View v) {
        SearchMenuViewHolder searchMenuViewHolder = this.holder;
        MenuItem menuItem = this.item;
        try {
            // A non-MainActivity context throws ClassCastException, which the catch below only
            // logs.
            BaseActivity activity = (MainActivity) searchMenuViewHolder.itemView.getContext();
            if (activity != null) {
                activity.showLoadingDialog();
                MenuCategory category = searchMenuViewHolder.clickListener.getCategoryForItem(menuItem);
                if (category != null) {
                    searchMenuViewHolder.clickListener.showCategoryHeader(category);
                    searchMenuViewHolder.clickListener.addMenuItem(menuItem);
                    searchMenuViewHolder.clickListener.openItemDetails(searchMenuViewHolder.itemImage);
                } else {
                    // No category means no details screen, so the dialog shown above is closed
                    // here.
                    activity.dismissDialogs();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
