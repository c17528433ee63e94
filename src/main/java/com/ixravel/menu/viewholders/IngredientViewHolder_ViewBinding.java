package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tan.android.R;

import j.b.c_2;

/**
 * Fills each bound field of the holder from the inflated row. It runs once per bind call.
 */
public class IngredientViewHolder_ViewBinding implements Unbinder {
  public IngredientViewHolder_ViewBinding(IngredientViewHolder target, View source) {
    // The same id is passed with its field label, which lets a missing or wrongly typed view be
    // reported by field name.
    target.container = c_2.a(c_2.b(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.check = c_2.a(c_2.b(source, R.id.check, "field 'check'"), R.id.check, "field 'check'", CheckBox.class);
    target.image = c_2.a(c_2.b(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.name = c_2.a(c_2.b(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.price = c_2.a(c_2.b(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
  }
}
