/*
 * Click handler for a home-menu category tile. It refreshes the category list of the
 * NewMenuHomePageFragment behind the adapter, then opens the menu at the tile's position in the
 * active MainActivity.
 */
package app.ui.menu.item;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

public final class CategoryClickListener implements View.OnClickListener {
    public final NewHomeMenuAdapter adapter;
    public final MenuCategory category;
    public final int position;

    public CategoryClickListener(NewHomeMenuAdapter adapter, MenuCategory category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Requires the adapter's listener to be a NewMenuHomePageFragment, otherwise the cast
        // throws.
        NewMenuHomePageFragment fragment = (NewMenuHomePageFragment) adapter.listener;
        fragment.menuCategoryAdapter.notifyDataSetChanged();
        MainActivity.activeInstance.openMenu(position);
    }
}
