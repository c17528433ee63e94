/*
 * Fills the eight view fields of a MenuFavoriteViewHolder from its item view when the holder's
 * constructor calls ButterKnife.bind. Each view is found by resource id and cast to the declared
 * type: loader, image_item, item_name, item_price, container, menuItemBottomButtons, card_fav and
 * add map to loader, image, name, price, container, menuItemBottomButtons, cardFav and addToBag. A
 * missing id or a view of another type makes findRequiredView or castView fail, and the holder's
 * constructor then never reaches registerListeners. unbind has an empty body, so the fields keep
 * their views.
 */
package com.ixravel.newmenu.viewholder;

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

public class MenuFavoriteViewHolder_ViewBinding implements Unbinder {
  public MenuFavoriteViewHolder_ViewBinding(MenuFavoriteViewHolder target, View source) {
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
    target.cardFav = Utils.castView(
        Utils.findRequiredView(source, R.id.card_fav, "field 'cardFav'"), R.id.card_fav, "field 'cardFav'", FloatingActionButton.class);
    target.addToBag = Utils.castView(
        Utils.findRequiredView(source, R.id.add, "field 'addToBag'"), R.id.add, "field 'addToBag'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
