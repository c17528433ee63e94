package app.core.menu.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuAdapterView;
import app.util.CartUtils;

import com.ixravel.menu.viewholders.SizeViewHolder;
import com.tan.android.R;

/**
 * Lists the sizes of the selected item when there are more than fit in the segmented control.
 */
public class SizesAdapter extends RecyclerView.Adapter<SizeViewHolder> {

    public Context context;
    public MenuAdapterView presenter;
    /**
     * Null until the owner sets it, and rows bound before then get no listener.
     */
    public SizeViewHolder.Listener listener;

    public SizesAdapter(Context context, MenuAdapterView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SizeViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_size, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SizeViewHolder holder, int position) {
        // The listener is in place before bindSize runs. A later change reaches a row only on its
        // next bind.
        holder.listener = listener;
        presenter.bindSize(position, holder);
    }

    @Override
    public int getItemCount() {
        // getModifierGroupCount() is the number of sizes of the selected item.
        return presenter.getModifierGroupCount();
    }
}
