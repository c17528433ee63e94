/*
 * Connects each of the dialog's four annotated fields to its view in the inflated layout, looking
 * it up by id and casting it to the field's type.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

import butterknife.internal.Utils;

public class CartDialogFragment_ViewBinding implements Unbinder {

    /**
     * Leaves the fields assigned; it sets nothing back to null.
     */
    @Override
    public void unbind() {

    }

    /**
     * A missing id or a view of the wrong type throws from the Utils calls, so the dialog cannot
     * end up with half of its fields bound.
     */
    public CartDialogFragment_ViewBinding(CartDialogFragment target, View source) {
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.menuItemsContainer = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_container, "field 'menuItemsContainer'"), R.id.menu_items_container, "field 'menuItemsContainer'", LinearLayout.class);
        target.no = Utils.castView(Utils.findRequiredView(source, R.id.no, "field 'no'"), R.id.no, "field 'no'", MaterialButton.class);
        target.yes = Utils.castView(Utils.findRequiredView(source, R.id.yes, "field 'yes'"), R.id.yes, "field 'yes'", MaterialButton.class);
    }
}
