/*
 * RecyclerView adapter for the store list that leaves the data and row binding to
 * BranchesPresenter and keeps the highlighted row.
 */
package app.ui.branches;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.branches.BranchViewHolder;
import com.tan.android.R;

import app.util.CartUtils;

public class BranchesAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no row is highlighted, since it matches no adapter position.
     */
    public int selectedPosition = -1;

    public final BranchesPresenter presenter;

    public BranchesAdapter(BranchesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // Once stores exist, three rows beyond the store count are reported, e.g. 5 stores give 8
        // rows, and bindStore gives those extra rows a null store. With no stores the list is
        // empty.
        if(presenter.getCount() > 0){
            return presenter.getCount() + 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        presenter.bindStore(position, (BranchViewHolder) holder, position == this.selectedPosition);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BranchViewHolder(this.presenter, CartUtils.inflate(parent, R.layout.item_store, parent,false));
    }
}
