/*
 * Binds views and clicks for PreMadeStep1Activity. The constructor looks up each required view in
 * the source view by id, casts it to the field's type and assigns it directly to the activity's
 * public field. It also attaches click handlers that call the activity's cancelButton,
 * confirmButton and addAddressFrom methods. unbind does nothing, so the fields and listeners stay
 * in place for the activity's lifetime.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.suke.widget.SwitchButton;
import com.tan.android.R;

public class PreMadeStep1Activity_ViewBinding implements Unbinder {
  /**
   * Assignment is direct, which is why the activity's view fields are public. A missing id or a
   * wrong type throws at bind time, and the quoted description names the field.
   */
  public PreMadeStep1Activity_ViewBinding(final PreMadeStep1Activity target, View source) {
    target.slidingPanelMain = Utils.findRequiredViewAsType(source, R.id.sliding_panel_main, "field 'slidingPanelMain'", SlidingUpPanelLayout.class);
    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.left_label, "field 'leftLabel'", AppCompatTextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.planAverageCal = Utils.findRequiredViewAsType(source, R.id.plan_avg_cal, "field 'planAverageCal'", AppCompatTextView.class);
    target.planDays = Utils.findRequiredViewAsType(source, R.id.plan_days, "field 'planDays'", AppCompatTextView.class);
    target.planImage = Utils.findRequiredViewAsType(source, R.id.plan_image, "field 'planImage'", ImageView.class);
    target.planName = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'planName'", AppCompatTextView.class);
    target.planCalories = Utils.findRequiredViewAsType(source, R.id.plan_calories, "field 'planCalories'", AppCompatTextView.class);
    target.planDescription = Utils.findRequiredViewAsType(source, R.id.plan_description, "field 'planDescription'", AppCompatTextView.class);
    target.hdywLabel = Utils.findRequiredViewAsType(source, R.id.hdyw_label, "field 'hdywLabel'", AppCompatTextView.class);
    target.totalLabel = Utils.findRequiredViewAsType(source, R.id.total_label, "field 'totalLabel'", AppCompatTextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
    target.totalVatLabel = Utils.findRequiredViewAsType(source, R.id.total_vat_label, "field 'totalVatLabel'", AppCompatTextView.class);
    target.seeMeals = Utils.findRequiredViewAsType(source, R.id.see_meals, "field 'seeMeals'", AppCompatTextView.class);
    target.exceptionLabel = Utils.findRequiredViewAsType(source, R.id.exception_label, "field 'exceptionLabel'", AppCompatTextView.class);
    target.deliveriesTogetherLabel = Utils.findRequiredViewAsType(source, R.id.deliveries_together_label, "field 'deliveriesTogetherLabel'", AppCompatTextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button_dt, "field 'switchButton'", SwitchButton.class);
    target.slidingTitle = Utils.findRequiredViewAsType(source, R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
    target.bottomSlidingLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sliding_layout, "field 'bottomSlidingLayout'", LinearLayout.class);
    // Reused for the three views that receive click handlers.
    View view;
    // The description names both the field and the method so that a failed lookup reports which
    // one needed the view.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'cancelButton'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
    // ButterKnife's debouncing listener ignores further clicks until the pending click has been
    // handled, so a double tap runs cancelButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelButton();
      }
    });
    // The field keeps its spelling confirmButon while the handler calls confirmButton.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButon' and method 'confirmButton'");
    target.confirmButon = Utils.castView(view, R.id.confirm_button, "field 'confirmButon'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButton();
      }
    });
    target.deliveryAddressLayout = Utils.findRequiredViewAsType(source, R.id.delivery_address_layout, "field 'deliveryAddressLayout'", LinearLayout.class);
    target.pickupTimeLayout = Utils.findRequiredViewAsType(source, R.id.pickup_time_layout, "field 'pickupTimeLayout'", FrameLayout.class);
    target.addAddressFromDeliveryLabel = Utils.findRequiredViewAsType(source, R.id.add_address_from_delivery_label, "field 'addAddressFromDeliveryLabel'", AppCompatTextView.class);
    target.deliveryTimeList = Utils.findRequiredViewAsType(source, R.id.delivery_time_list, "field 'deliveryTimeList'", RecyclerView.class);
    target.deliveryAddressList = Utils.findRequiredViewAsType(source, R.id.delivery_address_list, "field 'deliveryAddressList'", RecyclerView.class);
    target.mealPlanList = Utils.findRequiredViewAsType(source, R.id.list_meal_plan, "field 'mealPlanList'", RecyclerView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", SingleDateAndTimePicker.class);
    // Only a click handler is attached here, and no field is kept. This id differs from
    // add_address_from_delivery_label, which is bound as a text field.
    view = Utils.findRequiredView(source, R.id.add_address_from_delivery, "method 'addAddressFrom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddressFrom();
      }
    });
  }

  /**
   * Nothing is cleared, so the activity's fields keep their views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
