/*
 * Connects the places screen's layout views to its six public fields by resource id, looking each
 * one up in the given root view and casting it to the field's declared type.
 */
package com.ixravel.places;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

import butterknife.internal.Utils;

public class PlacesActivity_ViewBinding implements Unbinder {
  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * found view has a different class, so the layout must hold all six ids with matching types.
   */
  public PlacesActivity_ViewBinding(PlacesActivity target, View source) {
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"),
        R.id.back, "field 'back'", ImageButton.class);
    target.clear = Utils.castView(Utils.findRequiredView(source, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageButton.class);
    target.location = Utils.castView(Utils.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", ImageButton.class);
    target.currentLocation = Utils.castView(Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation'"), R.id.current_location, "field 'currentLocation'", RelativeLayout.class);
    target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", AutoCompleteTextView.class);
    target.selectLocation = Utils.castView(Utils.findRequiredView(source, R.id.select_location, "field 'selectLocation'"), R.id.select_location, "field 'selectLocation'", MaterialButton.class);
  }

  /**
   * Does nothing, so the activity keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
