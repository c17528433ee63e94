/*
 * Assigns SizeViewHolder's container, check box and name label from its row view, failing with the
 * quoted field name when an id is missing or a view has the wrong type.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

public class SizeViewHolder_ViewBinding implements Unbinder {
  public SizeViewHolder_ViewBinding(SizeViewHolder target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.check = Utils.castView(Utils.findRequiredView(source, R.id.check, "field 'check'"), R.id.check, "field 'check'", CheckBox.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
  }

  /**
   * Nothing is released, so the three target fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
