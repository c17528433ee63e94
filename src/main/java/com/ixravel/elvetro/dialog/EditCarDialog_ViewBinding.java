/*
 * Binds the dialog's views for ButterKnife: ButterKnife.bind finds this class by name and calls
 * its constructor with the dialog and its inflated root view. Each view is looked up by id under
 * that root, cast to the field's type and written to the dialog's public field. All twelve fields
 * are therefore set before onCreateView goes on to use them. unbind does nothing, so the fields
 * keep their views after the dialog goes away.
 */
package com.ixravel.elvetro.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class EditCarDialog_ViewBinding implements Unbinder {
  /**
   * findRequiredView throws, naming the quoted field, when an id is missing from the layout, and
   * castView throws when the view is not of the given class, so a layout mismatch fails here at
   * bind time instead of later as a null field.
   */
  public EditCarDialog_ViewBinding(EditCarDialog target, View source) {
    target.plateNumberText = Utils.castView(Utils.findRequiredView(source, R.id.plate_number_text, "field \'plateNumberText\'"), R.id.plate_number_text, "field \'plateNumberText\'", EditText.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field \'title\'"), R.id.title, "field \'title\'", TextView.class);
    target.plateNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.plate_number_label, "field \'plateNumberLabel\'"), R.id.plate_number_label, "field \'plateNumberLabel\'", TextView.class);
    target.carColorLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_color_label, "field \'carColorLabel\'"), R.id.car_color_label, "field \'carColorLabel\'", TextView.class);
    target.carMakerLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_maker_label, "field \'carMakerLabel\'"), R.id.car_maker_label, "field \'carMakerLabel\'", TextView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field \'cancel\'"), R.id.cancel, "field \'cancel\'", TextView.class);
    target.applyChanges = Utils.castView(Utils.findRequiredView(source, R.id.apply_changes, "field \'applyChanges\'"), R.id.apply_changes, "field \'applyChanges\'", TextView.class);
    target.carColorConstraint = Utils.castView(Utils.findRequiredView(source, R.id.car_color_constraint, "field \'carColorConstraint\'"), R.id.car_color_constraint, "field \'carColorConstraint\'", FloatingActionButton.class);
    target.colorImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.color_image_selected, "field \'colorImageSelected\'"), R.id.color_image_selected, "field \'colorImageSelected\'", CircleImageView.class);
    target.makerColorConstraint = Utils.castView(Utils.findRequiredView(source, R.id.maker_color_constraint, "field \'makerColorConstraint\'"), R.id.maker_color_constraint, "field \'makerColorConstraint\'", FloatingActionButton.class);
    target.makerImage = Utils.castView(Utils.findRequiredView(source, R.id.maker_image, "field \'makerImage\'"), R.id.maker_image, "field \'makerImage\'", CircleImageView.class);
    target.makerOtherText = Utils.castView(Utils.findRequiredView(source, R.id.maker_other_text, "field \'makerOtherText\'"), R.id.maker_other_text, "field \'makerOtherText\'", TextView.class);
  }

  /**
   * Leaves every bound field set; nothing here clears the references to the views.
   */
  @Override
  public void unbind() {
  }
}
