/*
 * Looks up each layout view that FavoritesActivity needs inside the source view and stores it in
 * the matching field, after checking that the view exists and has the field's type. The blocker
 * view is the one view that also gets behaviour: a debounced click listener that forwards to
 * target.blocker(). All fields are filled in the constructor, so the target's fields are ready
 * only once construction finishes. A missing id or a wrong view type stops construction with an
 * exception.
 */
package com.ixravel.favorites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

public class FavoritesActivity_ViewBinding implements Unbinder {
  /**
   * The steps run in a fixed order with no fallback. findRequiredView throws IllegalStateException
   * if an id is absent under source, and castView throws if the view is not of the field's class;
   * the quoted field description is used in those messages.
   */
  public FavoritesActivity_ViewBinding(final FavoritesActivity target, View source) {
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", TextView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.empty = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text, "field 'empty'"), R.id.search_empty_text, "field 'empty'", TextView.class);
    target.searchEmptyLayout = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_layout, "field 'searchEmptyLayout'"), R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.searchContainer = Utils.castView(Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'"), R.id.search_container, "field 'searchContainer'", CardView.class);
    target.searchEmptyDesc = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text_desc, "field 'searchEmptyDesc'"), R.id.search_empty_text_desc, "field 'searchEmptyDesc'", TextView.class);
    target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", EditText.class);
    target.cartQuantity = Utils.castView(Utils.findRequiredView(source, R.id.cart_quantity, "field 'cartQuantity'"), R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
    target.cartIcon = Utils.castView(Utils.findRequiredView(source, R.id.cart_icon, "field 'cartIcon'"), R.id.cart_icon, "field 'cartIcon'", ImageView.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.dummyImage = Utils.castView(Utils.findRequiredView(source, R.id.dummy_image, "field 'dummyImage'"), R.id.dummy_image, "field 'dummyImage'", ImageView.class);
    target.menuItemSearchShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'"), R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'", ShimmerFrameLayout.class);
    // Stored as a plain View, so no cast is done; the description names both the field and the
    // blocker method because the click wiring below depends on this same lookup.
    target.blockerView = Utils.findRequiredView(source, R.id.blocker, "field 'blockerView' and method 'blocker'");
    // ButterKnife's debouncing listener drops taps that arrive before it re-enables itself on the
    // next main-thread post, so a quick double tap calls blocker() once.
    target.blockerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.blocker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
