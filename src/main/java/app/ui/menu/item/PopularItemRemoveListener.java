/*
 * Click handler that asks the adapter's callback to remove its menu item; it makes no checks and
 * changes no view itself.
 */
package app.ui.menu.item;

import android.view.View;

import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class PopularItemRemoveListener implements View.OnClickListener {
    public final PopularMenuItemAdapter adapter;
    public final MenuItem menuItem;

    public PopularItemRemoveListener(PopularMenuItemAdapter adapter, MenuItem menuItem) {
        this.adapter = adapter;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        adapter.callback.removeMenuItem(menuItem);
    }
}
