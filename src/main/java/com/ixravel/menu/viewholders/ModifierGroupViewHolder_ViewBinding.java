/*
 * Fills the five view fields of a ModifierGroupViewHolder from a row view by id, and fails on the
 * first id that is absent or of the wrong class.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class ModifierGroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup throws an exception naming its field, so a layout missing any one of these ids
   * cannot be bound.
   */
  public ModifierGroupViewHolder_ViewBinding(ModifierGroupViewHolder target, View source) {
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.minimumMaximum = Utils.castView(Utils.findRequiredView(source, R.id.minimum_maximum, "field 'minimumMaximum'"), R.id.minimum_maximum, "field 'minimumMaximum'", TextView.class);
    target.select = Utils.castView(Utils.findRequiredView(source, R.id.select, "field 'select'"), R.id.select, "field 'select'", TextView.class);
    target.free = Utils.castView(Utils.findRequiredView(source, R.id.free, "field 'free'"), R.id.free, "field 'free'", TextView.class);
    // The recycler_view id must resolve to a RecyclerView or one of its subclasses.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is cleared, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
