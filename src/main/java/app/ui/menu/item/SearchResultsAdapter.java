/*
 * RecyclerView adapter showing search hits, one SearchMenuViewHolder per MenuItem, on the same
 * layout as category items. The list is held by reference, so a caller that changes it must notify
 * the adapter for the rows to match.
 */
package app.ui.menu.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

import java.util.LinkedList;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final MenuAdapterView provider;
    public LinkedList<MenuItem> items;

    public SearchResultsAdapter(Context context, MenuAdapterView provider,LinkedList<MenuItem> items) {
        this.context = context;
        this.provider = provider;
        this.items=items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchMenuViewHolder(context, provider,
                CartUtils.inflate(parent, R.layout.item_menu_item_new, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchMenuViewHolder menuHolder=(SearchMenuViewHolder) holder;
        // An empty list has no rows, since the count comes from the list.
        if(items.size()!=0){
            MenuItem item=items.get(position);
            // Search hits are bound with a null category, so the holder's addItem must work
            // without one.
            menuHolder.addItem(null, item);
        }

    }

    @Override
    public int getItemCount() {
        // The count tracks the shared list's current size, so it changes as soon as the caller
        // edits the list.
        return items.size();
    }
}
