/*
 * RecyclerView adapter that inflates address rows and hands every count and bind to the picker. It
 * keeps only the display flags and the selected row, and each bind tells the picker whether the
 * row is the selected one.
 */
package c.o.c0.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.order.store.AddressPickerView;

import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.tan.android.R;

/**
 * Feature: Address
 *
 */
public class AddressAdapter extends RecyclerView.Adapter {
    public final AddressPickerView picker;
    public Context context;
    public boolean selectable = false;
    public boolean expanded = false;
    /**
     * -1 means no row is selected, since positions start at 0.
     */
    public int selectedIndex = -1;

    public AddressAdapter(Context context, AddressPickerView picker, boolean selectable, boolean expanded) {
        this.context = context;
        this.picker = picker;
        this.selectable = selectable;
        this.expanded = expanded;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        // Only the row whose position equals selectedIndex is bound as selected, so changing the
        // field shows nothing until rows are rebound.
        picker.bindAddressViewHolder(position, addressViewHolder, selectable, expanded, selectedIndex == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(context, picker, view);
    }

    @Override
    public int getItemCount() {
        return picker.countAddresses(selectable, expanded);
    }
}
