/*
 * Fills an IngredientViewHolder's five view fields from the row view that ButterKnife.bind hands
 * to this constructor. Each view is looked up by id and cast to the field's declared type.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class IngredientViewHolder_ViewBinding implements Unbinder {
  public IngredientViewHolder_ViewBinding(IngredientViewHolder target, View source) {
    // findRequiredView throws if the layout lacks the id, and castView throws if the view has
    // another type. Either error carries the quoted field name, so a missing or mistyped view
    // fails at bind time rather than as a later null.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.check = Utils.castView(Utils.findRequiredView(source, R.id.check, "field 'check'"), R.id.check, "field 'check'", CheckBox.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
