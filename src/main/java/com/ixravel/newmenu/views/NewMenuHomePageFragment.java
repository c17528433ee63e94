/*
 * Runs the home screen of the menu. It fills a list of categories, a tab pager of categories, the
 * horizontal rows (favorites, coupons, popular, order again), two image sliders that advance on
 * their own, and a search bar that widens and narrows. A MenuPresenter and a SliderPresenter are
 * built in onCreate with this fragment as their view, and the overridden view methods draw what
 * they are handed. The instance is retained, so the presenters, their cached lists and firstLoad
 * outlive each view: onViewCreated either starts loading or redraws from those caches. onResume
 * redraws the order-type header, cart badge and total from the OrderCache singleton. Search state
 * is held in the visibility of cardClose plus clearingSearch, and tab state in selectedTab plus
 * categoryCards.
 */
package com.ixravel.newmenu.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppUtilsKt;
import app.ui.menu.MenuMarker;
import app.ui.menu.MenuAdapterCallback;
import app.ui.menu.SlideListener;
import app.ui.menu.SliderCallback;
import app.ui.menu.SliderPresenter;
import app.ui.menu.item.CouponMenuAdapter;
import app.ui.menu.item.FavoriteMenuAdapter;
import app.ui.menu.item.PopularMenuAdapter;
import app.ui.menu.item.RecentMenuAdapter;
import app.ui.menu.item.CategoryPagerAdapter;
import app.ui.menu.item.SearchResultsAdapter;
import app.ui.menu.item.SliderPagerAdapter;
import app.ui.menu.CategoryTab;
import app.newmenu.listeners.HomePageSearchCardWidthListener;
import app.newmenu.listeners.HomePageSearchFocusListener;
import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.payment.cards.CardTypes;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.branches.BranchesActivity;
import com.ixravel.digitalcoupons.views.DigitalCouponsActivity;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Several of the callback methods below have empty bodies, so a presenter calling them changes
 * nothing on this screen.
 */
public class NewMenuHomePageFragment extends KeyboardFragment implements MenuView, SliderCallback , MenuAdapterCallback, NewHomeMenuAdapter.CategoryClickListener {


    /**
     * Replaced in onCreate; setPresenter casts its argument, so any other type there throws
     * ClassCastException.
     */
    public MenuPresenter presenter;
    /**
     * Declared as SlideListener but cast to SliderPresenter in onViewCreated, so it must keep
     * holding the SliderPresenter that onCreate assigns.
     */
    public SlideListener loader;
    @BindView(R.id.checkOut)
    public TextView checkOut;
    @BindView(R.id.checkOutMenu)
    public RelativeLayout checkOutMenu;
    @BindView(R.id.ourMenu)
    public TextView ourMenu;
    @BindView(R.id.findA)
    public TextView findA;
    @BindView(R.id.promo)
    public TextView promo;
    @BindView(R.id.findPromo)
    public RelativeLayout findPromo;
    @BindView(R.id.findOur)
    public TextView findOur;
    @BindView(R.id.branches)
    public TextView branches;
    @BindView(R.id.findBranches)
    public RelativeLayout findBranches;
    @BindView(R.id.leaveUs)
    public TextView leaveUs;
    @BindView(R.id.aReview)
    public TextView aReview;
    @BindView(R.id.leaveReview)
    public RelativeLayout leaveReview;
    @BindView(R.id.browseMenu)
    public RelativeLayout browseMenu;
    @BindView(R.id.account)
    public RelativeLayout account;
    @BindView(R.id.history)
    public RelativeLayout history;
    @BindView(R.id.feedback)
    public RelativeLayout feedback;
    @BindView(R.id.coordinator)
    public LinearLayout coordinator;
    @BindView(R.id.appBarLayout)
    public LinearLayout appBarLayout;
    @BindView(R.id.btnViewBag)
    public TextView btnViewBag;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.cartQuantity)
    public TextView cartQuantity;
    @BindView(R.id.totalPrice)
    public TextView totalPrice;
    @BindView(R.id.totalContainer)
    public ConstraintLayout totalContainer;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.menuItemsSearchList)
    public RecyclerView menuItemsSearchList;
    @BindView(R.id.menuCategoryItems)
    public RecyclerView menuCategoryItems;
    @BindView(R.id.branchName)
    public AppCompatTextView branchName;
    @BindView(R.id.orderType)
    public AppCompatTextView orderType;
    @BindView(R.id.searchText)
    public AppCompatEditText searchText;
    @BindView(R.id.cardSearch)
    public FrameLayout cardSearch;
    @BindView(R.id.ivCart)
    public ImageView cartIcon;
    @BindView(R.id.sliderViewPager)
    public ViewPager2 sliderViewPager;
    @BindView(R.id.indicator)
    public StrokeDotsIndicator indicator;
    @BindView(R.id.indicator4)
    public StrokeDotsIndicator indicatorOption4;
    @BindView(R.id.midIndicator)
    public StrokeDotsIndicator midIndicator;
    @BindView(R.id.midSliderViewPager)
    public ViewPager2 midSliderViewPager;
    /**
     * Field sliderPlaceholder; setupViews gives it the same height as the sliders.
     */
    @BindView(R.id.leftSpacing2)
    public View sliderPlaceholder;
    @BindView(R.id.midSliderContainer)
    public ConstraintLayout midSliderContainer;
    @BindView(R.id.tvViewAllFavorites)
    public TextView tvViewAllFavorites;
    @BindView(R.id.recentOrderLabel)
    public TextView recentOrderLabel;
    @BindView(R.id.recentOrderLabelViewAll)
    public TextView recentOrderLabelViewAll;
    @BindView(R.id.historyLabel)
    public TextView historyLabel;
    @BindView(R.id.feedbackLabel)
    public TextView feedbackLabel;
    @BindView(R.id.accountLabel)
    public TextView accountLabel;
    @BindView(R.id.browseMenuLabel)
    public TextView browseMenuLabel;
    @BindView(R.id.categoriesLabel)
    public TextView categoriesLabel;
    @BindView(R.id.favoritesLabel)
    public TextView favoritesLabel;
    @BindView(R.id.couponLabel)
    public TextView couponLabel;
    @BindView(R.id.searchCardContainer)
    public CardView searchCardContainer;
    /**
     * Shown on the first load and hidden again by showCategories (non-empty list) or showError,
     * whichever comes first.
     */
    @BindView(R.id.blocker)
    public View blocker;
    @BindView(R.id.noSearchLayout)
    public FrameLayout noSearchLayout;
    @BindView(R.id.withSearchLayout)
    public FrameLayout withSearchLayout;
    @BindView(R.id.menuItemShimmer)
    public ShimmerFrameLayout menuItemShimmer;
    @BindView(R.id.menuItemSearchShimmer)
    public ShimmerFrameLayout menuItemSearchShimmer;
    /**
     * Field cardClose; its visibility is the only record of whether search is open, and
     * cardClose(), cardSearchClicked, showItemDetail and the text watcher all test it.
     */
    @BindView(R.id.cardClose)
    public FrameLayout cardClose;
    @BindView(R.id.tabsLayout)
    public TabLayout tabsLayout;
    /**
     * Field option4; setupViews shows it only for the "option-4" home design, and onSlidesLoaded
     * copies its visibility to indicatorOption4.
     */
    @BindView(R.id.option4)
    public ConstraintLayout option4;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.orderTypeContainer)
    public CardView orderTypeContainer;
    @BindView(R.id.searchEmptyLayout)
    public LinearLayout searchEmptyLayout;
    @BindView(R.id.searchEmptyText)
    public AppCompatTextView searchEmptyText;
    @BindView(R.id.searchEmptyTextDesc)
    public AppCompatTextView searchEmptyTextDesc;
    @BindView(R.id.searchBox)
    public ConstraintLayout searchBox;

    /**
     * The row adapters are rebuilt each time their show method gets a non-empty list;
     * showFavorites(true, ...) notifies the popular and recent adapters only if they already
     * exist.
     */
    public FavoriteMenuAdapter favoritesAdapter;
    public CouponMenuAdapter digitalCouponsAdapter;
    public RecentMenuAdapter recentOrdersAdapter;
    public PopularMenuAdapter popularNowAdapter;
    /**
     * One main-thread handler per slider; each new load clears the old handler's callbacks before
     * replacing it, so only one advance loop runs per slider.
     */
    public Handler sliderHandler;
    public Handler midSliderHandler;

    public NewHomeMenuAdapter menuCategoryAdapter;
    public CategoryPagerAdapter categoryPagerAdapter;
    /**
     * setupViews creates this with an empty list without attaching it; showMenuItems replaces and
     * attaches it. showItemDetail notifies it while search is open.
     */
    public SearchResultsAdapter menuItemAdapter;

    /**
     * Receives the item's image in loadItemImage; it stays null with the no-argument constructor,
     * which is why that call is guarded.
     */
    public MenuMarker listener;

    public NewMenuHomePageFragment(MenuMarker listener) {
        this.listener = listener;
    }

    /**
     * Android re-creates fragments through this constructor, and then listener is null.
     */
    public NewMenuHomePageFragment() {

    }


    @BindView(R.id.recentOrders)
    public RecyclerView recentOrders;
    @BindView(R.id.popularNow)
    public RecyclerView popularNow;
    @BindView(R.id.digitalCoupons)
    public RecyclerView digitalCoupons;
    @BindView(R.id.favorites)
    public RecyclerView favorites;
    @BindView(R.id.popularNowViewAll)
    public TextView popularNowViewAll;
    @BindView(R.id.popularNowLabel)
    public TextView popularNowLabel;

    /**
     * Adapters passed in through setMenuAdapter, redrawn together by notifyAdapters; onCreateView
     * empties it so adapters from an earlier view are not notified.
     */
    public List<RecyclerView.Adapter<?>> adapters = new ArrayList<>();


    /**
     * Survives view re-creation because the instance is retained, so the full load in
     * onViewCreated runs once per fragment instance.
     */
    public boolean firstLoad = true;

    /**
     * Null entries are accepted and later skipped by notifyAdapters; the same adapter passed twice
     * is stored twice.
     */
    @Override
    public void setMenuAdapter(RecyclerView.Adapter<?> menuAdapter) {
        try {
            if(adapters != null) {
                adapters.add(menuAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (MenuPresenter) presenter;
    }

    /**
     * With setRetainInstance(true), onCreate is not repeated when the activity is re-created, so
     * both presenters and their loaded data carry over to each new view.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setRetainInstance(true);
        this.presenter = new MenuPresenter(this);
        this.loader = new SliderPresenter(this);
    }

    /**
     * Each new view is bound here before onViewCreated uses the fields; the inflater parameter is
     * named loader and is not the field of that name.
     */
    @Override
    public View onCreateView(LayoutInflater loader, ViewGroup container, Bundle saved) {
        // Inflate the layout
        View root = loader.inflate(R.layout.fragment_menu_new_home_page, container, false);

        ButterKnife.bind(this, root);

        // Clears adapters that belonged to a previous view of this retained fragment.
        try {
            if (adapters != null)
                adapters.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setRetainInstance(true);

        return root;
    }

    /**
     * The host is cast to MainActivity, so with any other host the ClassCastException is caught
     * and nothing is shown; otherwise both shimmers and the blocker are hidden before the dialog.
     */
    @Override
    public void showError(String message) {
        try {
            BaseActivity mActivity = (MainActivity) this.getActivity();
            if (mActivity != null) {
                menuItemSearchShimmer.setVisibility(View.GONE);
                menuItemShimmer.setVisibility(View.GONE);
                blocker.setVisibility(View.GONE);
                mActivity.dismissDialogs();
                mActivity.showErrorDialog("", message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * presenter.start() runs on every view; firstLoad picks between fetching everything and
     * redrawing from data the retained presenters already hold.
     */
    @Override
    public void onViewCreated(View root, Bundle saved) {
        super.onViewCreated(root, saved);
        this.presenter.start();

        // First view: a signed-in customer also gets the category toggle and filter reset. The
        // blocker covers the screen until categories or an error arrive, and both slide lists are
        // requested.
        if (firstLoad) {
            this.presenter.showRetry();
            this.presenter.clearSelection();
            if (CustomerStore.instance.hasCustomer()) {
                this.presenter.onCategoryToggled(false, 1);
                this.presenter.resetFilters();
            }
            this.blocker.setVisibility(View.VISIBLE);
            firstLoad = false;
            // Both arguments are null here.
            this.presenter.showDialog(null, null);
            ((SliderPresenter) loader).loadSlides();
            ((SliderPresenter) loader).loadMidSlides();
        } else {

            // Later views redraw from the presenters' caches; favorites and recent items are shown
            // only when a customer is signed in, while campaigns, popular items and categories are
            // always shown.
            if (CustomerStore.instance.hasCustomer()) {
                this.showFavorites(false, presenter.getFavorites());
                this.presenter.onCategoryToggled(false, 1);
                showRecentItems(presenter.getMenuItems2());
                this.presenter.resetFilters();
            }
            showCampaigns(presenter.getCampaigns());
            // The popular row is fed from presenter.getFavoriteItems(), the same list the popular
            // "view all" dialog in setupViews uses.
            showPopularItems(presenter.getFavoriteItems());
            this.showCategories(false, presenter.getCategories());

            // Cached slides are shown again at once, which also restarts the advance loop that
            // onDestroyView stopped; an empty cache triggers a fresh load.
            if (((SliderPresenter) loader).slides.size() > 0) {
                onSlidesLoaded(((SliderPresenter) loader).slides);
            } else {
                ((SliderPresenter) loader).loadSlides();
            }

            if (((SliderPresenter) loader).midSlides.size() > 0) {
                onMidSlidesLoaded(((SliderPresenter) loader).midSlides);
            } else {
                ((SliderPresenter) loader).loadMidSlides();
            }
        }

    }

    @Override
    public void setSelectedIndex(int index) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onDestroyView() {
        // Stop both auto-advance loops; onViewCreated starts them again for the next view.
        if (sliderHandler != null)
            sliderHandler.removeCallbacksAndMessages(null);
        if (midSliderHandler != null)
            midSliderHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Each time the screen returns, the header, a pending favorite, the cart badge and the total
     * are redrawn from OrderCache.
     */
    @Override
    public void onResume() {
        super.onResume();

        // orderType is bound in onCreateView, so this check only matters if onResume runs without
        // a bound view.
        if (orderType != null) {
            this.presenter.clearItems();

            // Sets the header for the current order type; an order type not listed here leaves the
            // header as it was.
            switch (OrderCache.getInstance().getOrderType()) {

                // No order type yet: the label is hidden and branchName shows the tap prompt.
                case NONE:
                    orderType.setVisibility(View.GONE);
                    branchName.setText(OrderCache.getInstance().getTranslationOrDefault(
                            "please_tap_here_to_pick_an_order_type",
                            "Please tap here to pick an order type"));
                    orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                            "select_order_type",
                            "SELECT ORDER TYPE").toUpperCase());
                    break;
                // Pickup, dine-in and the ELVETRO case share one shape: clear the presenter cache,
                // then show "<label>:" over the store's name, or the tap prompt when no store is
                // chosen. With no translation, pickup shows "PICK UP FROM:" over the store name.
                case PICKUP:

                    if (this.getActivity() != null) {
                        this.presenter.clearCache();
                        if (OrderCache.getInstance().getOrderStore() == null) {
                            orderType.setVisibility(View.GONE);
                            branchName.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "please_tap_here_to_pick_an_order_type",
                                    "Please tap here to pick an order type"));
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "select_order_type",
                                    "SELECT ORDER TYPE").toUpperCase());
                        } else {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "pick_up_from",
                                    "PICK UP FROM").toUpperCase() + ":");
                            branchName.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                            this.orderType.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                // Delivery does not clear the cache. It looks for a text in order: the line1 of
                // getOrderAddress(), then the string from getOrderDeliveryAddress(), then the tap
                // prompt.
                case DELIVERY:
                    if (this.getActivity() != null) {
                        this.presenter.hideLoading();
                        if (OrderCache.getInstance().getOrderAddress() != null) {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "deliver_to_caps",
                                    "DELIVER TO").toUpperCase() + ":");
                            branchName.setText(OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
                            this.orderType.setVisibility(View.VISIBLE);
                        } else {
                            if (OrderCache.getInstance().getOrderDeliveryAddress() != null) {
                                orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                        "deliver_to_caps",
                                        "DELIVER TO").toUpperCase() + ":");
                                branchName.setText(OrderCache.getInstance().getOrderDeliveryAddress());
                                this.orderType.setVisibility(View.VISIBLE);
                            } else {
                                orderType.setVisibility(View.GONE);
                                branchName.setText(OrderCache.getInstance().getTranslationOrDefault(
                                        "please_tap_here_to_pick_an_order_type",
                                        "Please tap here to pick an order type"));
                                orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                        "select_order_type",
                                        "SELECT ORDER TYPE").toUpperCase());
                            }
                        }
                    }
                    break;
                case DINE_IN:

                    if (this.getActivity() != null) {
                        this.presenter.clearCache();
                        if (OrderCache.getInstance().getOrderStore() == null) {
                            orderType.setVisibility(View.GONE);
                            branchName.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "please_tap_here_to_pick_an_order_type",
                                    "Please tap here to pick an order type"));
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "select_order_type",
                                    "SELECT ORDER TYPE").toUpperCase());
                        } else {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "dine_in_at_caps",
                                    "DINE-IN AT").toUpperCase() + ":");

                            branchName.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                            this.orderType.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case ELVETRO:
                    if (this.getActivity() != null) {
                        this.presenter.clearCache();
                        if (OrderCache.getInstance().getOrderStore() == null) {
                            orderType.setVisibility(View.GONE);
                            branchName.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "please_tap_here_to_pick_an_order_type",
                                    "Please tap here to pick an order type"));
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "select_order_type",
                                    "SELECT ORDER TYPE").toUpperCase());
                        } else {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault(
                                    "elvetro_pickup_from_caps",
                                    "ELVETRO PICKUP FROM").toUpperCase() + ":");

                            branchName.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                            this.orderType.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }

        // Only acts when both a favorite category and a favorite item are set; if only one is set,
        // nothing changes and that value is kept.
        if (OrderCache.getInstance().getFavoriteMenuCategory() != null) {
            if (OrderCache.getInstance().getFavoriteMenuItem() != null) {
                this.presenter.showCategoryHeader(OrderCache.getInstance().getFavoriteMenuCategory());
                this.presenter.addMenuItem(OrderCache.getInstance().getFavoriteMenuItem());

                this.presenter.getSelectedCategory();
                this.presenter.getSelectedItem();

                // Both values are cleared right after use, so the favorite is processed only once.
                OrderCache.getInstance().setFavoriteMenuCategory(null);
                OrderCache.getInstance().setFavoriteMenuItem(null);
                ((MainActivity) this.requireActivity()).showLoadingDialog();
                // The loading dialog is shown through a direct cast to MainActivity, which throws
                // for any other host.
                presenter.setEmptyVisible(true);
            }
        }

        // Update the cart quantity
        if (OrderCache.getInstance().getCartQuantity() == 0) {
            // A quantity of zero always hides the badge.
            cartQuantity.setVisibility(View.GONE);
        } else {
            // A non-zero count is shown only while the cart icon is visible; otherwise the badge
            // keeps its earlier state. A count of 3 is passed as "3" through toArabicDigits.
            if (cartIcon.getVisibility() == View.VISIBLE) {
                cartQuantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(OrderCache.getInstance().getCartQuantity())));
                cartQuantity.setVisibility(View.VISIBLE);
            }
        }

        // Update the total price
        if (OrderCache.getInstance().getCartMenuItems().size() > 0) {
            // English puts the amount before the label ("<amount> TOTAL"), other languages put the
            // label first; an empty cart shows the formatted value of 0 instead of asking the
            // presenter.
            if (LanguageManager.getInstance().isEnglish()) {
                totalPrice.setText(AppUtilsKt.formatCurrency(this.presenter.getTotalPrice()) + " " + OrderCache.getInstance().getTranslationOrDefault("total", "TOTAL"));
            } else {
                totalPrice.setText(OrderCache.getInstance().getTranslationOrDefault("total", "TOTAL") + " " + AppUtilsKt.formatCurrency(this.presenter.getTotalPrice()));
            }
        } else {
            if (LanguageManager.getInstance().isEnglish()) {
                totalPrice.setText(AppUtilsKt.formatCurrency((double) 0) + " " + OrderCache.getInstance().getTranslationOrDefault("total", "TOTAL"));
            } else {
                totalPrice.setText(OrderCache.getInstance().getTranslationOrDefault("total", "TOTAL") + " " + AppUtilsKt.formatCurrency((double) 0));
            }
        }
    }

    @OnClick
    public void setBlocker() {
        // noop
    }

    @OnClick
    public void wSearchLayout() {
        // noop
    }

    /**
     * The work is posted to the UI thread, so this may be called from any thread; an empty list
     * leaves the shimmers, the blocker and the old adapter in place.
     */
    @Override
    public void showCategories(boolean isBack, LinkedList<MenuCategory> incommingCategories) {
        try {
            BaseActivity mActivity = (BaseActivity) this.getActivity();
            if (mActivity != null) {
                mActivity.runOnUiThread(() -> {
                    // A new adapter is built for each non-empty list and gets this fragment as its
                    // category click listener.
                    if (!incommingCategories.isEmpty()) {
                        menuItemSearchShimmer.setVisibility(View.GONE);
                        menuItemShimmer.setVisibility(View.GONE);
                        blocker.setVisibility(View.GONE);
                        Log.e("AAAAAMenuCategories", "AAAA:" + incommingCategories.size());
                        menuCategoryItems.setVisibility(View.VISIBLE);
                        menuCategoryAdapter = new NewHomeMenuAdapter(getActivity(), incommingCategories, this);
                        menuCategoryItems.setAdapter(menuCategoryAdapter);
                        menuCategoryAdapter.notifyDataSetChanged();

                        // Open a pending card selection once, then clear it
                        boolean openedCard = false;
                        // A pending card selection containing "categories" is checked first and
                        // goes to presenter.showTitle; one containing "items" goes to onMessage.
                        // Only then is it cleared, so any other type stays pending for the next
                        // call.
                        if (!CardTypes.selectedCardType.isEmpty()) {
                            if(CardTypes.selectedCardType.contains("categories")) {
                                this.presenter.showTitle(CardTypes.selectedCardName);
                                openedCard = true;
                            } else if(CardTypes.selectedCardType.contains("items")) {
                                onMessage(CardTypes.selectedCardName);
                                openedCard = true;
                            }

                            if(openedCard) {
                                CardTypes.selectedCardType = "";
                                CardTypes.selectedCardName = "";
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Touches views directly without posting, so it must be called on the main thread. An empty
     * list shows the empty layout; the shimmer is hidden in both cases.
     */
    @Override
    public void showMenuItems(LinkedList<MenuItem> menuItems) {
        menuItemSearchShimmer.setVisibility(View.GONE);

        if (menuItems.isEmpty()) {
            menuItemsSearchList.setVisibility(View.GONE);
            searchEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Hide and Show search empty layout
            menuItemsSearchList.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.GONE);

                menuItemAdapter = new SearchResultsAdapter(this.getActivity(), presenter, menuItems);
                menuItemsSearchList.setAdapter(menuItemAdapter);
                menuItemAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The list only decides whether the row is shown; the adapter itself is built from the
     * presenter, not from the list.
     */
    @Override
    public void showCampaigns(List<Campaign> campaigns) {
        if (!campaigns.isEmpty()) {
            couponLabel.setVisibility(View.VISIBLE);
            digitalCoupons.setVisibility(View.VISIBLE);
            digitalCouponsAdapter = new CouponMenuAdapter(this.getActivity(), presenter);
            digitalCoupons.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            digitalCoupons.setAdapter(digitalCouponsAdapter);
            digitalCouponsAdapter.notifyDataSetChanged();
        } else {
            couponLabel.setVisibility(View.GONE);
            digitalCoupons.setVisibility(View.GONE);
        }

    }



    /**
     * As with coupons, the list only sets visibility and the adapter reads from the presenter.
     * isRefresh also redraws the popular and recent rows if their adapters exist.
     */
    @Override
    public void showFavorites(boolean isRefresh, LinkedList<Favorite> favoriteItems) {
        if (!favoriteItems.isEmpty()) {
            favorites.setVisibility(View.VISIBLE);
            tvViewAllFavorites.setVisibility(View.VISIBLE);
            favoritesLabel.setVisibility(View.VISIBLE);
            favoritesAdapter = new FavoriteMenuAdapter(this.getActivity(), presenter);
            favorites.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            favorites.setAdapter(favoritesAdapter);
            favoritesAdapter.notifyDataSetChanged();
        } else {
            favorites.setVisibility(View.GONE);
            tvViewAllFavorites.setVisibility(View.GONE);
            favoritesLabel.setVisibility(View.GONE);
        }

        if(isRefresh) {
            if(popularNowAdapter != null) {
                popularNowAdapter.notifyDataSetChanged();
            }

            if(recentOrdersAdapter != null) {
                recentOrdersAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> popularItems) {
        // popularItems feeds the row bound to the popularNow views. showRecentItems below feeds
        // the recentOrders (order again) views.
        if (!popularItems.isEmpty()) {
            // Like the favorites row, the adapter is built from the presenter, not from
            // popularItems.
            AppUtilsKt.logLong("AAAAA went here?");
            popularNowLabel.setVisibility(View.VISIBLE);
            popularNowViewAll.setVisibility(View.VISIBLE);
            popularNow.setVisibility(View.VISIBLE);
            popularNowAdapter = new PopularMenuAdapter(this.getActivity(), presenter);
            popularNow.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            popularNow.setAdapter(popularNowAdapter);
            popularNowAdapter.notifyDataSetChanged();
        } else {
            popularNowLabel.setVisibility(View.GONE);
            popularNowViewAll.setVisibility(View.GONE);
            popularNow.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the popular row: the list decides visibility, the adapter reads from the
     * presenter.
     */
    @Override
    public void showRecentItems(LinkedList<MenuItem> recentItems) {
        if (!recentItems.isEmpty()) {
            recentOrderLabel.setVisibility(View.VISIBLE);
            recentOrderLabelViewAll.setVisibility(View.VISIBLE);
            recentOrders.setVisibility(View.VISIBLE);
            recentOrdersAdapter = new RecentMenuAdapter(this.getActivity(), presenter);
            recentOrders.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recentOrders.setAdapter(recentOrdersAdapter);
            recentOrdersAdapter.notifyDataSetChanged();
        } else {
            recentOrderLabelViewAll.setVisibility(View.GONE);
            recentOrderLabel.setVisibility(View.GONE);
            recentOrders.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void loadData() {

    }

    /**
     * The message is passed to presenter.showTitle as it stands.
     */
    @Override
    public void onError(String message) {
        this.presenter.showTitle(message);
    }

    @Override
    public void showItemDetail(MenuItem item) {
        // Does nothing until setupViews has created the pager adapter.
        if (categoryPagerAdapter != null) {
            // holds tab ID
            int prevTabIndex = selectedTab;
            // With selectedTab at -1, selectTab rebuilds every tab and the card list, then marks
            // prevTabIndex as selected again. If prevTabIndex was itself -1, no tab is marked and
            // selectedTab stays -1.
            selectedTab = -1;

            // sets the tab
            selectTab(prevTabIndex);

            // force update
            notifyAdapters();
            // Search results are redrawn only while search is open.
            if(cardClose.getVisibility() == View.VISIBLE) {
                menuItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setItemEnabled(boolean enabled, int index) {

    }

    /**
     * Like showError, this needs a MainActivity host; open dialogs are dismissed before the toast.
     */
    @Override
    public void showMessage(String message) {
        try {
            BaseActivity mActivity = (MainActivity) this.getActivity();
            if (mActivity != null) {
                mActivity.dismissDialogs();
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The keys "menu_category_id" and "menu_item_id" are the same ones moveItem and onMessage use
     * for MainActivity.showMenuItem.
     */
    @Override
    public void showConfirm(String categoryId, String modifierItemId) {
        try {
            MainActivity mainActivity = (MainActivity) this.getActivity();
            if (mainActivity != null) {
                final Bundle extras = new Bundle();
                extras.putString("menu_category_id", categoryId);
                extras.putString("menu_item_id", modifierItemId);
                mainActivity.showMenuItem(extras);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // The host is cast to MainActivity without a try, so any other host throws here.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void showTotal(double total) {
    }

    @Override
    public void addItem(MenuCategory category, MenuItem item) {

    }

    /**
     * Same bundle as showConfirm, built from the category and item ids inside the posted runnable.
     */
    @Override
    public void moveItem(MenuCategory category, MenuItem item) {
        try {
            MainActivity mainActivity = (MainActivity) this.getActivity();
            if (mainActivity != null) {
                mainActivity.runOnUiThread(() -> {
                    final Bundle extras = new Bundle();
                    extras.putString("menu_category_id", category.getId());
                    extras.putString("menu_item_id", item.getId());
                    mainActivity.showMenuItem(extras);
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * imageView is not touched: the item goes through removeItem (vibrate, "added to cart" toast,
     * badge update), then its image is handed to listener when one is set.
     */
    @Override
    public void loadItemImage(MenuItem item, ImageView imageView) {

        this.removeItem(item);
        if (listener != null)
            listener.setMarker(item.getAttributes().getImage());
    }

    /**
     * Vibrates for 500 ms through VibrationEffect on API 26 and up, or 100 ms through the older
     * call, then shows the added-to-cart toast and pushes the current cart quantity to the
     * activity.
     */
    @Override
    public void removeItem(MenuItem itemToRemove) {
        try {
            MainActivity mainActivity = (MainActivity) this.getActivity();
            if (mainActivity != null) {
                mainActivity.runOnUiThread(() -> {
                    final Vibrator vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(100);
                        }
                    }
                    mainActivity.dismissDialogs();
                    Toast.makeText(mainActivity, OrderCache.getInstance().getTranslation("item_added_to_cart"), Toast.LENGTH_SHORT).show();
                    mainActivity.updateCartQuantity(OrderCache.getInstance().getCartQuantity());
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets static labels from translations. getTranslationOrDefault supplies fallback text where
     * one is given; browseMenuLabel and categoriesLabel share one key, and the three "view all"
     * labels share another.
     */
    @Override
    public void registerListeners() {
        checkOut.setText(OrderCache.getInstance().getTranslation("check_out_caps"));
        ourMenu.setText(OrderCache.getInstance().getTranslation("our_menu_caps"));
        findA.setText(OrderCache.getInstance().getTranslation("find_a_caps"));
        promo.setText(OrderCache.getInstance().getTranslation("promo_caps"));
        findOur.setText(OrderCache.getInstance().getTranslation("find_our_caps"));
        branches.setText(OrderCache.getInstance().getTranslation("branches"));
        leaveUs.setText(OrderCache.getInstance().getTranslation("leave_us_caps"));
        aReview.setText(OrderCache.getInstance().getTranslation("a_review_caps"));
        searchEmptyText.setText(OrderCache.getInstance().getTranslationOrDefault("no_item_found", "No item found"));
        searchEmptyTextDesc.setText(OrderCache.getInstance().getTranslationOrDefault("no_item_found_description", "Sorry, we were unable to find something that matches your search."));
        browseMenuLabel.setText(OrderCache.getInstance().getTranslation("browse_menu_caps"));
        categoriesLabel.setText(OrderCache.getInstance().getTranslation("browse_menu_caps"));
        favoritesLabel.setText(OrderCache.getInstance().getTranslation("favorites_caps"));
        tvViewAllFavorites.setText(OrderCache.getInstance().getTranslation("view_all_caps"));
        couponLabel.setText(OrderCache.getInstance().getTranslation("coupons_caps"));
        recentOrderLabel.setText(OrderCache.getInstance().getTranslationOrDefault("order_again_caps", "ORDER AGAIN"));
        recentOrderLabelViewAll.setText(OrderCache.getInstance().getTranslation("view_all_caps"));
        popularNowLabel.setText(OrderCache.getInstance().getTranslationOrDefault("popular_now_caps", "POPULAR NOW"));
        popularNowViewAll.setText(OrderCache.getInstance().getTranslation("view_all_caps"));
        historyLabel.setText(OrderCache.getInstance().getTranslation("history_caps"));
        feedbackLabel.setText(OrderCache.getInstance().getTranslation("feedback_caps"));
        accountLabel.setText(OrderCache.getInstance().getTranslation("account_caps"));
        btnViewBag.setText(OrderCache.getInstance().getTranslation("view_bag_caps"));
    }

    @Override
    public void trackEvent(String action, HashMap<String, String> properties, String category, double revenue) {

    }

    /**
     * getActivity() is not checked, so this must only be called while the fragment is attached.
     */
    @Override
    public void onUriReceived(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        this.getActivity().startActivity(intent);
        this.getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
    }

    /**
     * The result of presenter.formatPrice(item_id) is sent as the category id; an empty result
     * opens nothing, and a null one ends in the catch.
     */
    @Override
    public void onMessage(String item_id) {
        try {
            MainActivity mainActivity = (MainActivity) this.getActivity();
            if (mainActivity != null) {
                final String categoryId = this.presenter.formatPrice(item_id);
                if (!categoryId.isEmpty()) {

                    final Bundle extras = new Bundle();
                    extras.putString("menu_category_id", categoryId);
                    extras.putString("menu_item_id", item_id);
                    mainActivity.showMenuItem(extras);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showStore(Store store) {
    }

    /**
     * With slides, the pager gets an adapter and dots appear only for two or more slides. With
     * none, the pager stays visible and only the dots are hidden, unlike the mid slider, which
     * hides its whole container.
     */
    @Override
    public void onSlidesLoaded(LinkedList<Slide> slides) {
        // Show and Hide slider depending on number of slides
        if(slides.size() > 0) {
            // requireActivity throws when the fragment is detached; the catch stops that from
            // escaping the callback.
            try {
                // Slides exists
                SliderPagerAdapter pagerAdapter = new SliderPagerAdapter(this.requireActivity(), loader, slides);
                sliderViewPager.setAdapter(pagerAdapter);
                sliderViewPager.setVisibility(View.VISIBLE);

                // Check for dots
                if (slides.size() > 1) {
                    // The option-4 dots follow the same pager and take option4's current
                    // visibility, so they stay hidden when the option-4 layout is.
                    indicator.setViewPager2(sliderViewPager);
                    indicator.setVisibility(View.VISIBLE);
                    indicatorOption4.setVisibility(option4.getVisibility());
                    indicatorOption4.setViewPager2(sliderViewPager);
                } else {
                    indicator.setVisibility(View.GONE);
                    indicatorOption4.setVisibility(View.GONE);
                }

                // Removing the old callbacks first means repeated loads, such as redraws in
                // onViewCreated, never leave two loops advancing the same pager.
                if (sliderHandler != null)
                    sliderHandler.removeCallbacksAndMessages(null);
                sliderHandler = new Handler(Looper.getMainLooper());
                Runnable r = new Runnable() {
                    public void run() {
                        // Moves one page every 5000 ms and wraps to 0 with a smooth scroll. With 3
                        // slides the order is 0, 1, 2, 0; with 1 slide the next index 1 is at
                        // least the size, so it stays on 0.
                        int nextItem = sliderViewPager.getCurrentItem() + 1;
                        if (nextItem >= slides.size()) {
                            sliderViewPager.setCurrentItem(0, true);
                        } else {
                            sliderViewPager.setCurrentItem(nextItem);
                        }
                        // Reposts through the field, which by then holds the handler made above,
                        // so onDestroyView's removeCallbacksAndMessages ends the loop.
                        sliderHandler.postDelayed(this, 5000);
                    }
                };
                sliderHandler.postDelayed(r, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sliderViewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
            indicatorOption4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMidSlidesLoaded(LinkedList<Slide> slides) {
        try {
            // Accepts null as well as empty, and in both cases hides the container, the pager and
            // the dots.
            if(slides != null && slides.size() > 0) {
                // Slides exists
                SliderPagerAdapter pagerAdapter = new SliderPagerAdapter(this.requireActivity(), loader, slides);
                midSliderViewPager.setAdapter(pagerAdapter);
                midSliderContainer.setVisibility(View.VISIBLE);
                midSliderViewPager.setVisibility(View.VISIBLE);

                // Check for dots
                if (slides.size() > 1) {
                    // Dots only for two or more slides; the advance loop below follows the same
                    // wrap and 5000 ms period as the top slider.
                    midIndicator.setViewPager2(midSliderViewPager);
                    midIndicator.setVisibility(View.VISIBLE);
                } else {
                    midIndicator.setVisibility(View.GONE);
                }

                if (midSliderHandler != null)
                    midSliderHandler.removeCallbacksAndMessages(null);
                midSliderHandler = new Handler(Looper.getMainLooper());
                Runnable r = new Runnable() {
                    public void run() {
                        int nextItem = midSliderViewPager.getCurrentItem() + 1;
                        if (nextItem >= slides.size()) {
                            midSliderViewPager.setCurrentItem(0, true);
                        } else {
                            midSliderViewPager.setCurrentItem(nextItem);
                        }
                        midSliderHandler.postDelayed(this, 5000);
                    }
                };
                midSliderHandler.postDelayed(r, 5000);
            } else {
                midSliderContainer.setVisibility(View.GONE);
                midSliderViewPager.setVisibility(View.GONE);
                midIndicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * menuCategoryAdapter is set only in showCategories, so this needs categories to have been
     * shown first; index is passed as it is to MainActivity.activeInstance.openMenu.
     */
    @Override
    public void setCategoryAt(int index, MenuCategory menuCategory) {
       menuCategoryAdapter.notifyDataSetChanged();
       MainActivity.activeInstance.openMenu(index);

    }

    /**
     * The campaign is stored in OrderCache and its id sent as "digitalCouponId"; the findPromo
     * click instead clears the stored coupon and sends no id.
     */
    @Override
    public void showCampaign(Campaign campaign) {
        try {
            MainActivity mainActivity = (MainActivity) this.getActivity();
            if (mainActivity != null) {
                OrderCache.getInstance().setDigitalCoupon(campaign);
                Intent intent = new Intent(mainActivity, DigitalCouponsActivity.class);
                intent.putExtra("digitalCouponId", campaign.getId());
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setTitleVisible(boolean state, String message) {

    }

    @OnClick
    public void cardClose() {
        // Only acts while search is open: it always returns to the home layout and hides the tabs
        // and empty state.
        if(cardClose.getVisibility() == View.VISIBLE) {
            searchEmptyLayout.setVisibility(View.GONE);
            this.noSearchLayout.setVisibility(View.VISIBLE);
            this.withSearchLayout.setVisibility(View.GONE);
            tabsLayout.setVisibility(View.GONE);
            // When clearingSearch is true (the text was just emptied), the bar stays wide, visible
            // and focused. Otherwise it narrows to search_bar_start_width, the header fades back
            // in and the text is cleared.
            if (!clearingSearch) {
                cardClose.setVisibility(View.GONE);
                searchText.setVisibility(View.GONE);
                fadeOrderType(false);
                animateSearchWidth(getResources().getDimensionPixelSize(R.dimen.search_bar_start_width), false);
                searchText.setText("");
            }
            // Reset on every pass, so one emptied text spares the bar for one close only.
            clearingSearch = false;
        }
    }
    /**
     * Set true only by the text watcher right before it triggers cardClose on empty text;
     * onPageSelected sets it false so a page change always fully closes search.
     */
    public boolean clearingSearch = false;

    /**
     * Marks the address flow as shown and tells openOrderType that it was opened from the menu
     * screen, with the other origin flags false.
     */
    @OnClick
    public void cardOrderTypeClicked() {
        try {
            MainActivity mainActivity = (MainActivity) this.getActivity();
            if (mainActivity != null) {
                mainActivity.addressShown = true;
                Bundle extras = new Bundle();
                extras.putBoolean("home", false);
                extras.putBoolean("menu", true);
                extras.putBoolean("cart", false);
                extras.putBoolean("payment", false);
                mainActivity.openOrderType(extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void cardSearchClicked() {
        // Only opens when closed, so repeated taps do not restart the animation.
        if(cardClose.getVisibility() != View.VISIBLE) {
            // Cleared before cardClose is shown: the empty-text event that this fires finds search
            // still closed, so the watcher does not immediately close it again.
            searchText.setText("");
            cardClose.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.VISIBLE);

            // Widens the card to its parent's measured width; the animation end gives focus to the
            // text field.
            animateSearchWidth(((View) searchCardContainer.getParent()).getMeasuredWidth(), true);
            fadeOrderType(true);
        }
    }

    /**
     * Redraws each adapter gathered by setMenuAdapter, skipping nulls.
     */
    public void notifyAdapters() {
        try {
            if(adapters != null) {
                for(int i = 0; i < adapters.size(); i++) {
                    if(adapters.get(i) != null) {
                        adapters.get(i).notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * When in step with the tabs, holds one image card per tab in tab order; selectTab rebuilds it
     * whenever its size differs from the tab count.
     */
    public final List<CardView> categoryCards = new ArrayList<>();
    /**
     * -1 means no tab is marked and makes the next selectTab rebuild every tab.
     */
    public int selectedTab = -1;
    /**
     * At the end of each selectTab call, this alpha is set on every card in categoryCards and each
     * card is invalidated.
     */
    public float cardAlpha = 1f;

    @Override
    public void setupViews() {

        // Matched without regard to case: "option-4" swaps the app bar and total for the option4
        // layout, and any other value shows the app bar and total.
        if (OrderCache.getInstance().getApplication().getAttributes().getHomeScreenDesign().equalsIgnoreCase("option-4")) {
            // Hide the app bar and total, show the option-4 layout
            appBarLayout.setVisibility(View.GONE);
            totalContainer.setVisibility(View.GONE);
            option4.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.VISIBLE);
            totalContainer.setVisibility(View.VISIBLE);
            option4.setVisibility(View.GONE);
        }

        // The search list gets a vertical layout manager now; its adapter is attached only when
        // showMenuItems receives results.
        this.menuItemAdapter = new SearchResultsAdapter(this.getActivity(), presenter, new LinkedList<>());
        this.itemsLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        menuItemsSearchList.setLayoutManager(itemsLayoutManager);

        // Slider and MidSlider
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Slider height is half the screen width, giving a 2:1 shape; a 1080 px wide display gives
        // 540 px for both sliders, the mid container and the placeholder.
        int height = displayMetrics.widthPixels / 2;
        sliderViewPager.getLayoutParams().height = height;
        midSliderContainer.getLayoutParams().height = height;
        midSliderViewPager.getLayoutParams().height = height;
        sliderPlaceholder.getLayoutParams().height = height;

        // The pager adapter reads its categories from the presenter through dataSource, which must
        // be set before the adapter is attached.
        this.categoryPagerAdapter = new CategoryPagerAdapter(this.getActivity(), this.getActivity(), this);
        this.categoryPagerAdapter.dataSource = this.presenter;
        // register our adapter
        viewPager.setAdapter(categoryPagerAdapter);
        // attaches tabs
        new com.google.android.material.tabs.TabLayoutMediator(tabsLayout, viewPager, true, new com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Tabs made by the mediator get views marked selected only where position equals
                // selectedTab, and their cards are not added to categoryCards; selectTab's size
                // check covers that.
                tab.setCustomView(categoryPagerAdapter.createTabView(position, position == selectedTab).tabView);
            }
        }).attach();

        // listens tab selection
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // A page change first fully closes an open search (clearingSearch false), then marks
            // the new tab.
            @Override
            public void onPageSelected(int position) {
                // Close search if not closed already
                if(cardClose.getVisibility() == View.VISIBLE) {
                    clearingSearch = false;
                    cardClose.performClick();
                }

                selectTab(position);
            }
        });



        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only matters while search is open; the query goes to
                // presenter.showCampaignName, and showMenuItems later hides the shimmer.
                if (editable.length() > 0) {
                    if(cardClose.getVisibility() == View.VISIBLE) {
                        noSearchLayout.setVisibility(View.GONE);
                        withSearchLayout.setVisibility(View.VISIBLE);
                        // The search shimmer and hidden empty state are set only when
                        // presenter.getModifierItemCount() is 0.
                        if(presenter.getModifierItemCount() == 0) {
                            searchEmptyLayout.setVisibility(View.GONE);
                            menuItemSearchShimmer.setVisibility(View.VISIBLE);
                        }
                        presenter.showCampaignName(editable.toString());
                    }
                } else {
                    // Close search if not closed already and clear text field
                    if(cardClose.getVisibility() == View.VISIBLE) {
                        // Emptying the text closes the results but, through the flag, keeps the
                        // bar open for new input.
                        clearingSearch = true;
                        cardClose.performClick();
                    }
                }
            }
        });

        searchText.setOnFocusChangeListener(new HomePageSearchFocusListener(this));

        tvViewAllFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FavoritesActivity.class);
                // Started on the activity with request code 105, so the result goes to the
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 105);
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signed-in customers open their orders; others go to sign-in with the flags
                // "sign_in", "settings" and "fromNormal".
                if (CustomerStore.instance.hasCustomer()) {
                    Intent intent = new Intent(getActivity(), OrdersActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.putExtra("sign_in", true);
                    intent.putExtra("settings", true);
                    intent.putExtra("fromNormal", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
                }
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
            }
        });

        leaveReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sign-in gate and flags as the history click, opening the account screen
                // when signed in.
                if (CustomerStore.instance.hasCustomer()) {
                    Intent intent = new Intent(getActivity(), AccountActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.putExtra("sign_in", true);
                    intent.putExtra("settings", true);
                    intent.putExtra("fromNormal", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
                }
            }
        });


        // Reaches the cart through getActivity() cast to MainActivity, while btnViewBag below uses
        // the static MainActivity.activeInstance.
        cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) getActivity()).showCart();

                }
            }
        );

        checkOutMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Index 0 is passed to openMenu, the same call browseMenu makes.
               MainActivity.activeInstance.openMenu(0);
            }
        });

        findBranches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BranchesActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        browseMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.activeInstance.openMenu(0);
            }
        });

        btnViewBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.activeInstance.showCart();
            }
        });


        popularNowViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Method to popup view all popular now items
                try {
                    BaseActivity mActivity = (BaseActivity) getActivity();
                    if (mActivity != null) {
                        String title = OrderCache.getInstance().getTranslationOrDefault("popular_now_caps", "POPULAR NOW");;
                        // The dialog shows the same presenter.getFavoriteItems() list that feeds
                        // the popular row, under the popular-now title.
                        LinkedList<MenuItem> data = presenter.getFavoriteItems();
                        // The dismiss callback overrides nothing.
                        PopularNowDialogFragment.OnDismissCallback listener = new PopularNowDialogFragment.OnDismissCallback() {
                        };
                        new PopularNowDialogFragment(title, data, listener, presenter).show(getChildFragmentManager(), PopularNowDialogFragment.class.getSimpleName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        recentOrderLabelViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MainActivity mActivity = (MainActivity) getActivity();
                    if (mActivity != null) {
                        // Order-again "view all" hands over to the activity's orders screen rather
                        // than opening a dialog here.
                        mActivity.openOrdersScreen();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        findPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MainActivity mActivity = (MainActivity) getActivity();
                    if (mActivity != null) {
                        // Clearing the stored coupon before opening the coupons screen keeps a
                        // coupon left by showCampaign from being shown.
                        OrderCache.getInstance().setDigitalCoupon(null);
                        Intent intent = new Intent(mActivity, DigitalCouponsActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }


    /**
     * Vertical manager for the search results list, set in setupViews.
     */
    public LinearLayoutManager itemsLayoutManager;

    /**
     * With selectedTab at -1, every tab is recreated and categoryCards is rebuilt in tab order.
     * Otherwise only the previously selected tab and the new one are recreated, and their cards
     * are replaced by index; a card list that does not hold one card per tab is rebuilt too.
     */
    public final void selectTab(int position) {
        // clear old iteration; also when the cards are not this strip's (made before its tabs
        // came, or for a former view of this retained fragment)
        if (selectedTab == -1 || categoryCards.size() != tabsLayout.getTabCount()) {
            // The rebuild path; it also covers a card list left from an earlier view of this
            // retained fragment or from tabs recreated by the mediator.
            selectedTab = -1;
            categoryCards.clear();
        }

        // loop through the tabs
        for (int i = 0; i < tabsLayout.getTabCount(); i++) {
            // get the tab
            TabLayout.Tab tab = tabsLayout.getTabAt(i);
            // creates the view
            CategoryTab tabView = null;
            // Partial path: only the old and new indexes are rebuilt. From selectedTab 2 to
            // position 5, tabs 2 and 5 get new views (5 marked selected), cards 2 and 5 are
            // replaced, and all others are skipped. At the end selectedTab becomes position, so a
            // position of -1 leaves the next call on the rebuild path.
            if (selectedTab != -1) {
                // not the old nor the new index
                if (i != selectedTab && i != position) {
                    continue;
                }

                // removes view from tab
                tab.setCustomView(null);
                // load the tab's view
                tabView = categoryPagerAdapter.createTabView(i, position == i);
                // set(i) can index safely here because the check above guarantees one card per
                // tab.
                categoryCards.set(i, tabView.imageCard);
            } else {
                // removes view from tab
                tab.setCustomView(null);
                // load the tab's view
                tabView = categoryPagerAdapter.createTabView(i, position == i);
                // Adding in loop order keeps card i matched to tab i.
                categoryCards.add(tabView.imageCard);
            }
            // sets the view on the tab
            tab.setCustomView(tabView.tabView);
        }

        // iterates over each card in view
        for (int i = 0, size = categoryCards.size(); i < size; i++) {
            // sets the card's opacity
            categoryCards.get(i).setAlpha(cardAlpha);
            // applies changes
            categoryCards.get(i).invalidate();
        }

        // updates the current tab
        selectedTab = position;
    }

    /**
     * Animates the Search Width
     */
    public final void animateSearchWidth(int initialWidth, boolean hasFocus) {

        // Animates from the card's current width to the target width, so a tap during a running
        // animation starts from wherever it has reached.
        ValueAnimator va = ValueAnimator.ofInt(searchCardContainer.getWidth(), initialWidth);
        int mDuration = 600; //in millis
        va.setDuration(mDuration);
        va.setInterpolator(new DecelerateInterpolator());
        // Each animated value goes to HomePageSearchCardWidthListener along with this fragment.
        va.addUpdateListener(new HomePageSearchCardWidthListener(this));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus on the search box
                if (hasFocus) {
                    // Focus changes only when the animation ends, so the keyboard and focus
                    // listener react after the width has settled.
                    searchText.requestFocus();
                } else {
                    searchText.clearFocus();
                }
            }
        });
        va.start();
    }

    /**
     * Fades the order type container out or in
     */
    public final void fadeOrderType(boolean fadeOut) {
        AlphaAnimation alphaAnimation;

        // Fading out goes from alpha 1 to 0 and fading in from 0 to 1, over the same 600 ms as the
        // search width animation.
        if (fadeOut) {
            alphaAnimation = new AlphaAnimation(1f, 0f);
        } else {
            alphaAnimation = new AlphaAnimation(0f, 1f);
        }

        alphaAnimation.setDuration(600);
        // Keeps the final alpha after the animation; only the drawing changes, while the
        // container's visibility and its own alpha value stay as they were.
        alphaAnimation.setFillAfter(true);
        orderTypeContainer.startAnimation(alphaAnimation);
    }

    @Override
    public void showCategory(MenuCategory menuCategory) {
    }

}
