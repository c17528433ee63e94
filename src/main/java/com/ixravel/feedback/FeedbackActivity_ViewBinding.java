/*
 * Fills the 24 view fields of FeedbackActivity from a source view: each id is found, checked to be
 * present, cast to the field's type and assigned. ButterKnife.bind(this) in
 * FeedbackActivity.onCreate finds this class by the target's class name and runs its constructor,
 * using the activity's window decor view as the source. No click listeners are attached here;
 * FeedbackActivity.setupViews sets them on the bound fields, so every assignment here must be
 * complete before that runs.
 */
package com.ixravel.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

/**
 * Keeps no reference to the target or to the views; its only work is done in the constructor.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Stops at the first view that is missing or of the wrong class and throws IllegalStateException
   * with the quoted field description. Fields assigned before that point stay set, and the later
   * ones remain null.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    // back and submit are cast to MaterialButton and uploadImage to Button, so the layout's view
    // types must match or castView fails.
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    target.addImageLabel = Utils.castView(Utils.findRequiredView(source, R.id.add_image_label, "field 'addImageLabel'"), R.id.add_image_label, "field 'addImageLabel'", TextView.class);
    target.fullNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.full_name_label, "field 'fullNameLabel'"), R.id.full_name_label, "field 'fullNameLabel'", TextView.class);
    target.fullNameError = Utils.castView(Utils.findRequiredView(source, R.id.full_name_error, "field 'fullNameError'"), R.id.full_name_error, "field 'fullNameError'", TextView.class);
    target.emailAddressLabel = Utils.castView(Utils.findRequiredView(source, R.id.email_address_label, "field 'emailAddressLabel'"), R.id.email_address_label, "field 'emailAddressLabel'", TextView.class);
    target.emailAddressError = Utils.castView(Utils.findRequiredView(source, R.id.email_address_error, "field 'emailAddressError'"), R.id.email_address_error, "field 'emailAddressError'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.commentLabel = Utils.castView(Utils.findRequiredView(source, R.id.comment_label, "field 'commentLabel'"), R.id.comment_label, "field 'commentLabel'", TextView.class);
    target.commentError = Utils.castView(Utils.findRequiredView(source, R.id.comment_error, "field 'commentError'"), R.id.comment_error, "field 'commentError'", TextView.class);
    target.fullName = Utils.castView(Utils.findRequiredView(source, R.id.full_name, "field 'fullName'"), R.id.full_name, "field 'fullName'", EditText.class);
    target.emailAddress = Utils.castView(Utils.findRequiredView(source, R.id.email_address, "field 'emailAddress'"), R.id.email_address, "field 'emailAddress'", EditText.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.comment = Utils.castView(Utils.findRequiredView(source, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'", EditText.class);
    // The email container is bound apart from the email field because setupViews hides the
    // container, together with its label, when the concept key check is true.
    target.emailAddressContainer = Utils.castView(Utils.findRequiredView(source, R.id.email_address_container, "field 'emailAddressContainer'"), R.id.email_address_container, "field 'emailAddressContainer'", CardView.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.delete = Utils.castView(Utils.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'", ImageButton.class);
    target.uploadImage = Utils.castView(Utils.findRequiredView(source, R.id.upload_image, "field 'uploadImage'"), R.id.upload_image, "field 'uploadImage'", Button.class);
    // The image card and the empty-state layout are bound as a pair; the activity shows one and
    // hides the other when an image is picked or deleted.
    target.imageContainer = Utils.castView(Utils.findRequiredView(source, R.id.img_container, "field 'imageContainer'"), R.id.img_container, "field 'imageContainer'", CardView.class);
    target.imageEmptyContainer = Utils.castView(Utils.findRequiredView(source, R.id.image_empty_container, "field 'imageEmptyContainer'"), R.id.image_empty_container, "field 'imageEmptyContainer'", LinearLayout.class);
    target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", MaterialButton.class);
    // In the activity, cart is used only in setupViews, which sets it INVISIBLE.
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
  }

  /**
   * The body is empty, so unbinding leaves every field the constructor assigned in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
