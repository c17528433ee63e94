package com.ixravel.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tan.android.R;

import j.b.c_2;

/**
 * Fills the holder's four views from the row view; each lookup is given the resource id and a
 * field description alongside it.
 */
public class LocationViewHolder_ViewBinding implements Unbinder {
    public LocationViewHolder_ViewBinding(LocationViewHolder locationViewHolder, View view) {
        // Ids must exist in the row layout with the listed widget types, since each field is
        // assigned straight from the lookup result.
        locationViewHolder.type = c_2.a(c_2.b(view, R.id.type, "field 'type'"), R.id.type, "field 'type'", TextView.class);
        locationViewHolder.address = c_2.a(c_2.b(view, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
        locationViewHolder.zip = c_2.a(c_2.b(view, R.id.zip, "field 'zip'"), R.id.zip, "field 'zip'", TextView.class);
        locationViewHolder.delete = c_2.a(c_2.b(view, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'", ImageView.class);
    }

    /**
     * Nothing is released here, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
