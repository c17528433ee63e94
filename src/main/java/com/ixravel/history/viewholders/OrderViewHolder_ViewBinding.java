/*
 * Fills the eleven view fields of an OrderViewHolder from the item view by id; ButterKnife.bind
 * finds this class by the holder's class name plus _ViewBinding and calls this constructor. Each
 * field gets one lookup in its own statement. The statements can run in any order because none
 * reads another field.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

import butterknife.internal.Utils;

public class OrderViewHolder_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws IllegalStateException naming the field when the id is missing;
     * castView throws IllegalStateException when the view found has a different class.
     */
    public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        target.status = Utils.castView(Utils.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        target.id = Utils.castView(Utils.findRequiredView(source, R.id.id, "field 'id'"), R.id.id, "field 'id'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.priceContainer = Utils.castView(Utils.findRequiredView(source, R.id.price_container, "field 'priceContainer'"), R.id.price_container, "field 'priceContainer'", MaterialCardView.class);
        target.reorder = Utils.castView(Utils.findRequiredView(source, R.id.reorder, "field 'reorder'"), R.id.reorder, "field 'reorder'", MaterialButton.class);
        target.details = Utils.castView(Utils.findRequiredView(source, R.id.details, "field 'details'"), R.id.details, "field 'details'", MaterialButton.class);
        // spacer is declared as View, so this lookup needs no cast; it still throws if the id is
        // missing.
        target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
    }

    /**
     * Empty: the holder keeps its references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
