/*
 * Lists addresses in a RecyclerView by asking the shared AddressPickerView for the item count and
 * for each row's binding. Both calls always get the adapter's delivery and pickup flags, so they
 * work on the same filtered set. The adapter itself keeps only the highlighted position.
 */
package app.addresses.adapters;

import app.util.CartUtils;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.address.picker.AddressPickerView;

import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.tan.android.R;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public boolean isDelivery = false;

    public boolean isPickup = false;

    /**
     * Position drawn as selected; -1 matches no adapter position, so nothing is highlighted until
     * a caller sets it.
     */
    public int selectedIndex = -1;

    public final AddressPickerView presenter;

    public AddressAdapter(Context context, AddressPickerView presenter, boolean isDelivery, boolean isPickup) {
        this.context = context;
        this.presenter = presenter;
        this.isDelivery = isDelivery;
        this.isPickup = isPickup;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_address without attaching it to the parent, because RecyclerView attaches
        // the view itself.
        return new AddressViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_address, parent, false));
    }

    @Override
    public int getItemCount() {
        return presenter.getAddressCount(isDelivery, isPickup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AddressViewHolder viewHolder = ((AddressViewHolder) holder);
        presenter.bindAddress(position, viewHolder, isDelivery, isPickup, selectedIndex == position);
    }
}
