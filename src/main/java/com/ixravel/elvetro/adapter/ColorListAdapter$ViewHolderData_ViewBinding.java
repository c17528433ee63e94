/*
 * Binds the two views of a color row, the clickable button and the circular swatch, into the
 * public fields of ColorListAdapter.ViewHolderData when ButterKnife.bind runs in the holder's
 * constructor. Each lookup fails with an error naming the field if the id is missing or the view
 * has another type.
 */
package com.ixravel.elvetro.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ColorListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public ColorListAdapter$ViewHolderData_ViewBinding(ColorListAdapter.ViewHolderData viewHolderData, View view) {
        viewHolderData.itemColor = Utils.castView(Utils.findRequiredView(view, R.id.item_color_constraint, "field 'itemColor'"),
                R.id.item_color_constraint, "field 'itemColor'", FloatingActionButton.class);
        viewHolderData.colorImage = Utils.castView(Utils.findRequiredView(view, R.id.color_image, "field 'colorImage'"), R.id.color_image,
                "field 'colorImage'", CircleImageView.class);
    }

    @Override
    public void unbind() {
    }
}
