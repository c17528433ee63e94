/*
 * Drives a menu screen with four parts: a collapsing app bar holding an auto-scrolling slide
 * banner and an order-type card, category tabs tied to a ViewPager2 of category pages, and a
 * search box that swaps those pages for a results list. The fragment creates a MenuPresenter and a
 * SliderPresenter once, and they report back through view callbacks such as showCategories,
 * onSlidesLoaded, showMenuItems and showError. onViewCreated starts the presenter. On first load
 * it shows a blocker and loads slides; on later view creations it reuses the presenter's
 * categories and any cached slides. Whether search is open is read from the visibility of
 * cardClose. Typing, clearing, page changes and cardClose() coordinate through the clearingSearch
 * and searchScrollLocked flags. Tab looks are rebuilt by refreshTabs, which keeps tabCards
 * index-aligned with the tabs and reapplies tabAlpha.
 */
package com.ixravel.newmenu.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.payment.cards.CardTypes;
import app.menu.MenuAdapterView;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.ui.menu.CategoryTab;
import app.ui.menu.MenuAdapterCallback;
import app.ui.menu.MenuMarker;
import app.ui.menu.SlideListener;
import app.ui.menu.SliderCallback;
import app.ui.menu.SliderPresenter;
import app.ui.menu.item.CategoryPagerAdapter;
import app.ui.menu.item.SearchResultsAdapter;
import app.ui.menu.item.SliderPagerAdapter;
import app.newmenu.listeners.SearchBarOffsetListener;
import app.newmenu.listeners.SearchCardWidthListener;
import app.newmenu.listeners.SearchFocusListener;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixravel.main.MainActivity;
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
import java.util.Objects;

/**
 * Acts as the menu view for the presenter, as the slider callback for the slide banner, and as the
 * callback for menu adapters; many interface methods are left empty here.
 */
public class NewMenuFragment extends KeyboardFragment implements MenuView, SliderCallback, MenuAdapterCallback {
    /**
     * Adapters handed over through setMenuAdapter; showItemDetail notifies each one. The instance
     * is retained across view re-creation, so onCreateView empties this list to drop adapters
     * registered for the previous view.
     */
    public List<RecyclerView.Adapter<?>> viewHolders = new ArrayList<>();
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;
    public int pendingTabIndex = -1;

    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.main_toolbar)
    public CollapsingToolbarLayout mainToolbar;
    @BindView(R.id.toolbar_main)
    public Toolbar toolbar;
    @BindView(R.id.tabs_layout)
    public TabLayout tabsLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.slider_view_pager)
    public ViewPager2 sliderViewPager;
    @BindView(R.id.blocker)
    public View blocker;
    @BindView(R.id.empty_slider)
    public View emptySlider;
    /**
     * Main-looper handler that drives banner auto-scroll; it is replaced on each onSlidesLoaded
     * after its pending callbacks are removed, and cleared in onDestroyView.
     */
    public Handler sliderHandler;
    /**
     * Declared as SlideListener but cast to SliderPresenter in onViewCreated to call loadSlides
     * and read slides, so it must hold a SliderPresenter.
     */
    public SlideListener sliderPresenterRef;
    /**
     * Created in onCreate and replaceable through setPresenter; also serves as the data source of
     * categoryAdapter.
     */
    public MenuAdapterView presenter;
    @BindView(R.id.dots_indicator)
    public StrokeDotsIndicator indicator;
    @BindView(R.id.space)
    public View space;
    @BindView(R.id.search_box)
    public ConstraintLayout searchBox;
    @BindView(R.id.card_search_container)
    public CardView searchCardContainer;

    @BindView(R.id.no_search_layout)
    public FrameLayout cardSearch, cardClose, withSearchLayout, noSearchLayout;

    @BindView(R.id.search_text)
    public AppCompatEditText searchText;
    @BindView(R.id.branch_name)
    public AppCompatTextView orderType, branchName;
    @BindView(R.id.card_pickup_container)
    public CardView orderTypeContainer;
    // shimmers
    @BindView(R.id.new_menu_tabs_shimmer)
    public ShimmerFrameLayout menuBannerShimmer, menuItemShimmer, menuItemSearchShimmer, menuTabsShimmer;
    @BindView(R.id.search_empty_layout)
    public LinearLayout searchEmptyLayout;
    @BindView(R.id.search_empty_text_desc)
    public AppCompatTextView searchEmptyText, searchEmptyTextDesc;

    /**
     * Built in setupViews; showCategories, refreshTabs and the tab mediator all use it, so
     * setupViews must have run before categories are shown.
     */
    public CategoryPagerAdapter categoryAdapter;
    /**
     * Replaced with a fresh adapter each time showMenuItems gets a non-empty result.
     */
    public SearchResultsAdapter itemAdapter;

    @BindView(R.id.menu_items_search_list)
    public RecyclerView menuItemsSearchList;
    /**
     * Survives view re-creation because the instance is retained, so the blocker and the initial
     * loading dialog appear only for the first view.
     */
    public boolean firstLoad = true;
    public LinearLayoutManager searchLayoutManager;

    /**
     * Read by the drag callback installed in setAppBarScrollLocked; while true the app bar cannot
     * be dragged and typing does not collapse it.
     */
    public boolean searchScrollLocked = false;

    // set while the search text is being cleared, so closing the search keeps the search bar open
    public boolean clearingSearch = false;

    /**
     * -1 means every tab must be rebuilt on the next refreshTabs; otherwise it is the index of the
     * tab currently drawn as selected.
     */
    public int selectedTabIndex = -1;

    /**
     * Set only by the two-argument constructor; it stays null when the no-argument constructor is
     * used.
     */
    public MenuMarker host;
    /**
     * Page the category pager moves to once categories are shown without saved state.
     */
    public int initialPosition = 0;

    /**
     * Android re-creates fragments through this constructor, which leaves host null and
     * initialPosition 0.
     */
    public NewMenuFragment() {}

    /**
     * Records the category page to select first and the host that loadItemImage later casts to
     * MainActivity.
     */
    public NewMenuFragment(int PreLoadSelectedCategory, MenuMarker menuMarker) {
        host = menuMarker;
        initialPosition = PreLoadSelectedCategory;
    }

    @Override
    public void onMidSlidesLoaded(LinkedList<Slide> slides) {
        //override method
    }

    /**
     * Hides loading, refreshes the category pager, and when fromSaved is false resets the tabs,
     * selects initialPosition and handles any pending card or slide request. The categories
     * argument is not read here; the adapter reads categories through its dataSource, the
     * presenter.
     */
    @Override
    public void showCategories(boolean fromSaved, LinkedList<MenuCategory> categories) {
        BaseActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            try {
                // hide loadings
                hideShimmers();
                activity.dismissDialogs();

                // The adapter reads categories from the presenter, and with autoRefresh on, the
                // tab mediator regenerates the tabs from this change.
                categoryAdapter.notifyDataSetChanged();
                if (!fromSaved) {
                    // Forces refreshTabs below to rebuild every tab and refill tabCards from
                    // scratch.
                    selectedTabIndex = -1;
                    // Posted to the current thread's queue, so the page change and the card
                    // handling run after this method returns, after the data change above.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(initialPosition);

                            // A pending card selection from CardTypes. A type containing
                            // "categories" passes the name to presenter.showTitle. A type
                            // containing "items" passes it to onMessage, which may open that item.
                            // Both fields are blanked only when one of those matched, so any other
                            // non-empty type is left in place.
                            if (!CardTypes.selectedCardType.isEmpty()) {
                                boolean resetCardType = false;
                                if (CardTypes.selectedCardType.contains("categories")) {
                                    //show dialog category screen
                                    presenter.showTitle(CardTypes.selectedCardName);
                                    resetCardType = true;
                                } else if (CardTypes.selectedCardType.contains("items")) {
                                    //show dialog item screen
                                    onMessage(CardTypes.selectedCardName);
                                    resetCardType = true;
                                }
                                if (resetCardType) {
                                    CardTypes.selectedCardType = "";
                                    CardTypes.selectedCardName = "";
                                }
                            }
                        }
                    });
                    // Runs synchronously, before the posted setCurrentItem, so the tabs are
                    // already built when the page callback fires and calls refreshTabs again.
                    refreshTabs(initialPosition);
                }
                // check if category from slide notification
                if (!OrderCache.getInstance().getSliderMenuCategory().isEmpty()) {
                    presenter.showTitle(OrderCache.getInstance().getSliderMenuCategory());
                    SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
                    editor.putString("SliderMenuCategory", "");
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws tab custom views so that tab pos looks selected. With selectedTabIndex at -1 it
     * rebuilds every tab and appends each card to tabCards in tab order. Otherwise it rebuilds
     * only the old and new selected tabs and overwrites their tabCards slots, which requires
     * tabCards to already hold one entry per tab. Example: selectedTabIndex 2, pos 5, eight tabs:
     * only tabs 2 and 5 get new views, 2 unselected and 5 selected, and selectedTabIndex becomes
     * 5.
     */
    public final void refreshTabs(int pos) {
        if (selectedTabIndex == -1) tabCards.clear();
        // loop through tabs
        TabLayout.Tab tabAt;
        CategoryTab tab;
        for (int i = 0; i < tabsLayout.getTabCount(); i++) {
            tabAt = tabsLayout.getTabAt(i);

            // Partial path: tabs other than the previous and new selection keep their current
            // views and cards.
            if (selectedTabIndex != -1) {
                if (i != selectedTabIndex && i != pos) {
                    continue;
                }
                tabAt.setCustomView(null);
                tab = categoryAdapter.createTabView(i, pos == i);

                // update the tab cards list
                tabCards.set(i, tab.imageCard);
            } else {
                tabAt.setCustomView(null);
                tab = categoryAdapter.createTabView(i, pos == i);

                // add the item to the tab cards list
                tabCards.add(tab.imageCard);
            }

            tabAt.setCustomView(tab.tabView);
        }
        // Reapplies tabAlpha to all cards, including the freshly built ones that would otherwise
        // keep default alpha.
        refreshTabAlpha();
        selectedTabIndex = pos;
    }

    /**
     * Opens search only while it is closed. The text is cleared first while cardClose is still
     * hidden, so the text watcher's empty branch does nothing. The app bar is then collapsed, the
     * search card widens to its parent's measured width and takes focus, and the order-type card
     * fades out.
     */
    @OnClick
    public void cardSearchClicked() {
        if (cardClose.getVisibility() != View.VISIBLE) {
            searchText.setText("");
            this.cardClose.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.VISIBLE);

            appBarLayout.setExpanded(false, true);

            // search card animation
            animateSearchBar(((View) searchCardContainer.getParent()).getMeasuredWidth(), true);

            fadeOrderType(true);
        }
    }

    @OnClick
    public void setBlocker() {
        // do not remove for blocking clicks in foreground
    }

    /**
     * setRetainInstance keeps this instance across configuration changes, so the presenters built
     * here, firstLoad and the cached slides outlive each view, while views are re-bound in
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Initialize presenter
        presenter = new MenuPresenter(this);
        sliderPresenterRef = new SliderPresenter(this);
    }

    /**
     * Inflates and binds views anew each time; adapters kept from an earlier view are dropped
     * because they belong to the old views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_new, container, false);
        ButterKnife.bind(this, v);

        try {
            if (viewHolders != null) viewHolders.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setRetainInstance(true);
        return v;
    }

    @OnClick
    public void wSearchLayout() {
    }

    /**
     * Removes every pending auto-scroll runnable so none runs against the destroyed slider pager.
     */
    @Override
    public void onDestroyView() {
        if (sliderHandler != null) sliderHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Refreshes the order-type card on every resume: a caps label for the current order type plus
     * the store name or delivery address, or a prompt to pick an order type when none is set. Then
     * it applies any favorite category and item left pending in OrderCache.
     */
    @Override
    public void onResume() {
        super.onResume();

        // orderType is non-null only while views are bound, so the header text is skipped
        // otherwise.
        if (orderType != null) {
            presenter.clearItems();
            // set order type
            switch (OrderCache.getInstance().getOrderType()) {
                // Pickup, dine-in and the ELVETRO type share the same shape: clear the presenter
                // cache, then show the type label with the store name, or the prompt when no store
                // is chosen.
                case PICKUP:
                    if (getActivity() != null) {
                        presenter.clearCache();
                        if (OrderCache.getInstance().getOrderStore() == null) {
                            branchName.setText(OrderCache.getInstance().getTranslationOrDefault("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));

                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        } else {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("pick_up_from", "PICK UP FROM").toUpperCase());
                            branchName.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                    }
                    break;
                case DINE_IN:
                    if (getActivity() != null) {
                        presenter.clearCache();
                        if (OrderCache.getInstance().getOrderStore() == null) {
                            branchName.setText(OrderCache.getInstance().getTranslationOrDefault("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));

                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        } else {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("dine_in_at_caps", "DINE-IN AT").toUpperCase());
                            branchName.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                    }

                    break;
                case ELVETRO:
                    if (getActivity() != null) {
                        presenter.clearCache();
                        if (OrderCache.getInstance().getOrderStore() == null) {
                            branchName.setText(OrderCache.getInstance().getTranslationOrDefault("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));

                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        } else {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup_from_caps", "ELVETRO PICKUP FROM").toUpperCase());
                            branchName.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                    }
                    break;
                // Delivery calls hideLoading instead of clearCache, and tries the structured
                // address line first, then the stored delivery address string, then the prompt.
                case DELIVERY:
                    if (getActivity() != null) {
                        presenter.hideLoading();
                        if (OrderCache.getInstance().getOrderAddress() != null) {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("deliver_to_caps", "DELIVER TO").toUpperCase());

                            branchName.setText(OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
                        } else if (OrderCache.getInstance().getOrderDeliveryAddress() != null) {
                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("deliver_to_caps", "DELIVER TO").toUpperCase());
                            branchName.setText(OrderCache.getInstance().getOrderDeliveryAddress());
                        } else {
                            branchName.setText(OrderCache.getInstance().getTranslationOrDefault("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));

                            orderType.setText(OrderCache.getInstance().getTranslationOrDefault("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
                // Runs even without an attached activity, unlike the named cases.
                default:
                    // no order type selected yet
                    branchName.setText(OrderCache.getInstance().getTranslationOrDefault("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));

                    orderType.setText(OrderCache.getInstance().getTranslationOrDefault("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                    break;
            }
        }
        // Both a favorite category and item must be set. They are passed to the presenter and then
        // nulled in OrderCache so they are applied only once. requireActivity throws if the
        // fragment is detached at this point.
        if (OrderCache.getInstance().getFavoriteMenuCategory() != null && OrderCache.getInstance().getFavoriteMenuItem() != null) {
            presenter.showCategoryHeader(OrderCache.getInstance().getFavoriteMenuCategory());
            presenter.addMenuItem(OrderCache.getInstance().getFavoriteMenuItem());
            presenter.getSelectedCategory();
            presenter.getSelectedItem();

            OrderCache.getInstance().setFavoriteMenuCategory(null);
            OrderCache.getInstance().setFavoriteMenuItem(null);

            ((MainActivity) requireActivity()).showLoadingDialog();
            presenter.setEmptyVisible(true);
        }
    }

    /**
     * presenter.start() runs on every new view. On the first view, slides load and a dialog shows
     * behind the blocker until hideShimmers clears it. Later views rebuild tabs from the
     * presenter's categories with fromSaved false, so initialPosition is selected again, and reuse
     * cached slides when there are any.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Tell presenter to start
        presenter.start();

        if (this.firstLoad) {
            // show loading
            blocker.setVisibility(View.VISIBLE);
            this.firstLoad = false;
            ((SliderPresenter) sliderPresenterRef).loadSlides();
            presenter.showDialog(null, null);
        } else {
            showCategories(false, presenter.getCategories());
            if (((SliderPresenter) sliderPresenterRef).slides.size() > 0) {
                onSlidesLoaded(((SliderPresenter) sliderPresenterRef).slides);
            } else {
                ((SliderPresenter) sliderPresenterRef).loadSlides();
            }
        }
    }

    /**
     * Prepares the search list, sizes the banner area, wires the category pager to the tabs, and
     * installs the listeners for pages, app bar offset, search text and search focus.
     */
    @Override
    public void setupViews() {
        itemAdapter = new SearchResultsAdapter(getActivity(), presenter, new LinkedList<MenuItem>());
        searchLayoutManager = new LinearLayoutManager(getActivity());
        menuItemsSearchList.setLayoutManager(searchLayoutManager);

        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The banner is half the screen width tall, a 2:1 box. Example: width 1080 px gives a 540
        // px slider, empty placeholder and shimmer, and a toolbar of the no-slider height plus
        // 540.
        int screenWidth = metrics.widthPixels;
        int halfScreenWidth = (screenWidth / 2);
        mainToolbar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.menu_appbar_height_no_slider) + halfScreenWidth;
        sliderViewPager.getLayoutParams().height = halfScreenWidth;
        emptySlider.getLayoutParams().height = halfScreenWidth;
        menuBannerShimmer.getLayoutParams().height = halfScreenWidth;

        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                categoryAdapter = new CategoryPagerAdapter(activity, activity, this);
                categoryAdapter.dataSource = presenter;
                viewPager.setAdapter(categoryAdapter);
                // autoRefresh is true, so the tabs are regenerated on adapter data changes, and
                // each tab's custom view is built selected only when its position equals
                // selectedTabIndex.
                new TabLayoutMediator(tabsLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setCustomView(categoryAdapter.createTabView(position, position == selectedTabIndex).tabView);
                    }
                }).attach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // pager change listener
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Changing page while search is open closes it fully: clearingSearch is forced
                // false before cardClose is clicked, so the search box also collapses.
                if (cardClose.getVisibility() == View.VISIBLE) {
                    clearingSearch = false;
                    cardClose.performClick();
                }
                refreshTabs(position);
            }
        });

        // address and order type card
        appBarLayout.addOnOffsetChangedListener(new SearchBarOffsetListener(this));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // does nothing here
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // does nothing here
            }

            // Non-empty text with search open swaps the pages for the results area and passes the
            // text to presenter.showCampaignName. The shimmer shows when getModifierItemCount() is
            // 0. Scrolling is unlocked after the collapse check, so right after cardClose has
            // locked it the first keystroke does not collapse the bar and later ones do. Emptied
            // text sets clearingSearch and clicks cardClose, which hides the results but keeps the
            // search box open.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (cardClose.getVisibility() == View.VISIBLE) {
                        if (!searchScrollLocked) appBarLayout.setExpanded(false, true);
                        NewMenuFragment.this.setAppBarScrollLocked(false);

                        noSearchLayout.setVisibility(View.GONE);

                        withSearchLayout.setVisibility(View.VISIBLE);
                        if (NewMenuFragment.this.presenter.getModifierItemCount() == 0) {
                            searchEmptyLayout.setVisibility(View.GONE);
                            menuItemSearchShimmer.setVisibility(View.VISIBLE);
                        }
                        NewMenuFragment.this.presenter.showCampaignName(editable.toString());
                    }
                } else {
                    if (cardClose.getVisibility() == View.VISIBLE) {
                        clearingSearch = true;
                        cardClose.performClick();
                    }
                }
            }
        });

        searchText.setOnFocusChangeListener(new SearchFocusListener(this));
    }

    /**
     * Stores the lock flag and installs a drag callback that reads the flag at drag time, so later
     * calls only need to change searchScrollLocked. A default AppBarLayout.Behavior is attached
     * first when none exists, because the cast below needs one.
     */
    public final void setAppBarScrollLocked(boolean lock) {
        searchScrollLocked = lock;
        AppBarLayout appBar = this.appBarLayout;
        CoordinatorLayout.LayoutParams coord = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        if (coord.getBehavior() == null) coord.setBehavior(new AppBarLayout.Behavior());
        // The bar can be dragged only while search scrolling is not locked.
        ((AppBarLayout.Behavior) coord.getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return !searchScrollLocked;
            }
        });
    }

    /**
     * Clears shimmers, the blocker and dialogs before showing the error dialog with an empty
     * title; failures, including the MainActivity cast, are printed and swallowed.
     */
    @Override
    public void showError(String error) {
        try {
            BaseActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                hideShimmers();
                activity.dismissDialogs();
                activity.showErrorDialog("", error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only fills the texts of the empty-search layout with translated strings, falling back to
     * English defaults.
     */
    @Override
    public void registerListeners() {
        searchEmptyText.setText(OrderCache.getInstance().getTranslationOrDefault("no_item_found", "No item found"));
        searchEmptyTextDesc.setText(OrderCache.getInstance().getTranslationOrDefault("no_item_found_description", "Sorry, we were unable to find something that matches your search."));
    }

    /**
     * Selects the tab at index only when it is below the tab count; the category argument is not
     * used.
     */
    @Override
    public void setCategoryAt(int index, MenuCategory category) {
        try {
            if (this.tabsLayout != null && index < this.tabsLayout.getTabCount()) {
                this.tabsLayout.selectTab(this.tabsLayout.getTabAt(index), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread (runOnUiThread runs at once when already on it). It vibrates for 500
     * ms on API 26 and later, or 100 ms before that. It then dismisses dialogs, shows the
     * item_added_to_cart translation and pushes the cart quantity to the activity.
     */
    @Override
    public void removeItem(MenuItem item) {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // vibrate
                        Vibrator vibe = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibe != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibe.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                // deprecated in API 26
                                vibe.vibrate(100);
                            }
                        }

                        activity.dismissDialogs();
                        Toast.makeText(activity, OrderCache.getInstance().getTranslation("item_added_to_cart"), Toast.LENGTH_SHORT).show();
                        activity.updateCartQuantity(OrderCache.getInstance().getCartQuantity());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    /**
     * Forces a full tab rebuild while keeping the current selection. Example: selectedTabIndex 3
     * becomes -1, refreshTabs(3) rebuilds all tabs and sets it back to 3. It then notifies every
     * registered adapter, and the search adapter too while search is open.
     */
    @Override
    public void showItemDetail(MenuItem menuItem) {
        if (presenter != null) {
            // refresh tabs
            int toRefresh = selectedTabIndex;
            selectedTabIndex = -1;
            refreshTabs(toRefresh);
            try {
                if (viewHolders != null) {
                    for (int i = 0, j = viewHolders.size(); i < j; i++) {
                        if (viewHolders.get(i) != null) {
                            viewHolders.get(i).notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cardClose.getVisibility() == View.VISIBLE) {
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addItem(MenuCategory menuCategory, MenuItem menuItem) {
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> attributes, String providerName, double value) {
    }

    /**
     * Opens the item screen with the category and item ids, posted through runOnUiThread on the
     * activity.
     */
    @Override
    public void moveItem(MenuCategory menuCategory, MenuItem menuItem) {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("menu_category_id", menuCategory.getId());
                        bundle.putString("menu_item_id", menuItem.getId());
                        ((MainActivity) getActivity()).showMenuItem(bundle);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument must be a MenuAdapterView or the cast throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (MenuAdapterView) presenter;
    }

    @Override
    public void showFavorites(boolean show, LinkedList<Favorite> favorites) {
        //do nothing
    }

    @Override
    public void onError(String title) {
        presenter.showTitle(title);
    }

    @Override
    public void showNotice(String message) {
    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> popularItems) {
    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> recentItems) {
    }

    @Override
    public void showCampaign(Campaign campaign) {
    }

    @Override
    public void showConfirm(String title, String message) {
    }

    @Override
    public void showStore(Store store) {
    }

    @Override
    public void loadData() {
    }

    /**
     * Opens the URI with an ACTION_VIEW intent, then applies the app's enter and exit transition
     * animations.
     */
    @Override
    public void onUriReceived(Uri uri) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(uri);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
    }

    @Override
    public void setTitleVisible(boolean show, String title) {
    }

    @Override
    public void showLoading() {
    }

    /**
     * presenter.formatPrice maps the item id to a category id. An empty result opens nothing;
     * otherwise the item screen opens with both ids.
     */
    @Override
    public void onMessage(String itemId) {
        String categoryID = presenter.formatPrice(itemId);
        if (!categoryID.isEmpty()) {
            // open item in another screen
            Bundle bundle = new Bundle();
            bundle.putString("menu_category_id", categoryID);
            bundle.putString("menu_item_id", itemId);
            ((MainActivity) getActivity()).showMenuItem(bundle);
        }
    }

    /**
     * Hides the banner shimmer. With slides, it sets a new adapter, shows the dots only for two or
     * more, and restarts auto-scroll every 5000 ms. Example with three slides: from item 2 the
     * next index 3 is not below 3, so the pager jumps to 0 without animation. With no slides the
     * empty placeholder shows and the dots hide.
     */
    @Override
    public void onSlidesLoaded(LinkedList<Slide> slides) {
        menuBannerShimmer.setVisibility(View.GONE);
        if (slides.size() > 0) {
            try {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    SliderPagerAdapter adapter = new SliderPagerAdapter(activity, sliderPresenterRef, slides);
                    sliderViewPager.setAdapter(adapter);
                    this.emptySlider.setVisibility(View.GONE);
                    this.sliderViewPager.setVisibility(View.VISIBLE);
                    if (slides.size() > 1) {
                        indicator.setViewPager2(sliderViewPager);
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.GONE);
                    }

                    // initialized handler
                    if (sliderHandler != null) sliderHandler.removeCallbacksAndMessages(null);
                    sliderHandler = new Handler(Looper.getMainLooper());
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            int newCurrentItem = sliderViewPager.getCurrentItem() + 1;

                            if (newCurrentItem >= slides.size()) {
                                sliderViewPager.setCurrentItem(0, false);
                            } else {
                                sliderViewPager.setCurrentItem(newCurrentItem);
                            }
                            // The runnable reschedules itself, so the loop continues until
                            // removeCallbacksAndMessages clears this handler.
                            sliderHandler.postDelayed(this, 5000);
                        }
                    };

                    // start auto scroll
                    sliderHandler.postDelayed(runnable, 5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            emptySlider.setVisibility(View.VISIBLE);
            sliderViewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCategory(MenuCategory category) {
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
    }

    @Override
    public void onLoadFinished() {
    }

    /**
     * Appends without a duplicate check, so an adapter registered twice is notified twice by
     * showItemDetail.
     */
    @Override
    public void setMenuAdapter(RecyclerView.Adapter<?> menuAdapter) {
        try {
            if (viewHolders != null) viewHolders.add(menuAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs removeItem for the item, with its vibration, toast and cart update.
     * Objects.requireNonNull then throws NullPointerException when host is null.
     */
    @Override
    public void loadItemImage(MenuItem menuItem, ImageView imageView) {
        removeItem(menuItem);
        MenuMarker menuMarker = host;
        menuItem.getAttributes().getImage();
        Objects.requireNonNull((MainActivity) menuMarker);
    }

    @Override
    public void showTotal(double total) {
        //do nothing
    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {
    }

    @Override
    public void setItemEnabled(boolean isEnabled, int position) {
    }

    /**
     * Each non-empty result gets a new adapter set on the list; an empty result hides the list and
     * shows the "no item found" layout.
     */
    @Override
    public void showMenuItems(LinkedList<MenuItem> filteredItemsList) {
        menuItemSearchShimmer.setVisibility(View.GONE);

        if (filteredItemsList.isEmpty()) {
            menuItemsSearchList.setVisibility(View.GONE);
            searchEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            menuItemsSearchList.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.GONE);

            itemAdapter = new SearchResultsAdapter(getActivity(), presenter, filteredItemsList);
            menuItemsSearchList.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only while search is open. It always locks app bar dragging, restores the tabs and the
     * no-search layout and resets clearingSearch. A full close also expands the bar, hides the
     * close button and field, fades the order card back in and shrinks the card to its start
     * width. The final setText("") runs after cardClose is hidden, so the text watcher does not
     * call back here.
     */
    @OnClick
    public void cardClose() {
        if (cardClose.getVisibility() == View.VISIBLE) {
            // prevent scrolling
            setAppBarScrollLocked(true);

            searchEmptyLayout.setVisibility(View.GONE);

            noSearchLayout.setVisibility(View.VISIBLE);

            withSearchLayout.setVisibility(View.GONE);
            tabsLayout.setVisibility(View.VISIBLE);
            // clearingSearch true means the user emptied the text, so the search box stays
            // expanded and only the results are hidden.
            if (!clearingSearch) {
                appBarLayout.setExpanded(true, true);
                cardClose.setVisibility(View.GONE);
                searchText.setVisibility(View.GONE);
                fadeOrderType(false);
                animateSearchBar(getResources().getDimensionPixelSize(R.dimen.search_bar_start_width), false);
                searchText.setText("");
            }
            // reset clearing flag
            clearingSearch = false;
        }
    }

    public void showCampaignName(String campaignName) {
        //do nothing
    }

    /**
     * One image card per tab, in tab order; refreshTabs appends on full rebuilds and overwrites
     * slots on partial ones.
     */
    public final List<CardView> tabCards = new ArrayList<>();
    /**
     * Alpha that refreshTabAlpha applies to every tab card.
     */
    public float tabAlpha = 1f;

    /**
     * Applies tabAlpha to every card in tabCards and invalidates each so it redraws.
     */
    public final void refreshTabAlpha() {
        for (int i = 0, j = tabCards.size(); i < j; i++) {
            tabCards.get(i).setAlpha(tabAlpha);
            tabCards.get(i).invalidate();
        }
    }

    /**
     * Marks the address screen as shown on the activity and opens order-type selection with flags
     * saying it came from the menu.
     */
    @OnClick
    public void cardOrderTypeClicked() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.addressShown = true;

                //Open Order Type screen
                Bundle bundle = new Bundle();
                bundle.putBoolean("home", false);
                bundle.putBoolean("menu", true);
                bundle.putBoolean("cart", false);
                bundle.putBoolean("payment", false);
                activity.openOrderType(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also hides the blocker, so the first-load touch block lifts once categories arrive or an
     * error is shown.
     */
    public void hideShimmers() {
        menuItemSearchShimmer.setVisibility(View.GONE);
        menuTabsShimmer.setVisibility(View.GONE);
        menuItemShimmer.setVisibility(View.GONE);
        menuBannerShimmer.setVisibility(View.GONE);
        blocker.setVisibility(View.GONE);
    }

    /**
     * Animates the search card from its current width to toWidth over 600 ms, decelerating. Each
     * value goes to SearchCardWidthListener. At the end the field takes focus when opening and
     * drops it when closing.
     */
    public final void animateSearchBar(final int toWidth, final boolean isFocus) {
        ValueAnimator anim = ValueAnimator.ofInt(searchCardContainer.getWidth(), toWidth);
        anim.setDuration(600);
        anim.setInterpolator(new DecelerateInterpolator());

        anim.addUpdateListener(new SearchCardWidthListener(this));

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFocus) {
                    searchText.requestFocus();
                } else {
                    searchText.clearFocus();
                }
            }
        });
        anim.start();
    }

    /**
     * toExpand true fades the order card out as search expands, false fades it back in. fillAfter
     * keeps the final alpha once the 600 ms animation ends.
     */
    public final void fadeOrderType(boolean toExpand) {
        AlphaAnimation anim;
        if (toExpand) {
            anim = new AlphaAnimation(1f, 0f);
        } else {
            anim = new AlphaAnimation(0f, 1f);
        }
        anim.setDuration(600);
        anim.setFillAfter(true);
        orderTypeContainer.startAnimation(anim);
    }

    /**
     * Only margin-based layout params are changed. Left and right margins become the pixel_ten
     * dimension, the top becomes 0 and the bottom becomes bottomMargin, overwriting all four.
     */
    public final void setBottomMargin(View view, int bottomMargin) {
        try {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                p.setMargins(getResources().getDimensionPixelSize(R.dimen.pixel_ten), 0, getResources().getDimensionPixelSize(R.dimen.pixel_ten), bottomMargin);
                view.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
