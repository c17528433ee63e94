/*
 * Fills the four public view fields of a DeliveryTimeAdapter.ViewHolderData from an inflated row
 * view: the time card, the check icon, the status indicator and the time text. Each is found by id
 * and cast to its field type, and a missing id or a wrong type throws at bind time.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class DeliveryTimeAdapter$ViewHolderData_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public DeliveryTimeAdapter$ViewHolderData_ViewBinding(DeliveryTimeAdapter.ViewHolderData target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.time_main, "field 'timeMain'");
        target.timeMain = Utils.castView(view, R.id.time_main, "field 'timeMain'", MaterialCardView.class);
        view = Utils.findRequiredView(source, R.id.check_image, "field 'checkImage'");
        target.checkImage = Utils.castView(view, R.id.check_image, "field 'checkImage'", ImageView.class);
        // indicator_image and check_image are separate views, one for the availability dot and one
        // for the selection mark.
        view = Utils.findRequiredView(source, R.id.indicator_image, "field 'indicatorImage'");
        target.indicatorImage = Utils.castView(view, R.id.indicator_image, "field 'indicatorImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'time'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", AppCompatTextView.class);
    }
}
