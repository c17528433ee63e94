/*
 * RecyclerView adapter for a favorites row that keeps no data of its own. It delegates binding to
 * provider.bindFavoriteItem and creates MenuFavoriteViewHolder rows on the home item layout.
 */
package app.ui.menu.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.tan.android.R;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

public class FavoriteMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final MenuAdapterView provider;

    public FavoriteMenuAdapter(Context context, MenuAdapterView provider) {
        this.context = context;
        this.provider = provider;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuFavoriteViewHolder(context, provider,
                CartUtils.inflate(parent, R.layout.item_menu_item_new_home, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuFavoriteViewHolder viewHolder=(MenuFavoriteViewHolder) holder;
        // The provider receives the row position and the holder, and fills the row.
        provider.bindFavoriteItem(position,viewHolder);
    }

    @Override
    public int getItemCount() {
        // The row count is whatever provider.getPosition() returns, and it must not exceed the
        // positions bindFavoriteItem can bind.
        return provider.getPosition();
    }
}
