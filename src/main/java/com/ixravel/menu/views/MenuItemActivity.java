/*
 * Shows one menu item, filled in during onResume from one of several sources: a favorite left in
 * OrderCache by a sign-in round trip, search ids, an order-type flag, or a position in the cached
 * cart. Views are bound in onCreate before the presenter is created, and onResume calls
 * presenter.start() before it reads any source. The presenter drives the screen through the
 * MenuView callbacks; most are empty here, and the active ones update the quantity stepper, the
 * total, the favorite icon and the footer. cartItemIndex (-1 when no cart line is being edited)
 * picks the button label, what a tap on the total does, and which MainActivity tab is opened on
 * leaving; fromFavorites decides whether leaving goes through MainActivity at all.
 */
package com.ixravel.menu.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.fonts.AppFonts;
import app.menu.MenuAdapterView;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.util.AppUtilsKt;
import app.core.menu.adapters.MenuItemDetailAdapter;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.auth.views.AuthActivity;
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

public class MenuItemActivity extends BaseActivity implements MenuView {

    @BindView(R.id.navigation)
    public View navigation;
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.favorite)
    public ImageButton favorite;
    @BindView(R.id.back_container)
    public RelativeLayout backContainer;
    @BindView(R.id.concept_image)
    public ImageView conceptImage;
    @BindView(R.id.overlay)
    public View overlay;
    @BindView(R.id.image_shimmer)
    public ShimmerFrameLayout imageShimmer;
    @BindView(R.id.details_shimmer)
    public ShimmerFrameLayout detailsShimmer;
    @BindView(R.id.recycler_view)
    public PullZoomRecyclerView recyclerView;

    @BindView(R.id.quantity)
    public TextView quantity;
    @BindView(R.id.add)
    public TextView add;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.footer)
    public ConstraintLayout footer;
    @BindView(R.id.total_container)
    public ConstraintLayout totalContainer;

    @BindView(R.id.minus)
    public FloatingActionButton minus;
    @BindView(R.id.plus)
    public FloatingActionButton plus;

    /**
     * Position of the edited line in OrderCache's cart list, or -1 when no cart line is being
     * edited. It is set only from the "cart_menu_item" extra in onResume, and it is read by
     * fillItem, the total-container tap and onBackPressed.
     */
    public int cartItemIndex = -1;
    public LinearLayoutManager layoutManager;
    /**
     * Declared as MenuAdapterView, and onCreate assigns a MenuPresenter to it; setPresenter casts
     * whatever it receives to that interface.
     */
    public MenuAdapterView presenter;
    /**
     * Set from the "favorite" extra. When true, leaving the screen skips MainActivity and just
     * pops this activity.
     */
    public boolean fromFavorites = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before bind, because bind looks up each id under the decor
        // view.
        setContentView(R.layout.activity_menu_item);
        ButterKnife.bind(this, getWindow().getDecorView());

        // The presenter is created after binding, and it receives this activity as its view.
        presenter = new MenuPresenter(this);
    }

    @Override
    public void setPresenter(Object presenter) {
        // An argument that does not implement MenuAdapterView throws ClassCastException here.
        this.presenter = (MenuAdapterView) presenter;
    }

    @Override
    public void loadData() {
        // Only the add label and the total get the bold face; AppFonts.instance must already be
        // set up.
        add.setTypeface(AppFonts.instance.boldFont);
        total.setTypeface(AppFonts.instance.boldFont);
    }

    @Override
    public void setTitleVisible(boolean visible, String title) {

    }

    @Override
    public void setupViews() {
        // The back arrow stays hidden, and its container takes the taps. Back taps therefore go
        // through onBackPressed and follow the same tab rules.
        back.setVisibility(View.INVISIBLE);
        // The favorite button is shown only when CustomerStore reports a customer. fillItem checks
        // this again.
        favorite.setVisibility(CustomerStore.instance.hasCustomer() ? View.VISIBLE : View.INVISIBLE);
        backContainer.setVisibility(View.VISIBLE);
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A customer gets a loading dialog and presenter.setEmptyVisible(false). A guest's
                // current category and item are stored in OrderCache and AuthActivity is opened;
                // when this screen resumes with both values set, onResume replays them.
                if (CustomerStore.instance.hasCustomer()) {
                    showLoadingDialog();
                    presenter.setEmptyVisible(false);
                } else {
                    OrderCache.getInstance().setFavoriteMenuCategory(presenter.getSelectedCategory());
                    OrderCache.getInstance().setFavoriteMenuItem(presenter.getSelectedItem());

                    Intent authIntent = new Intent(MenuItemActivity.this, AuthActivity.class);
                    authIntent.putExtra("favorite_menu_item", true);
                    startActivity(authIntent);
                }
            }
        });

        // The colours are in #AARRGGBB form: a translucent grey (alpha AA) fades to a fully
        // transparent colour (alpha 00) from top to bottom.
        int startColor = Color.parseColor("#AAB2B2B2");
        int endColor = Color.parseColor("#00F2F2F2");

        int[] gradientColors = {startColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);

        overlay.setBackground(gradientDrawable);

        // The list is vertical and not reversed.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // SRC_IN colours only the icon's opaque pixels. The minus icon is tinted in
        // setSelectedIndex instead, because its colours depend on the count.
        plus.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        // The plus and minus buttons are a pair: plus passes true to presenter.setRefreshing and
        // minus passes false.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setRefreshing(true);
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setRefreshing(false);
            }
        });
        // When a cart line is being edited, the tap passes its index to presenter.selectCategory.
        // Otherwise it shows a loading dialog and calls presenter.hideRetry.
        totalContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cartItemIndex >= 0) {
                    presenter.selectCategory(cartItemIndex);
                } else {
                    showLoadingDialog();
                    presenter.hideRetry();
                }
            }
        });
    }

    @Override
    public void trackEvent(String action, HashMap<String, String> metadata, String value, double revenue) {
        // Forwards unchanged to BaseActivity's recordAnalyticsEvent.
        recordAnalyticsEvent(action, metadata, value, revenue);
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void loadItemImage(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void setItemEnabled(boolean enabled, int count) {

    }

    /**
     * count is the item quantity. At 1 the minus button gets a secondary_text background and a
     * primary_text icon; any other value gets the primary colour and a white icon. It is clickable
     * only above 1, so 3 gives a coloured, active button, while 1 or 0 leaves it disabled.
     */
    @Override
    public void setSelectedIndex(int count) {
        minus.setBackgroundTintList(ColorStateList.valueOf(count != 1 ? AppUtilsKt.getPrimaryColor(this) : ContextCompat.getColor(this, R.color.secondary_text)));
        minus.getDrawable().setColorFilter(ContextCompat.getColor(this, count != 1 ? R.color.white : R.color.primary_text), PorterDuff.Mode.SRC_IN);
        minus.setClickable(count > 1);

        // The number is passed through toArabicDigits before it is displayed.
        quantity.setText(AppUtilsKt.toArabicDigits(String.valueOf(count)));
    }

    @Override
    public void showLoading() {
        // Clears any loading dialog and shows the "item_updated" toast. It then brings
        // MainActivity to the front on its cart tab, with home and menu set to false.
        dismissDialogs();
        Toast.makeText(this, OrderCache.getInstance().getTranslation("item_updated"), Toast.LENGTH_SHORT).show();

        Intent homeIntent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT reuses an existing MainActivity in the task instead of stacking a new
        // one, and that instance receives these extras through onNewIntent.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        homeIntent.putExtra("home", false);
        homeIntent.putExtra("menu", false);
        homeIntent.putExtra("cart", true);
        startActivity(homeIntent);

        // Finishes after the start, so this screen does not stay under MainActivity.
        finish();
    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showCategories(boolean fromSearch, LinkedList<MenuCategory> categories) {

    }

    @Override
    public void setCategoryAt(int index, MenuCategory category) {

    }

    @Override
    public void showCategory(MenuCategory menuCategory) {

    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> menuItems) {

    }


    @Override
    public void showItemDetail(MenuItem menuItem) {
        // The filled icon needs both a customer and the item's id in OrderCache's favorites; a
        // guest always sees the unfilled icon.
        favorite.setImageResource(CustomerStore.instance.hasCustomer() && OrderCache.getInstance().getFavorites().contains(menuItem.getId()) ? R.drawable.favorite_selected : R.drawable.favorite_unselected);
    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showFavorites(boolean edit, LinkedList<Favorite> favorites) {

    }

    @Override
    public void showPopularItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void showRecentItems(LinkedList<MenuItem> menuItems) {

    }

    /**
     * Fills the screen for the chosen item. It can run from onResume, so each resume logs another
     * ItemView event. The presenter calls it from its loading thread, so the views are filled on
     * the UI thread.
     */
    @Override
    public void addItem(MenuCategory menuCategory, MenuItem menuItem) {
        runOnUiThread(() -> fillItem(menuItem));
    }

    private void fillItem(MenuItem menuItem) {
        // Item ID and Item Name go with each ItemView analytics event.
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put("Item ID", menuItem.getId());
        extras.put("Item Name", menuItem.getAttributes().getName());

        recordAnalyticsEvent("ItemView", extras, null, 0);

        // Visibility is recomputed here because a sign-in may have happened since setupViews ran.
        favorite.setVisibility(CustomerStore.instance.hasCustomer() ? View.VISIBLE : View.INVISIBLE);
        showItemDetail(menuItem);
        // A new adapter is built on every fill and replaces the one from any earlier resume.
        recyclerView.setAdapter(new MenuItemDetailAdapter(this, recyclerView, presenter));
        // The starting total is the unit price times the quantity, so 12.5 × 2 shows 25.0
        // formatted. showTotal can later replace it.
        total.setText(AppUtilsKt.formatCurrency(menuItem.getPrice() * menuItem.getAttributes().getQuantity()));

        footer.setVisibility(View.VISIBLE);

        setSelectedIndex(menuItem.getAttributes().getQuantity());

        presenter.removeCategoryAt(-1);

        // An edited cart line gets the "update" label, and a new item gets "add".
        if (cartItemIndex >= 0) {
            add.setText(OrderCache.getInstance().getTranslation("update"));
        } else {
            add.setText(OrderCache.getInstance().getTranslation("add"));
        }

        // The shimmer placeholders are hidden only after all the content above has been set.
        imageShimmer.setVisibility(View.GONE);
        detailsShimmer.setVisibility(View.GONE);
    }


    @Override
    public void removeItem(MenuItem menuItem) {
        // getSystemService may return null, so vibration is skipped when no service is present.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            // API 26 and later use a one-shot VibrationEffect of 500 ms at the default amplitude.
            // Older versions use the long overload with 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(100);
            }
        }

        // Clears the dialog and shows the "item_added_to_cart" toast.
        dismissDialogs();
        Toast.makeText(this, OrderCache.getInstance().getTranslation("item_added_to_cart"), Toast.LENGTH_SHORT).show();

        // Outside favorites, MainActivity comes to the front on its menu tab with order_type set.
        // From favorites the activity only finishes, which returns to whatever opened it.
        if (!fromFavorites) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            homeIntent.putExtra("order_type", true);
            homeIntent.putExtra("home", false);
            homeIntent.putExtra("menu", true);
            homeIntent.putExtra("cart", false);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(homeIntent);
        }

        finish();
    }

    @Override
    public void moveItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showTotal(double amount) {
        // Replaces the price × quantity total that fillItem set.
        total.setText(AppUtilsKt.formatCurrency(amount));
    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showError(String m) {
        // The dialog has an empty title and a single translated OK button. OK leaves through
        // onBackPressed, so the tab rules still apply.
        dismissDialogs();
        showAlertDialog("", m, OrderCache.getInstance().getTranslation("ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showMessage(String m) {
        // Clears any dialog before showing the toast.
        dismissDialogs();
        Toast.makeText(this, m, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConfirm(String m, String l) {

    }

    @Override
    public void onBackPressed() {
        if (!fromFavorites) {
            Intent homeIntent = new Intent(this, MainActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            homeIntent.putExtra("menu", cartItemIndex == -1);
            homeIntent.putExtra("cart", cartItemIndex != -1);

            startActivity(homeIntent);
        } else {
            super.onBackPressed();
        }
        // Runs on both branches, so this screen is always finished.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so that onResume's getIntent reads the newest extras when
        // this activity is reused.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // start() runs before any data source is read, on every resume.
        presenter.start();

        // A favorite left by the sign-in round trip takes priority over the intent extras. Both
        // cached values are cleared after the replay, so a later resume does not repeat it.
        if (OrderCache.getInstance().getFavoriteMenuCategory() != null && OrderCache.getInstance().getFavoriteMenuItem() != null) {
            presenter.showCategoryHeader(OrderCache.getInstance().getFavoriteMenuCategory());
            presenter.addMenuItem(OrderCache.getInstance().getFavoriteMenuItem());

            addItem(presenter.getSelectedCategory(), presenter.getSelectedItem());

            OrderCache.getInstance().setFavoriteMenuCategory(null);
            OrderCache.getInstance().setFavoriteMenuItem(null);

            // After the replay it shows a loading dialog and passes true to setEmptyVisible, where
            // the signed-in click path passes false.
            showLoadingDialog();
            presenter.setEmptyVisible(true);
        } else {
            final Bundle data = getIntent().getExtras();
            if (data != null) {
                // fromFavorites changes only when the extra is present; otherwise it keeps its
                // earlier value.
                if (data.containsKey("favorite")) {
                    fromFavorites = data.getBoolean("favorite");
                }
                // Only the first matching branch runs. A true order_type only calls
                // setPriceVisible and loads no item here.
                if (data.containsKey("order_type") && data.getBoolean("order_type")) {
                    presenter.setPriceVisible(true, true);
                } else if (data.containsKey("menu_category_id") && data.containsKey("menu_item_id")) {
                    final String categoryId = data.getString("menu_category_id");
                    final String itemId = data.getString("menu_item_id");

                    presenter.showSearchError(categoryId);
                    presenter.showSearchResult(false, itemId);
                } else if (data.containsKey("cart_menu_item")) {
                    // The item is loaded only when the cart list exists and the index is below its
                    // size; index 3 in a three-line cart loads nothing.
                    cartItemIndex = data.getInt("cart_menu_item");
                    List<MenuItem> cart = OrderCache.getInstance().getCartMenuItems();
                    if (cart != null && cartItemIndex < cart.size()) {
                        MenuItem item = cart.get(cartItemIndex);

                        // The cart item is selected and added before addItem reads the presenter's
                        // selected category and item.
                        presenter.selectItem(item);
                        presenter.addMenuItem(item);

                        addItem(presenter.getSelectedCategory(), presenter.getSelectedItem());
                    }
                }
            }
        }
    }
}
