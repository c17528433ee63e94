/*
 * Feeds a RecyclerView with address rows. It inflates each row, passes the row and its position to
 * the presenter to fill in, and takes the row count from the presenter.
 */
package app.account.address;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.account.LocationViewHolder;
import com.tan.android.R;

public class AddressAdapter extends RecyclerView.Adapter {

    public final AddressView presenter;
    public final boolean canDelete;

    public AddressAdapter(AddressView presenter, boolean canDelete) {
        this.presenter = presenter;
        this.canDelete = canDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(presenter, canDelete,
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account_addresses, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LocationViewHolder
        // instances.
        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
        this.presenter.bindLocation(position, locationViewHolder);
    }

    @Override
    public int getItemCount() {
        // The count comes from getSelectedPosition, which AddressPresenter2 returns as the size of
        // its full addresses list.
        return this.presenter.getSelectedPosition();
    }
}
