/*
 * Assigns the four view fields of PlaceViewHolder from a row view by id, casting each to the
 * field's type. A missing id or a wrong view type throws, with the quoted field name in the
 * message. ButterKnife.bind in the holder's constructor creates this class.
 */
package com.ixravel.addresses.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tan.android.R;

public class PlaceViewHolder_ViewBinding implements Unbinder {

    public PlaceViewHolder_ViewBinding(PlaceViewHolder target, View source) {

        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
    }

    /**
     * Nothing is cleared, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }

}
