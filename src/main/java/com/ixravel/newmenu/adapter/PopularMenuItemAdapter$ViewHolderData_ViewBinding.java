/*
 * Fills the eight view fields of a PopularMenuItemAdapter.ViewHolderData from a row view. Each
 * view is looked up by resource id with findRequiredView, which fails when the id is absent, and
 * then passed to castView, which fails when the view is not of the field's type. The add id feeds
 * addToBag and card_fav feeds cardFav, so the row must define all eight ids with matching view
 * types. unbind has an empty body, so the fields keep their views after it.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

public class PopularMenuItemAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public PopularMenuItemAdapter$ViewHolderData_ViewBinding(PopularMenuItemAdapter.ViewHolderData target,
      View source) {
    target.loader = Utils.castView(
        Utils.findRequiredView(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
    target.image = Utils.castView(
        Utils.findRequiredView(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
    target.name = Utils.castView(
        Utils.findRequiredView(source, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
    target.price = Utils.castView(
        Utils.findRequiredView(source, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
    target.container = Utils.castView(
        Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
    target.menuItemBottomButtons = Utils.castView(
        Utils.findRequiredView(source, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
    target.addToBag = Utils.castView(
        Utils.findRequiredView(source, R.id.add, "field 'addToBag'"), R.id.add, "field 'addToBag'", TextView.class);
    target.cardFav = Utils.castView(
        Utils.findRequiredView(source, R.id.card_fav, "field 'cardFav'"), R.id.card_fav, "field 'cardFav'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
  }
}
