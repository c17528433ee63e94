package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

import j.b.c_2;

/**
 * The quoted field names and ids must match OrderViewHolder. Rename both together.
 */
public class OrderViewHolder_ViewBinding implements Unbinder {
    public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
        target.container = c_2.a(c_2.b(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.icon = c_2.a(c_2.b(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        target.status = c_2.a(c_2.b(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        target.id = c_2.a(c_2.b(source, R.id.id, "field 'id'"), R.id.id, "field 'id'", TextView.class);
        target.date = c_2.a(c_2.b(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.time = c_2.a(c_2.b(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.price = c_2.a(c_2.b(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.priceContainer = c_2.a(c_2.b(source, R.id.price_container, "field 'priceContainer'"), R.id.price_container, "field 'priceContainer'", MaterialCardView.class);
        target.reorder = c_2.a(c_2.b(source, R.id.reorder, "field 'reorder'"), R.id.reorder, "field 'reorder'", MaterialButton.class);
        target.details = c_2.a(c_2.b(source, R.id.details, "field 'details'"), R.id.details, "field 'details'", MaterialButton.class);
        // spacer is a plain View, so it is assigned without a typed lookup.
        target.spacer = c_2.b(source, R.id.spacer, "field 'spacer'");
    }

    /**
     * Nothing is cleared, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
