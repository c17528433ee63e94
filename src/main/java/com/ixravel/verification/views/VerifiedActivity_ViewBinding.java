/*
 * Binds the message text and explore button of VerifiedActivity by id. A missing id or a view of
 * another type throws with the field name, and unbind leaves both fields set.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class VerifiedActivity_ViewBinding implements Unbinder {
    public VerifiedActivity_ViewBinding(VerifiedActivity target, View source) {
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.explore = Utils.castView(Utils.findRequiredView(source, R.id.explore, "field 'explore'"), R.id.explore, "field 'explore'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
