/*
 * Serves as a RecyclerView row for a size choice, holding a container, check box and name label
 * bound from the row view, plus a MenuAdapterView presenter. The constructor binds the views
 * before storing the presenter, and setPresenter may replace it later. It implements MenuView, but
 * setPresenter is the only callback with a body, so every other presenter call on this holder does
 * nothing.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.menu.MenuAdapterView;
import app.menu.MenuView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SizeViewHolder extends RecyclerView.ViewHolder implements MenuView {

  public MenuAdapterView presenter;
  public Listener listener;

  /**
   * Filled by the generated SizeViewHolder_ViewBinding during ButterKnife.bind; each of these
   * three fields stays null until the constructor runs that binding.
   */
  @BindView(R.id.container)
  public ConstraintLayout container;
  @BindView(R.id.check)
  public CheckBox check;
  @BindView(R.id.name)
  public TextView name;

  /**
   * Declares no methods, so an implementation supplies no callbacks to this holder.
   */
  public interface Listener {
  }

  public SizeViewHolder(Context context, MenuAdapterView presenter, View itemView) {
    super(itemView);
    // Binding needs the row view to already hold views with ids container, check and name, or
    // ButterKnife throws here and the holder is never built.
    ButterKnife.bind(this, itemView);

    // The presenter passed here is the one this holder keeps until setPresenter replaces it; callers
    // needing it should read this field.
    this.presenter = presenter;
  }

  /**
   * Like the other MenuView callbacks below apart from setPresenter, this one ignores its
   * arguments, so index i and category have no effect on the row.
   */
  @Override
  public void setCategoryAt(int i, MenuCategory category) {

  }

  @Override
  public void showCategories(boolean mSaved, LinkedList<MenuCategory> categories) {

  }

  @Override
  public void showCategory(MenuCategory category) {

  }

  @Override
  public void setSelectedIndex(int index) {

  }

  @Override
  public void showMenuItems(LinkedList<MenuItem> menuItems) {

  }

  @Override
  public void showFavorites(boolean mSaved, LinkedList<Favorite> favorites) {

  }

  @Override
  public void showRecentItems(LinkedList<MenuItem> recentItems) {

  }

  @Override
  public void showPopularItems(LinkedList<MenuItem> popularItems) {

  }

  @Override
  public void showCampaigns(List<Campaign> campaigns) {

  }

  @Override
  public void showCampaign(Campaign campaign) {

  }

  @Override
  public void showNotice(String message) {

  }

  @Override
  public void showItemDetail(MenuItem menuItem) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void setTitleVisible(boolean visible, String title) {

  }

  @Override
  public void showTotal(double total) {

  }

  @Override
  public void showStore(Store store) {

  }

  @Override
  public void addItem(MenuCategory menuCategory, MenuItem menuItem) {

  }

  @Override
  public void moveItem(MenuCategory category, MenuItem menuItem) {

  }

  @Override
  public void removeItem(MenuItem menuItem) {

  }

  @Override
  public void setItemEnabled(boolean enabled, int index) {

  }

  @Override
  public void onLoadFinished() {

  }

  @Override
  public void loadItemImage(MenuItem menuItem, ImageView imageView) {

  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void showConfirm(String title, String body) {

  }

  @Override
  public void setupViews() {

  }

  @Override
  public void registerListeners() {

  }

  @Override
  public void trackEvent(String s, HashMap<String, String> hashMap, String s1, double v) {

  }

  @Override
  public void scheduleCartExpiryAlarm() {

  }

  @Override
  public void setPresenter(Object presenter) {
    // The cast throws ClassCastException for any argument that is not a MenuAdapterView; null
    // passes the cast and clears the stored presenter.
    this.presenter = (MenuAdapterView) presenter;
  }

  @Override
  public void loadData() {

  }
}
