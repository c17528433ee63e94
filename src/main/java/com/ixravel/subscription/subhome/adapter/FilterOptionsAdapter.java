/*
 * Feeds a list of filter options into a list view, one row per option, showing each option's label
 * and a checked or unchecked checkbox image. The list is held by reference, so callers that change
 * it must notify the adapter. Tapping a row hands this adapter, the option and its position to a
 * toggle listener.
 */
package com.ixravel.subscription.subhome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.subhome.presenter.FilterOption;
import app.subhome.filter.FilterToggleClickListener;
import app.util.CartUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tan.android.R;

import java.util.List;

public class FilterOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FilterOption> filterOptions;

    public FilterListener listener;

    public FilterOptionsAdapter(Context mContext, List<FilterOption> filterOptions, FilterListener listener) {
        this.filterOptions = filterOptions;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ViewHolderData(CartUtils.inflate(parent, R.layout.item_filter_option, parent, false));
    }


    @Override
    public int getItemCount() {
        // Reads the shared list live, so a null list throws here.
        return filterOptions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderData viewHolderData = (ViewHolderData) holder;
        FilterOption option = filterOptions.get(position);

        viewHolderData.filterName.setText(option.label);
        // The image is set in both branches so a recycled row never keeps its previous checkbox
        // state.
        if (option.selected) {
            viewHolderData.checkBox.setImageResource(R.drawable.ic_checked_checkbox);
        } else {
            viewHolderData.checkBox.setImageResource(R.drawable.ic_unchecked_checkbox_svg);
        }
        // A new listener is attached on every bind, replacing the one left from the row's previous
        // position.
        viewHolderData.containerItem.setOnClickListener(new FilterToggleClickListener(this, option, position));


    }

    public interface FilterListener {

    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_check)
        public ImageButton checkBox;
        @BindView(R.id.filter_name)
        public AppCompatTextView filterName;
        @BindView(R.id.item_container)
        public ConstraintLayout containerItem;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
