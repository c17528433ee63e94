/*
 * Looks up the fourteen views of a customer car row and stores each in the matching public field
 * of CustomerCarAdapter.ViewHolderData, cast to the type that field declares. ButterKnife.bind in
 * the holder's constructor reaches this constructor, so every field is set before onBindViewHolder
 * reads it.
 */
package com.ixravel.elvetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class CustomerCarAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public CustomerCarAdapter$ViewHolderData_ViewBinding(CustomerCarAdapter.ViewHolderData viewHolderData, View view) {
        // findRequiredView fails with a message naming the field if the id is absent, and castView
        // fails if the view found is not the given class, so the item_cars layout must hold every
        // id below with these widget types.
        viewHolderData.itemCarSelected = Utils.castView(Utils.findRequiredView(view, R.id.item_car_selected, "field 'itemCarSelected'"),
                R.id.item_car_selected, "field 'itemCarSelected'", ImageView.class);
        viewHolderData.itemCarName = Utils.castView(Utils.findRequiredView(view, R.id.item_car_name, "field 'itemCarName'"), R.id.item_car_name,
                "field 'itemCarName'", TextView.class);
        // Must be a MaterialCardView because the adapter changes its stroke width to mark the
        // selected car.
        viewHolderData.mainLayout = Utils.castView(Utils.findRequiredView(view, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout,
                "field 'mainLayout'", MaterialCardView.class);
        viewHolderData.mainConstraint = Utils.castView(Utils.findRequiredView(view, R.id.main_constraint, "field 'mainConstraint'"),
                R.id.main_constraint, "field 'mainConstraint'", ConstraintLayout.class);
        // Receives the translated "Color" label text on each bind.
        viewHolderData.carColorLabel = Utils.castView(Utils.findRequiredView(view, R.id.car_color_label, "field 'carColorLabel'"),
                R.id.car_color_label, "field 'carColorLabel'", TextView.class);
        viewHolderData.itemCarMakerLabel = Utils.castView(Utils.findRequiredView(view, R.id.item_car_maker_label, "field 'itemCarMakerLabel'"),
                R.id.item_car_maker_label, "field 'itemCarMakerLabel'", TextView.class);
        // colorImage shows the car's color swatch and makerImage the maker logo; both must be
        // CircleImageView.
        viewHolderData.colorImage = Utils.castView(Utils.findRequiredView(view, R.id.color_image, "field 'colorImage'"), R.id.color_image,
                "field 'colorImage'", CircleImageView.class);
        viewHolderData.makerImage = Utils.castView(Utils.findRequiredView(view, R.id.maker_image, "field 'makerImage'"), R.id.maker_image,
                "field 'makerImage'", CircleImageView.class);
        // Shown in place of makerImage, holding the maker name as text, when a car has no maker
        // id.
        viewHolderData.makerOtherText = Utils.castView(Utils.findRequiredView(view, R.id.maker_other_text, "field 'makerOtherText'"),
                R.id.maker_other_text, "field 'makerOtherText'", TextView.class);
        // Groups the edit and delete controls, which the adapter shows only in edit mode.
        viewHolderData.editableLayout = Utils.castView(Utils.findRequiredView(view, R.id.editable_layout, "field 'editableLayout'"),
                R.id.editable_layout, "field 'editableLayout'", LinearLayout.class);
        viewHolderData.editVehicle = Utils.castView(Utils.findRequiredView(view, R.id.edit_vehicle, "field 'editVehicle'"), R.id.edit_vehicle,
                "field 'editVehicle'", ImageView.class);
        viewHolderData.deleteVehicle = Utils.castView(Utils.findRequiredView(view, R.id.delete_vehicle, "field 'deleteVehicle'"),
                R.id.delete_vehicle, "field 'deleteVehicle'", ImageView.class);
        // The edit and delete click handlers go on these two containers, not on the editVehicle
        // and deleteVehicle icons bound above.
        viewHolderData.editVehicleConstraint = Utils.castView(Utils.findRequiredView(view, R.id.edit_vehicle_constraint,
                "field 'editVehicleConstraint'"), R.id.edit_vehicle_constraint, "field 'editVehicleConstraint'",
                ConstraintLayout.class);
        viewHolderData.deleteVehicleConstraint = Utils.castView(Utils.findRequiredView(view, R.id.delete_vehicle_constraint,
                "field 'deleteVehicleConstraint'"), R.id.delete_vehicle_constraint, "field 'deleteVehicleConstraint'",
                ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
