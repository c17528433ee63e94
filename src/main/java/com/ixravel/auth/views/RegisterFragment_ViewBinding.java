/*
 * Fills each view field of RegisterFragment by looking up a view id in the inflated layout and
 * checking its type. ButterKnife.bind in RegisterFragment.onCreateView finds this class by the
 * target's name plus "_ViewBinding" and runs its constructor, so every field is set at once. A
 * missing id or a view of the wrong class stops binding with an exception that names the field.
 * Unbinding clears nothing.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.tan.android.R;

/**
 * Unbinder returned by ButterKnife.bind for RegisterFragment; it holds no reference to the target
 * or to the views.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Runs each lookup in field order on source, the root view of fragment_register. Any failure
   * throws before the rest of the fields are set, so none of the later fields are assigned.
   */
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    // findRequiredView throws IllegalStateException, using the quoted field description, when the
    // id is absent; castView throws when the view is not the given class.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
    target.firstNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.first_name_label, "field 'firstNameLabel'"), R.id.first_name_label, "field 'firstNameLabel'", TextView.class);
    target.firstNameError = Utils.castView(Utils.findRequiredView(source, R.id.first_name_error, "field 'firstNameError'"), R.id.first_name_error, "field 'firstNameError'", TextView.class);
    target.lastNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.last_name_label, "field 'lastNameLabel'"), R.id.last_name_label, "field 'lastNameLabel'", TextView.class);
    target.lastNameError = Utils.castView(Utils.findRequiredView(source, R.id.last_name_error, "field 'lastNameError'"), R.id.last_name_error, "field 'lastNameError'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    // The prefix view holds the dialing code text that the register handler puts in front of the
    // typed number.
    target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.emailAddressLabel = Utils.castView(Utils.findRequiredView(source, R.id.email_address_label, "field 'emailAddressLabel'"), R.id.email_address_label, "field 'emailAddressLabel'", TextView.class);
    target.emailAddressError = Utils.castView(Utils.findRequiredView(source, R.id.email_address_error, "field 'emailAddressError'"), R.id.email_address_error, "field 'emailAddressError'", TextView.class);
    target.passwordLabel = Utils.castView(Utils.findRequiredView(source, R.id.password_label, "field 'passwordLabel'"), R.id.password_label, "field 'passwordLabel'", TextView.class);
    target.passwordError = Utils.castView(Utils.findRequiredView(source, R.id.password_error, "field 'passwordError'"), R.id.password_error, "field 'passwordError'", TextView.class);
    target.confirmPasswordLabel = Utils.castView(Utils.findRequiredView(source, R.id.confirm_password_label, "field 'confirmPasswordLabel'"), R.id.confirm_password_label, "field 'confirmPasswordLabel'", TextView.class);
    target.confirmPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.confirm_password_error, "field 'confirmPasswordError'"), R.id.confirm_password_error, "field 'confirmPasswordError'", TextView.class);
    // Bound like the other labels; the fragment fills it with the translated "or" text.
    target.or = Utils.castView(Utils.findRequiredView(source, R.id.or, "field 'or'"), R.id.or, "field 'or'", TextView.class);
    target.firstNameContainer = Utils.castView(Utils.findRequiredView(source, R.id.first_name_container, "field 'firstNameContainer'"), R.id.first_name_container, "field 'firstNameContainer'", CardView.class);
    target.lastNameContainer = Utils.castView(Utils.findRequiredView(source, R.id.last_name_container, "field 'lastNameContainer'"), R.id.last_name_container, "field 'lastNameContainer'", CardView.class);
    target.phoneNumberContainer = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_container, "field 'phoneNumberContainer'"), R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
    target.emailAddressContainer = Utils.castView(Utils.findRequiredView(source, R.id.email_address_container, "field 'emailAddressContainer'"), R.id.email_address_container, "field 'emailAddressContainer'", CardView.class);
    target.passwordContainer = Utils.castView(Utils.findRequiredView(source, R.id.password_container, "field 'passwordContainer'"), R.id.password_container, "field 'passwordContainer'", CardView.class);
    target.confirmPasswordContainer = Utils.castView(Utils.findRequiredView(source, R.id.confirm_password_container, "field 'confirmPasswordContainer'"), R.id.confirm_password_container, "field 'confirmPasswordContainer'", CardView.class);
    // The six EditText fields bound from here are the ones read by the register click handler.
    target.firstName = Utils.castView(Utils.findRequiredView(source, R.id.first_name, "field 'firstName'"), R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.castView(Utils.findRequiredView(source, R.id.last_name, "field 'lastName'"), R.id.last_name, "field 'lastName'", EditText.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.emailAddress = Utils.castView(Utils.findRequiredView(source, R.id.email_address, "field 'emailAddress'"), R.id.email_address, "field 'emailAddress'", EditText.class);
    target.password = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.castView(Utils.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'"), R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // The register button is also clicked from code when Done is pressed on the confirm-password
    // field.
    target.register = Utils.castView(Utils.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'", Button.class);
    target.google = Utils.castView(Utils.findRequiredView(source, R.id.google, "field 'google'"), R.id.google, "field 'google'", Button.class);
    target.facebook = Utils.castView(Utils.findRequiredView(source, R.id.facebook, "field 'facebook'"), R.id.facebook, "field 'facebook'", Button.class);
    // The container is only animated, while languageSegmented gets the language listener in
    // setupViews.
    target.languageContainer = Utils.castView(Utils.findRequiredView(source, R.id.language_container, "field 'languageContainer'"), R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
    target.languageSegmented = Utils.castView(Utils.findRequiredView(source, R.id.language_segmented, "field 'languageSegmented'"), R.id.language_segmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
  }

  /**
   * Sets no field to null, so the fragment keeps its view references after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
