/*
 * Holds the views of one ingredient row of a RecyclerView: a container, a check box, an image, a
 * name and a price. The constructor has ButterKnife fill the five @BindView fields from the row
 * view through IngredientViewHolder_ViewBinding, then stores the context and presenter. Every
 * MenuView method here has an empty body, so nothing in this class sets the row's text, image or
 * check state. Check changes are meant to be reported through the nested IngredientCheckListener.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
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
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class IngredientViewHolder extends RecyclerView.ViewHolder implements MenuView {

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.check)
    public CheckBox check;
    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.price)
    public TextView price;

    public Context context;
    public MenuAdapterView presenter;

    /**
     * The constructor leaves this null, so code that reads it must assign it first or check it.
     */
    public IngredientCheckListener listener;

    public IngredientViewHolder(Context context, MenuAdapterView presenter, View view) {
        super(view);
        // Must run before any bound field is read. Until ButterKnife resolves the ids through
        // IngredientViewHolder_ViewBinding, container, check, image, name and price are all null.
        ButterKnife.bind(this, view);
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Each MenuView callback from here down is a no-op, so a presenter that calls them on this row
     * gets no visible effect.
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

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void moveItem(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void removeItem(MenuItem menuItem) {

    }

    @Override
    public void setItemEnabled(boolean enabled, int index) {

    }

    @Override
    public void addItem(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void setCategoryAt(int index, MenuCategory category) {

    }

    @Override
    public void showCategories(boolean b, LinkedList<MenuCategory> categories) {

    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> popularItems) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> recentItems) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void showConfirm(String message, String id) {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String path, double value) {

    }

    @Override
    public void showCategory(MenuCategory category) {

    }

    @Override
    public void showFavorites(boolean b, LinkedList<Favorite> favorites) {

    }

    @Override
    public void showItemDetail(MenuItem menuItem) {

    }

    @Override
    public void setSelectedIndex(int index) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void setTitleVisible(boolean b, String title) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView imageView) {

    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showStore(Store store) {

    }


    /**
     * Reports a toggled ingredient, passing the new checked state and the Ingredient involved.
     */
    public interface IngredientCheckListener {
        void onIngredientChecked(boolean checked, Ingredient ingredient);
    }
}
