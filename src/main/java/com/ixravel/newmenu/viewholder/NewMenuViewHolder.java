/*
 * Holds the views of one full menu-item row and implements MenuView. Its addItem fills the row for
 * a given category and item. addItem sets click handlers that report the item to the adapter
 * callback, loads the image through Glide with a fallback URL, writes the locale-specific name and
 * description, formats the price and wires the favourite and add-to-bag buttons. Favourite state
 * comes from CustomerStore, which says whether a customer is signed in, and from the favourite IDs
 * in OrderCache. The constructor binds the views before registerListeners sets the add-to-bag
 * label.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.util.AppUtilsKt;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.menu.MenuAdapterView;
import app.menu.MenuView;
import app.menu.click.NewMenuItemClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class NewMenuViewHolder extends RecyclerView.ViewHolder implements MenuView {

    /**
     * Root layout of the row. addItem makes the whole row clickable through it.
     */
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.image_item)
    public ImageView itemImage;
    @BindView(R.id.card_fav)
    public FloatingActionButton cardFav;
    @BindView(R.id.item_name)
    public AppCompatTextView itemName;
    /**
     * Label set once in registerListeners. Its click handler is replaced on each addItem call.
     */
    @BindView(R.id.add_to_bag)
    public AppCompatButton addToBag;
    @BindView(R.id.item_description)
    public AppCompatTextView itemDescription;
    @BindView(R.id.item_price)
    public AppCompatTextView itemPrice;

    /**
     * Context used for Glide, for starting the sign-in screen and, in the favourite click, cast to
     * MainActivity.
     */
    public Context context;
    /**
     * Receives the row's category and item from the click handlers set in addItem.
     */
    public MenuAdapterView callback;

    public NewMenuViewHolder(Context context, MenuAdapterView callback, View itemView) {
        super(itemView);
        // Must precede registerListeners, which dereferences addToBag; unbound, that field is
        // null.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.callback = callback;

        registerListeners();
    }

    // region Implementation of the Menu view interface

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showCategories(boolean showIntro, LinkedList<MenuCategory> categories) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showCategory(MenuCategory category) {

    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void setSelectedIndex(int index) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void registerListeners() {

        // Looks up the add_to_bag key, passing the English label as the default argument.
        addToBag.setText(OrderCache.getInstance().getTranslationOrDefault("add_to_bag", "Add to Bag"));

    }

    @Override
    public void setPresenter(Object presenter) {
        final MenuAdapterView callback = (MenuAdapterView) presenter;
    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView optionImage) {

    }

    @Override
    public void showConfirm(String title, String message) {

    }

    @Override
    public void addItem(MenuCategory category, MenuItem menuItem) {

        // Row and image forward the same category and item to addItemToCategory.
        // setOnClickListener replaces any earlier listener, so a reused holder reports only the
        // latest item.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.addItemToCategory(category, menuItem);
            }
        });

        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.addItemToCategory(category, menuItem);
            }
        });

        String imageURL = menuItem.getImage();

        // Four cases take the fixed default image: a null URL, the literal text null in any case,
        // an empty string, or a URL already containing default-image.png in any case. Checking
        // null first keeps the later string calls from throwing. For example, NULL and a path
        // ending in Default-Image.PNG both fall back.
        if (imageURL == null || imageURL.equalsIgnoreCase("null") || imageURL.isEmpty() || imageURL.toLowerCase().contains("default-image.png")) {
            imageURL = "https://cdn.menu-assets.example/system/default-image.png";
        } else {
            // Any other URL goes through the CDN helper with a 450 by 450 box.
            imageURL = AppUtilsKt.buildCdnFitImageUrl(450, 450, imageURL);
        }

        // skipMemoryCache(false) keeps the memory cache on, and DiskCacheStrategy.ALL stores both
        // source and transformed data on disk, so rows shown again can reuse cached images.
        // fitCenter scales the image to fit inside the view without cropping.
        RequestBuilder<Drawable> request = Glide.with(context).load(imageURL).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.fitCenterTransform());
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // INVISIBLE rather than GONE keeps the image's space, so the row layout does not
                // shift. Returning false lets Glide continue with its normal failure handling.
                itemImage.setVisibility(View.INVISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Visibility is restored on success because a recycled holder may have been hidden
                // by an earlier failure. Returning false lets Glide put the drawable into the view
                // itself.
                itemImage.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Glide's into cancels any earlier request on the same ImageView, so a late image for a
        // previous item does not land in this reused row.
        request.into(itemImage);

        String description = menuItem.getDescription(LanguageManager.getInstance().getLocaleTag());
        // Null, empty or the literal text null all clear the field. Writing an empty string
        // instead of skipping stops a recycled row from keeping the previous item's description.
        if (description == null || description.isEmpty() || description.equalsIgnoreCase("null")) {
            itemDescription.setText("");
        } else {
            itemDescription.setText(description);
        }

        double price = menuItem.getPrice();

        // The price is formatted even when hidden. Only values above zero are shown, so 0.0 or any
        // negative leaves an invisible placeholder, while 4.5 is displayed.
        itemPrice.setText(AppUtilsKt.formatCurrency(price));
        itemPrice.setVisibility(price > 0 ? View.VISIBLE : View.INVISIBLE);

        // Name is resolved for the current locale tag, the same tag used for the description.
        itemName.setText(menuItem.getName(LanguageManager.getInstance().getLocaleTag()));

        // The favourite button shows only for a signed-in customer, and INVISIBLE keeps its space
        // in the layout.
        cardFav.setVisibility(CustomerStore.instance.hasCustomer() ? View.VISIBLE : View.INVISIBLE);

        // Applies the starting tint from the current favourite state.
        showItemDetail(menuItem);

        cardFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two callback calls run before the sign-in check, so they are made in both
                // branches.
                callback.showCategoryHeader(category);
                callback.addMenuItem(menuItem);
                if (CustomerStore.instance.hasCustomer()) {
                    ((MainActivity) context).showLoadingDialog();
                    // The filter shows the toggled state: an ID already in the OrderCache
                    // favourites gets the unfavourited tint, and any other ID gets the favourited
                    // tint.
                    if (OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
                        cardFav.setColorFilter(Color.parseColor("#DEDEDE"));
                    } else {
                        cardFav.setColorFilter(Color.parseColor("#F22424"));
                    }
                    callback.setEmptyVisible(false);
                } else {

                    // With no customer, the adapter's currently selected category and item are
                    // saved in OrderCache first. Then the sign-in screen opens with the
                    // favorite_home extra set to true.
                    OrderCache.getInstance().setFavoriteMenuCategory(callback.getSelectedCategory());
                    OrderCache.getInstance().setFavoriteMenuItem(callback.getSelectedItem());

                    Intent intent = new Intent(context, SignInActivity.class);
                    intent.putExtra("favorite_home", true);
                    context.startActivity(intent);
                }
            }
        });

        // NewMenuItemClick receives this holder together with the category and item. Each addItem
        // call installs a new instance, replacing the previous listener.
        addToBag.setOnClickListener(new NewMenuItemClick(this, category, menuItem));

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showFavorites(boolean showHeader, LinkedList<Favorite> categories) {

    }

    @Override
    public void removeItem(MenuItem menuItem) {

    }

    @Override
    public void setCategoryAt(int position, MenuCategory category) {

    }

    @Override
    public void moveItem(MenuCategory selectedMenuCategory, MenuItem selectedMenuItem) {

    }

    @Override
    public void setTitleVisible(boolean showTitle, String itemName) {

    }

    @Override
    public void showItemDetail(MenuItem menuItem) {
        // Only a colour filter changes here, not the drawable. The customer check short-circuits,
        // so without a signed-in customer the unfavourited tint is always used.
        if (CustomerStore.instance.hasCustomer() && OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
            cardFav.setColorFilter(Color.parseColor("#F22424"));
        } else {
            cardFav.setColorFilter(Color.parseColor("#DEDEDE"));
        }
    }

    @Override
    public void setItemEnabled(boolean enabled, int itemCount) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void trackEvent(String actionFav, HashMap<String, String> stringStringHashMap, String label, double v) {

    }
}
