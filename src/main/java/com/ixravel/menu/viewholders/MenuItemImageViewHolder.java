/*
 * Shows the selected menu item's image as the zooming header of a pull-to-zoom list. bind ignores
 * the object it is given and loads the presenter's current selected item image with Glide. The
 * shimmer placeholder is hidden when the load ends, whether it succeeds or fails. bind then hands
 * the image and its container to the PullZoomRecyclerView as zoom view and header. Of the MenuView
 * callbacks, only setPresenter has a body, and it just casts its argument.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.core.menu.adapters.MenuItemDetailAdapter;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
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

/**
 * The Object type argument means bind receives an untyped model, which this holder never reads.
 */
public class MenuItemImageViewHolder extends MenuItemDetailAdapter.BaseViewHolder<Object> implements MenuView {
    /**
     * Receives the Glide result and is also the view the pull-zoom list scales.
     */
    @BindView(R.id.image)
    public ImageView image;
    /**
     * Given to the pull-zoom list as its header container on every bind.
     */
    @BindView(R.id.container)
    public RelativeLayout container;
    /**
     * Loading placeholder that stays visible until either Glide callback hides it.
     */
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout shimmer;
    /**
     * The constructor sets these three fields, and bind reads all of them.
     */
    public PullZoomRecyclerView pullZoomRecyclerView;
    public MenuPresenter presenter;
    public Context context;

    public MenuItemImageViewHolder(View v, Context context,PullZoomRecyclerView pullZoomRecyclerView, MenuPresenter presenterDetail) {
        super(v);

        // This must run before any field is used: it fills image, container and shimmer from v by
        // id, and throws if an id is missing.
        ButterKnife.bind(this, v);
        this.context = context;
        this.pullZoomRecyclerView = pullZoomRecyclerView;
        this.presenter = presenterDetail;

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String currency, double value) {


    }

    /**
     * Both arguments are ignored, because the URL comes from presenter.getSelectedItem(). Each
     * bind therefore shows whatever item is selected at that moment. A null selected item or null
     * attributes throws NullPointerException here.
     */
    @Override
    public void bind(Object object, int adapterPosition) {
        //update views
        //image
        RequestBuilder<Drawable> imageRequestBuilder = (RequestBuilder) Glide.with(context).load(presenter.getSelectedItem().getAttributes().getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The raw RequestBuilder cast drops Glide's generic type. DiskCacheStrategy.ALL keeps both
        // the fetched source and the decoded result on disk.
        imageRequestBuilder.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                // Hiding the shimmer in both callbacks stops the placeholder even when no image
                // arrives.
                shimmer.setVisibility(View.GONE);
                // Returning false lets Glide continue with its normal failure handling on the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
                shimmer.setVisibility(View.GONE);

                // Returning false lets Glide set the drawable on image itself.
                return false;
            }
        });
        // into starts the request asynchronously and cancels any earlier request on this
        // ImageView, so a recycled holder does not receive a stale image.
        imageRequestBuilder.into(image);

        // These are set on every bind, so the list always zooms the most recently bound header
        // row.
        pullZoomRecyclerView.setZoomView(image);
        pullZoomRecyclerView.setHeaderContainer(container);
        // This zero-distance scroll runs after both setters, so anything it triggers sees the new
        // zoom and header views.
        pullZoomRecyclerView.scrollBy(0, 0);
        // The view only takes focus if it is focusable; otherwise requestFocus returns false and
        // nothing changes.
        image.requestFocus();



    }

    /**
     * Like the other MenuView callbacks in this class except setPresenter, this has an empty body,
     * so presenter calls to it on this holder have no effect.
     */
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

    /**
     * A non-null argument that is not a MenuPresenter throws ClassCastException, while null passes
     * the cast.
     */
    @Override
    public void setPresenter(Object _p) {
        MenuPresenter menuPresenter = (MenuPresenter) _p;
    }


    @Override
    public void addItem(MenuCategory category, MenuItem item) {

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
