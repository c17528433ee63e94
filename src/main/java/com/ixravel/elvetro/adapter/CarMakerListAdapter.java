/*
 * Feeds a RecyclerView of car makers, one item_car_maker row per CarMaker. onCreateViewHolder
 * inflates a row and wraps it in ViewHolderData, whose view fields ButterKnife fills.
 * onBindViewHolder then attaches a click listener and either loads the maker's logo or, for the
 * last position, shows an "Other" entry instead. Because the last position is always treated as
 * "Other", callers must put that entry at the end of the list.
 */
package com.ixravel.elvetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.elvetro.listeners.CarMakerClickListener;
import app.elvetro.listeners.CarMakerImageListener;
import app.session.OrderCache;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CarMakerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; item count and binding read it live, so changes to it show
     * only after the adapter is notified.
     */
    public List<CarMaker> makers;
    public Context context;
    public OnMakerSelectListener listener;

    public CarMakerListAdapter(Context context, List<CarMaker> makers, OnMakerSelectListener listener) {
        this.makers = makers;
        this.context = context;
        this.listener = listener;
    }


    public interface OnMakerSelectListener {

    }

    @Override
    public int getItemCount() {
        return makers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_maker, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderData viewHolder = (ViewHolderData) holder;
        // The click listener gets this maker and the position it had when this bind ran.
        final CarMaker maker = makers.get(position);
        viewHolder.itemContainer.setOnClickListener(new CarMakerClickListener(this, position, maker));
        // The label is set on every row, though only the last row shows it; the translation lookup
        // falls back to "Other".
        viewHolder.otherLabel.setText(OrderCache.getInstance().getTranslationOrDefault("other", "Other"));
        // the last entry is the "Other" option
        if (position == makers.size() - 1) {
            viewHolder.otherLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the logo keeps its space in the row.
            viewHolder.colorImage.setVisibility(View.INVISIBLE);
        } else {
            String makerImageUrl = maker.attributes.imageUri;
            // Set back to VISIBLE because a recycled holder may last have shown the "Other" row,
            // where the logo was hidden.
            viewHolder.colorImage.setVisibility(View.VISIBLE);
            String imageToUse = makerImageUrl;
            // Null is tested first so the later calls cannot throw; the text "null" in any case,
            // an empty string, or a URL already containing default-image.png (e.g.
            // ".../Default-Image.PNG") all switch to the shared default image.
            if (makerImageUrl == null || makerImageUrl.equalsIgnoreCase("null") || makerImageUrl.isEmpty() || makerImageUrl.toLowerCase().contains("default-image.png"))
                imageToUse = "https://cdn.app-content.example/system/default-image.png";
            // image source is set on the request builder directly
            RequestBuilder request = Glide.with(context).asDrawable();
            request.load(imageToUse);
            // Resizes to 80 by 80 pixels, leaves memory caching on, caches all disk data and
            // center-crops; the casts are needed because the builder is used as a raw type.
            RequestBuilder configured = ((RequestBuilder) ((RequestBuilder) request.apply(new RequestOptions().override(80, 80)).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(RequestOptions.centerCropTransform());
            // The listener is attached before into() starts the load, so it is in place for this
            // load's outcome.
            configured.listener(new CarMakerImageListener(this));
            configured.into(viewHolder.colorImage);
            // Hiding the "Other" layout here keeps a recycled holder from still showing it on a
            // normal maker row.
            viewHolder.otherLayout.setVisibility(View.GONE);
        }
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_maker_constraint)
        public FloatingActionButton itemContainer;
        @BindView(R.id.other_layout)
        public LinearLayout otherLayout;
        @BindView(R.id.other_label)
        public TextView otherLabel;
        @BindView(R.id.color_image)
        public CircleImageView colorImage;

        public ViewHolderData(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView, so they are set only once this
            // constructor finishes.
            ButterKnife.bind(this, itemView);
        }
    }
}
