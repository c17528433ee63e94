/*
 * Finds every widget of the edit-profile layout under a root view and stores it in the matching
 * field of EditProfileActivity. It covers all twenty-three @BindView fields, including
 * emailContainer, passwordContainer and the address list. ButterKnife.bind locates this class from
 * the activity's name and calls its constructor; unbind is empty, so the fields keep their views.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * source is the root that is searched, the activity's decor view in onCreate. The constructor
   * binds every field before it returns, so the activity can use any field right after
   * ButterKnife.bind.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    // Each line pairs one id with one field. findRequiredView throws if the id is not under
    // source, castView throws if the view has another class, and the quoted field name appears in
    // the message.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.action = Utils.castView(Utils.findRequiredView(source, R.id.action, "field 'action'"), R.id.action, "field 'action'", MaterialButton.class);
    // cart is bound even though setupViews always hides it.
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.firstNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.first_name_label, "field 'firstNameLabel'"), R.id.first_name_label, "field 'firstNameLabel'", TextView.class);
    target.lastNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.last_name_label, "field 'lastNameLabel'"), R.id.last_name_label, "field 'lastNameLabel'", TextView.class);
    target.emailAddressLabel = Utils.castView(Utils.findRequiredView(source, R.id.email_address_label, "field 'emailAddressLabel'"), R.id.email_address_label, "field 'emailAddressLabel'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.firstNameError = Utils.castView(Utils.findRequiredView(source, R.id.first_name_error, "field 'firstNameError'"), R.id.first_name_error, "field 'firstNameError'", TextView.class);
    target.lastNameError = Utils.castView(Utils.findRequiredView(source, R.id.last_name_error, "field 'lastNameError'"), R.id.last_name_error, "field 'lastNameError'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.newPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.new_password_error, "field 'newPasswordError'"), R.id.new_password_error, "field 'newPasswordError'", TextView.class);
    target.confirmPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.confirm_password_error, "field 'confirmPasswordError'"), R.id.confirm_password_error, "field 'confirmPasswordError'", TextView.class);
    target.firstName = Utils.castView(Utils.findRequiredView(source, R.id.first_name, "field 'firstName'"), R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.castView(Utils.findRequiredView(source, R.id.last_name, "field 'lastName'"), R.id.last_name, "field 'lastName'", EditText.class);
    // phoneNumber is the field that saveAddress fills and the action handler reads back.
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.email_address, "field 'email'"), R.id.email_address, "field 'email'", EditText.class);
    target.newPassword = Utils.castView(Utils.findRequiredView(source, R.id.new_password, "field 'newPassword'"), R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmPassword = Utils.castView(Utils.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'"), R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // emailContainer is a CardView and passwordContainer a LinearLayout; the classes given here
    // must match both the field types and the layout, or castView throws.
    target.emailContainer = Utils.castView(Utils.findRequiredView(source, R.id.email_address_container, "field 'emailContainer'"), R.id.email_address_container, "field 'emailContainer'", CardView.class);
    target.passwordContainer = Utils.castView(Utils.findRequiredView(source, R.id.password_container, "field 'passwordContainer'"), R.id.password_container, "field 'passwordContainer'", LinearLayout.class);
    target.addressLabel = Utils.castView(Utils.findRequiredView(source, R.id.bookmarked_addresses_label, "field 'addressLabel'"), R.id.bookmarked_addresses_label, "field 'addressLabel'", TextView.class);
    // The address list must be a RecyclerView, since showAddresses sets its adapter.
    target.rvAddresses = Utils.castView(Utils.findRequiredView(source, R.id.rv_bookmarked_addresses, "field 'rvAddresses'"), R.id.rv_bookmarked_addresses, "field 'rvAddresses'", RecyclerView.class);
  }

  /**
   * Does nothing; the fields are neither cleared nor released.
   */
  @Override
  public void unbind() {
  }
}
