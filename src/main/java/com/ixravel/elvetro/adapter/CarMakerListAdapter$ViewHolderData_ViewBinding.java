package com.ixravel.elvetro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import j.b.c_2;

/**
 * Binds each field of the maker list holder to its view id in item_car_maker. Each call names the
 * field and the class expected. A changed id or view type in the layout must be matched here.
 */
public class CarMakerListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public CarMakerListAdapter$ViewHolderData_ViewBinding(CarMakerListAdapter.ViewHolderData viewHolderData, View view) {
        viewHolderData.itemContainer = c_2.a(c_2.b(view, R.id.item_maker_constraint, "field 'itemContainer'"),
                R.id.item_maker_constraint, "field 'itemContainer'", FloatingActionButton.class);
        viewHolderData.otherLayout = c_2.a(c_2.b(view, R.id.other_layout, "field 'otherLayout'"), R.id.other_layout,
                "field 'otherLayout'", LinearLayout.class);
        viewHolderData.otherLabel = c_2.a(c_2.b(view, R.id.other_label, "field 'otherLabel'"), R.id.other_label,
                "field 'otherLabel'", TextView.class);
        viewHolderData.colorImage = c_2.a(c_2.b(view, R.id.color_image, "field 'colorImage'"), R.id.color_image,
                "field 'colorImage'", CircleImageView.class);
    }
}
