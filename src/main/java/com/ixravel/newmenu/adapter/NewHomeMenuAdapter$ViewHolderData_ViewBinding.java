/*
 * Copies four views from an inflated category tab into a NewHomeMenuAdapter.ViewHolderData,
 * finding each by resource id and casting it to the field's declared type. findRequiredView fails
 * when an id is absent, and castView fails when the view is of another type, so the layout must
 * supply all four. unbind has an empty body, so the fields stay set.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tan.android.R;

public class NewHomeMenuAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public NewHomeMenuAdapter$ViewHolderData_ViewBinding(NewHomeMenuAdapter.ViewHolderData target,
      View source) {
    target.mainItem = Utils.castView(
        Utils.findRequiredView(source, R.id.category_image_card, "field 'mainItem'"), R.id.category_image_card, "field 'mainItem'", CardView.class);
    target.loader = Utils.castView(
        Utils.findRequiredView(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
    target.itemImage = Utils.castView(
        Utils.findRequiredView(source, R.id.tab_image, "field 'itemImage'"), R.id.tab_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.castView(
        Utils.findRequiredView(source, R.id.tab_title, "field 'itemName'"), R.id.tab_title, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
