/*
 * Holds one coupon row. ButterKnife fills the name, description and container fields from the item
 * view, and the presenter passed to the constructor is kept in a public field. The class
 * implements MenuView, but setPresenter is its only callback with a statement, and that statement
 * is a cast. No method here writes to the bound views, so their content is set from outside
 * through the public fields.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.menu.MenuAdapterView;
import app.menu.MenuView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MenuCouponViewHolder extends RecyclerView.ViewHolder implements MenuView {

    /**
     * Assigned once, in the constructor.
     */
    public MenuAdapterView presenter;

    @BindView(R.id.digital_name)
    public TextView name;

    @BindView(R.id.digital_desc)
    public TextView desc;

    @BindView(R.id.container)
    public ConstraintLayout container;


    public MenuCouponViewHolder(Context context, MenuAdapterView presenter, View itemView) {
        super(itemView);
        // Binding runs before the presenter is stored. It fails if the item view lacks container,
        // digital_name or digital_desc, or if those views are of other types.
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }

    /**
     * This callback and every other one below, apart from setPresenter, has an empty body, so
     * presenter calls through the interface leave the row as it is.
     */
    @Override
    public void showMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void showItemDetail(MenuItem menuItem) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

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
    public void showRecentItems(LinkedList<MenuItem> recentItems) {

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> popularItems) {

    }

    @Override
    public void loadItemImage(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void showFavorites(boolean b, LinkedList<Favorite> favorites) {

    }

    @Override
    public void setCategoryAt(int i, MenuCategory menuCategory) {

    }

    @Override
    public void moveItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showConfirm(String s, String s1) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void removeItem(MenuItem menuItem) {

    }

    @Override
    public void addItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showTotal(double v) {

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
    public void trackEvent(String s, HashMap<String, String> hashMap, String s1, double v) {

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

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {

    }
}
