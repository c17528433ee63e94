/*
 * Holds the views of one menu-item card for a RecyclerView and implements MenuView, so menu code
 * can treat it like any other menu view. The constructor binds the annotated fields through
 * ButterKnife, stores the context and adapter callback, then calls registerListeners, which labels
 * the add button from the OrderCache translations. showItemDetail combines the signed-in state
 * from CustomerStore with the favourite IDs in OrderCache to choose the favourite button's icon
 * and tint.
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

import app.session.CustomerStore;
import app.session.OrderCache;
import app.menu.MenuAdapterView;
import app.menu.MenuView;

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

public class MenuRecentViewHolder extends RecyclerView.ViewHolder implements MenuView {

    @BindView(R.id.loader)
    public ShimmerFrameLayout loader;
    @BindView(R.id.image_item)
    public ImageView image;
    @BindView(R.id.item_name)
    public TextView name;
    @BindView(R.id.item_price)
    public TextView price;
    /**
     * Card wrapping the item, bound from the view with id container.
     */
    @BindView(R.id.container)
    public MaterialCardView container;
    @BindView(R.id.menuItemBottomButtons)
    public ConstraintLayout menuItemBottomButtons;
    /**
     * Bound to the view with id add. Its label is set once, from the constructor path.
     */
    @BindView(R.id.add)
    public TextView addToBag;
    /**
     * Favourite button, restyled on each showItemDetail call.
     */
    @BindView(R.id.card_fav)
    public FloatingActionButton cardFav;


    /**
     * Creation context and adapter callback, stored as public fields for the holder's lifetime.
     */
    public Context context;
    public MenuAdapterView callback;

    public MenuRecentViewHolder(Context context, MenuAdapterView callback, View itemView) {
        super(itemView);
        // Binding has to come before registerListeners, which reads addToBag; called in the other
        // order, addToBag would still be null and throw.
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

        // Takes the label under the key add_to_cart_caps from the OrderCache singleton at
        // construction, so it shows the translations present at that moment.
        addToBag.setText(OrderCache.getInstance().getTranslation("add_to_cart_caps"));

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

        // Both conditions must hold for the filled heart. The customer check short-circuits, so
        // without a signed-in customer the favourites collection is not consulted and the empty
        // heart is shown. A signed-in user whose OrderCache favourites contain this item's ID sees
        // the filled heart.
        if (CustomerStore.instance.hasCustomer() && OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
            cardFav.setImageResource(R.drawable.ic_heart);
            // ColorStateList.valueOf gives one tint for every state of the button.
            cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
        } else {
            // Setting both drawable and tint here keeps a recycled holder from carrying over the
            // filled heart of a previous item.
            cardFav.setImageResource(R.drawable.ic_heart_empty);
            cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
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
