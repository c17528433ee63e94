/*
 * Binds the seven views of PhoneNumberActivity by resource id, and ButterKnife.bind uses this
 * class for that activity. Each field is found in the given root view with findRequiredView, which
 * throws if the id is absent. It is then cast to the declared widget type, and a mismatch fails
 * with a message naming the field. unbind does nothing, so the fields keep their view references
 * after it is called.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

import butterknife.internal.Utils;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
    public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target, View source) {
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.enter = Utils.castView(Utils.findRequiredView(source, R.id.enter, "field 'enter'"), R.id.enter, "field 'enter'", TextView.class);
        target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        target.send = Utils.castView(Utils.findRequiredView(source, R.id.send, "field 'send'"), R.id.send, "field 'send'", TextView.class);
        target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
        target.verify = Utils.castView(Utils.findRequiredView(source, R.id.verify, "field 'verify'"), R.id.verify, "field 'verify'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }
}
