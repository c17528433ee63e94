/*
 * Binds the views of one modifier item row: name, price, image, a quantity display with minus and
 * plus buttons, a check box and a container. It keeps the presenter and Context passed to its
 * constructor. Every MenuView callback has an empty body except setPresenter, which only casts its
 * argument. The nested QuantityListener interface declares the increase and decrease callbacks.
 * Both take the same group and item arguments along with their indexes.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ModifierItemViewHolder extends RecyclerView.ViewHolder implements MenuView {
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.quantity)
    public TextView quantity;
    /**
     * Bound by id like the other views; nothing in this class changes its visibility or contents.
     */
    @BindView(R.id.quantity_container)
    public LinearLayout quantityContainer;
    @BindView(R.id.check)
    public CheckBox check;
    @BindView(R.id.minus)
    public ImageButton minus;
    @BindView(R.id.plus)
    public ImageButton plus;
    @BindView(R.id.container)
    public ConstraintLayout container;
    /**
     * The constructor sets these two fields; the callbacks here never read them.
     */
    public MenuPresenter presenter;
    public Context context;
    /**
     * The constructor does not set this, so it is null until a caller assigns it.
     */
    public QuantityListener quantityListener;


    public ModifierItemViewHolder(Context context, MenuPresenter presenterDetail,View v){
        super(v);
        // Fills the nine bound fields from v by id, and must run before any of them is used.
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

    /**
     * Implementors receive the group index, the ModifierGroup, the item index and the ModifierItem
     * on each call, plus a boolean status.
     */
    public interface QuantityListener {

        /**
         * This method and onQuantityDecreased take identical parameters, so one set of values can
         * report a change in either direction.
         */
        public void onQuantityIncreased(boolean status, int groupIndex, ModifierGroup group, int groupItemIndex, ModifierItem modifierItem);

        /**
         * The decrease counterpart of onQuantityIncreased, with the same five arguments in the
         * same order.
         */
        public void onQuantityDecreased(boolean status, int groupIndex, ModifierGroup group, int groupItemIndex, ModifierItem modifierItem);

    }
}
