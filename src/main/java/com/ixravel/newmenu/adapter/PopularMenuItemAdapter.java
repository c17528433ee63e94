/*
 * Shows menu items as cards with an image, name, price, add button and favorite button.
 * onCreateViewHolder inflates one layout for every view type. onBindViewHolder fills a reused
 * ViewHolderData from the item at that position: it resolves the image URL, starts a Glide load
 * reported to PopularImageLoadListener and formats the price. It also attaches one listener each
 * to the card, the add button and the heart button, all built with this adapter and the item. The
 * heart is drawn from CustomerStore.instance and OrderCache.getInstance() at bind time, so a
 * change there shows only after the row is bound again.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtilsKt;
import app.menu.MenuAdapterView;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.ui.menu.item.PopularFavoriteClickListener;
import app.ui.menu.item.PopularImageLoadListener;
import app.ui.menu.item.PopularItemClickListener;
import app.ui.menu.item.PopularItemRemoveListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

import java.util.List;

public class PopularMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MenuItem> items;
    public MenuItemClickListener listener;
    public Context context;
    public MenuAdapterView callback;

    public PopularMenuItemAdapter(Context context, List<MenuItem> items, MenuAdapterView callback,
                                  MenuItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must be non-null; the constructor keeps the list by reference.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch has only a default branch, so every viewType gets the same holder.
        switch (viewType) {
            default:
                return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_view_all, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderData data = (ViewHolderData) holder;

        MenuItem item = items.get(position);

        // The whole card gets PopularItemRemoveListener, while the add button gets
        // PopularItemClickListener below.
        data.container.setOnClickListener(new PopularItemRemoveListener(this, item));

        String imageUrl = item.getAttributes().getImage();

        // Same rule as the category adapter: null, "null" in any case, an empty string, or a URL
        // containing default-image.png in any case selects the fixed default, and anything else
        // becomes a 450 by 450 fit URL.
        boolean isImageDefault = imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png");

        if (isImageDefault) {
            imageUrl = "https://cdn.menuhost.example/system/default-image.png";
        } else {
            imageUrl = AppUtilsKt.buildCdnFitImageUrl(450, 450, imageUrl);
        }

        RequestBuilder imageRequest = Glide.with(context)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerCropTransform());

        imageRequest.listener(new PopularImageLoadListener(this, data));
        imageRequest.into(data.image);

        data.price.setText(AppUtilsKt.formatCurrency(item.getAttributes().getPrice()));
        data.addToBag.setOnClickListener(new PopularItemClickListener(this, item));
        data.name.setText(item.getAttributes().getName());
        data.cardFav.setVisibility(CustomerStore.instance.hasCustomer() ? View.VISIBLE : View.GONE);

        // There are three cases. A customer whose favorites contain the item's id gets ic_heart
        // tinted #F22424. A customer without that id, and the no-customer case, both get
        // ic_heart_empty tinted #CCCCCC. A state is written on every bind, so a reused view never
        // keeps the previous item's heart.
        if (CustomerStore.instance.hasCustomer()) {
            if (OrderCache.getInstance().getFavorites().contains(item.getId())) {
                data.cardFav.setImageResource(R.drawable.ic_heart);
                data.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
            } else {
                data.cardFav.setImageResource(R.drawable.ic_heart_empty);
                data.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
            }
        } else {
            data.cardFav.setImageResource(R.drawable.ic_heart_empty);
            data.cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
        }
        data.cardFav.setOnClickListener(new PopularFavoriteClickListener(this, item, data));
        // Set on every bind, so every row gets visible bottom buttons and a stroke width of 1
        // pixel, whatever the reused view held before.
        data.menuItemBottomButtons.setVisibility(View.VISIBLE);
        data.container.setStrokeWidth(1);

    }

    public interface MenuItemClickListener {

    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_price)
        public TextView price;
        @BindView(R.id.item_name)
        public TextView name;
        @BindView(R.id.image_item)
        public ImageView image;
        @BindView(R.id.container)
        public MaterialCardView container;
        @BindView(R.id.menuItemBottomButtons)
        public ConstraintLayout menuItemBottomButtons;
        @BindView(R.id.add)
        public TextView addToBag;
        @BindView(R.id.card_fav)
        public FloatingActionButton cardFav;
        @BindView(R.id.loader)
        public ShimmerFrameLayout loader;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
