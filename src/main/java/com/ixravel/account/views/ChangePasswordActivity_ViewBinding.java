/*
 * Looks up each widget of the change-password layout under a root view and stores it in the
 * matching field of ChangePasswordActivity, so every one of those fields is set once the
 * constructor returns. ButterKnife.bind finds this class by the activity's name and runs the
 * constructor; unbind does nothing, so the fields keep their views.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * source is the root that is searched; ChangePasswordActivity passes its window's decor view.
   * Each field is set on its own, so the order of the lookups has no effect.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    // findRequiredView throws if the id is not under source, naming the field in its message, and
    // castView throws if the view is not of the given class; either way the exception reaches the
    // activity's onCreate.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.action = Utils.castView(Utils.findRequiredView(source, R.id.action, "field 'action'"), R.id.action, "field 'action'", MaterialButton.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", MaterialButton.class);
    target.currentPasswordLabel = Utils.castView(Utils.findRequiredView(source, R.id.current_password_label, "field 'currentPasswordLabel'"), R.id.current_password_label, "field 'currentPasswordLabel'", TextView.class);
    target.newPasswordLabel = Utils.castView(Utils.findRequiredView(source, R.id.new_password_label, "field 'newPasswordLabel'"), R.id.new_password_label, "field 'newPasswordLabel'", TextView.class);
    target.confirmNewPasswordLabel = Utils.castView(Utils.findRequiredView(source, R.id.confirm_new_password_label, "field 'confirmNewPasswordLabel'"), R.id.confirm_new_password_label, "field 'confirmNewPasswordLabel'", TextView.class);
    target.confirmNewPassword = Utils.castView(Utils.findRequiredView(source, R.id.confirm_new_password, "field 'confirmNewPassword'"), R.id.confirm_new_password, "field 'confirmNewPassword'", EditText.class);
    target.newPassword = Utils.castView(Utils.findRequiredView(source, R.id.new_password, "field 'newPassword'"), R.id.new_password, "field 'newPassword'", EditText.class);
    target.currentPassword = Utils.castView(Utils.findRequiredView(source, R.id.current_password, "field 'currentPassword'"), R.id.current_password, "field 'currentPassword'", EditText.class);
    target.currentPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.current_password_error, "field 'currentPasswordError'"), R.id.current_password_error, "field 'currentPasswordError'", TextView.class);
    target.newPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.new_password_error, "field 'newPasswordError'"), R.id.new_password_error, "field 'newPasswordError'", TextView.class);
    target.confirmNewPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.confirm_new_password_error, "field 'confirmNewPasswordError'"), R.id.confirm_new_password_error, "field 'confirmNewPasswordError'", TextView.class);
  }

  /**
   * Empty, so nothing is released and the activity's fields still point at their views after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
