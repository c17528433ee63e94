/*
 * RecyclerView adapter for the popular-items row that holds no data itself. The count comes from
 * provider.getPopularCount(), and provider.bindPopularItem fills each MenuPopularViewHolder.
 */
package app.ui.menu.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.tan.android.R;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

public class PopularMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final MenuAdapterView provider;

    public PopularMenuAdapter(Context context, MenuAdapterView provider) {
        this.context = context;
        this.provider = provider;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same home item layout as the favorite and recent rows, so a layout change
        // affects all three.
        return new MenuPopularViewHolder(context, provider,
                CartUtils.inflate(parent, R.layout.item_menu_item_new_home, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuPopularViewHolder viewHolder=(MenuPopularViewHolder) holder;
        // The provider must be able to bind every position below getPopularCount().
        provider.bindPopularItem(position,viewHolder);
    }

    @Override
    public int getItemCount() {
        return provider.getPopularCount();
    }
}
