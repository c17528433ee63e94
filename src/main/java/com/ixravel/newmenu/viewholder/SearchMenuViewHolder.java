/*
 * Shows one menu item as a row in the search results list, with its picture, localized name and
 * description, price, favorite heart and add-to-bag button. The constructor binds the child views
 * through ButterKnife, keeps the context and presenter, and then sets the button label. The
 * adapter calls addItem for each row. That call fills the views and wires the clicks: taps on the
 * row or picture go to the presenter's addItemToCategory, and the heart and add-to-bag buttons go
 * to SearchFavoriteClick and SearchCardClick, which receive this holder. The holder reads shared
 * state from the OrderCache, CustomerStore and LanguageManager singletons.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtilsKt;
import app.menu.click.SearchCardClick;
import app.menu.click.SearchFavoriteClick;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.menu.MenuAdapterView;
import app.menu.MenuView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchMenuViewHolder extends RecyclerView.ViewHolder implements MenuView {
    /**
     * Used as the Glide request owner when the item picture is loaded.
     */
    public Context context;
    /**
     * Receives addItemToCategory calls when the row container or the picture is tapped.
     */
    public MenuAdapterView clickListener;
    @BindView(R.id.image_item)
    public ImageView itemImage;
    @BindView(R.id.card_fav)
    public FloatingActionButton cardFav;
    @BindView(R.id.item_name)
    public AppCompatTextView itemName;
    @BindView(R.id.add_to_bag)
    public AppCompatButton addToBag;
    @BindView(R.id.item_price)
    public AppCompatTextView itemPrice;
    @BindView(R.id.item_description)
    public AppCompatTextView itemDescription;
    @BindView(R.id.container)
    public ConstraintLayout container;

    /**
     * Binding must come before registerListeners, because that method writes to addToBag, which is
     * null until it is bound.
     */
    public SearchMenuViewHolder(Context ctx, MenuAdapterView presenter, View v) {
        super(v);
        ButterKnife.bind(this, v);
        this.context = ctx;
        this.clickListener = presenter;
        registerListeners();
    }

    /**
     * Passing anything that is not a MenuAdapterView throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        // Only checks the presenter type; the holder keeps the one from its constructor.
        MenuAdapterView adapterView = (MenuAdapterView) presenter;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void registerListeners() {
        // Uses the translation stored under "add_to_bag", or the English text when the cache has
        // none.
        addToBag.setText(OrderCache.getInstance().getTranslationOrDefault("add_to_bag", "Add to Bag"));
    }

    /**
     * Recycled holders are bound again for new items, so every listener and view state is set
     * again on each call rather than only once.
     */
    @Override
    public void addItem(final MenuCategory category, final MenuItem item) {

        container.setOnClickListener(v -> clickListener.addItemToCategory(category, item));
        itemImage.setOnClickListener(v -> clickListener.addItemToCategory(category, item));

        // The fixed default picture is used when the image value is null, empty or the text "null"
        // in any case. It is also used when the value already contains "default-image.png", so a
        // default path never gets a CDN size wrapper. Any other value becomes a 450 by 450 fit
        // URL.
        String img = item.getImage();
        String imgUrl = "https://cdn.menu-app.example/system/default-image.png";
        if (img != null && !img.equalsIgnoreCase("null") && !img.isEmpty()) {
            if (!img.toLowerCase().contains("default-image.png")) {
                imgUrl = AppUtilsKt.buildCdnFitImageUrl(450, 450, img);
            }
        }

        // Memory caching stays on and every disk cache level is used, so rows that scroll back
        // into view reload from cache; fitCenter keeps the whole picture visible.
        RequestBuilder<Drawable> imgRequest = com.bumptech.glide.Glide.with(context).load(imgUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.fitCenterTransform());
        // Both callbacks return false, so Glide still delivers the resource or failure to the
        // ImageView as usual. A failed load makes the view INVISIBLE, which keeps its layout space
        // so the row does not shift.
        imgRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                itemImage.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                itemImage.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        imgRequest.into(itemImage);

        String description = item.getDescription(LanguageManager.getInstance().getLocaleTag());
        // A missing description, or the literal "null", is cleared to "" so a recycled row does
        // not keep the previous item's text.
        if (description != null && !description.isEmpty() && !description.equalsIgnoreCase("null")) {
            itemDescription.setText(description);
        } else {
            itemDescription.setText("");
        }

        double price = item.getPrice();
        // The text is always set, but it is shown only for a positive price: 0.0 or any negative
        // price leaves the label INVISIBLE while it still takes up space.
        itemPrice.setText(AppUtilsKt.formatCurrency(price));
        if (price > 0) {
            itemPrice.setVisibility(View.VISIBLE);
        } else {
            itemPrice.setVisibility(View.INVISIBLE);
        }

        itemName.setText(item.getName(LanguageManager.getInstance().getLocaleTag()));
        showItemDetail(item);

        // Both handlers get this holder and the current item, so a recycled row never acts on the
        // item it showed before.
        cardFav.setOnClickListener(new SearchFavoriteClick(this, item));
        addToBag.setOnClickListener(new SearchCardClick(this, item));
    }

    /**
     * The filled heart is shown only when a customer is present and the cached favorites contain
     * this item's id. A guest always sees the outline heart with the lighter tint, even if the
     * item's id is in the cache.
     */
    @Override
    public void showItemDetail(MenuItem item) {
        if (CustomerStore.instance.hasCustomer()) {
            if (OrderCache.getInstance().getFavorites().contains(item.getId())) {
                cardFav.setImageResource(R.drawable.ic_heart);
                cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
            } else {
                cardFav.setImageResource(R.drawable.ic_heart_empty);
                cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
            }
        } else {
            cardFav.setImageResource(R.drawable.ic_heart_empty);
            cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
        }
    }

    /**
     * This callback and the MenuView callbacks after it have empty bodies in this holder, so calls
     * to them through the interface do not change the row.
     */
    @Override
    public void moveItem(MenuCategory category, MenuItem item) {

    }

    @Override
    public void removeItem(MenuItem item) {

    }

    @Override
    public void setCategoryAt(int index, MenuCategory category) {

    }

    @Override
    public void setItemEnabled(boolean enable, int position) {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String allEvent, double startTime) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView view) {

    }

    @Override
    public void showCategory(MenuCategory category) {

    }

    @Override
    public void setSelectedIndex(int pos) {

    }

    @Override
    public void setTitleVisible(boolean visible, String title) {

    }

    @Override
    public void showCategories(boolean overwrite, LinkedList<MenuCategory> categories) {

    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showConfirm(String title, String message) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void showFavorites(boolean overwrite, LinkedList<Favorite> favorites) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showStore(Store store) {

    }

}
