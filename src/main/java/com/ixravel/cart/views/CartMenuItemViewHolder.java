/*
 * Holds the views of one cart row in a RecyclerView, bound by ButterKnife when the holder is
 * built, together with the Context and the CartPromoView it is given. Each PromoPresenterView
 * callback it implements has an empty body, so a call made through that interface changes nothing
 * here. The bound view fields and the two public fields are the only state, and whoever owns the
 * holder reads and fills them.
 */
package com.ixravel.cart.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cart.promo.CartPromoView;
import app.cart.promo.PromoPresenterView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.List;

public class CartMenuItemViewHolder extends RecyclerView.ViewHolder implements PromoPresenterView {


    @BindView(R.id.name)
    public AppCompatTextView name;

    @BindView(R.id.modifier_items)
    public AppCompatTextView modifierItems;

    /**
     * The field totalPrice is bound to the id item_price.
     */
    @BindView(R.id.item_price)
    public AppCompatTextView totalPrice;

    @BindView(R.id.ingredients)
    public AppCompatTextView ingredients;

    @BindView(R.id.plus)
    public FrameLayout plus;

    @BindView(R.id.edit)
    public FloatingActionButton edit;

    @BindView(R.id.quantity)
    public AppCompatTextView quantity;


    @BindView(R.id.minus)
    public FrameLayout minus;


    @BindView(R.id.delete)
    public AppCompatImageButton delete;

    /**
     * The field image is bound to menu_item_image.
     */
    @BindView(R.id.menu_item_image)
    public ImageView image;

    public Context context;
    public CartPromoView presenter;

    /**
     * super must run before binding, because RecyclerView.ViewHolder stores itemView there.
     * Binding throws if any annotated id is missing from itemView.
     */
    public CartMenuItemViewHolder(Context context,CartPromoView presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
    }


    /**
     * The empty bodies here and in the methods below satisfy the interface; calls on this holder
     * return at once with no effect.
     */
    @Override
    public void setCampaigns(List<Campaign> campaigns, int position) {

    }

    @Override
    public void showMenuItems(List<MenuItem> items) {

    }

    @Override
    public void showError(boolean hideTextview, String error) {

    }

    @Override
    public void showUpsells() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setItemState(int position, boolean add) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void showDiscount(boolean isAppliedToDi, String discountType, double amount) {

    }

    @Override
    public void showCouponError(String error) {

    }

    @Override
    public void showCouponSuccess(String info) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void setSelectedIndex(int position) {

    }

    @Override
    public void setCartItems(List<MenuItem> items, boolean animatePrice, boolean scrollToTop) {

    }

    @Override
    public void updateTotals(double subtotal, double vat, double total, boolean animatePrice, double discount) {

    }

    @Override
    public void addItem(MenuItem item) {

    }

    @Override
    public void setStore(Store store) {

    }

    @Override
    public void setTotal(double total) {

    }

    public void removeCampaign() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onPromoApplied() {

    }

    @Override
    public void onCouponRemoved() {

    }

    @Override
    public void clearCoupon() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void setAppliedCode(String formattedCodeApplied, String appliedCode) {

    }

    @Override
    public void setCount(int totalCount) {

    }

    @Override
    public void showMessage(String error) {

    }

    @Override
    public void showNotice(String info) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setPresenter(Object presenter) {
        // only checks the type; the field set in the constructor is kept
        CartPromoView promoView = (CartPromoView) presenter;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setCampaign(Campaign campaign) {

    }

    @Override
    public void setWarnings(List<String> warnings) {

    }

    @Override
    public void showPromoMessage(String code, boolean inPromo) {

    }

    /**
     * Unlike CartDialogFragment, it does not forward analytics events to an activity.
     */
    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {

    }

    /**
     * It does not schedule any alarm either.
     */
    @Override
    public void scheduleCartExpiryAlarm() {

    }
}
