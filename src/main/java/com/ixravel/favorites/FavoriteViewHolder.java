/*
 * Renders one Favorite as a list row: a red heart that handles removal through
 * FavoriteHeartListener, an image loaded by Glide behind a progress spinner, the name, the
 * formatted price, a comma-joined list of modifier names, and an add button that asks the
 * presenter for item details. The constructor binds the views, then sets fonts and the translated
 * button label once per holder, while bind runs again for every favorite the holder shows. Of the
 * view callbacks, only loadData and registerListeners change the row.
 */
package com.ixravel.favorites;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import app.util.AppUtilsKt;
import app.session.OrderCache;
import app.fonts.AppFonts;
import app.favorites.FavoriteHeartListener;
import app.favorites.FavoritesPresenter;
import app.favorites.FavoritesView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;

public class FavoriteViewHolder extends RecyclerView.ViewHolder implements FavoritesView {
    @BindView(R.id.card_fav)
    public FloatingActionButton heart;
    @BindView(R.id.image_item)
    public ImageView image;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.item_name)
    public TextView name;
    @BindView(R.id.item_price)
    public TextView price;
    @BindView(R.id.item_description)
    public TextView extras;
    @BindView(R.id.add_to_bag)
    public AppCompatButton add;
    /**
     * Set once from the constructor; setPresenter does not replace it.
     */
    public FavoritesPresenter presenter;
    public Context context;

    /**
     * Views must be bound before loadData and registerListeners, which style and label them; both
     * run once per holder.
     */
    public FavoriteViewHolder(Context context, FavoritesPresenter presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        loadData();
        registerListeners();
    }

    public void bind(Favorite favorite) {

        // Holders are reused, so the red tint and a new heart listener for this favorite are
        // applied on every bind.
        heart.setColorFilter(Color.parseColor("#F22424"));
        heart.setOnClickListener(new FavoriteHeartListener(this, favorite));
        String imageUrl = favorite.getAttributes().getImageUri();

        // Falls back to a fixed default image when the URI is null, the text "null" in any case,
        // empty, or already names default-image.png; "NULL" and ".../Default-Image.PNG" both take
        // the fallback.
        if (imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png")) {
            imageUrl = "https://cdn.platform.example/system/default-image.png";
        }

        RequestBuilder imageRequestBuilder = Glide.with(context)
                .asDrawable();
        imageRequestBuilder.load(imageUrl);
        // The memory cache stays on, the disk cache keeps both source and resized copies, and the
        // image is fit-centered within the view.
        RequestBuilder requestBuilder = ((RequestBuilder) ((RequestBuilder) imageRequestBuilder
                .skipMemoryCache(false))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform());

        // Both outcomes hide the spinner, but the image view is shown only on success. Returning
        // false lets Glide go on to update the target as usual.
        requestBuilder.listener(new com.bumptech.glide.request.RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                Drawable drawable = (Drawable) resource;
                progress.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                return false;
            }
        });

        requestBuilder.into(image);

        name.setText(favorite.getAttributes().getName());
        price.setText(AppUtilsKt.formatCurrency(favorite.getAttributes().getPrice()));

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The favorite from this bind call is passed along with the image view.
                presenter.showItemDetails(favorite, image);
            }
        });

        // Joins non-empty modifier names with ", ", adding the separator only once text exists:
        // Large, an empty name and Oat milk give "Large, Oat milk"; no names give empty text.
        StringBuilder builder = new StringBuilder();

        for (FavoriteModifier modifier : favorite.getAttributes().getModifiers()) {
            if (!modifier.getName().isEmpty()) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(", ");
                }
                builder.append(modifier.getName());
            }
        }

        extras.setText(builder);
    }


    @Override
    public void showSearchResults(LinkedList<Favorite> results) {
    }

    @Override
    public void setFavoritesCount(int count) {
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, String> data, String viewName, double value) {
    }

    @Override
    public void setPresenter(Object o) {
        // The cast throws ClassCastException for another type, but the result is not stored.
        FavoritesPresenter favoritesPresenter = (FavoritesPresenter) o;
    }

    @Override
    public void loadData() {
        // The constructor calls this, so fonts are set once per holder, not on each bind.
        name.setTypeface(AppFonts.instance.semiboldFont);
        price.setTypeface(AppFonts.instance.semiboldFont);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void registerListeners() {
        // The label falls back to "Add to Bag" through getTranslationOrDefault.
        add.setText(OrderCache.getInstance().getTranslationOrDefault("add_to_bag", "Add to Bag"));
    }

    @Override
    public void onFavoriteRemoved() {
    }

    @Override
    public void showFavorites(LinkedList<Favorite> favorites) {
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAlert(String menuCategoryId, String menuItemId) {
    }

    @Override
    public void showItemDetail(MenuItem item, ImageView imageView) {
    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }
}
