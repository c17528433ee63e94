/*
 * Fills the nine @BindView fields of an UpsellViewHolder from a row view, looking up each id and
 * casting its view to the field's widget type. A missing id or a view of another type fails with
 * the quoted field name in the error. Two ids differ from their fields: inner_main fills
 * mainInner, and total_price fills price.
 */
package com.ixravel.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class UpsellViewHolder_ViewBinding implements Unbinder {
    public UpsellViewHolder_ViewBinding(UpsellViewHolder target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"),R.id.container, "field 'container'", MaterialCardView.class);
        target.mainInner = Utils.castView(Utils.findRequiredView(source, R.id.inner_main, "field 'mainInner'"),R.id.inner_main, "field 'mainInner'", ConstraintLayout.class);
        // plus and minus are cast to FrameLayout, so the row layout must use FrameLayout or a
        // subclass for both of these ids.
        target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'" ),R.id.plus, "field 'plus'", FrameLayout.class);
        target.minus = Utils.castView(Utils.findRequiredView(source, R.id.minus, "field 'minus'" ),R.id.minus, "field 'minus'", FrameLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'" ),R.id.image, "field 'image'", ImageView.class);
        target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'" ),R.id.quantity, "field 'quantity'", TextView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'" ),R.id.name, "field 'name'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'price'" ),R.id.total_price, "field 'price'", TextView.class);
        target.quantityLayout = Utils.castView(Utils.findRequiredView(source, R.id.quantity_layout, "field 'quantityLayout'" ),R.id.quantity_layout, "field 'quantityLayout'", FrameLayout.class);
    }

    /**
     * The body is empty, so the holder keeps all nine view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
