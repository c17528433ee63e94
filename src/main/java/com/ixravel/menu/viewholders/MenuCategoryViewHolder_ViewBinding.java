/*
 * Fills a MenuCategoryViewHolder's five view fields by id from the row view when ButterKnife.bind
 * runs. Four of them are cast to their declared widget types.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

import butterknife.internal.Utils;

public class MenuCategoryViewHolder_ViewBinding implements Unbinder {
  public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.shimmer = Utils.castView(Utils.findRequiredView(source, R.id.shimmer, "field 'shimmer'"), R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    // indicator is declared as View, so the found view is assigned without the castView type check
    // the other fields get. A missing id still throws with the quoted field name.
    target.indicator = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind() {
  }
}
