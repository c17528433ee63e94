/*
 * RecyclerView adapter listing the menu items of one category. It fetches the category from the
 * MenuAdapterView provider by index on every bind and count, rather than keeping a stored list.
 * Each row is a NewMenuViewHolder built on the new-item layout.
 */
package app.ui.menu.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

public class CategoryItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public final MenuAdapterView provider;

    public int categoryIndex = 0;

    public CategoryItemsAdapter(Context context, int index, MenuCategory category, MenuAdapterView provider) {
        this.context = context;
        this.categoryIndex = index;
        this.provider = provider;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewMenuViewHolder(context, provider,
                CartUtils.inflate(parent, R.layout.item_menu_item_new, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewMenuViewHolder menuHolder=(NewMenuViewHolder) holder;
        // Looking the category up each time keeps the rows in step with whatever the provider
        // holds at categoryIndex; a null category leaves the row unbound.
        MenuCategory category=provider.getCategoryAt(categoryIndex);
        if(category != null){
            MenuItem item=category.getMenuItems().get(position);
            menuHolder.addItem(category, item);
        }
    }

    @Override
    public int getItemCount() {
        // Needs the provider to return a non-null category here, because this count has no null
        // guard.
        return provider.getCategoryAt(categoryIndex).getMenuItems().size();
    }
}
