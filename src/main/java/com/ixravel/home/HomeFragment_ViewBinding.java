/*
 * Binds HomeFragment's eleven view fields to the views with matching ids inside a given root view.
 * ButterKnife.bind(this, view) in HomeFragment constructs this class, and every assignment happens
 * once, in the constructor.
 */
package com.ixravel.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tan.android.R;

import ss.com.bannerslider.Slider;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Each line looks up the id under source, then casts the view to the field's type. The quoted
    // field name goes into the exception message if the view is absent or of another class. A
    // layout that lacks any of these ids therefore fails at bind time rather than on first use.
    target.slider = Utils.castView(Utils.findRequiredView(source, R.id.slider, "field 'slider'"), R.id.slider, "field 'slider'", Slider.class);
    target.startMyOrderContainer = Utils.castView(Utils.findRequiredView(source, R.id.start_my_order_container, "field 'startMyOrderContainer'"), R.id.start_my_order_container, "field 'startMyOrderContainer'", RelativeLayout.class);
    target.ourBranchesContainer = Utils.castView(Utils.findRequiredView(source, R.id.our_branches_container, "field 'ourBranchesContainer'"), R.id.our_branches_container, "field 'ourBranchesContainer'", RelativeLayout.class);
    target.orderHistoryContainer = Utils.castView(Utils.findRequiredView(source, R.id.order_history_container, "field 'orderHistoryContainer'"), R.id.order_history_container, "field 'orderHistoryContainer'", RelativeLayout.class);
    target.leaveYourFeedbackContainer = Utils.castView(Utils.findRequiredView(source, R.id.leave_your_feedback_container, "field 'leaveYourFeedbackContainer'"), R.id.leave_your_feedback_container, "field 'leaveYourFeedbackContainer'", RelativeLayout.class);
    target.startMy = Utils.castView(Utils.findRequiredView(source, R.id.start_my, "field 'startMy'"), R.id.start_my, "field 'startMy'", TextView.class);
    target.order = Utils.castView(Utils.findRequiredView(source, R.id.order, "field 'order'"), R.id.order, "field 'order'", TextView.class);
    target.ourBranches = Utils.castView(Utils.findRequiredView(source, R.id.our_branches, "field 'ourBranches'"), R.id.our_branches, "field 'ourBranches'", TextView.class);
    target.orderHistory = Utils.castView(Utils.findRequiredView(source, R.id.order_history, "field 'orderHistory'"), R.id.order_history, "field 'orderHistory'", TextView.class);
    target.leaveYour = Utils.castView(Utils.findRequiredView(source, R.id.leave_your, "field 'leaveYour'"), R.id.leave_your, "field 'leaveYour'", TextView.class);
    target.feedback = Utils.castView(Utils.findRequiredView(source, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'", TextView.class);
  }

  /**
   * The body is empty, so the fragment's fields keep pointing at the views they were given after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
