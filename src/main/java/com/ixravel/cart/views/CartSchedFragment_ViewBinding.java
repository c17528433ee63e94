/*
 * Resolves the proper_label view from the given root as a required AppCompatTextView and keeps it
 * only in a local. It then null-checks the fragment before the constructor ends by throwing.
 */
package com.ixravel.cart.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

import java.util.Objects;

public class CartSchedFragment_ViewBinding implements Unbinder {
    public CartSchedFragment_ViewBinding(CartSchedFragment target, View source) {
        // A missing or non-text-view proper_label throws from this lookup before the target check
        // is reached.
        AppCompatTextView properLabel = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
        // CartSchedFragment has no field for the label, so binding always fails here.
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
