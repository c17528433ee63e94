/*
 * Assigns the label and animation fields of OrderDialogFragment from its inflated layout; each
 * lookup throws, naming the field, if the id is missing or holds another view class.
 */
package com.ixravel.payment.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.tan.android.R;

public class OrderDialogFragment_ViewBinding implements Unbinder {
  public OrderDialogFragment_ViewBinding(OrderDialogFragment target, View source) {
    target.properLabel = Utils.castView(Utils.findRequiredView(source, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
    target.animationView = Utils.castView(Utils.findRequiredView(source, R.id.animation_view, "field 'animationView'"), R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
  }
}
