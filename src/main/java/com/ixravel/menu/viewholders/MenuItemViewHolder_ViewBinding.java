package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

import j.b.c_2;

/**
 * Binds the nine row views by id. A missing id or a wrong view type fails at construction, and
 * unbind clears none of the fields.
 */
public class MenuItemViewHolder_ViewBinding implements Unbinder {
  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    target.container = c_2.a(c_2.b(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.image = c_2.a(c_2.b(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.shimmer = c_2.a(c_2.b(source, R.id.shimmer, "field 'shimmer'"), R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.price = c_2.a(c_2.b(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
    target.currency = c_2.a(c_2.b(source, R.id.currency, "field 'currency'"), R.id.currency, "field 'currency'", TextView.class);
    target.name = c_2.a(c_2.b(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.calories = c_2.a(c_2.b(source, R.id.calories, "field 'calories'"), R.id.calories, "field 'calories'", TextView.class);
    target.add = c_2.a(c_2.b(source, R.id.add, "field 'add'"), R.id.add, "field 'add'", TextView.class);
    target.favorite = c_2.a(c_2.b(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
