/*
 * Shows a list of integer item ids in a RecyclerView, one SubHomeViewHolder per id. Each holder is
 * built with the shared presenter holder so that rows can report clicks back. The row count is the
 * size of itemIds.
 */
package app.subhome.filter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.subhome.presenter.SubHomePresenterHolder;

import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;
import com.tan.android.R;

import java.util.LinkedList;

import app.util.CartUtils;

public class SubHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference, so changes to this list appear only after a notify call on this adapter.
     */
    public LinkedList<Integer> itemIds;
    public final SubHomePresenterHolder presenter;

    public SubHomeAdapter(Context context, SubHomePresenterHolder presenter, LinkedList<Integer> itemIds) {
        this.context = context;
        this.presenter = presenter;
        this.itemIds = itemIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubHomeViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_sub_home, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards the lookup so that no id is read from an empty list.
        if (itemIds.size() != 0) {
            Integer itemId = itemIds.get(position);
            SubHomeViewHolder viewHolder = (SubHomeViewHolder) holder;
            viewHolder.showItem(itemId);
        }
    }

    @Override
    public int getItemCount() {
        return itemIds.size();
    }
}
