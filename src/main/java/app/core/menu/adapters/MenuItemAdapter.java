/*
 * Menu item cards are inflated from one layout and filled by the presenter for the category held
 * in selectedCategory. Both the count and each bind pass that field, so the grid follows whatever
 * category it holds when the list is next redrawn.
 */
package app.core.menu.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuAdapterView;
import app.menu.MenuPresenter;
import app.util.CartUtils;

import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tan.android.R;

/**
 * Item grid of the menu screen: the items of selectedCategory, or the search results when it is
 * null.
 */
public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemViewHolder> {

    public Context context;
    /**
     * Public and read on every count and bind, so a new value takes effect on the next redraw.
     */
    public MenuCategory selectedCategory;
    public MenuAdapterView presenter;

    public MenuItemAdapter(Context context, MenuCategory selectedCategory, MenuAdapterView presenter) {
        this.context = context;
        this.selectedCategory = selectedCategory;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Works only with a MenuPresenter: for any other MenuAdapterView implementation, this cast
        // throws ClassCastException when the first row is created.
        return new MenuItemViewHolder(context, (MenuPresenter) presenter,
                CartUtils.inflate(parent, R.layout.item_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItemViewHolder holder, int position) {
        presenter.bindMenuItem(selectedCategory, position, holder);
    }

    @Override
    public int getItemCount() {
        // A null category counts the search results.
        return presenter.indexOfCategory(selectedCategory);
    }
}
