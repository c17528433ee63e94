/*
 * Assigns the home page fragment's view fields from an inflated layout and connects clicks on five
 * views to fragment methods. All of the work happens in the constructor. For each id it looks the
 * view up under source with Utils.findRequiredView, checks it against the field's class with
 * Utils.castView, and stores it straight into target. The layout must therefore contain every
 * listed id with a compatible view class, or binding throws before the fragment can use any field.
 * Where a view needs both a field and a click handler, the shared local view carries it from the
 * lookup to setOnClickListener, and DebouncingOnClickListener suppresses rapid repeated clicks
 * before forwarding them.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.tan.android.R;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

/**
 * Implements Unbinder so a caller can keep one handle per bound fragment; the binding itself holds
 * no fields.
 */
public class NewMenuHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fields are assigned directly on target, so each one must be visible from this package. target
   * is final because the anonymous click listeners capture it and call its methods later.
   */
  public NewMenuHomePageFragment_ViewBinding(final NewMenuHomePageFragment target, View source) {
    View view;
    // The description string is used only in the error message: if card_search is absent, it names
    // both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.card_search, "field 'cardSearch' and method 'cardSearchClicked'");
    // castView takes the id again so that a type-mismatch error can name the resource as well as
    // the field.
    target.cardSearch = Utils.castView(view, R.id.card_search, "field 'cardSearch'", FrameLayout.class);
    // The listener must be attached here, before the next required lookup reassigns the shared
    // view variable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The fragment method takes no arguments, so the clicked view is discarded.
        target.cardSearchClicked();
      }
    });
    // The plain bindings from here on follow one pattern: find, cast and assign in a single
    // expression, with no listener.
    target.coordinator = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", LinearLayout.class);
    target.tabsLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'"), R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", LinearLayout.class);
    // The top slider pager has two dot indicators bound after it, indicator and indicatorOption4,
    // and both ids are required in the layout.
    target.sliderViewPager = Utils.castView(Utils.findRequiredView(source, R.id.slider_view_pager, "field 'sliderViewPager'"), R.id.slider_view_pager, "field 'sliderViewPager'", ViewPager2.class);
    target.indicator = Utils.castView(Utils.findRequiredView(source, R.id.dots_indicator, "field 'indicator'"), R.id.dots_indicator, "field 'indicator'", StrokeDotsIndicator.class);
    target.indicatorOption4 = Utils.castView(Utils.findRequiredView(source, R.id.dots_indicator_option_4, "field 'indicatorOption4'"), R.id.dots_indicator_option_4, "field 'indicatorOption4'", StrokeDotsIndicator.class);
    // The mid slider has its own container, pager and indicator, bound as a trio separate from the
    // top slider.
    target.midSliderContainer = Utils.castView(Utils.findRequiredView(source, R.id.mid_slider_container, "field 'midSliderContainer'"), R.id.mid_slider_container, "field 'midSliderContainer'", ConstraintLayout.class);
    target.midSliderViewPager = Utils.castView(Utils.findRequiredView(source, R.id.mid_slider_view_pager, "field 'midSliderViewPager'"), R.id.mid_slider_view_pager, "field 'midSliderViewPager'", ViewPager2.class);
    target.midIndicator = Utils.castView(Utils.findRequiredView(source, R.id.mid_dots_indicator, "field 'midIndicator'"), R.id.mid_dots_indicator, "field 'midIndicator'", StrokeDotsIndicator.class);
    target.orderType = Utils.castView(Utils.findRequiredView(source, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'", AppCompatTextView.class);
    target.branchName = Utils.castView(Utils.findRequiredView(source, R.id.branch_name, "field 'branchName'"), R.id.branch_name, "field 'branchName'", AppCompatTextView.class);
    target.searchBox = Utils.castView(Utils.findRequiredView(source, R.id.search_box, "field 'searchBox'"), R.id.search_box, "field 'searchBox'", ConstraintLayout.class);
    // Follows the same field-plus-listener pattern as card_search, this time forwarding to
    // cardClose.
    view = Utils.findRequiredView(source, R.id.card_close, "field 'cardClose' and method 'cardClose'");
    target.cardClose = Utils.castView(view, R.id.card_close, "field 'cardClose'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cardClose();
      }
    });
    // searchText is bound as an edit text. orderTypeContainer comes from card_pickup_container, an
    // id that does not match its field name.
    target.searchText = Utils.castView(Utils.findRequiredView(source, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", AppCompatEditText.class);
    target.searchCardContainer = Utils.castView(Utils.findRequiredView(source, R.id.card_search_container, "field 'searchCardContainer'"), R.id.card_search_container, "field 'searchCardContainer'", CardView.class);
    target.orderTypeContainer= Utils.castView(Utils.findRequiredView(source, R.id.card_pickup_container, "field 'orderTypeContainer'"), R.id.card_pickup_container, "field 'orderTypeContainer'", CardView.class);
    // The shimmer for the main list is bound here; the one for the search list,
    // menuItemSearchShimmer, is bound separately further down.
    target.menuItemShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_item_shimmer, "field 'menuItemShimmer'"), R.id.new_menu_item_shimmer, "field 'menuItemShimmer'", ShimmerFrameLayout.class);
    // blocker skips castView and is stored as a plain View, so any view class under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.blocker, "field 'blocker' and method 'setBlocker'");

    target.blocker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBlocker();
      }
    });
    // withSearchLayout gets a click handler, but noSearchLayout, bound just after it, does not.
    view = Utils.findRequiredView(source, R.id.with_search_layout, "field 'withSearchLayout' and method 'wSearchLayout'");

    target.withSearchLayout = Utils.castView(view, R.id.with_search_layout, "field 'withSearchLayout'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.wSearchLayout();
      }
    });
    target.noSearchLayout = Utils.castView(Utils.findRequiredView(source, R.id.no_search_layout, "field 'noSearchLayout'"), R.id.no_search_layout, "field 'noSearchLayout'", FrameLayout.class);
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // Binds the search results area: the shimmer, the results list and the empty-state layout with
    // its two texts.
    target.menuItemSearchShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'"), R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'", ShimmerFrameLayout.class);
    target.menuItemsSearchList = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_search_list, "field 'menuItemsSearchList'"), R.id.menu_items_search_list, "field 'menuItemsSearchList'", RecyclerView.class);
    target.searchEmptyLayout = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_layout, "field 'searchEmptyLayout'"), R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
    target.searchEmptyText = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text, "field 'searchEmptyText'"), R.id.search_empty_text, "field 'searchEmptyText'", AppCompatTextView.class);
    target.searchEmptyTextDesc = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'"), R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'", AppCompatTextView.class);
    // Four home section lists follow, each a RecyclerView; their header and view-all labels are
    // bound right after them.
    target.favorites = Utils.castView(Utils.findRequiredView(source, R.id.favorites_item_list, "field 'favorites'"), R.id.favorites_item_list, "field 'favorites'", RecyclerView.class);
    target.popularNow = Utils.castView(Utils.findRequiredView(source, R.id.popular_now_item_list, "field 'popularNow'"), R.id.popular_now_item_list, "field 'popularNow'", RecyclerView.class);
    target.digitalCoupons = Utils.castView(Utils.findRequiredView(source, R.id.coupons_item_list, "field 'digitalCoupons'"), R.id.coupons_item_list, "field 'digitalCoupons'", RecyclerView.class);
    target.recentOrders = Utils.castView(Utils.findRequiredView(source, R.id.order_again_item_list, "field 'recentOrders'"), R.id.order_again_item_list, "field 'recentOrders'", RecyclerView.class);
    // The labels are bound as TextView, so an AppCompatTextView or any other TextView subclass in
    // the layout also passes the cast.
    target.recentOrderLabel = Utils.castView(Utils.findRequiredView(source, R.id.recentOrderLabel, "field 'recentOrderLabel'"), R.id.recentOrderLabel, "field 'recentOrderLabel'", TextView.class);
    target.recentOrderLabelViewAll = Utils.castView(Utils.findRequiredView(source, R.id.recentOrderLabelViewAll, "field 'recentOrderLabelViewAll'"), R.id.recentOrderLabelViewAll, "field 'recentOrderLabelViewAll'", TextView.class);
    target.popularNowLabel = Utils.castView(Utils.findRequiredView(source, R.id.popularNowLabel, "field 'popularNowLabel'"), R.id.popularNowLabel, "field 'popularNowLabel'", TextView.class);
    target.popularNowViewAll = Utils.castView(Utils.findRequiredView(source, R.id.popularNowViewAll, "field 'popularNowViewAll'"), R.id.popularNowViewAll, "field 'popularNowViewAll'", TextView.class);
    target.couponLabel = Utils.castView(Utils.findRequiredView(source, R.id.couponLabel, "field 'couponLabel'"), R.id.couponLabel, "field 'couponLabel'", TextView.class);
    target.tvViewAllFavorites = Utils.castView(Utils.findRequiredView(source, R.id.tvViewAllFavorites, "field 'tvViewAllFavorites'"), R.id.tvViewAllFavorites, "field 'tvViewAllFavorites'", TextView.class);
    target.favoritesLabel = Utils.castView(Utils.findRequiredView(source, R.id.favoritesLabel, "field 'favoritesLabel'"), R.id.favoritesLabel, "field 'favoritesLabel'", TextView.class);
    // history, account and feedback are RelativeLayouts; their label TextViews are bound further
    // down from history_label, account_label and feedback_label.
    target.history = Utils.castView(Utils.findRequiredView(source, R.id.history, "field 'history'"), R.id.history, "field 'history'", RelativeLayout.class);
    target.account = Utils.castView(Utils.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'", RelativeLayout.class);
    target.feedback = Utils.castView(Utils.findRequiredView(source, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'", RelativeLayout.class);
    // Binds the cart views: quantity text, container, icon and total price.
    target.cartQuantity = Utils.castView(Utils.findRequiredView(source, R.id.cart_quantity, "field 'cartQuantity'"), R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.cartIcon = Utils.castView(Utils.findRequiredView(source, R.id.cart_icon, "field 'cartIcon'"), R.id.cart_icon, "field 'cartIcon'", ImageView.class);
    target.totalPrice = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'totalPrice'"), R.id.total_price, "field 'totalPrice'", TextView.class);
    target.browseMenu = Utils.castView(Utils.findRequiredView(source, R.id.browseMenu, "field 'browseMenu'"), R.id.browseMenu, "field 'browseMenu'", RelativeLayout.class);
    target.browseMenuLabel = Utils.castView(Utils.findRequiredView(source, R.id.browse_menu_label, "field 'browseMenuLabel'"), R.id.browse_menu_label, "field 'browseMenuLabel'", TextView.class);
    target.categoriesLabel = Utils.castView(Utils.findRequiredView(source, R.id.categories_label, "field 'categoriesLabel'"), R.id.categories_label, "field 'categoriesLabel'", TextView.class);
    target.btnViewBag = Utils.castView(Utils.findRequiredView(source, R.id.btnViewBag, "field 'btnViewBag'"), R.id.btnViewBag, "field 'btnViewBag'", TextView.class);
    // menuCategoryItems is a RecyclerView. checkOutMenu, findPromo, findBranches and leaveReview
    // after it are all RelativeLayouts.
    target.menuCategoryItems = Utils.castView(Utils.findRequiredView(source, R.id.menuCategoryItems, "field 'menuCategoryItems'"), R.id.menuCategoryItems, "field 'menuCategoryItems'", RecyclerView.class);
    target.checkOutMenu = Utils.castView(Utils.findRequiredView(source, R.id.checkOutMenu, "field 'checkOutMenu'"), R.id.checkOutMenu, "field 'checkOutMenu'", RelativeLayout.class);
    target.findPromo = Utils.castView(Utils.findRequiredView(source, R.id.findPromo, "field 'findPromo'"), R.id.findPromo, "field 'findPromo'", RelativeLayout.class);
    target.findBranches = Utils.castView(Utils.findRequiredView(source, R.id.findBranches, "field 'findBranches'"), R.id.findBranches, "field 'findBranches'", RelativeLayout.class);
    target.leaveReview = Utils.castView(Utils.findRequiredView(source, R.id.leaveReview, "field 'leaveReview'"), R.id.leaveReview, "field 'leaveReview'", RelativeLayout.class);
    target.option4 = Utils.castView(Utils.findRequiredView(source, R.id.option4, "field 'option4'"), R.id.option4, "field 'option4'", ConstraintLayout.class);
    // Like blocker, sliderPlaceholder is stored uncast as a View, so its view class is not
    // checked.
    target.sliderPlaceholder = Utils.findRequiredView(source, R.id.slider_placeholder, "field 'sliderPlaceholder'");
    // Eight TextViews, from check_out to a_review, are bound one per id.
    target.checkOut = Utils.castView(Utils.findRequiredView(source, R.id.check_out, "field 'checkOut'"), R.id.check_out, "field 'checkOut'", TextView.class);
    target.ourMenu = Utils.castView(Utils.findRequiredView(source, R.id.our_menu, "field 'ourMenu'"), R.id.our_menu, "field 'ourMenu'", TextView.class);
    target.findA = Utils.castView(Utils.findRequiredView(source, R.id.find_a, "field 'findA'"), R.id.find_a, "field 'findA'", TextView.class);
    target.promo = Utils.castView(Utils.findRequiredView(source, R.id.promo, "field 'promo'"), R.id.promo, "field 'promo'", TextView.class);
    target.findOur = Utils.castView(Utils.findRequiredView(source, R.id.find_our, "field 'findOur'"), R.id.find_our, "field 'findOur'", TextView.class);
    target.branches = Utils.castView(Utils.findRequiredView(source, R.id.branches, "field 'branches'"), R.id.branches, "field 'branches'", TextView.class);
    target.leaveUs = Utils.castView(Utils.findRequiredView(source, R.id.leave_us, "field 'leaveUs'"), R.id.leave_us, "field 'leaveUs'", TextView.class);
    target.aReview = Utils.castView(Utils.findRequiredView(source, R.id.a_review, "field 'aReview'"), R.id.a_review, "field 'aReview'", TextView.class);
    // totalContainer is bound separately from total_price, which was bound with the cart views.
    target.totalContainer = Utils.castView(Utils.findRequiredView(source, R.id.total_container, "field 'totalContainer'"), R.id.total_container, "field 'totalContainer'", ConstraintLayout.class);
    target.historyLabel = Utils.castView(Utils.findRequiredView(source, R.id.history_label, "field 'historyLabel'"), R.id.history_label, "field 'historyLabel'", TextView.class);
    target.feedbackLabel = Utils.castView(Utils.findRequiredView(source, R.id.feedback_label, "field 'feedbackLabel'"), R.id.feedback_label, "field 'feedbackLabel'", TextView.class);
    target.accountLabel = Utils.castView(Utils.findRequiredView(source, R.id.account_label, "field 'accountLabel'"), R.id.account_label, "field 'accountLabel'", TextView.class);
    // card_order_type only gets a listener. No field is assigned, so the fragment cannot reach
    // this view through a bound field, and the description names the method alone.
    view = Utils.findRequiredView(source, R.id.card_order_type, "method 'cardOrderTypeClicked'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cardOrderTypeClicked();
      }
    });

  }

  /**
   * Neither the fields on target nor the click listeners are cleared here, so target keeps its
   * references to these views after unbind.
   */
  @Override
  public void unbind() {
    // This binding holds no references, so there is nothing to release.
  }
}
