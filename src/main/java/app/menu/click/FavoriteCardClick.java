/*
 * Opens the detail screen for a tapped favorite card. It shows the activity's loading dialog and
 * resolves the item's category through the presenter. With a category it sets the header, selects
 * the item and opens details with the card image. Without one it closes the dialog again.
 */
package app.menu.click;

import android.view.View;

import app.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class FavoriteCardClick implements View.OnClickListener {
    public final MenuFavoriteViewHolder holder;
    public final MenuItem item;

    public FavoriteCardClick(MenuFavoriteViewHolder menuFavoriteViewHolder, MenuItem menuItem) {
        this.holder = menuFavoriteViewHolder;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View v) {
        MenuFavoriteViewHolder menuFavoriteViewHolder = this.holder;
        MenuItem menuItem = this.item;
        try {
            // A context that is not a MainActivity throws ClassCastException, which the catch
            // below only logs.
            BaseActivity activity = (MainActivity) menuFavoriteViewHolder.itemView.getContext();
            if (activity != null) {
                activity.showLoadingDialog();
                MenuCategory category = menuFavoriteViewHolder.presenter.getCategoryForItem(menuItem);
                if (category != null) {
                    menuFavoriteViewHolder.presenter.showCategoryHeader(category);
                    menuFavoriteViewHolder.presenter.addMenuItem(menuItem);
                    menuFavoriteViewHolder.presenter.openItemDetails(menuFavoriteViewHolder.image);
                } else {
                    // No category means no details screen, so the loading dialog shown above is
                    // closed here.
                    activity.dismissDialogs();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
