/*
 * Category rows are inflated from one layout and drawn by the presenter, which also supplies the
 * count. The adapter adds only the flag that says whether a row is the selected one.
 */
package app.core.menu.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.tan.android.R;

/**
 * Category strip of the menu screen. selectedIndex marks the category shown, -1 for none (search).
 */
public class MenuCategoryAdapter extends RecyclerView.Adapter<MenuCategoryViewHolder> {

    public Context context;
    public MenuAdapterView presenter;
    /**
     * Compared with each bound position; -1 matches no position, so no row is drawn as selected.
     * Assigning it does not redraw any row by itself.
     */
    public int selectedIndex;

    public MenuCategoryAdapter(Context context, MenuAdapterView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public MenuCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuCategoryViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_menu_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuCategoryViewHolder holder, int position) {
        // The flag is worked out at bind time: with selectedIndex 2, only position 2 is bound with
        // true. After a new selection, both the old and the new rows need rebinding to show it.
        presenter.bindCategory(position, holder, position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        // getItemCount() of the presenter is the number of categories.
        return presenter.getItemCount();
    }
}
