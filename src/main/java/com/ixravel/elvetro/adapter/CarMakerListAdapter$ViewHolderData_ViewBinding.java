/*
 * Looks up the four views of one car-maker row inside an inflated item view and stores each in the
 * matching public field of CarMakerListAdapter.ViewHolderData, cast to that field's type.
 * ButterKnife.bind in the holder's constructor reaches this constructor, so the fields are filled
 * before the adapter binds data to them.
 */
package com.ixravel.elvetro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class CarMakerListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * findRequiredView fails with a message naming the field if the id is absent, and castView
     * fails if the found view is not the given class, so the row layout must hold all four ids
     * with these widget types.
     */
    public CarMakerListAdapter$ViewHolderData_ViewBinding(CarMakerListAdapter.ViewHolderData viewHolderData, View view) {
        viewHolderData.itemContainer = Utils.castView(Utils.findRequiredView(view, R.id.item_maker_constraint, "field 'itemContainer'"),
                R.id.item_maker_constraint, "field 'itemContainer'", FloatingActionButton.class);
        viewHolderData.otherLayout = Utils.castView(Utils.findRequiredView(view, R.id.other_layout, "field 'otherLayout'"), R.id.other_layout,
                "field 'otherLayout'", LinearLayout.class);
        viewHolderData.otherLabel = Utils.castView(Utils.findRequiredView(view, R.id.other_label, "field 'otherLabel'"), R.id.other_label,
                "field 'otherLabel'", TextView.class);
        viewHolderData.colorImage = Utils.castView(Utils.findRequiredView(view, R.id.color_image, "field 'colorImage'"), R.id.color_image,
                "field 'colorImage'", CircleImageView.class);
    }

    @Override
    public void unbind() {
    }
}
