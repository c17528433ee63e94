/*
 * Holds one favorite menu item card and keeps its heart button in step with session state. The
 * constructor binds eight views with ButterKnife, stores the context and presenter, then calls
 * registerListeners, which sets the add button's label from OrderCache's translations.
 * showItemDetail picks the heart icon and tint from CustomerStore.instance and
 * OrderCache.getInstance() at call time, without touching the name, price or image. Apart from
 * these two, the MenuView callbacks have empty bodies, except setPresenter, which only casts.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.menu.MenuAdapterView;
import app.menu.MenuView;
import app.session.CustomerStore;
import app.session.OrderCache;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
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

public class MenuFavoriteViewHolder extends RecyclerView.ViewHolder implements MenuView {

    public Context context;
    public MenuAdapterView presenter;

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


    public MenuFavoriteViewHolder(Context context, MenuAdapterView presenter, View itemView) {
        super(itemView);
        // Binding has to come before registerListeners, which reads addToBag; with the calls
        // swapped, that field would still be null.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        // Runs once per holder, so the label is fetched at construction and not again when
        // RecyclerView reuses the holder for another item.
        registerListeners();
    }

    /**
     * Empty bodies here and in the other callbacks mean that presenter calls about lists, totals,
     * loading or errors change nothing on this card.
     */
    @Override
    public void showMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void showTotal(double v) {

    }

    @Override
    public void loadItemImage(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void setItemEnabled(boolean b, int i) {

    }

    @Override
    public void setTitleVisible(boolean b, String s) {

    }

    @Override
    public void setSelectedIndex(int i) {

    }

    @Override
    public void showFavorites(boolean b, LinkedList<Favorite> favorites) {

    }

    @Override
    public void trackEvent(String s, HashMap<String, String> hashMap, String s1, double v) {

    }

    @Override
    public void showCategories(boolean b, LinkedList<MenuCategory> menuCategories) {

    }

    @Override
    public void showCategory(MenuCategory menuCategory) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showNotice(String s) {

    }

    @Override
    public void showConfirm(String s, String s1) {

    }

    @Override
    public void showError(String s) {

    }

    /**
     * A non-null argument that is not a MenuAdapterView throws ClassCastException, while null
     * passes the cast.
     */
    @Override
    public void setPresenter(Object o) {
        // Only checks the type; the stored presenter is not replaced.
        MenuAdapterView newPresenter = (MenuAdapterView) o;
    }

    @Override
    public void registerListeners() {
        // Uses the fixed key add_to_cart_caps, and whatever getTranslation returns goes straight
        // to setText.
        addToBag.setText(OrderCache.getInstance().getTranslation("add_to_cart_caps"));
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void addItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void removeItem(MenuItem menuItem) {

    }

    @Override
    public void showStore(Store store) {

    }

    /**
     * Example: with a signed-in customer whose OrderCache favorites contain this item's id, the
     * button shows ic_heart tinted #F22424. With that id absent, or with no customer, it shows
     * ic_heart_empty tinted #CCCCCC.
     */
    @Override
    public void showItemDetail(MenuItem menuItem) {

        // The customer check comes first, so favorites are consulted only when a customer is
        // present.
        if (CustomerStore.instance.hasCustomer()) {
            if (OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
                cardFav.setImageResource(R.drawable.ic_heart);
                cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
            } else {
                cardFav.setImageResource(R.drawable.ic_heart_empty);
                cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
            }
        } else {
            // Written explicitly so a holder that last showed a filled heart is reset when no
            // customer is present.
            cardFav.setImageResource(R.drawable.ic_heart_empty);
            cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
        }
    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void setCategoryAt(int i, MenuCategory menuCategory) {

    }

    @Override
    public void moveItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> recentItems) {

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> popularItems) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }
}
