/*
 * Lists stores, leaving row binding and row count to the listener. The enabled flag is passed both
 * to each new holder and to each bind.
 */
package c.o.c0.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.order.store.AddressPickerView;

import com.ixravel.branches.BranchViewHolder;
import com.tan.android.R;

/**
 * Handles the stores of the order type screen
 */
public class StoreAdapter extends RecyclerView.Adapter {
    public final AddressPickerView listener;
    public boolean enabled = true;
    /**
     * -1 leaves no store selected.
     */
    public int selectedIndex = -1;

    public StoreAdapter(AddressPickerView listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BranchViewHolder storeViewHolder = (BranchViewHolder) holder;
        // The last flag is true only for the selected position.
        listener.bindStoreViewHolder(enabled, position, storeViewHolder, position == selectedIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_store, parent, false);
        return new BranchViewHolder(listener, enabled, view);
    }

    @Override
    public int getItemCount() {
        // A positive page count gets three extra rows: 2 pages give 5 rows, while 0 or a negative
        // count gives an empty list.
        if (listener.getPageCount(enabled) > 0) {
            return listener.getPageCount(enabled) + 3;
        } else {
            return 0;
        }
    }
}
