package com.ixravel.subscription.branch;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

import j.b.b;
import j.b.c_2;

/**
 * Binds views and routes clicks on confirm, location and the left layout to their handler methods.
 */
public class PickupBranchActivity_ViewBinding implements Unbinder {
  public PickupBranchActivity_ViewBinding(PickupBranchActivity target, View source) {
    target.slidingPanel = c_2.a(c_2.b(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
    // Confirm is both a bound field and a click target; the description names both for lookup
    // errors.
    View confirm = c_2.b(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = c_2.a(confirm, R.id.confirm, "field 'confirm'", MaterialButton.class);
    confirm.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.confirm();
      }
    });
    target.leftLabel = c_2.a(c_2.b(source, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", AppCompatTextView.class);
    target.title = c_2.a(c_2.b(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
    target.orderTypeLabel = c_2.a(c_2.b(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", AppCompatTextView.class);
    target.orderTypeLocation = c_2.a(c_2.b(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", AppCompatTextView.class);
    View location = c_2.b(source, R.id.location, "field 'location' and method 'location'");
    target.location = c_2.a(location, R.id.location, "field 'location'", FloatingActionButton.class);
    location.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.location();
      }
    });
    target.storesList = c_2.a(c_2.b(source, R.id.stores_list, "field 'storesList'"), R.id.stores_list, "field 'storesList'", RecyclerView.class);
    // The left layout is bound only for its click handler; no field keeps it.
    c_2.b(source, R.id.left_layout, "method 'back'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.back();
      }
    });
  }
}
