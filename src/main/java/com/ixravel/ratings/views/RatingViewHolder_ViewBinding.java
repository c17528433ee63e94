/*
 * Assigns the holder's name and value fields from the row view by id. Each lookup throws if the id
 * is absent or the view has a different type; unbind clears nothing, so the fields stay set.
 */
package com.ixravel.ratings.views;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class RatingViewHolder_ViewBinding implements Unbinder {
    public RatingViewHolder_ViewBinding(RatingViewHolder holder, View view) {
        holder.name = Utils.castView(Utils.findRequiredView(view, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        holder.value = Utils.castView(Utils.findRequiredView(view, R.id.value, "field 'value'"), R.id.value, "field 'value'", RatingBar.class);
    }

    @Override
    public void unbind() {
    }
}
