/*
 * Fills the fourteen public view fields of a MealTimeAdapter.ViewHolderData from an inflated meal
 * plan row. Twelve are looked up by id and cast to their field type: texts for the meal label,
 * fees and mode labels, the top layout, the time and place cards, and their label texts and icons.
 * The two selection markers are plain Views and need no cast. A missing id, or a view of another
 * type, throws while the holder is built.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class MealTimeAdapter$ViewHolderData_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public MealTimeAdapter$ViewHolderData_ViewBinding(MealTimeAdapter.ViewHolderData target, View source) {
        View view;
        // mealTime and priceMealTime sit inside the top_layout header that together rows hide.
        view = Utils.findRequiredView(source, R.id.meal_time, "field 'mealTime'");
        target.mealTime = Utils.castView(view, R.id.meal_time, "field 'mealTime'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.price_meal_time, "field 'priceMealTime'");
        target.priceMealTime = Utils.castView(view, R.id.price_meal_time, "field 'priceMealTime'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = Utils.castView(view, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.pickup_label, "field 'pickupLabel'");
        target.pickupLabel = Utils.castView(view, R.id.pickup_label, "field 'pickupLabel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.delivery_label, "field 'deliveryLabel'");
        target.deliveryLabel = Utils.castView(view, R.id.delivery_label, "field 'deliveryLabel'", AppCompatTextView.class);
        // type_time and type_address are the cards that take clicks; their label text and icon
        // views are bound separately below.
        view = Utils.findRequiredView(source, R.id.type_time, "field 'typeTime'");
        target.typeTime = Utils.castView(view, R.id.type_time, "field 'typeTime'", MaterialCardView.class);
        view = Utils.findRequiredView(source, R.id.type_time_label, "field 'typeTimeLabel'");
        target.typeTimeLabel = Utils.castView(view, R.id.type_time_label, "field 'typeTimeLabel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.type_time_label_image, "field 'typeTimeLabelImage'");
        target.typeTimeLabelImage = Utils.castView(view, R.id.type_time_label_image, "field 'typeTimeLabelImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.type_address, "field 'typeAddress'");
        target.typeAddress = Utils.castView(view, R.id.type_address, "field 'typeAddress'", MaterialCardView.class);
        view = Utils.findRequiredView(source, R.id.type_address_label, "field 'typeAddressLabel'");
        target.typeAddressLabel = Utils.castView(view, R.id.type_address_label, "field 'typeAddressLabel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.type_address_label_image, "field 'typeAddressLabelImage'");
        target.typeAddressLabelImage = Utils.castView(view, R.id.type_address_label_image, "field 'typeAddressLabelImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.together_price, "field 'togetherPrice'");
        target.togetherPrice = Utils.castView(view, R.id.together_price, "field 'togetherPrice'", AppCompatTextView.class);
        // Typed as View, so findRequiredView's result is stored directly; only visibility is
        // changed on these markers.
        target.pickupLabelSelection = Utils.findRequiredView(source, R.id.pickup_label_selection, "field 'pickupLabelSelection'");
        target.deliveryLabelSelection = Utils.findRequiredView(source, R.id.delivery_label_selection, "field 'deliveryLabelSelection'");
    }
}
