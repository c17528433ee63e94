/*
 * Binds a PaymentActivity to its inflated layout. Each view field is found by id under source,
 * cast to the field's type and stored on the target, and one view gets a click listener that calls
 * target.panel(). The fields cover the sliding panel with its calendar and date picker, the three
 * payment option cards, the schedule layouts, the order summary rows and the place order button.
 * The constructor must finish before the activity reads any of these fields or the panel can be
 * clicked, because every assignment and the listener are set here.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * All ids are required. If the layout lacks R.id.remove_sched, for example, findRequiredView
   * throws at that line. The fields above it are then already set on target, removeSched and every
   * field below stay unset, and no click listener is attached because that step comes last.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    // castView gets the id and the description again to word its exception when the found view is
    // not a SlidingUpPanelLayout or subclass.
    target.slidingPanel = Utils.castView(Utils.findRequiredView(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    // Fields typed AppCompatTextView need the inflated view to be that class or a subclass, and a
    // plain TextView here would fail the cast. Fields typed TextView accept either class.
    target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", AppCompatTextView.class);
    target.orderTypeLocation = Utils.castView(Utils.findRequiredView(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", AppCompatTextView.class);
    target.chooseMethodLabel = Utils.castView(Utils.findRequiredView(source, R.id.choose_method_label, "field 'chooseMethodLabel'"), R.id.choose_method_label, "field 'chooseMethodLabel'", AppCompatTextView.class);
    // Each of the three payment options is bound as a group: a MaterialCardView, its text view,
    // and an ImageView named for the selected state.
    target.cashPayment = Utils.castView(Utils.findRequiredView(source, R.id.cash_payment, "field 'cashPayment'"), R.id.cash_payment, "field 'cashPayment'", MaterialCardView.class);
    target.cashLabel = Utils.castView(Utils.findRequiredView(source, R.id.cash_label, "field 'cashLabel'"), R.id.cash_label, "field 'cashLabel'", AppCompatTextView.class);
    target.cashImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.cash_image_selected, "field 'cashImageSelected'"), R.id.cash_image_selected, "field 'cashImageSelected'", ImageView.class);
    target.cardPayment = Utils.castView(Utils.findRequiredView(source, R.id.card_payment, "field 'cardPayment'"), R.id.card_payment, "field 'cardPayment'", MaterialCardView.class);
    target.cardName = Utils.castView(Utils.findRequiredView(source, R.id.card_name, "field 'cardName'"), R.id.card_name, "field 'cardName'", AppCompatTextView.class);
    target.cardImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.card_image_selected, "field 'cardImageSelected'"), R.id.card_image_selected, "field 'cardImageSelected'", ImageView.class);
    target.cardOrderTypePayment = Utils.castView(Utils.findRequiredView(source, R.id.card_order_type_payment, "field 'cardOrderTypePayment'"), R.id.card_order_type_payment, "field 'cardOrderTypePayment'", MaterialCardView.class);
    target.cardOnName = Utils.castView(Utils.findRequiredView(source, R.id.card_on_name, "field 'cardOnName'"), R.id.card_on_name, "field 'cardOnName'", AppCompatTextView.class);
    target.cardOrderTypeImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.card_order_type_image_selected, "field 'cardOrderTypeImageSelected'"), R.id.card_order_type_image_selected, "field 'cardOrderTypeImageSelected'", ImageView.class);
    target.removeLayout = Utils.castView(Utils.findRequiredView(source, R.id.remove_layout, "field 'removeLayout'"), R.id.remove_layout, "field 'removeLayout'", ConstraintLayout.class);
    target.removeLabel = Utils.castView(Utils.findRequiredView(source, R.id.remove_label, "field 'removeLabel'"), R.id.remove_label, "field 'removeLabel'", AppCompatTextView.class);
    // spacingTop is a plain View field, so the found view is stored without a cast and any view
    // class is accepted at this id.
    target.spacingTop = Utils.findRequiredView(source, R.id.spacing_top, "field 'spacingTop'");
    // Both schedule layouts, withSchedLayout and noSchedLayout, are bound here, so both ids must
    // exist in the layout.
    target.withSchedLayout = Utils.castView(Utils.findRequiredView(source, R.id.with_sched_layout, "field 'withSchedLayout'"), R.id.with_sched_layout, "field 'withSchedLayout'", CardView.class);
    target.removeSched = Utils.castView(Utils.findRequiredView(source, R.id.remove_sched, "field 'removeSched'"), R.id.remove_sched, "field 'removeSched'", ImageView.class);
    target.schedTime = Utils.castView(Utils.findRequiredView(source, R.id.sched_time, "field 'schedTime'"), R.id.sched_time, "field 'schedTime'", AppCompatTextView.class);
    target.noSchedLayout = Utils.castView(Utils.findRequiredView(source, R.id.no_sched_layout, "field 'noSchedLayout'"), R.id.no_sched_layout, "field 'noSchedLayout'", LinearLayout.class);
    target.schedOrderLabel = Utils.castView(Utils.findRequiredView(source, R.id.sched_order_label, "field 'schedOrderLabel'"), R.id.sched_order_label, "field 'schedOrderLabel'", AppCompatTextView.class);
    // placeOrder and back are MaterialButton fields, so the layout must use that class or a
    // subclass at these ids.
    target.placeOrder = Utils.castView(Utils.findRequiredView(source, R.id.place_order, "field 'placeOrder'"), R.id.place_order, "field 'placeOrder'", MaterialButton.class);
    target.contentMain = Utils.castView(Utils.findRequiredView(source, R.id.content_main, "field 'contentMain'"), R.id.content_main, "field 'contentMain'", ConstraintLayout.class);
    // The field named widget is filled from the id calendarView. Field names and ids need not
    // match, and the description string follows the field name.
    target.widget = Utils.castView(Utils.findRequiredView(source, R.id.calendarView, "field 'widget'"), R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    target.datePicker = Utils.castView(Utils.findRequiredView(source, R.id.date_picker, "field 'datePicker'"), R.id.date_picker, "field 'datePicker'", SingleDateAndTimePicker.class);
    target.slidingTitle = Utils.castView(Utils.findRequiredView(source, R.id.sliding_title, "field 'slidingTitle'"), R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
    target.pickADayLabel = Utils.castView(Utils.findRequiredView(source, R.id.pick_a_day_label, "field 'pickADayLabel'"), R.id.pick_a_day_label, "field 'pickADayLabel'", AppCompatTextView.class);
    target.pickATimeLabel = Utils.castView(Utils.findRequiredView(source, R.id.pick_a_time_label, "field 'pickATimeLabel'"), R.id.pick_a_time_label, "field 'pickATimeLabel'", AppCompatTextView.class);
    target.cancelButton = Utils.castView(Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'"), R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
    target.confirmButton = Utils.castView(Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'"), R.id.confirm_button, "field 'confirmButton'", MaterialButton.class);
    // The id is stubImage in camel case, unlike the snake-case ids around it, so the layout must
    // use that exact spelling.
    target.stubImage = Utils.castView(Utils.findRequiredView(source, R.id.stubImage, "field 'stubImage'"), R.id.stubImage, "field 'stubImage'", ImageView.class);
    // The RecyclerView is only looked up here; no adapter or layout manager is set by this class.
    target.menuItemsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'"), R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'", RecyclerView.class);
    target.itemsLabel = Utils.castView(Utils.findRequiredView(source, R.id.items_label, "field 'itemsLabel'"), R.id.items_label, "field 'itemsLabel'", TextView.class);
    target.itemsQuantityLabel = Utils.castView(Utils.findRequiredView(source, R.id.items_quantity_label, "field 'itemsQuantityLabel'"), R.id.items_quantity_label, "field 'itemsQuantityLabel'", TextView.class);
    target.priceLabel = Utils.castView(Utils.findRequiredView(source, R.id.price_label, "field 'priceLabel'"), R.id.price_label, "field 'priceLabel'", TextView.class);
    target.subtotalLabel = Utils.castView(Utils.findRequiredView(source, R.id.subtotal_label, "field 'subtotalLabel'"), R.id.subtotal_label, "field 'subtotalLabel'", TextView.class);
    // subtotalText comes from R.id.subtotal. The same shortened-id pattern repeats for
    // discountText, deliveryText and financialValue, while tax and total use ids equal to their
    // field names.
    target.subtotalText = Utils.castView(Utils.findRequiredView(source, R.id.subtotal, "field 'subtotalText'"), R.id.subtotal, "field 'subtotalText'", TextView.class);
    target.discountLabel = Utils.castView(Utils.findRequiredView(source, R.id.discount_label, "field 'discountLabel'"), R.id.discount_label, "field 'discountLabel'", TextView.class);
    target.discountText = Utils.castView(Utils.findRequiredView(source, R.id.discount, "field 'discountText'"), R.id.discount, "field 'discountText'", TextView.class);
    target.deliveryLabel = Utils.castView(Utils.findRequiredView(source, R.id.delivery_label, "field 'deliveryLabel'"), R.id.delivery_label, "field 'deliveryLabel'", TextView.class);
    target.deliveryText = Utils.castView(Utils.findRequiredView(source, R.id.delivery, "field 'deliveryText'"), R.id.delivery, "field 'deliveryText'", TextView.class);
    target.taxLabel = Utils.castView(Utils.findRequiredView(source, R.id.tax_label, "field 'taxLabel'"), R.id.tax_label, "field 'taxLabel'", TextView.class);
    target.tax = Utils.castView(Utils.findRequiredView(source, R.id.tax, "field 'tax'"), R.id.tax, "field 'tax'", TextView.class);
    target.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.branchLabel = Utils.castView(Utils.findRequiredView(source, R.id.branch_label, "field 'branchLabel'"), R.id.branch_label, "field 'branchLabel'", TextView.class);
    target.branch = Utils.castView(Utils.findRequiredView(source, R.id.branch, "field 'branch'"), R.id.branch, "field 'branch'", TextView.class);
    target.typeLabel = Utils.castView(Utils.findRequiredView(source, R.id.type_label, "field 'typeLabel'"), R.id.type_label, "field 'typeLabel'", TextView.class);
    target.type = Utils.castView(Utils.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'", TextView.class);
    // schedLayout is a CardView separate from withSchedLayout, bound from R.id.sched_layout.
    target.schedLayout = Utils.castView(Utils.findRequiredView(source, R.id.sched_layout, "field 'schedLayout'"), R.id.sched_layout, "field 'schedLayout'", CardView.class);
    target.schedLabel = Utils.castView(Utils.findRequiredView(source, R.id.sched_label, "field 'schedLabel'"), R.id.sched_label, "field 'schedLabel'", TextView.class);
    target.scheduleText = Utils.castView(Utils.findRequiredView(source, R.id.schedule, "field 'scheduleText'"), R.id.schedule, "field 'scheduleText'", TextView.class);
    // These rows are bound as whole LinearLayouts in addition to the text views inside them, which
    // are bound above.
    target.vatLayout = Utils.castView(Utils.findRequiredView(source, R.id.vat_layout, "field 'vatLayout'"), R.id.vat_layout, "field 'vatLayout'", LinearLayout.class);
    target.deliveryLayout = Utils.castView(Utils.findRequiredView(source, R.id.delivery_layout, "field 'deliveryLayout'"), R.id.delivery_layout, "field 'deliveryLayout'", LinearLayout.class);
    target.discountLayout = Utils.castView(Utils.findRequiredView(source, R.id.discount_layout, "field 'discountLayout'"), R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    target.financialCard = Utils.castView(Utils.findRequiredView(source, R.id.financial_card, "field 'financialCard'"), R.id.financial_card, "field 'financialCard'", MaterialCardView.class);
    target.financialContainer = Utils.castView(Utils.findRequiredView(source, R.id.financial_container, "field 'financialContainer'"), R.id.financial_container, "field 'financialContainer'", ConstraintLayout.class);
    target.financialLabel = Utils.castView(Utils.findRequiredView(source, R.id.financial_label, "field 'financialLabel'"), R.id.financial_label, "field 'financialLabel'", TextView.class);
    target.financialValue = Utils.castView(Utils.findRequiredView(source, R.id.financial, "field 'financialValue'"), R.id.financial, "field 'financialValue'", TextView.class);
    // The panel view gets no field; it is looked up only to attach the listener, and its
    // description names the method, so a missing id reports method 'panel'.
    View view;
    view = Utils.findRequiredView(source, R.id.panel, "method 'panel'");
    // DebouncingOnClickListener drops further clicks until the main thread runs a re-enable step
    // posted with the first click, so a quick double tap calls panel() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured from the constructor parameter, so the listener holds a reference to
        // the activity for as long as the panel view keeps the listener.
        target.panel();
      }
    });
  }

  /**
   * Leaves the fields and the click listener in place.
   */
  @Override
  public void unbind() {
  }
}
