/*
 * Assigns each @BindView field of UpsellActivity from the source view by id, casting it to the
 * field's declared widget type. findRequiredView and castView throw, naming the quoted field, when
 * an id is missing or its view has another type. Several ids differ from their field names:
 * upsell_list fills recyclerView, total_price fills total, total_vat_label fills vat and
 * place_order fills placeOrder. None of the assignments depends on another, so their order does
 * not matter.
 */
package com.ixravel.upsell;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

public class UpsellActivity_ViewBinding implements Unbinder {
    public UpsellActivity_ViewBinding(UpsellActivity target, View source) {
        // back and placeOrder are cast to MaterialButton, so the layout must use that widget or a
        // subclass for both ids.
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"),R.id.back, "field 'back'", MaterialButton.class);
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"),R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"),R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.upsell_list, "field 'recyclerView'"),R.id.upsell_list, "field 'recyclerView'", RecyclerView.class);
        target.upsellTitle = Utils.castView(Utils.findRequiredView(source, R.id.upsell_title, "field 'upsellTitle'"),R.id.upsell_title, "field 'upsellTitle'", AppCompatTextView.class);
        target.upsellSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.upsell_sub_title, "field 'upsellSubTitle'" ),R.id.upsell_sub_title, "field 'upsellSubTitle'", AppCompatTextView.class);
        target.placeOrder = Utils.castView(Utils.findRequiredView(source, R.id.place_order, "field 'placeOrder'" ),R.id.place_order, "field 'placeOrder'", MaterialButton.class);
        target.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_label, "field 'totalLabel'"),R.id.total_label, "field 'totalLabel'", TextView.class);
        target.total = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'total'"),R.id.total_price, "field 'total'", TextView.class);
        target.vat = Utils.castView(Utils.findRequiredView(source, R.id.total_vat_label, "field 'vat'"),R.id.total_vat_label, "field 'vat'", TextView.class);
    }

    /**
     * The body is empty, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
