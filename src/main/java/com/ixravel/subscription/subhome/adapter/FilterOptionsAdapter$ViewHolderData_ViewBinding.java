/*
 * Binds a filter row holder's checkbox button, name text and tappable container to views found by
 * id in the row's root.
 */
package com.ixravel.subscription.subhome.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

public class FilterOptionsAdapter$ViewHolderData_ViewBinding implements Unbinder {
  /**
   * Each lookup requires the view to exist and to match the field's type, so a row layout lacking
   * any of the three ids fails at bind time rather than later.
   */
  public FilterOptionsAdapter$ViewHolderData_ViewBinding(FilterOptionsAdapter.ViewHolderData target,
      View source) {
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.item_check, "field 'checkBox'"), R.id.item_check, "field 'checkBox'", ImageButton.class);
    target.filterName = Utils.castView(Utils.findRequiredView(source, R.id.filter_name, "field 'filterName'"), R.id.filter_name, "field 'filterName'", AppCompatTextView.class);
    target.containerItem = Utils.castView(Utils.findRequiredView(source, R.id.item_container, "field 'containerItem'"), R.id.item_container, "field 'containerItem'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {}
}
