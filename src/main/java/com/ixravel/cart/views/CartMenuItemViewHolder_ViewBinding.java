/*
 * Fills the view fields of a CartMenuItemViewHolder from its item view. Each field is found by id
 * under source and cast to its widget type, in declaration order. The first missing or mistyped id
 * aborts the constructor with the field name in the error text. This object keeps no references,
 * so unbind has nothing to release.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tan.android.R;

import butterknife.internal.Utils;

public class CartMenuItemViewHolder_ViewBinding implements Unbinder {
    public CartMenuItemViewHolder_ViewBinding(CartMenuItemViewHolder target, View source) {
        // The inner call finds the view under source. The outer call searches from that found
        // view, which matches its own id, so it adds only the type check against the given class.
        target.image = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.quantity = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", AppCompatTextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.total_price, "field 'totalPrice'"), R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
        target.name = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", AppCompatTextView.class);
        target.modifierItems = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.modifier_items, "field 'modifierItems'"), R.id.modifier_items, "field 'modifierItems'", AppCompatTextView.class);
        target.ingredients = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.ingredients, "field 'ingredients'"), R.id.ingredients, "field 'ingredients'", AppCompatTextView.class);
        // plus and minus are typed as FrameLayout, so the holder sees them as plain containers
        // rather than button widgets.
        target.plus = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", FrameLayout.class);
        target.minus = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", FrameLayout.class);
        // delete and edit use different classes, AppCompatImageButton and FloatingActionButton, so
        // each layout view must match its own type.
        target.delete = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'", AppCompatImageButton.class);
        target.edit = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'", FloatingActionButton.class);
    }

    /**
     * Empty: the bound fields stay set on the holder after unbind.
     */
    @Override
    public void unbind() {
    }
}
