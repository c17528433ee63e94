/*
 * Binds upsell rows to a RecyclerView by deferring to the UpsellView it holds: the row count is
 * its getSelectedCount and each row's content comes from its bindItem. Every row is inflated from
 * item_upsell_new and wrapped in an UpsellViewHolder that also receives the context and that same
 * UpsellView.
 */
package app.upsell;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.upsell.UpsellViewHolder;
import com.tan.android.R;

import app.util.CartUtils;

public class UpsellAdapter extends RecyclerView.Adapter {

    public final UpsellView presenter;
    public Context context;

    public UpsellAdapter(Context context, UpsellView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpsellViewHolder(context, presenter, CartUtils.inflate(parent, R.layout.item_upsell_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpsellViewHolder upsellHolder = (UpsellViewHolder) holder;
        presenter.bindItem(position, upsellHolder);
    }

    @Override
    public int getItemCount() {
        return presenter.getSelectedCount();
    }
}
