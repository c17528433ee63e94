/*
 * Renders one menu item row and routes its taps to a MenuPresenter. The constructor binds the
 * views and then calls loadData for fonts and registerListeners for the add label, so that work
 * runs once per holder. addItem is the per-item bind. It attaches tap handlers and loads a 450 by
 * 450 image behind a shimmer placeholder. It also fills in price, currency, name and calories, and
 * sets up the favorite button. Shared state comes from the OrderCache, CustomerStore,
 * LanguageManager and AppFonts singletons, which must be ready before a row is built or bound.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtilsKt;
import app.session.OrderCache;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.fonts.AppFonts;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.auth.views.AuthActivity;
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

public class MenuItemViewHolder extends RecyclerView.ViewHolder implements MenuView{

    /**
     * Receives every tap from this row: the row and image taps, the favorite tap and the add tap.
     */
    public MenuPresenter presenter;
    /**
     * Used for Glide and for starting AuthActivity. A signed-in customer's favorite tap casts it
     * to MainActivity, so it must be one.
     */
    public Context context;

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.currency)
    public TextView currency;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.calories)
    public TextView calories;
    @BindView(R.id.add)
    public TextView add;
    /**
     * Visible only for a signed-in customer; its icon comes from loadFavoriteIcon.
     */
    @BindView(R.id.favorite)
    public ImageButton favorite;


    /**
     * Relies on AppFonts.instance having loaded its fonts before any row is built.
     */
    @Override
    public void loadData() {
        price.setTypeface(AppFonts.instance.semiboldFont);
        currency.setTypeface(AppFonts.instance.boldFont);
        name.setTypeface(AppFonts.instance.semiboldFont);
        calories.setTypeface(AppFonts.instance.semiboldFont);
        add.setTypeface(AppFonts.instance.boldFont);
    }

    public MenuItemViewHolder(Context context, MenuPresenter presenterDetail,View v) {
        super(v);
        // This must come before loadData and registerListeners, which both dereference the bound
        // TextViews.
        ButterKnife.bind(this, v);
        this.context = context;
        this.presenter = presenterDetail;

        // Fonts and the button label do not depend on the item, so they are set here once rather
        // than in addItem.
        loadData();
        registerListeners();
    }

    @Override
    public void registerListeners() {
        // The label text is the OrderCache translation under the key add_to_cart.
        add.setText(OrderCache.getInstance().getTranslation("add_to_cart"));
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String currency, double value) {


    }

    /**
     * Works as this row's bind: each call replaces all click listeners, so a recycled holder acts
     * on the newest category and item.
     */
    @Override
    public void addItem(MenuCategory category, MenuItem item) {
        //item
        //listeners
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row and image taps both pass the same category and item to addItemToCategory.
                presenter.addItemToCategory(category,item);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.addItemToCategory(category,item);
            }
        });

        //update views
        //image
        String itemImage = item.getAttributes().getImage();
        // The null check comes first so the string calls cannot throw. Null, the text null in any
        // case, an empty string, and any URL containing default-image.png all fall back to one
        // default image; for example, a value of NULL matches the second test.
        if(itemImage == null
                || itemImage.equalsIgnoreCase("null")
                || itemImage.isEmpty()
                || itemImage.toLowerCase().contains("default-image.png")) {
            // The default URL is used as it is, without the CDN fit step.
            itemImage = "https://cdn.platform.example/system/default-image.png";
        } else {
            // Passes width 450 and height 450 with the source image to the CDN URL builder.
            itemImage = AppUtilsKt.buildCdnFitImageUrl(450, 450, itemImage);
        }
        // The request disables skipping the memory cache and applies the extra options from RequestOptions.fitCenterTransform()
        // before loading.
        RequestBuilder<Drawable> imageRequestBuilder = ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(itemImage)
                .skipMemoryCache(false))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.fitCenterTransform());
        // Both callbacks hide the shimmer and return false, so Glide still updates the image view
        // itself.
        imageRequestBuilder.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                shimmer.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the image's layout space, so a failed load does
                // not change the row's size.
                image.setVisibility(View.INVISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                shimmer.setVisibility(View.GONE);
                // A recycled holder may still be INVISIBLE from an earlier failed load, so
                // visibility is restored on every success.
                image.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // into cancels any earlier request on this ImageView, so fast scrolling does not leave a
        // previous item's image in the row.
        imageRequestBuilder.into(image);

        //price
        price.setText(AppUtilsKt.formatAmount(item.getPrice()));
        // The currency label is the translation whose key is the concept's currency code in lower
        // case; for example, USD is looked up as usd. A null concept or code throws
        // NullPointerException.
        currency.setText(OrderCache.getInstance().getTranslation(OrderCache.getInstance().getConcept().getCurrencyCode().toLowerCase()));

        //name
        name.setText(item.getName(LanguageManager.getInstance().getLocaleTag()));

        //calories
        String sCal = item.getCalories();
        // The text value wins when it is non-empty and its trimmed form is neither null nor 0;
        // otherwise the integer count is used.
        int iCal = item.getCalorieCount();
        // Example: the text " 0 " with a count of 250 fails the trimmed 0 test, so the label reads
        // the calories translation followed by 250. Null text with a count of 0 hides the label.
        if(sCal != null && !sCal.isEmpty() && !sCal.trim().equals("null") && !sCal.trim().equals("0")) {
            calories.setText(OrderCache.getInstance().getTranslation("calories") + " " + sCal);
            calories.setVisibility(View.VISIBLE);
        } else {
            if (iCal == 0) {
                // INVISIBLE keeps the label's space, so rows with and without calories line up.
                calories.setVisibility(View.INVISIBLE);
            } else {
                calories.setText(OrderCache.getInstance().getTranslation("calories") + " " + iCal);
                calories.setVisibility(View.VISIBLE);
            }
        }

        //favorites
        favorite.setVisibility(CustomerStore.instance.hasCustomer() ? View.VISIBLE : View.INVISIBLE);
        // The icon is reset on every bind so a recycled row does not keep the previous item's
        // state.
        loadFavoriteIcon(item);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches first pass the category and item to the presenter. A guest is then
                // sent to sign in. For a customer, the context is cast to MainActivity for a
                // loading dialog, which throws ClassCastException for any other Context.
                presenter.showCategoryHeader(category);

                //add item
                presenter.addMenuItem(item);

                //if guest
                if(!CustomerStore.instance.hasCustomer()) {
                    // The values saved here are read back from the presenter after the calls
                    // above, not taken from category and item directly. The intent also carries
                    // favorite_home set to true.
                    OrderCache.getInstance().setFavoriteMenuCategory(presenter.getSelectedCategory());
                    OrderCache.getInstance().setFavoriteMenuItem(presenter.getSelectedItem());
                    Intent intent = new Intent(context, AuthActivity.class);
                    intent.putExtra("favorite_home", true);
                    context.startActivity(intent);
                } else {
                    ((MainActivity)context).showLoadingDialog();
                    presenter.setEmptyVisible(false);
                }
            }
        });
        //add
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) itemView.getContext()).showLoadingDialog();
                //add item
                presenter.showCategoryHeader(category);
                // These are the same presenter calls as the favorite tap, plus hideKeyboard. The
                // loading dialog shown before them uses itemView's Context, which must be a
                // MainActivity.
                presenter.addMenuItem(item);
                presenter.hideKeyboard();
            }
        });
    }

    /**
     * Shows the selected icon only when a customer is signed in and the cached favorites contain
     * the item id. A guest always sees the unselected icon.
     */
    public void loadFavoriteIcon(MenuItem item) {
        if(CustomerStore.instance.hasCustomer() && OrderCache.getInstance().getFavorites().contains(item.getId())) {
            favorite.setImageResource(R.drawable.favorite_selected);
        } else {
            favorite.setImageResource(R.drawable.favorite_unselected);
        }
    }

    /**
     * This and the MenuView callbacks that follow have empty bodies, except setPresenter.
     */
    @Override
    public void removeItem(MenuItem item) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setCategoryAt(int position, MenuCategory category) {

    }

    @Override
    public void setItemEnabled(boolean enabled, int position) {

    }

    @Override
    public void moveItem(MenuCategory category, MenuItem item) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView iconImage) {

    }

    @Override
    public void setSelectedIndex(int index) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }


    @Override
    public void onLoadFinished() {

    }

    @Override
    public void setPresenter(Object p) {
        // A non-null argument that is not a MenuPresenter throws ClassCastException.
        MenuPresenter menuPresenter = (MenuPresenter) p;
    }


    @Override
    public void showMenuItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void showItemDetail(MenuItem item) {

    }



    @Override
    public void showPopularItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> items) {

    }



    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showConfirm(String title, String content) {

    }

    @Override
    public void showFavorites(boolean success, LinkedList<Favorite> favorites) {

    }

    @Override
    public void showCategory(MenuCategory menuCategory) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void setTitleVisible(boolean visible, String title) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showCategories(boolean success, LinkedList<MenuCategory> categories) {

    }

    @Override
    public void showNotice(String message) {

    }

    /**
     * The Store argument is not read.
     */
    @Override
    public void showStore(Store concept_se) {

    }
}
