/*
 * Fills the nine view fields of a MenuItemViewHolder from a row view by id. Each lookup must find
 * a view of the declared class, or binding stops with an exception naming that field.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

import butterknife.internal.Utils;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The fields are filled in this order. The first absent id makes findRequiredView throw
   * IllegalStateException, so the fields after it stay unset.
   */
  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    // The layout's container view must be a ConstraintLayout, matching the field's declared type.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.shimmer = Utils.castView(Utils.findRequiredView(source, R.id.shimmer, "field 'shimmer'"), R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
    target.currency = Utils.castView(Utils.findRequiredView(source, R.id.currency, "field 'currency'"), R.id.currency, "field 'currency'", TextView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.calories = Utils.castView(Utils.findRequiredView(source, R.id.calories, "field 'calories'"), R.id.calories, "field 'calories'", TextView.class);
    target.add = Utils.castView(Utils.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'", TextView.class);
    // favorite must be an ImageButton, because the holder calls setImageResource on it.
    target.favorite = Utils.castView(Utils.findRequiredView(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'", ImageButton.class);
  }

  /**
   * Nothing is released, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
