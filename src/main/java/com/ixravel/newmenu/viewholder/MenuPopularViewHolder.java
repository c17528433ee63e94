/*
 * Holds the views of one menu-item card for a RecyclerView and implements MenuView, so menu code
 * can address it like any other menu view. The constructor binds the annotated fields through
 * ButterKnife, keeps the context and adapter callback, then calls registerListeners to set the add
 * button's label from the OrderCache translations. showItemDetail reads two shared singletons to
 * pick the favourite button's icon and tint: the signed-in customer in CustomerStore and the
 * favourite IDs in OrderCache.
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

public class MenuPopularViewHolder extends RecyclerView.ViewHolder implements MenuView {

    @BindView(R.id.loader)
    public ShimmerFrameLayout loader;
    @BindView(R.id.image_item)
    public ImageView image;
    @BindView(R.id.item_name)
    public TextView name;
    @BindView(R.id.item_price)
    public TextView price;
    /**
     * Card that wraps the whole item, bound from the view with id container.
     */
    @BindView(R.id.container)
    public MaterialCardView container;
    @BindView(R.id.menuItemBottomButtons)
    public ConstraintLayout menuItemBottomButtons;
    /**
     * Bound to the view with id add. Its text is written once, from registerListeners, not per
     * item.
     */
    @BindView(R.id.add)
    public TextView addToBag;
    /**
     * Favourite button. showItemDetail rewrites both its icon and its tint on every call.
     */
    @BindView(R.id.card_fav)
    public FloatingActionButton cardFav;


    /**
     * Context supplied by whoever creates the holder, kept for the holder's lifetime.
     */
    public Context context;
    /**
     * Adapter-side callback supplied at construction.
     */
    public MenuAdapterView callback;

    public MenuPopularViewHolder(Context context, MenuAdapterView callback, View itemView) {
        super(itemView);
        // Must run before registerListeners: it fills the @BindView fields, and registerListeners
        // dereferences addToBag, which would otherwise be null and throw.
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
        // Reads the label under the key add_to_cart_caps from the OrderCache singleton. Because
        // this runs from the constructor, the label reflects the translations loaded when the
        // holder was created.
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
        // The signed-in check comes first and short-circuits, so with no customer the favourites
        // collection is never read and the heart always shows empty. With a customer, the item
        // counts as a favourite only if its ID is in the OrderCache favourites; such a user whose
        // favourites hold this ID gets the filled heart.
        if (CustomerStore.instance.hasCustomer() && OrderCache.getInstance().getFavorites().contains(menuItem.getId())) {
            cardFav.setImageResource(R.drawable.ic_heart);
            // ColorStateList.valueOf applies one tint to every state of the button, so pressed and
            // normal states share the same colour.
            cardFav.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F22424")));
        } else {
            // This branch sets both icon and tint too, so a reused holder that last showed a
            // favourite does not keep the filled heart.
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
