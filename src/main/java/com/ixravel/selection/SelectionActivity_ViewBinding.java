/*
 * Connects SelectionActivity's annotated fields and click methods to views under a given root.
 * Each field is found by id, then cast to its declared type. The quick_order and subscriptions
 * views route their clicks to quickOrder() and subs() through debouncing listeners. Every lookup
 * is required, so the layout must contain all six ids.
 */
package com.ixravel.selection;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.tan.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectionActivity_ViewBinding implements Unbinder {
  /**
   * The string passed with each lookup names the field or method, so a missing id or a wrong view
   * type produces an error that says which binding failed.
   */
  public SelectionActivity_ViewBinding(final SelectionActivity target, View source) {
    target.quickText = Utils.castView(Utils.findRequiredView(source, R.id.quick_text, "field 'quickText'"), R.id.quick_text, "field 'quickText'", AppCompatTextView.class);
    target.subscriptionText = Utils.castView(Utils.findRequiredView(source, R.id.subscriptions_text, "field 'subscriptionText'"), R.id.subscriptions_text, "field 'subscriptionText'", AppCompatTextView.class);
    target.mode = Utils.castView(Utils.findRequiredView(source, R.id.mode, "field 'mode'"), R.id.mode, "field 'mode'", AppCompatTextView.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.quick_order, "method 'quickOrder'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quickOrder();
      }
    });

    view = Utils.findRequiredView(source, R.id.subscriptions, "method 'subs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subs();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
