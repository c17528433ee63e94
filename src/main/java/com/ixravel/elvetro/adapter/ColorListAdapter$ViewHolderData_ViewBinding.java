package com.ixravel.elvetro.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import j.b.c_2;

/**
 * Binds the color list holder's two fields to their ids in item_car_color, each with the class it
 * must have.
 */
public class ColorListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public ColorListAdapter$ViewHolderData_ViewBinding(ColorListAdapter.ViewHolderData viewHolderData, View view) {
        viewHolderData.itemColor = c_2.a(c_2.b(view, R.id.item_color_constraint, "field 'itemColor'"),
                R.id.item_color_constraint, "field 'itemColor'", FloatingActionButton.class);
        viewHolderData.colorImage = c_2.a(c_2.b(view, R.id.color_image, "field 'colorImage'"), R.id.color_image,
                "field 'colorImage'", CircleImageView.class);
    }
}
