/*
 * Fills each bound field of CodeDialogFragment by finding its view id in the given root view and
 * casting the view to the field's type, using ButterKnife's helper methods. A missing id or a view
 * of the wrong type fails with an error that names the field.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.Utils;

/**
 * Holds no state; all of its work is done in the constructor.
 */
public class CodeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Writes directly to the target's public fields, so CodeDialogFragment must keep them public and
   * keep these types.
   */
  public CodeDialogFragment_ViewBinding(CodeDialogFragment target, View source) {

    // findRequiredView looks the id up under source, and castView checks the view against the
    // field's declared class.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
    target.codeContainer = Utils.castView(Utils.findRequiredView(source, R.id.code_container, "field 'codeContainer'"), R.id.code_container, "field 'codeContainer'", CardView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.codeError = Utils.castView(Utils.findRequiredView(source, R.id.code_error, "field 'codeError'"), R.id.code_error, "field 'codeError'", TextView.class);
    target.countMessage = Utils.castView(Utils.findRequiredView(source, R.id.count_message, "field 'countMessage'"), R.id.count_message, "field 'countMessage'", TextView.class);
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    target.resendMessage = Utils.castView(Utils.findRequiredView(source, R.id.resend_message, "field 'resendMessage'"), R.id.resend_message, "field 'resendMessage'", TextView.class);
    target.resend = Utils.castView(Utils.findRequiredView(source, R.id.resend, "field 'resend'"), R.id.resend, "field 'resend'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.code = Utils.castView(Utils.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'", EditText.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", Button.class);
    target.sendConfirm = Utils.castView(Utils.findRequiredView(source, R.id.send_confirm, "field 'sendConfirm'"), R.id.send_confirm, "field 'sendConfirm'", Button.class);
    target.countContainer = Utils.castView(Utils.findRequiredView(source, R.id.count_container, "field 'countContainer'"), R.id.count_container, "field 'countContainer'", LinearLayout.class);
    target.resendContainer = Utils.castView(Utils.findRequiredView(source, R.id.resend_container, "field 'resendContainer'"), R.id.resend_container, "field 'resendContainer'", LinearLayout.class);
    // label is bound last, but binding order does not matter because each lookup is independent.
    target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
