/*
 * Binds a modifier group row's text views and nested RecyclerView, and keeps the Context and
 * presenter it was built with. It also holds a public QuantityListener field typed from
 * ModifierItemViewHolder. No method in this class writes to the views. Every MenuView callback has
 * an empty body except setPresenter, which only casts its argument.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.menu.MenuPresenter;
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

public class ModifierGroupViewHolder  extends RecyclerView.ViewHolder implements MenuView {
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.minimum_maximum)
    public TextView minimumMaximum;
    @BindView(R.id.select)
    public TextView select;
    @BindView(R.id.free)
    public TextView free;
    /**
     * A list nested inside this row, bound by id like the text views.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * The constructor does not set this, so it is null until a caller assigns it.
     */
    public ModifierItemViewHolder.QuantityListener modifierItemListener;
    /**
     * Set from the constructor argument; the callbacks here never read it.
     */
    public MenuPresenter presenter;
    public Context context;

    public ModifierGroupViewHolder(Context context, MenuPresenter presenterDetail,View v) {
        super(v);
        // Fills the five bound fields from v by id, and throws if any id is absent or has the
        // wrong view type.
        ButterKnife.bind(this, v);
        this.context = context;
        this.presenter = presenterDetail;

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String currency, double value) {


    }

    /**
     * This and the MenuView callbacks below have empty bodies, except setPresenter.
     */
    @Override
    public void addItem(MenuCategory category, MenuItem item) {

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
    public void setPresenter(Object _p) {
        // A non-null argument that is not a MenuPresenter throws ClassCastException, while null
        // passes the cast.
        MenuPresenter menuPresenter = (MenuPresenter) _p;
    }


    @Override
    public void showMenuItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void removeItem(MenuItem item) {

    }

    @Override
    public void showItemDetail(MenuItem item) {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void loadData() {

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
