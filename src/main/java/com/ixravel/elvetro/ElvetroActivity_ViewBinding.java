/*
 * Fills ElvetroActivity's @BindView fields from its inflated layout; ButterKnife.bind reaches this
 * class through the activity's class name followed by "_ViewBinding". Each assignment looks up one
 * view ID inside the source view and casts the result to the field's declared type. A missing
 * view, or one of another class, stops binding with an exception that names the field. The layout
 * IDs, the activity's field types and these lines must therefore change together.
 */
package com.ixravel.elvetro;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ElvetroActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    /**
     * source is the decor view passed in ElvetroActivity.onCreate, so every ID below must already
     * exist in the inflated activity_elvetro hierarchy when the activity binds. Each line assigns
     * one field and does not depend on the others.
     */
    public ElvetroActivity_ViewBinding(ElvetroActivity target, View source) {


        // findRequiredView throws IllegalStateException when the ID is absent, and castView throws
        // when the view is not the requested class. The quoted "field '...'" text only appears in
        // those error messages.
        target.carsList = Utils.castView(Utils.findRequiredView(source, R.id.cars_list, "field 'carsList'"), R.id.cars_list, "field 'carsList'", RecyclerView.class);
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.emptyCarText = Utils.castView(Utils.findRequiredView(source, R.id.empty_car_text, "field 'emptyCarText'"), R.id.empty_car_text, "field 'emptyCarText'", TextView.class);
        target.emptyCartTextDesc = Utils.castView(Utils.findRequiredView(source, R.id.empty_car_text_desc, "field 'emptyCartTextDesc'"), R.id.empty_car_text_desc, "field 'emptyCartTextDesc'", TextView.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", MaterialButton.class);
        target.addNewCar = Utils.castView(Utils.findRequiredView(source, R.id.add_new_car, "field 'addNewCar'"), R.id.add_new_car, "field 'addNewCar'", MaterialButton.class);
        target.carColorLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_color_label, "field 'carColorLabel'"), R.id.car_color_label, "field 'carColorLabel'", TextView.class);
        target.carMakerLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_maker_label, "field 'carMakerLabel'"), R.id.car_maker_label, "field 'carMakerLabel'", TextView.class);
        target.plateNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.plate_number_label, "field 'plateNumberLabel'"), R.id.plate_number_label, "field 'plateNumberLabel'", TextView.class);
        target.carColorIcon = Utils.castView(Utils.findRequiredView(source, R.id.car_color_icon, "field 'carColorIcon'"), R.id.car_color_icon, "field 'carColorIcon'", ImageView.class);
        // Here the field name and the view ID differ: makerColorLayout is bound to
        // maker_color_constraint.
        target.makerColorLayout = Utils.castView(Utils.findRequiredView(source, R.id.maker_color_constraint, "field 'makerColorLayout'"), R.id.maker_color_constraint, "field 'makerColorLayout'", FloatingActionButton.class);
        target.makerColorIcon = Utils.castView(Utils.findRequiredView(source, R.id.maker_color_icon, "field 'makerColorIcon'"), R.id.maker_color_icon, "field 'makerColorIcon'", ImageView.class);
        target.colorImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.color_image_selected, "field 'colorImageSelected'"), R.id.color_image_selected, "field 'colorImageSelected'", CircleImageView.class);
        target.carColorConstraint = Utils.castView(Utils.findRequiredView(source, R.id.car_color_constraint, "field 'carColorConstraint'"), R.id.car_color_constraint, "field 'carColorConstraint'", FloatingActionButton.class);
        target.makerImage = Utils.castView(Utils.findRequiredView(source, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
        target.makeOtherText = Utils.castView(Utils.findRequiredView(source, R.id.maker_other_text, "field 'makeOtherText'"), R.id.maker_other_text, "field 'makeOtherText'", TextView.class);
        target.empty = Utils.castView(Utils.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", LinearLayout.class);
        // plateNumberText must stay an EditText in the layout, since the activity clears its text
        // and focus after each added car.
        target.plateNumberText = Utils.castView(Utils.findRequiredView(source, R.id.plate_number_text, "field 'plateNumberText'"), R.id.plate_number_text, "field 'plateNumberText'", EditText.class);
        target.action = Utils.castView(Utils.findRequiredView(source, R.id.action, "field 'action'"), R.id.action, "field 'action'", MaterialButton.class);
        target.carLayout = Utils.castView(Utils.findRequiredView(source, R.id.car_layout, "field 'carLayout'"), R.id.car_layout, "field 'carLayout'", CardView.class);
        target.footer = Utils.castView(Utils.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'", CardView.class);
    }
}
