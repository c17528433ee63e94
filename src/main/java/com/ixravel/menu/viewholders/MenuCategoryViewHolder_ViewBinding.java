package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

import j.b.c_2;

/**
 * Binds the category row fields, each under its own id and field label.
 */
public class MenuCategoryViewHolder_ViewBinding implements Unbinder {
  public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
    target.container = c_2.a(c_2.b(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.image = c_2.a(c_2.b(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.shimmer = c_2.a(c_2.b(source, R.id.shimmer, "field 'shimmer'"), R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.name = c_2.a(c_2.b(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    // The indicator is stored as a plain View, so it is the only field here with no typed lookup.
    target.indicator = c_2.b(source, R.id.indicator, "field 'indicator'");
  }
}
