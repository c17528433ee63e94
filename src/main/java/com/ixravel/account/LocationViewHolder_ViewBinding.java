/*
 * Fills the four view fields of a LocationViewHolder by looking each id up in the row view and
 * casting it to the declared widget type.
 */
package com.ixravel.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class LocationViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup must find its id in the view and match the field's type, or it fails with an
     * exception that names the field through the description string.
     */
    public LocationViewHolder_ViewBinding(LocationViewHolder locationViewHolder, View view) {
        locationViewHolder.type = Utils.castView(Utils.findRequiredView(view, R.id.type, "field 'type'"), R.id.type, "field 'type'", TextView.class);
        locationViewHolder.address = Utils.castView(Utils.findRequiredView(view, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
        locationViewHolder.zip = Utils.castView(Utils.findRequiredView(view, R.id.zip, "field 'zip'"), R.id.zip, "field 'zip'", TextView.class);
        locationViewHolder.delete = Utils.castView(Utils.findRequiredView(view, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'", ImageView.class);
    }

    /**
     * The body is empty, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
