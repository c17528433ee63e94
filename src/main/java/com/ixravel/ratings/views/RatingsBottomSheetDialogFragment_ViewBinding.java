/*
 * Assigns the fragment's title, close, recyclerView and submit fields from the inflated view by
 * id. findRequiredView throws when an id is missing and castView throws when the view is of
 * another type, with the quoted field name in the message. unbind is empty, so the references are
 * never cleared.
 */
package com.ixravel.ratings.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class RatingsBottomSheetDialogFragment_ViewBinding implements Unbinder {
    public RatingsBottomSheetDialogFragment_ViewBinding(RatingsBottomSheetDialogFragment fragment, View view) {
        fragment.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        fragment.close = Utils.castView(Utils.findRequiredView(view, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
        fragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        fragment.submit = Utils.castView(Utils.findRequiredView(view, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
