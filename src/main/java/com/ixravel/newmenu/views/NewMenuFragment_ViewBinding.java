/*
 * Binds the views of NewMenuFragment by resource id and attaches its click handlers, and
 * ButterKnife.bind runs it for that fragment. Every lookup is required, so a missing id or wrong
 * view type throws while the views are bound. Five views forward taps to fragment methods through
 * DebouncingOnClickListener: the search card, the close card, the blocker, the with-search layout
 * and the order-type card. Views that need both a field and a handler go through the shared local
 * variable, so a single lookup serves both.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tan.android.R;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

public class NewMenuFragment_ViewBinding implements Unbinder {
    /**
     * The body is empty, so neither the fields nor the click listeners are cleared on unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }

    public NewMenuFragment_ViewBinding(NewMenuFragment target, View source) {
        // Reused for each view that gets both a field assignment and a click handler, and for the
        // order-type card that only gets a handler.
        View view;
        // The description names both the field and the method, so an error for a missing view
        // mentions both.
        view = Utils.findRequiredView(source, R.id.card_search, "field 'cardSearch' and method 'cardSearchClicked'");
        target.cardSearch = Utils.castView(view, R.id.card_search, "field 'cardSearch'", FrameLayout.class);
        // DebouncingOnClickListener ignores repeat taps until the main thread has handled the
        // first one, so a double tap calls cardSearchClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cardSearchClicked();
            }
        });
        // Plain field assignments like this one get no click handler.
        target.coordinator = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.tabsLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'"), R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.sliderViewPager = Utils.castView(Utils.findRequiredView(source, R.id.slider_view_pager, "field 'sliderViewPager'"), R.id.slider_view_pager, "field 'sliderViewPager'", ViewPager2.class);
        target.indicator = Utils.castView(Utils.findRequiredView(source, R.id.dots_indicator, "field 'indicator'"), R.id.dots_indicator, "field 'indicator'", StrokeDotsIndicator.class);
        target.orderType = Utils.castView(Utils.findRequiredView(source, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'", AppCompatTextView.class);
        target.branchName = Utils.castView(Utils.findRequiredView(source, R.id.branch_name, "field 'branchName'"), R.id.branch_name, "field 'branchName'", AppCompatTextView.class);
        target.searchBox = Utils.castView(Utils.findRequiredView(source, R.id.search_box, "field 'searchBox'"), R.id.search_box, "field 'searchBox'", ConstraintLayout.class);
        // The close card is stored as a field and its taps call cardClose on the fragment.
        view = Utils.findRequiredView(source, R.id.card_close, "field 'cardClose' and method 'cardClose'");
        target.cardClose = Utils.castView(view, R.id.card_close, "field 'cardClose'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cardClose();
            }
        });
        target.searchText = Utils.castView(Utils.findRequiredView(source, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", AppCompatEditText.class);
        target.searchCardContainer = Utils.castView(Utils.findRequiredView(source, R.id.card_search_container, "field 'searchCardContainer'"), R.id.card_search_container, "field 'searchCardContainer'", CardView.class);
        target.orderTypeContainer = Utils.castView(Utils.findRequiredView(source, R.id.card_pickup_container, "field 'orderTypeContainer'"), R.id.card_pickup_container, "field 'orderTypeContainer'", CardView.class);
        target.mainToolbar = Utils.castView(Utils.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar'"), R.id.main_toolbar, "field 'mainToolbar'", CollapsingToolbarLayout.class);
        // The three shimmer layouts for the banner, items and tabs are bound as separate fields,
        // and a fourth for search results is bound further down.
        target.menuBannerShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_banner_shimmer, "field 'menuBannerShimmer'"), R.id.new_menu_banner_shimmer, "field 'menuBannerShimmer'", ShimmerFrameLayout.class);
        target.menuItemShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_item_shimmer, "field 'menuItemShimmer'"), R.id.new_menu_item_shimmer, "field 'menuItemShimmer'", ShimmerFrameLayout.class);
        target.menuTabsShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_tabs_shimmer, "field 'menuTabsShimmer'"), R.id.new_menu_tabs_shimmer, "field 'menuTabsShimmer'", ShimmerFrameLayout.class);
        // The blocker is stored as a plain View with no castView check, so any view type with this
        // id is accepted; its taps call setBlocker.
        view = Utils.findRequiredView(source, R.id.blocker, "field 'blocker' and method 'setBlocker'");
        target.blocker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBlocker();
            }
        });
        // Taps on the with-search layout call wSearchLayout, while the no-search layout next to it
        // gets only a field.
        view = Utils.findRequiredView(source, R.id.with_search_layout, "field 'withSearchLayout' and method 'wSearchLayout'");
        target.withSearchLayout = Utils.castView(view, R.id.with_search_layout, "field 'withSearchLayout'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wSearchLayout();
            }
        });
        target.noSearchLayout = Utils.castView(Utils.findRequiredView(source, R.id.no_search_layout, "field 'noSearchLayout'"), R.id.no_search_layout, "field 'noSearchLayout'", FrameLayout.class);
        target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_main, "field 'toolbar'"), R.id.toolbar_main, "field 'toolbar'", Toolbar.class);
        target.menuItemSearchShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'"), R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'", ShimmerFrameLayout.class);
        // The search results list, its empty-state layout and that layout's two texts are bound
        // here.
        target.menuItemsSearchList = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_search_list, "field 'menuItemsSearchList'"), R.id.menu_items_search_list, "field 'menuItemsSearchList'", RecyclerView.class);
        target.searchEmptyLayout = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_layout, "field 'searchEmptyLayout'"), R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
        target.searchEmptyText = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text, "field 'searchEmptyText'"), R.id.search_empty_text, "field 'searchEmptyText'", AppCompatTextView.class);
        target.searchEmptyTextDesc = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'"), R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'", AppCompatTextView.class);
        // emptySlider and space are kept as plain Views, so no type check is made.
        target.emptySlider = Utils.findRequiredView(source, R.id.empty_slider, "field 'emptySlider'");
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        // The order-type card has no field in the fragment; it is looked up only to attach the
        // handler that calls cardOrderTypeClicked.
        view = Utils.findRequiredView(source, R.id.card_order_type, "method 'cardOrderTypeClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cardOrderTypeClicked();
            }
        });
    }

}
