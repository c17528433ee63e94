/*
 * Holds the views of one menu category row: container, image, shimmer placeholder, name and
 * indicator. The constructor binds them through ButterKnife, stores the context and presenter, and
 * then calls loadData, which gives the name the app's semibold font. resetState turns the shimmer
 * back on, so a row reused for another category starts in its loading look. The other MenuView
 * methods have empty bodies, so loadData is the only one of that interface with an effect here.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.fonts.AppFonts;
import app.menu.MenuAdapterView;
import app.menu.MenuView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MenuCategoryViewHolder extends RecyclerView.ViewHolder implements MenuView {

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.image)
    public ImageView image;
    /**
     * Placeholder over the category image; resetState is the only method in this class that
     * changes its visibility.
     */
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.name)
    public TextView name;
    /**
     * Bound as a plain View. No method here changes it, so its look comes from the layout or from
     * code outside this class.
     */
    @BindView(R.id.indicator)
    public View indicator;

    public Context context;
    public MenuAdapterView presenter;

    public MenuCategoryViewHolder(Context context, MenuAdapterView presenter, View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        this.presenter = presenter;
        // Binding has to come first: loadData sets a typeface on name, which stays null until
        // ButterKnife has filled it, and would otherwise throw a NullPointerException.
        loadData();
    }

    /**
     * Shows the loading placeholder again before a recycled row is bound to another category; the
     * image listener hides it once the image has loaded or failed.
     */
    public void resetState() {
        shimmer.setVisibility(View.VISIBLE);
    }

    /**
     * Of the MenuView methods only loadData does anything. This one and the others below are
     * empty, so presenter calls through the interface do not change the row.
     */
    @Override
    public void registerListeners() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {
        // Runs once from the constructor rather than per category, so a recycled row keeps the
        // font for every category it later shows. Requires AppFonts.instance to be set up already.
        name.setTypeface(AppFonts.instance.semiboldFont);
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
}
