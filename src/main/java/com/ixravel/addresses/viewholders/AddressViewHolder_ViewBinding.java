/*
 * Assigns the five view fields of AddressViewHolder from a row view. Each lookup finds the view by
 * id under source and casts it to the field's type. If the id is missing or the view has a
 * different type, it throws, and the quoted field name appears in the message. ButterKnife.bind in
 * the holder's constructor is what creates this class.
 */
package com.ixravel.addresses.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class AddressViewHolder_ViewBinding implements Unbinder {

    public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {

        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        target.line = Utils.castView(Utils.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'", TextView.class);
        target.instructions = Utils.castView(Utils.findRequiredView(source, R.id.instructions, "field 'instructions'"), R.id.instructions, "field 'instructions'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }

}
