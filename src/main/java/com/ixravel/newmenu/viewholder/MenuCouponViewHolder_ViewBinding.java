/*
 * Fills the container, name and desc fields of a MenuCouponViewHolder. It finds the views with ids
 * container, digital_name and digital_desc and casts them to ConstraintLayout and TextView. A
 * missing id or wrong type makes findRequiredView or castView fail. unbind has an empty body.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

public class MenuCouponViewHolder_ViewBinding implements Unbinder {
  public MenuCouponViewHolder_ViewBinding(MenuCouponViewHolder target, View source) {
    target.container = Utils.castView(
        Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.name = Utils.castView(
        Utils.findRequiredView(source, R.id.digital_name, "field 'name'"), R.id.digital_name, "field 'name'", TextView.class);
    target.desc = Utils.castView(
        Utils.findRequiredView(source, R.id.digital_desc, "field 'desc'"), R.id.digital_desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
