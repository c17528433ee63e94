/*
 * Assigns the six view fields of PopularNowDialogFragment from a layout root. Each id is looked up
 * as required and cast to the field's class, so a missing id or a wrong view class throws when
 * binding. No click listeners are set here.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

public class PopularNowDialogFragment_ViewBinding implements Unbinder {
  /**
   * Writes directly to the fields of target, which must therefore be visible from this package;
   * source must be a root that contains every id.
   */
  public PopularNowDialogFragment_ViewBinding(PopularNowDialogFragment target, View source) {
    target.mainTitleText = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'mainTitleText'"), R.id.title, "field 'mainTitleText'", TextView.class);
    target.backArrow = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'backArrow'"), R.id.back, "field 'backArrow'", MaterialButton.class);
    target.itemsList = Utils.castView(Utils.findRequiredView(source, R.id.itemsList, "field 'itemsList'"), R.id.itemsList, "field 'itemsList'", RecyclerView.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.cartIcon = Utils.castView(Utils.findRequiredView(source, R.id.cart_icon, "field 'cartIcon'"), R.id.cart_icon, "field 'cartIcon'", ImageView.class);
    target.cartQuantity = Utils.castView(Utils.findRequiredView(source, R.id.cart_quantity, "field 'cartQuantity'"), R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
  }

  /**
   * The fields of target are not reset here, so they keep their views after unbind.
   */
  @Override
  public void unbind() {
    // This binding holds no references, so there is nothing to release.
  }
}
