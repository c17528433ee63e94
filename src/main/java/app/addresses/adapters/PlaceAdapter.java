/*
 * Lists places in a RecyclerView and leaves both the row count and each row's binding to the
 * shared AddressPickerView. The adapter holds only the highlighted position.
 */
package app.addresses.adapters;

import app.util.CartUtils;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.address.picker.AddressPickerView;

import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.tan.android.R;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * -1 matches no adapter position, so no row is highlighted by default.
     */
    public int selectedIndex = -1;

    public final AddressPickerView presenter;

    public PlaceAdapter(Context context, AddressPickerView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_place, parent, false));
    }

    @Override
    public int getItemCount() {
        // The row count is whatever the presenter's getSelectedIndex returns, so a value of 0
        // shows no rows.
        return presenter.getSelectedIndex();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlaceViewHolder viewHolder = ((PlaceViewHolder) holder);
        presenter.bindPlace(position, viewHolder, selectedIndex == position);
    }
}
