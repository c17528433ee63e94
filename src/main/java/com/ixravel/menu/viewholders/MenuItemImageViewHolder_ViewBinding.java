/*
 * Fills the three view fields of a MenuItemImageViewHolder from a row view by id, and fails on the
 * first id that is absent or has the wrong view type.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

import butterknife.internal.Utils;

public class MenuItemImageViewHolder_ViewBinding implements Unbinder {
  /**
   * findRequiredView throws IllegalStateException naming the field when the id is absent, and
   * castView throws when the found view is not the expected class.
   */
  public MenuItemImageViewHolder_ViewBinding(MenuItemImageViewHolder target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", RelativeLayout.class);
    target.shimmer = Utils.castView(Utils.findRequiredView(source, R.id.shimmer, "field 'shimmer'"), R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
  }

  /**
   * Nothing is cleared here, so the target keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
