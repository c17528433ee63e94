/*
 * Fills a dialog fragment's label text view and Lottie animation view by looking up their ids in
 * the given root view. A missing id, or a view of another type, throws while the binding is built.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.tan.android.R;

public class SetDialogFragment_ViewBinding implements Unbinder {
  public SetDialogFragment_ViewBinding(SetDialogFragment target, View source) {
    target.properLabel = Utils.castView(Utils.findRequiredView(source, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
    target.animationView = Utils.castView(Utils.findRequiredView(source, R.id.animation_view, "field 'animationView'"), R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {}
}
