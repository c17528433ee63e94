/*
 * Click handler for a popular item. When the item's category is found, it shows that category's
 * header, adds the item, hides the keyboard and schedules a cart-badge refresh; otherwise the
 * click does nothing.
 */
package app.ui.menu.item;

import android.os.Handler;
import android.view.View;

import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class PopularItemClickListener implements View.OnClickListener {
    public final PopularMenuItemAdapter adapter;
    public final MenuItem menuItem;

    public PopularItemClickListener(PopularMenuItemAdapter adapter, MenuItem menuItem) {
        this.adapter = adapter;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        MenuCategory category = adapter.callback.getCategoryForItem(menuItem);
        if (category != null) {
            adapter.callback.showCategoryHeader(category);
            adapter.callback.addMenuItem(menuItem);
            adapter.callback.hideKeyboard();
            // The no-argument Handler uses the calling thread's looper, here the UI thread, and
            // runs the refresh 1000 ms later.
            new Handler().postDelayed(new PopularDialogDismisser(adapter), 1000L);
        }
    }
}
