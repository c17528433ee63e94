/*
 * Renders the menu screen for a presenter: onCreate builds a MenuPresenter around this fragment,
 * onViewCreated starts it once the views are bound, and the MenuView callbacks then draw
 * categories, items, store status and order-type notices as they arrive. The category strip and
 * the two-column item grid share selection state through categoriesAdapter.selectedIndex and
 * menuItemsAdapter.selectedCategory, which each callback resets or sets before notifying the
 * adapters. Order type, chosen store or delivery address, translations and one-shot hand-offs such
 * as a favorite item are read from the OrderCache singleton. The search box, close button and
 * order-type card send user actions back to the presenter or to MainActivity.
 */
package com.ixravel.menu.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.KeyboardFragment;
import app.session.OrderCache;
import app.fonts.AppFonts;
import app.menu.MenuAdapterView;
import app.menu.MenuView;
import app.menu.MenuPresenter;
import app.core.menu.adapters.MenuCategoryAdapter;
import app.core.menu.adapters.MenuItemAdapter;
import app.util.CartUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.main.MainActivity;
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
 * Several methods cast getActivity() straight to MainActivity, so the fragment must be hosted by
 * MainActivity and attached when those methods run.
 */
public class MenuFragment extends KeyboardFragment implements MenuView {

    /**
     * initializing ui elements
     */
    @BindView(R.id.order_type)
    public CardView orderType;

    /**
     * Its drawable is swapped between the pickup, delivery and dine-in icons by showStore,
     * showNotice and onResume, and it is hidden whenever no store or address is known.
     */
    @BindView(R.id.order_type_icon)
    public ImageView orderTypeIcon;

    @BindView(R.id.order_type_label)
    public TextView orderTypeLabel;

    @BindView(R.id.open_closed_icon)
    public ImageView openClosedIcon;

    /**
     * Holds the open or closed status and store message; setTitleVisible shows it in place of the
     * title only when given a non-empty message.
     */
    @BindView(R.id.store_container)
    public ConstraintLayout storeContainer;

    @BindView(R.id.menu_categories_shimmer)
    public ShimmerFrameLayout menuCategoriesShimmer;

    @BindView(R.id.menu_categories_recycler_view)
    public RecyclerView menuCategoriesRecyclerView;

    @BindView(R.id.menu_items_shimmer)
    public ShimmerFrameLayout menuItemsShimmer;

    @BindView(R.id.menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;

    /**
     * Shown by showMenuItems when it receives an empty list, and hidden again by showCategory.
     */
    @BindView(R.id.empty)
    public TextView empty;

    /**
     * Visible only in search mode; tapping it leaves search mode and restores the normal menu.
     */
    @BindView(R.id.close)
    public TextView close;

    /**
     * Its visibility also marks search mode: moveItem checks it to decide whether to log an
     * ItemSearch event.
     */
    @BindView(R.id.search_container)
    public CardView searchContainer;

    @BindView(R.id.search)
    public EditText search;

    @BindView(R.id.search_icon)
    public ImageButton searchIcon;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.open_closed)
    public TextView openClosed;

    @BindView(R.id.store_message)
    public TextView storeMessage;

    /**
     * initializing adapters
     */
    public MenuItemAdapter menuItemsAdapter;
    /**
     * A selectedIndex of -1 means no category is highlighted, as in search results or a plain item
     * list. Both adapters are assigned only in showCategories when create is false, and the other
     * callbacks that use them assume that call has already happened.
     */
    public MenuCategoryAdapter categoriesAdapter;


    /**
     * Created in setupViews; setCategoryAt keeps this reference so it can scroll the strip to an
     * exact offset.
     */
    public LinearLayoutManager categoriesLayoutManager;

    /**
     * Set in onCreate and replaceable through setPresenter; every user action in setupViews goes
     * through it.
     */
    public MenuAdapterView presenter;

    public MenuFragment() {
        // Required empty public constructor
    }

    /**
     * initializing presenter
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set this fragment to retain on rotation
        setRetainInstance(true);

        // Built once per fragment instance; because the instance is retained, a rotation reuses
        // this presenter instead of making a new one.
        presenter = new MenuPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        //bind our butter knife views
        ButterKnife.bind(this, view);

        //set this fragment to retain on rotation
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started only after onCreateView has bound the views, so view callbacks reached from here
        // find the fields set.
        presenter.start();

        presenter.showDialog(null, null);
    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> menuItems) {

        // The list itself is not handed to either adapter; the method clears both selections so no
        // category is highlighted, and uses only the list size to choose between the grid and the
        // empty label.
        categoriesAdapter.selectedIndex = -1;
        categoriesAdapter.notifyDataSetChanged();
        menuItemsAdapter.selectedCategory = null;
        menuItemsAdapter.notifyDataSetChanged();
        menuItemsShimmer.setVisibility(View.GONE);

        // For example, an empty list shows the translated "0 results" label and hides the grid,
        // while a list with one item does the opposite.
        if(menuItems.size()>0) {
            empty.setVisibility(View.GONE);
            menuItemsRecyclerView.setVisibility(View.VISIBLE);

        }else {
            empty.setVisibility(View.VISIBLE);
            menuItemsRecyclerView.setVisibility(View.GONE);

        }
    }

    @Override
    public void showItemDetail(MenuItem item) {
        // Only redraws the grid; the item argument is not read, and the null check covers calls
        // made before the adapter exists.
        if (menuItemsAdapter != null) {
            menuItemsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCampaign(Campaign c) {

    }

    @Override
    public void showStore(Store store) {
        // The store argument is not read; the label comes from OrderCache. Only pickup and dine-in
        // are drawn here, with the cached store name or, when there is no store or activity, the
        // "select_order_type" prompt with the icon hidden. Delivery is left as it is, since
        // showNotice draws that case. The orderType check skips the whole update until the views
        // are bound.
        if(orderType!=null) {
            switch (OrderCache.getInstance().getOrderType()) {
                case DELIVERY:
                    break;
                case DINE_IN:
                    if (getActivity() != null && OrderCache.getInstance().getOrderStore() != null) {
                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.skip_icon_secondary));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    }
                    break;
                case PICKUP:
                    if (getActivity() != null && OrderCache.getInstance().getOrderStore() != null) {
                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.pickup_icon_secondary));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    }
                    break;
                default:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    break;
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        ((MainActivity) (getActivity())).dismissDialogs();
        // Open dialogs are dismissed first so the toast is not shown behind them.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String msg) {
        ((MainActivity) (getActivity())).dismissDialogs();
        ((MainActivity) (getActivity())).showErrorDialog("", msg);
    }

    @Override
    public void showNotice(String msg) {
        // Draws the delivery case that showStore leaves alone: the message becomes the label. The
        // break inside the if leaves the switch, so the prompt fallback below it runs only when
        // there is no activity. Dine-in and pickup are ignored here.
        if(orderType!=null) {

            switch (OrderCache.getInstance().getOrderType()) {
                case DELIVERY:
                    if(getActivity()!=null) {

                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.delivery_icon_secondary));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(msg);
                        break;
                    }
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    break;
                case DINE_IN:
                case PICKUP:
                    break;
                default:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    break;
            }
        }
    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void showCategories(boolean create, LinkedList<MenuCategory> categories) {

        // With create false this is the first load: fresh adapters are built, and the item grid
        // starts on categories.get(0), so this branch needs a non-empty list. Otherwise the
        // adapters are kept and only refreshed.
        if(!create) {
            categoriesAdapter = new MenuCategoryAdapter(getActivity(), presenter);
            menuCategoriesRecyclerView.setAdapter(categoriesAdapter);

            menuItemsAdapter = new MenuItemAdapter(getActivity(), categories.get(0), presenter);
            menuItemsRecyclerView.setAdapter(menuItemsAdapter);
        }
        else{
            categoriesAdapter.notifyDataSetChanged();

            // Keeps the current category if its index is still inside the new list, otherwise
            // falls back to the first one. For example, selectedIndex 3 with a list of 2
            // categories picks categories.get(0), and -1 also picks the first.
            menuItemsAdapter.selectedCategory = categoriesAdapter.selectedIndex != -1 && categoriesAdapter.selectedIndex<categories.size() ? categories.get(categoriesAdapter.selectedIndex) : categories.get(0);
            menuItemsAdapter.notifyDataSetChanged();
        }

        // INVISIBLE keeps the category shimmer's space in the layout so the strip does not jump,
        // while the item shimmer is removed entirely.
        menuCategoriesShimmer.setVisibility(View.INVISIBLE);
        menuItemsShimmer.setVisibility(View.GONE);

        // Starts a non-touch vertical nested scroll on the item grid unless one is running; this
        // runs on every category load, after the adapters are in place.
        if(!menuItemsRecyclerView.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH))
            menuItemsRecyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);

        // The slider category is a one-shot hand-off: a non-empty value is sent to the presenter's
        // title, then the stored preference is overwritten with an empty string.
        if(!OrderCache.getInstance().getSliderMenuCategory().isEmpty()){
            presenter.showTitle(OrderCache.getInstance().getSliderMenuCategory());
            CartUtils.putString(OrderCache.getInstance().preferences, "SliderMenuCategory", "");
        }
    }

    @Override
    public void setCategoryAt(int index, MenuCategory category) {
        // Every category tap is logged with the category's id and name before the selection
        // changes.
        HashMap<String, String> itemMap = new HashMap<>();
        itemMap.put("Category ID", category.getId());
        itemMap.put("Category Name", category.getAttributes().getName());
        trackEvent("CategoryTap", itemMap, null, 0.0);

        DisplayMetrics metrics = new DisplayMetrics();
        // Needs an attached activity, because getActivity() is dereferenced directly.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Feeds the centering offset below: with widthPixels 1080 and scaleForDensity(120)
        // returning 360, the selected category is placed 540 - 180 = 360 px from the strip's left
        // edge.
        int width = metrics.widthPixels;

        categoriesAdapter.selectedIndex = index;
        categoriesAdapter.notifyDataSetChanged();
        // center the selected category in the strip
        categoriesLayoutManager.scrollToPositionWithOffset(index, (width / 2) - (AppUtilsKt.scaleForDensity(getActivity(), 120) / 2));

        menuItemsRecyclerView.setVisibility(View.VISIBLE);

        menuItemsAdapter.selectedCategory = category;
        menuItemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCategory(MenuCategory category) {
        // Always highlights the first category and scrolls the strip to its start, whatever
        // category is passed in, then hides the empty label and asks the presenter to show
        // progress.
        categoriesAdapter.selectedIndex = 0;
        categoriesAdapter.notifyDataSetChanged();
        menuCategoriesRecyclerView.scrollToPosition(0);

        menuItemsRecyclerView.setVisibility(View.VISIBLE);

        menuItemsAdapter.selectedCategory = category;
        menuItemsAdapter.notifyDataSetChanged();
        menuItemsShimmer.setVisibility(View.GONE);

        empty.setVisibility(View.GONE);
        presenter.showProgress();
    }

    @Override
    public void addItem(MenuCategory category, MenuItem item) {

    }

    @Override
    public void moveItem(MenuCategory category, MenuItem item) {

        // Nothing happens outside search mode; while the search box is visible, each call logs the
        // item id and name as an ItemSearch event.
        if(searchContainer.getVisibility() == View.VISIBLE){
            HashMap<String, String> itemMap = new HashMap<>();
            itemMap.put("Item ID", item.getId());
            itemMap.put("Item Name", item.getAttributes().getName());
            trackEvent("ItemSearch", itemMap, null, 0.0);
        }
    }

    @Override
    public void removeItem(MenuItem item) {
        // Gives haptic and toast feedback with the translated "item_added_to_cart" text; v is
        // null-checked because the service lookup can return null.
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        if (v != null) {
            // API 26 and up use a one-shot VibrationEffect at default amplitude; older devices
            // take the plain duration overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }

        //show toast
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), OrderCache.getInstance().getTranslation("item_added_to_cart"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setItemEnabled(boolean enabled, int position) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView itemImage) {

    }

    @Override
    public void setSelectedIndex(int previous) {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> attributes, String value, double number_value) {
        // Events are silently dropped while the fragment is detached.
        if(getActivity() !=null){
            ((MainActivity) getActivity()).recordAnalyticsEvent(event, attributes, value, number_value);
        }
    }

    @Override
    public void setTitleVisible(boolean isOpen, String message) {
        // message must be non-null. An empty message shows the plain title; any other message
        // switches to the store status. When closed, the message is hidden even if it is
        // non-empty.
        if (message.isEmpty()) {
            title.setVisibility(View.VISIBLE);
            storeContainer.setVisibility(View.GONE);
        } else {
            if (isOpen) {
                openClosedIcon.setColorFilter(Color.parseColor("#227D26"));
                openClosed.setText(OrderCache.getInstance().getTranslationOrDefault("open_caps", "OPEN"));
                openClosed.setTextColor(Color.parseColor("#227D26"));
                storeMessage.setText(message);
                storeMessage.setVisibility(View.VISIBLE);
            } else {
                openClosedIcon.setColorFilter(Color.parseColor("#EC0E00"));
                openClosed.setText(OrderCache.getInstance().getTranslationOrDefault("closed_caps", "CLOSED"));
                openClosed.setTextColor(Color.parseColor("#EC0E00"));
                storeMessage.setVisibility(View.GONE);
            }
            title.setVisibility(View.GONE);
            storeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // Anything that is not a MenuAdapterView fails here with a ClassCastException.
        this.presenter = (MenuAdapterView) presenter;
    }

    @Override
    public void showConfirm(String title, String message) {

    }

    @Override
    public void loadData() {
        // Only sets typefaces, so the AppFonts.instance fonts must already be loaded.
        orderTypeLabel.setTypeface(AppFonts.instance.semiboldFont);
        close.setTypeface(AppFonts.instance.semiboldFont);
        openClosed.setTypeface(AppFonts.instance.semiboldFont);
        storeMessage.setTypeface(AppFonts.instance.boldFont);
        title.setTypeface(AppFonts.instance.blackFont);
        search.setTypeface(AppFonts.instance.regularFont);
    }

    @Override
    public void registerListeners() {
        // Only fills in translated texts and the search hint; no listeners are attached here.
        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
        close.setText(OrderCache.getInstance().getTranslation("close"));
        title.setText(OrderCache.getInstance().getTranslation("what_would_you_like_to_eat"));
        empty.setText(OrderCache.getInstance().getTranslationOrDefault("zero_results", "0 results"));
        search.setHint(OrderCache.getInstance().getTranslation("search_here"));
    }

    @Override
    public void setupViews() {
        orderType.setRadius(AppUtilsKt.scaleForDensity(getActivity(), 10));
        // Keeps the low 24 bits of the primary colour and puts the alpha byte 0x33 in front. For
        // example, primary 0xFF1E88E5 becomes "#331E88E5", the same colour at 51/255, about 20%
        // opacity.
        orderType.setCardBackgroundColor(Color.parseColor(String.format("#33%06X", (0xFFFFFF & AppUtilsKt.getPrimaryColor(getActivity())))));
        orderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is used to build a bundle: openOrderType receives only the extras
                // (home false, menu true, cart false, payment false).
                Intent orderTypeIntent = new Intent(getActivity(), MainActivity.class);
                orderTypeIntent.putExtra("home", false);
                orderTypeIntent.putExtra("menu", true);
                orderTypeIntent.putExtra("cart", false);
                orderTypeIntent.putExtra("payment", false);
                orderTypeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ((MainActivity) getActivity()).openOrderType(orderTypeIntent.getExtras());
            }
        });

        orderTypeIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primary_text));

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters search mode: the order-type card and store status give way to the title,
                // the search box and the close button.
                orderType.setVisibility(View.INVISIBLE);
                storeContainer.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.INVISIBLE);
                searchContainer.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change starts a search. Typing "piz" runs it three times, each
                // time clearing the selection, showing the shimmer and sending the full text to
                // presenter.showCampaignName. Clearing to empty does nothing here, because the
                // close button handles leaving search.
                if(s.length()>0) {
                    menuItemsRecyclerView.setVisibility(View.GONE);
                    categoriesAdapter.selectedIndex = -1;
                    categoriesAdapter.notifyDataSetChanged();
                    presenter.showProgress();
                    menuItemsAdapter.selectedCategory = null;
                    menuItemsAdapter.notifyDataSetChanged();
                    menuItemsShimmer.setVisibility(View.VISIBLE);
                    presenter.showCampaignName(s.toString());
                }
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and consumes the action; the query has
                // already been sent by the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        // Leaves search mode. The setText("") below reaches afterTextChanged with length 0, which
        // does nothing, so the reset comes from clearItems and showEmptyState.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType.setVisibility(View.VISIBLE);
                presenter.clearItems();
                searchIcon.setVisibility(View.VISIBLE);
                search.setText("");
                searchContainer.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                presenter.showEmptyState();
            }
        });

        categoriesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        menuCategoriesRecyclerView.setLayoutManager(categoriesLayoutManager);
        // The item grid always uses two columns.
        menuItemsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // Forwarded only while attached; a call made while detached is dropped.
        if(getActivity()!=null){
            ((MainActivity)getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> popularItems) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> recentItems) {

    }

    @Override
    public void showFavorites(boolean success, LinkedList<Favorite> favoriteItems) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onResume() {
        // Any exception from the MainActivity cast or the icon reset is printed and ignored, so a
        // resume never fails on it.
        super.onResume();

        //reset our color icons
        try {
            ((MainActivity) getActivity()).resetCartIcon();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        //hide our views
        if(storeContainer != null)
            storeContainer.setVisibility(View.GONE);

        // Each resume starts from the plain title; setTitleVisible may later swap in the store
        // status.
        if(title != null)
            title.setVisibility(View.VISIBLE);


        //check if our order type is null
        if(orderType!=null){

            // Runs on every resume once the views are bound, before the header is redrawn for the
            // current order type.
            presenter.clearItems();

            //get our order type for the cache
            switch (OrderCache.getInstance().getOrderType()){
                //check if it is pickup
                case PICKUP:
                    //check if our context is null
                    if(getActivity()!=null){
                        // Pickup and dine-in clear the presenter cache; delivery calls hideLoading
                        // instead.
                        presenter.clearCache();
                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.pickup_icon_secondary));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        //set the value of the drop down menu
                        if (OrderCache.getInstance().getOrderStore() == null) {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        } else {
                            orderTypeLabel.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                    }
                    break;
                case DELIVERY:
                    if(getActivity()!=null){
                        presenter.hideLoading();
                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.delivery_icon_secondary));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        // Delivery label fallback order: the saved address's first line, then the
                        // delivery address string, then the "select_order_type" prompt with the
                        // icon hidden.
                        if (OrderCache.getInstance().getOrderAddress() != null) {
                            orderTypeLabel.setText(OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
                        } else if (OrderCache.getInstance().getOrderDeliveryAddress() != null) {
                            orderTypeLabel.setText(OrderCache.getInstance().getOrderDeliveryAddress());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        }
                    }
                    break;
                case DINE_IN:
                    if(getActivity()!=null){
                        presenter.clearCache();
                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.skip_icon_secondary));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (OrderCache.getInstance().getOrderStore() == null) {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        } else {
                            orderTypeLabel.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                    }
                    break;
                default:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    break;
            }
        }

        // check if there is a favorite item
        if(OrderCache.getInstance().getFavoriteMenuCategory() != null && OrderCache.getInstance().getFavoriteMenuItem() != null){

            //set the category header/title
            presenter.showCategoryHeader(OrderCache.getInstance().getFavoriteMenuCategory());

            //show the add to cart of whatever item was selected
            presenter.addMenuItem(OrderCache.getInstance().getFavoriteMenuItem());

            // get the selected menu and item
            presenter.getSelectedCategory();
            // The favorite is a one-shot hand-off: after the presenter gets the category and item,
            // both cache fields are nulled so the next resume does not replay it.
            presenter.getSelectedItem();

            // clear the cache and  remove the items in our cache
            OrderCache.getInstance().setFavoriteMenuCategory(null);
            OrderCache.getInstance().setFavoriteMenuItem(null);

            //show the loading dialog
            ((MainActivity)getActivity()).showLoadingDialog();

            //set the add to cart as empty
            presenter.setEmptyVisible(true);
        }
    }

}
