/*
 * Connects the payment dialog's layout views to its five public fields by resource id; each view
 * is looked up in the given root and cast to the field's type.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

import butterknife.internal.Utils;

public class PaymentDialogFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredView throws if an id is missing from the layout, and castView throws if the view
   * found has a different type.
   */
  public PaymentDialogFragment_ViewBinding(PaymentDialogFragment target, View source) {
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"),
        R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.amount = Utils.castView(Utils.findRequiredView(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'", EditText.class);
    target.exact = Utils.castView(Utils.findRequiredView(source, R.id.exact, "field 'exact'"), R.id.exact, "field 'exact'", MaterialButton.class);
    target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", MaterialButton.class);
  }

  /**
   * Does nothing, so the fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
