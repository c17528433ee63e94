/*
 * Assigns the eight view fields of a CheckoutActivity from its decor view. Each is found by id and
 * checked against its declared widget class. A missing id or wrong type stops binding with an
 * error naming the field, and unbind releases nothing.
 */
package com.ixravel.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

public class CheckoutActivity_ViewBinding implements Unbinder {
    public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
        // Each lookup runs twice: first under source, then from the found view, which matches its
        // own id, so the second pass only enforces the class.
        target.container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.thankYou = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.thank_you, "field 'thankYou'"), R.id.thank_you, "field 'thankYou'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", TextView.class);
        target.thankYouContainer = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.thank_you_container, "field 'thankYouContainer'"), R.id.thank_you_container, "field 'thankYouContainer'", LinearLayout.class);
        // The field named view is a Button, so the layout's R.id.view must be a Button or a
        // subclass of it.
        target.view = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.view, "field 'view'"), R.id.view, "field 'view'", Button.class);
    }

    /**
     * Empty, so the fields keep their views after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
