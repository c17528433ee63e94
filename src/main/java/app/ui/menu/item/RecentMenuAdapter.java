/*
 * RecyclerView adapter for the recent-items row that stores no list. It relies on the provider for
 * binding, through bindRecentItem, and for its size.
 */
package app.ui.menu.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.tan.android.R;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

public class RecentMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final MenuAdapterView provider;

    public RecentMenuAdapter(Context context, MenuAdapterView provider) {
        this.context = context;
        this.provider = provider;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a MenuRecentViewHolder built with the context and provider.
        return new MenuRecentViewHolder(context, provider,
                CartUtils.inflate(parent, R.layout.item_menu_item_new_home, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuRecentViewHolder viewHolder=(MenuRecentViewHolder) holder;
        provider.bindRecentItem(position,viewHolder);
    }

    @Override
    public int getItemCount() {
        // The size is provider.getFavoriteCount(), so bindRecentItem must handle every position
        // below that count.
        return provider.getFavoriteCount();
    }
}
