package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tan.android.R;

import j.b.c_2;

/**
 * The quoted field names and ids must match OrderMenuItemViewHolder. Rename both together.
 */
public class OrderMenuItemViewHolder_ViewBinding implements Unbinder {
    public OrderMenuItemViewHolder_ViewBinding(OrderMenuItemViewHolder target, View source) {
        target.name = c_2.a(c_2.b(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.quantity = c_2.a(c_2.b(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        target.price = c_2.a(c_2.b(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.modifierItems = c_2.a(c_2.b(source, R.id.modifier_items, "field 'modifierItems'"), R.id.modifier_items, "field 'modifierItems'", TextView.class);
        target.ingredients = c_2.a(c_2.b(source, R.id.ingredients, "field 'ingredients'"), R.id.ingredients, "field 'ingredients'", TextView.class);
    }

    /**
     * Nothing is cleared, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
