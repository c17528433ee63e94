/*
 * Binds each view field of SignInFragment to its view by id when ButterKnife.bind(this, rootView)
 * runs in onCreateView. ButterKnife finds this class by its name and calls the constructor with
 * the fragment and the root view.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.tan.android.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup needs a view with that id in source and of the given class. The quoted field name
   * goes into the exception that the lookup throws when the view is missing or has another type.
   */
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    target.emailAddressLabel = Utils.findRequiredViewAsType(source, R.id.email_address_label, "field 'emailAddressLabel'", TextView.class);
    target.emailAddressError = Utils.findRequiredViewAsType(source, R.id.email_address_error, "field 'emailAddressError'", TextView.class);
    target.phoneNumberLabel = Utils.findRequiredViewAsType(source, R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.phoneNumberPrefix = Utils.findRequiredViewAsType(source, R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
    target.phoneNumberError = Utils.findRequiredViewAsType(source, R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.passwordLabel = Utils.findRequiredViewAsType(source, R.id.password_label, "field 'passwordLabel'", TextView.class);
    target.passwordError = Utils.findRequiredViewAsType(source, R.id.password_error, "field 'passwordError'", TextView.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    target.or = Utils.findRequiredViewAsType(source, R.id.or, "field 'or'", TextView.class);
    target.emailAddressContainer = Utils.findRequiredViewAsType(source, R.id.email_address_container, "field 'emailAddressContainer'", CardView.class);
    target.phoneNumberContainer = Utils.findRequiredViewAsType(source, R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", CardView.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signIn'", Button.class);
    target.guest = Utils.findRequiredViewAsType(source, R.id.guest, "field 'guest'", Button.class);
    target.google = Utils.findRequiredViewAsType(source, R.id.google, "field 'google'", Button.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", Button.class);
    target.languageContainer = Utils.findRequiredViewAsType(source, R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
    target.languageSegmented = Utils.findRequiredViewAsType(source, R.id.language_segmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
  }

  /**
   * The body is empty, so calling unbind leaves every field of the fragment still holding its
   * view.
   */
  @Override
  public void unbind() {
  }

}
