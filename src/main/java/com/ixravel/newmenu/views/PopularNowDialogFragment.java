/*
 * Shows a full-screen dialog that lists a given set of menu items in a two-column grid, with a
 * title, a back button and a cart badge. The constructor stores the title, items, callback and
 * presenter. onCreateView then inflates the layout and binds the view fields, after which
 * onViewCreated runs setupViews (adapter, grid, click listeners, badge) followed by
 * registerListeners (title text). Most MenuView callbacks are empty. removeItem vibrates,
 * dismisses the activity's dialogs, shows a toast and pushes the current cart count from the
 * OrderCache singleton to the activity.
 */
package com.ixravel.newmenu.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.base.LoadingDialogFragment;
import app.menu.MenuAdapterView;
import app.menu.MenuView;
import app.newmenu.listeners.DismissAndOpenClickListener;
import app.newmenu.listeners.DismissDialogClickListener;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Passes itself to PopularMenuItemAdapter as the item click listener, and hands the presenter
 * given at construction to the same adapter.
 */
public class PopularNowDialogFragment extends LoadingDialogFragment implements MenuView, PopularMenuItemAdapter.MenuItemClickListener {

  public PopularNowDialogFragment.OnDismissCallback callback;
  public MenuAdapterView presenter;

  /**
   * These fields stay null until ButterKnife.bind runs in onCreateView, so setupViews,
   * registerListeners and updateCartBadge may only run after the view exists.
   */
  @BindView(R.id.title) public TextView mainTitleText;
  @BindView(R.id.back) public MaterialButton backArrow;
  @BindView(R.id.itemsList) public RecyclerView itemsList;
  @BindView(R.id.cart) public ConstraintLayout cart;
  @BindView(R.id.cart_icon) public ImageView cartIcon;
  @BindView(R.id.cart_quantity) public TextView cartQuantity;

  public String title;
  /**
   * Holds the list reference exactly as the caller passed it; the fragment does not copy it before
   * giving it to the adapter.
   */
  public LinkedList<MenuItem> items;
  public PopularMenuItemAdapter adapter;

  /**
   * Declares no methods; an instance is only stored and null-checked when the dialog is dismissed.
   */
  public interface OnDismissCallback {

  }

  /**
   * This and the other empty overrides meet the MenuView contract; a presenter calling them causes
   * no change in this dialog.
   */
  @Override
  public void setTitleVisible(boolean visible, String title) {

  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void showNotice(String message) {

  }

  @Override
  public void setCategoryAt(int index, MenuCategory category) {

  }

  @Override
  public void trackEvent( String eventName, HashMap<String, String> params, String eventCategory, double value) {

  }

  /**
   * Dismissing requires callback to be non-null. Otherwise the null check throws before
   * super.onDismiss runs, and the dialog's own dismiss handling never happens.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    // The callback is expected to be the home page's dismiss handler.
    Objects.requireNonNull((PopularNowDialogFragment.OnDismissCallback) callback);
    super.onDismiss(dialog);

  }

  /**
   * Only stores its arguments. No views are bound yet, so anything visual waits for onViewCreated.
   */
  public PopularNowDialogFragment(String title, LinkedList<MenuItem> items, PopularNowDialogFragment.OnDismissCallback callback , MenuAdapterView presenter) {
    this.title = title;
    this.items = items;
    this.callback = callback;
    this.presenter = presenter;
  }

  @Override
  public void setItemEnabled(boolean isActive, int position) {

  }

  @Override
  public void setSelectedIndex(int selectedIndex) {

  }

  @Override
  public void scheduleCartExpiryAlarm() {
    try {

      // If the host is not a MainActivity, the cast throws ClassCastException, and the catch below
      // prints the stack trace and skips the alarm instead of crashing.
      BaseActivity activity = (MainActivity)getActivity();
      if(activity != null) {
        activity.scheduleCartExpiryAlarm();
      }

    }catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void showFavorites(boolean shouldUpdateFavorites, LinkedList<Favorite> favoriteItems) {

  }

  @Override
  public void addItem(MenuCategory category, MenuItem item) {

  }

  @Override
  public void showCategory(MenuCategory category) {

  }

  @Override
  public void showItemDetail(MenuItem item) {

  }

  @Override
  public void setPresenter(Object presenter) {
    // Only checks the type; the presenter passed to the constructor stays in use.
    MenuAdapterView menuPresenter = (MenuAdapterView)presenter;
  }

  @Override
  public void loadData() {

  }

  @Override
  public void showMenuItems(LinkedList<MenuItem> items) {

  }

  @Override
  public void showTotal(double totalPrice) {

  }

  @Override
  public void removeItem(MenuItem item) {
    try {

      // getActivity returns null once the fragment is detached; in that case no vibration,
      // dismissal, toast or cart update happens.
      MainActivity activity = (MainActivity)getActivity();
      if(activity != null) {

        // getSystemService can return null, in which case vibration is skipped and the rest still
        // runs.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {

          // VibrationEffect exists only from API 26, so older devices fall back to the vibrate
          // call that takes milliseconds.
          if(Build.VERSION.SDK_INT >= 26)
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
          else vibrator.vibrate(100);
        }

        activity.dismissDialogs();

        // The text comes from the item_added_to_cart translation key, with the English default
        // used when no translation is found.
        Toast.makeText(activity, OrderCache.getInstance().getTranslationOrDefault("item_added_to_cart", "Item added to cart"), Toast.LENGTH_SHORT).show();

        // Reads the count fresh from OrderCache so that the activity's badge matches the cart
        // after the change.
        activity.updateCartQuantity(OrderCache.getInstance().getCartQuantity());

      }
    }catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void moveItem(MenuCategory category, MenuItem item) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void onLoadFinished() {

  }

  @Override
  public void showCampaigns(List<Campaign> campaigns) {

  }

  @Override
  public void showCampaign(Campaign campaign) {

  }

  @Override
  public void showConfirm(String title, String message) {

  }

  @Override
  public void registerListeners() {
    // Runs after setupViews, when mainTitleText is already bound; a null title leaves the view
    // empty.
    mainTitleText.setText(title);
  }

  @Override
  public void showPopularItems(LinkedList<MenuItem> items) {

  }

  @Override
  public void showRecentItems(LinkedList<MenuItem> items) {

  }

  @Override
  public void showCategories(boolean complete, LinkedList<MenuCategory> categories) {

  }

  @Override
  public void loadItemImage(MenuItem item, ImageView imageView) {
    removeItem(item);
  }

  @Override
  public void showStore(Store store) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps this instance across configuration changes, so the fields supplied to the constructor
    // survive without being passed again.
    setRetainInstance(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the dialog fragment adds the returned view itself.
    View v = inflater.inflate(R.layout.activity_popular_now_dialog, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      // This is done in onStart because the window exists only once the dialog has been created.
      // MATCH_PARENT in both dimensions makes the dialog fill the screen, and the transparent
      // background drops the default window frame.
      dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setupViews runs first so the adapter and badge are in place before registerListeners sets
    // the title.
    setupViews();
    registerListeners();

  }

  @Override
  public void setupViews() {

    try {

      MainActivity activity = (MainActivity)getActivity();
      // Without an activity, no adapter, grid or listeners are set and the list stays empty.
      if(activity != null) {
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(new DismissDialogClickListener(PopularNowDialogFragment.this));

        adapter = new PopularMenuItemAdapter(activity, items, presenter, this);
        // Two columns per row, so with five items the grid shows three rows and the last row holds
        // one item.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        itemsList.setLayoutManager(layoutManager);
        itemsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        cart.setOnClickListener(new DismissAndOpenClickListener(PopularNowDialogFragment.this));

        // The badge shows the cart count as it stands when the dialog opens.
        updateCartBadge();

      }

    }catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * A count of zero hides the badge. A positive count shows it only while the cart icon is
   * visible; otherwise the badge keeps its current state. For example, a count of 3 with the icon
   * visible sets the text to "3" passed through AppUtilsKt.toArabicDigits and makes the badge
   * visible.
   */
  public void updateCartBadge() {
    Log.i("VELMAR", "checkCartQty: ");

    if(OrderCache.getInstance().getCartQuantity() == 0) {
      cartQuantity.setVisibility(View.GONE);
    }
    else if(cartIcon.getVisibility() == View.VISIBLE) {
      cartQuantity.setText((AppUtilsKt.toArabicDigits(String.valueOf(OrderCache.getInstance().getCartQuantity()))));
      cartQuantity.setVisibility(View.VISIBLE);
    }
  }

}
