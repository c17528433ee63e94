/*
 * Fills the five view fields of a BranchesActivity from the given source view. Each field is found
 * by its required id and cast to its declared type through ButterKnife's internal Utils, which
 * fail with the quoted field name if a view is missing or has the wrong type.
 */
package com.ixravel.branches;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import butterknife.internal.Utils;

public class BranchesActivity_ViewBinding implements Unbinder {
  public BranchesActivity_ViewBinding(BranchesActivity target, View source) {
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.location = Utils.castView(Utils.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", FloatingActionButton.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Leaves every bound field set, so the activity keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
