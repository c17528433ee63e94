package com.ixravel.branches;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import j.b.c_2;

/**
 * Copies each bound view from the source into the target's public fields, failing with the quoted
 * field name if an id is missing or of the wrong type.
 */
public class BranchesActivity_ViewBinding implements Unbinder {
  public BranchesActivity_ViewBinding(BranchesActivity target, View source) {
    target.back = c_2.a(c_2.b(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.cart = c_2.a(c_2.b(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.title = c_2.a(c_2.b(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.location = c_2.a(c_2.b(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", FloatingActionButton.class);
    target.recyclerView = c_2.a(c_2.b(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is cleared here, so the target keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
