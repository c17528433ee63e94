/*
 * Fills the three public view fields of a DeliveryAddressAdapter.ViewHolderData from an inflated
 * row view: the address card, the check icon and the name text. Each field is looked up by id with
 * Utils.findRequiredView, which throws if the layout lacks that id, and then cast with
 * Utils.castView, which throws if the view has another type.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class DeliveryAddressAdapter$ViewHolderData_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public DeliveryAddressAdapter$ViewHolderData_ViewBinding(DeliveryAddressAdapter.ViewHolderData target, View source) {
        View view;
        // The quoted field name is used only in the exception message when the lookup or cast
        // fails.
        view = Utils.findRequiredView(source, R.id.address_main, "field 'addressMain'");
        target.addressMain = Utils.castView(view, R.id.address_main, "field 'addressMain'", MaterialCardView.class);
        view = Utils.findRequiredView(source, R.id.check_image, "field 'checkImage'");
        target.checkImage = Utils.castView(view, R.id.check_image, "field 'checkImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.address_name, "field 'addressName'");
        target.addressName = Utils.castView(view, R.id.address_name, "field 'addressName'", AppCompatTextView.class);
    }
}
