/*
 * Wires MenuFragment's view fields to the inflated layout: the constructor looks up each id under
 * source with Utils.findRequiredView, casts the result to the field's type with Utils.castView,
 * and assigns it to the public field on target. If an id is missing or a view has the wrong class,
 * the lookup or cast throws, and the quoted field description names the field that failed.
 */
package com.ixravel.menu.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

public class MenuFragment_ViewBinding implements Unbinder {
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    target.orderType = Utils.castView(Utils.findRequiredView(source, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'", CardView.class);
    target.searchContainer = Utils.castView(Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'"), R.id.search_container, "field 'searchContainer'", CardView.class);
    target.orderTypeIcon = Utils.castView(Utils.findRequiredView(source, R.id.order_type_icon, "field 'orderTypeIcon'"), R.id.order_type_icon, "field 'orderTypeIcon'", ImageView.class);
    target.openClosedIcon = Utils.castView(Utils.findRequiredView(source, R.id.open_closed_icon, "field 'openClosedIcon'"), R.id.open_closed_icon, "field 'openClosedIcon'", ImageView.class);
    target.searchIcon = Utils.castView(Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon'"), R.id.search_icon, "field 'searchIcon'", ImageButton.class);
    target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", TextView.class);
    target.openClosed = Utils.castView(Utils.findRequiredView(source, R.id.open_closed, "field 'openClosed'"), R.id.open_closed, "field 'openClosed'", TextView.class);
    target.storeMessage = Utils.castView(Utils.findRequiredView(source, R.id.store_message, "field 'storeMessage'"), R.id.store_message, "field 'storeMessage'", TextView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.empty = Utils.castView(Utils.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", TextView.class);
    target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", EditText.class);
    target.storeContainer = Utils.castView(Utils.findRequiredView(source, R.id.store_container, "field 'storeContainer'"), R.id.store_container, "field 'storeContainer'", ConstraintLayout.class);
    target.menuCategoriesShimmer = Utils.castView(Utils.findRequiredView(source, R.id.menu_categories_shimmer, "field 'menuCategoriesShimmer'"), R.id.menu_categories_shimmer, "field 'menuCategoriesShimmer'", ShimmerFrameLayout.class);
    target.menuItemsShimmer = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_shimmer, "field 'menuItemsShimmer'"), R.id.menu_items_shimmer, "field 'menuItemsShimmer'", ShimmerFrameLayout.class);
    target.menuCategoriesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_categories_recycler_view, "field 'menuCategoriesRecyclerView'"), R.id.menu_categories_recycler_view, "field 'menuCategoriesRecyclerView'", RecyclerView.class);
    target.menuItemsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'"), R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is released here: the fields keep their views after unbind is called.
   */
  @Override
  public void unbind() {
  }

}
