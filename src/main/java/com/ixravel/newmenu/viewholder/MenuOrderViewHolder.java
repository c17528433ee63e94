/*
 * Gives RecyclerView a holder that can also be passed wherever a MenuView is expected, while
 * reacting to none of its calls. It binds no views and keeps no state of its own, so the row view
 * is reachable only through the itemView field inherited from RecyclerView.ViewHolder. Neither the
 * class nor its methods are final, so a subclass can override any callback to give it an effect.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Every MenuView method is a no-op.
 */
public class MenuOrderViewHolder extends RecyclerView.ViewHolder implements MenuView {

    /**
     * Protected, so only this package and subclasses can create one; the view goes straight to
     * RecyclerView.ViewHolder, which rejects null.
     */
    protected MenuOrderViewHolder(View itemView) {
        super(itemView);
    }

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
    public void showCategories(boolean b, LinkedList<MenuCategory> categories) {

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
    public void setCategoryAt(int i, MenuCategory category) {

    }

    @Override
    public void moveItem(MenuCategory category, MenuItem item) {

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
    public void addItem(MenuCategory category, MenuItem item) {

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
     * Unlike the other holders' setPresenter, this one does not cast, so any object, null
     * included, is accepted without error.
     */
    @Override
    public void setPresenter(Object o) {

    }

    /**
     * Attaches nothing, so clicks on the row reach no handler set by this class.
     */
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
