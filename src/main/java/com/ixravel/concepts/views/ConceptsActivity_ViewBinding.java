/*
 * Assigns the back button, label, list and save button of a ConceptsActivity by id, each checked
 * against its declared class. The first missing or mistyped view aborts binding with the field
 * name in the error.
 */
package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

import butterknife.internal.Utils;

public class ConceptsActivity_ViewBinding implements Unbinder {
    public ConceptsActivity_ViewBinding(ConceptsActivity target, View source) {
        target.back = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.selectStoreLabel = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.select_store_label, "field 'selectStoreLabel'"), R.id.select_store_label, "field 'selectStoreLabel'", TextView.class);
        // stores must be a RecyclerView, since setupViews gives it a layout manager and adapter.
        target.stores = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.stores, "field 'stores'"), R.id.stores, "field 'stores'", RecyclerView.class);
        target.save = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'", MaterialButton.class);
    }

    /**
     * Empty; the activity's fields stay bound.
     */
    @Override
    public void unbind() {
    }
}
