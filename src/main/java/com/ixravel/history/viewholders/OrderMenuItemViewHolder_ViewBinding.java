/*
 * Looks up the five TextViews of an ordered menu item row by id and assigns them to an
 * OrderMenuItemViewHolder; ButterKnife.bind finds this class by the holder's class name plus
 * _ViewBinding.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class OrderMenuItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException naming the field if its id is absent or the view is
     * not a TextView, so a bad layout fails at bind time.
     */
    public OrderMenuItemViewHolder_ViewBinding(OrderMenuItemViewHolder target, View source) {
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.modifierItems = Utils.castView(Utils.findRequiredView(source, R.id.modifier_items, "field 'modifierItems'"), R.id.modifier_items, "field 'modifierItems'", TextView.class);
        target.ingredients = Utils.castView(Utils.findRequiredView(source, R.id.ingredients, "field 'ingredients'"), R.id.ingredients, "field 'ingredients'", TextView.class);
    }

    /**
     * Does nothing, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
