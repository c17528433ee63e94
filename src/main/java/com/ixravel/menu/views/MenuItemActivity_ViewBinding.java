/*
 * Assigns each bound view field of MenuItemActivity from a source view, looking each one up by
 * resource id. ButterKnife.bind finds this class by the target's class name and calls its
 * constructor. A missing id, or a view of the wrong type, fails with an exception naming the
 * field. After this constructor returns, every field it sets holds a view.
 */
package com.ixravel.menu.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

/**
 * Its field types follow the activity's declarations: minus and plus as FloatingActionButton, add
 * as TextView.
 */
public class MenuItemActivity_ViewBinding implements Unbinder {
  public MenuItemActivity_ViewBinding(MenuItemActivity target, View source) {
    // navigation and overlay are declared as plain View, so they need no cast.
    target.navigation = Utils.findRequiredView(source, R.id.navigation, "field 'navigation'");
    // The id is passed twice: once to find the view and once for the cast's error message.
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
    target.favorite = Utils.castView(Utils.findRequiredView(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'", ImageButton.class);
    target.backContainer = Utils.castView(Utils.findRequiredView(source, R.id.back_container, "field 'backContainer'"), R.id.back_container, "field 'backContainer'", RelativeLayout.class);
    target.conceptImage = Utils.castView(Utils.findRequiredView(source, R.id.concept_image, "field 'conceptImage'"), R.id.concept_image, "field 'conceptImage'", ImageView.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.imageShimmer = Utils.castView(Utils.findRequiredView(source, R.id.image_shimmer, "field 'imageShimmer'"), R.id.image_shimmer, "field 'imageShimmer'", ShimmerFrameLayout.class);
    target.detailsShimmer = Utils.castView(Utils.findRequiredView(source, R.id.details_shimmer, "field 'detailsShimmer'"), R.id.details_shimmer, "field 'detailsShimmer'", ShimmerFrameLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", PullZoomRecyclerView.class);
    target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
    target.add = Utils.castView(Utils.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.footer = Utils.castView(Utils.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'", ConstraintLayout.class);
    target.totalContainer = Utils.castView(Utils.findRequiredView(source, R.id.total_container, "field 'totalContainer'"), R.id.total_container, "field 'totalContainer'", ConstraintLayout.class);
    target.minus = Utils.castView(Utils.findRequiredView(source, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", FloatingActionButton.class);
    target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", FloatingActionButton.class);
  }

  /**
   * unbind clears nothing, so the activity's fields keep their views after it is called.
   */
  @Override
  public void unbind() {
  }
}
