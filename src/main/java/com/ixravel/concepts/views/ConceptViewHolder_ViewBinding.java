/*
 * Assigns the five view fields of a ConceptViewHolder from its item view by id, checking each
 * against its declared class. A missing or mistyped view aborts binding with the field name in the
 * message.
 */
package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

import butterknife.internal.Utils;

public class ConceptViewHolder_ViewBinding implements Unbinder {
    public ConceptViewHolder_ViewBinding(ConceptViewHolder target, View source) {
        // The card is cast to MaterialCardView, so a plain CardView under R.id.card fails the type
        // check.
        target.card = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
        target.container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.image = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    }

    /**
     * Nothing is cleared; the holder keeps its views.
     */
    @Override
    public void unbind() {
    }
}
