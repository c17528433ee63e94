/*
 * Fills each @BindView field of SignInActivity from a view hierarchy. The constructor finds every
 * view by its layout id in source and casts it to the field's declared type. Both lookups throw if
 * a view is missing or has the wrong class, and the field text passed to them names the field in
 * that error. Because the fields are public, the assignments write them directly. ButterKnife.bind
 * in SignInActivity.onCreate reaches this constructor with the activity and its decor view.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.tan.android.R;

import butterknife.internal.Utils;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Each assignment pairs one layout id with one field, and the eighteen assignments run in
     * order. The first missing view stops binding with an exception, and every later field stays
     * null.
     */
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.emailError = Utils.castView(Utils.findRequiredView(source, R.id.email_error, "field 'emailError'"), R.id.email_error, "field 'emailError'", TextView.class);
        target.passwordError = Utils.castView(Utils.findRequiredView(source, R.id.password_error, "field 'passwordError'"), R.id.password_error, "field 'passwordError'", TextView.class);
        target.orGuest = Utils.castView(Utils.findRequiredView(source, R.id.or_guest, "field 'orGuest'"), R.id.or_guest, "field 'orGuest'", TextView.class);
        target.orSocial = Utils.castView(Utils.findRequiredView(source, R.id.or_social, "field 'orSocial'"), R.id.or_social, "field 'orSocial'", TextView.class);
        target.social = Utils.castView(Utils.findRequiredView(source, R.id.social, "field 'social'"), R.id.social, "field 'social'", TextView.class);
        target.facebookLabel = Utils.castView(Utils.findRequiredView(source, R.id.facebook_label, "field 'facebookLabel'"), R.id.facebook_label, "field 'facebookLabel'", TextView.class);
        target.googleLabel = Utils.castView(Utils.findRequiredView(source, R.id.google_label, "field 'googleLabel'"), R.id.google_label, "field 'googleLabel'", TextView.class);
        target.account = Utils.castView(Utils.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
        target.signUp = Utils.castView(Utils.findRequiredView(source, R.id.sign_up, "field 'signUp'"), R.id.sign_up, "field 'signUp'", TextView.class);
        target.forgotPassword = Utils.castView(Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword'"), R.id.forgot_password, "field 'forgotPassword'", TextView.class);
        target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextInputEditText.class);
        target.password = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", TextInputEditText.class);
        target.signIn = Utils.castView(Utils.findRequiredView(source, R.id.sign_in, "field 'signIn'"), R.id.sign_in, "field 'signIn'", MaterialButton.class);
        target.guest = Utils.castView(Utils.findRequiredView(source, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", MaterialButton.class);
        // The facebook and google fields are bound to the container layouts, not the labels, so
        // the click listeners set in SignInActivity cover the whole container.
        target.facebook = Utils.castView(Utils.findRequiredView(source, R.id.facebook_container, "field 'facebook'"), R.id.facebook_container, "field 'facebook'", ConstraintLayout.class);
        target.google = Utils.castView(Utils.findRequiredView(source, R.id.google_container, "field 'google'"), R.id.google_container, "field 'google'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
