/*
 * Populates the nine view fields of a ModifierItemViewHolder from an inflated row view, and does
 * all its work in the constructor. Each field is found by resource id and cast to its declared
 * widget type. The quoted field name goes into the error ButterKnife raises when the id is absent
 * or the view has another type.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

public class ModifierItemViewHolder_ViewBinding implements Unbinder {
  public ModifierItemViewHolder_ViewBinding(ModifierItemViewHolder target, View source) {
    // Lookups run in field order, so a layout missing several ids fails on the first one reached,
    // here container.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.check = Utils.castView(Utils.findRequiredView(source, R.id.check, "field 'check'"), R.id.check, "field 'check'", CheckBox.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
    target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
    target.quantityContainer = Utils.castView(Utils.findRequiredView(source, R.id.quantity_container, "field 'quantityContainer'"), R.id.quantity_container, "field 'quantityContainer'", LinearLayout.class);
    target.minus = Utils.castView(Utils.findRequiredView(source, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", ImageButton.class);
    target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", ImageButton.class);
  }

  /**
   * Leaves every field of the target as assigned; it clears nothing.
   */
  @Override
  public void unbind() {
  }
}
