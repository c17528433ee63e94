/*
 * Shows a list of color strings as round swatches in a RecyclerView, one item_car_color row per
 * entry. onCreateViewHolder inflates the row and its holder binds the views; onBindViewHolder then
 * paints the swatch from the string and attaches a ColorClickListener carrying that color and
 * position.
 */
package com.ixravel.elvetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.elvetro.listeners.ColorClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; the item count reads it live, so edits appear only after the adapter is
     * notified.
     */
    public List<String> colors;
    public OnColorSelectListener listener;

    public ColorListAdapter(Context context, List<String> colors,
                            OnColorSelectListener listener) {
        this.colors = colors;
        this.listener = listener;

    }


    public interface OnColorSelectListener {

    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_color, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderData viewHolder = (ViewHolderData) holder;
        String color = colors.get(position);
        // Every '#' is removed and exactly one is prefixed, so "ff0000" and "#ff0000" both become
        // "#ff0000" before parseColorDrawable turns it into a drawable; a null entry throws here.
        viewHolder.colorImage.setImageDrawable(AppUtilsKt.parseColorDrawable(new StringBuilder("#").append(color.replace("#", "")).toString()));
        // A new listener is made on each bind so it holds this row's color and position, replacing
        // the one left from a recycled row.
        viewHolder.itemColor.setOnClickListener(new ColorClickListener(this, color, position));
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_color_constraint)
        public FloatingActionButton itemColor;
        @BindView(R.id.color_image)
        public CircleImageView colorImage;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
