/*
 * Runs the checkout step where the customer picks a payment method, may schedule the order for a
 * chosen day and time, sees the cart totals and starts a card charge. onCreate binds the views,
 * creates a CheckoutPresenter, resets the cached payment type to NONE and reads any schedule
 * passed in the intent, then starts the presenter and asks it for totals; the CheckoutView methods
 * here are how store info, totals, payment methods, errors and results reach the screen. Order
 * type, payment type, store, address and translations are shared through the OrderCache singleton,
 * while isOrderNow, isScheduled, pickedDay, scheduledDate, selectedDay and selectedDate carry the
 * schedule from the sliding panel through the confirm button to resetPayment. Card charges go
 * through a goSell SDKSession set up in startTapCharge with this activity as its delegate; most
 * failure callbacks lead to showPaymentFailed, while charge outcomes go to the presenter with the
 * charge id.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import app.base.BaseActivity;
import app.checkout.CheckoutPresenter;
import app.checkout.CheckoutView;
import app.checkout.PaymentView;
import app.fonts.AppFonts;
import app.ordersummary.OrderSummaryMenuAdapter;
import app.payment.listeners.CardOnDeliveryClickListener;
import app.payment.listeners.CardPaymentClickListener;
import app.payment.listeners.CheckoutDialog;
import app.payment.listeners.DatePickerListener;
import app.payment.listeners.OrderActivityLauncher;
import app.payment.listeners.PaymentBackClickListener;
import app.payment.listeners.PaymentConfirmClickListener;
import app.payment.listeners.PaymentSubmitClickListener;
import app.payment.listeners.ScheduleClickListener;
import app.session.ApiConfig;
import app.session.CustomerStore;
import app.session.FinancialTypeToken;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.ui.style.ThemeColorProvider;
import app.util.AppUtilsKt;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Financial;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

import company.tap.gosellapi.GoSellSDK;
import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.PhoneNumber;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.controllers.SDKSession;
import company.tap.gosellapi.open.controllers.ThemeObject;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.AppearanceMode;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.CardsList;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.threeten.bp.LocalDate;

/**
 * Acts as the CheckoutView for its presenter, as the goSell SessionDelegate that receives
 * card-charge events, and as the calendar's OnDateSelectedListener, so its public fields are the
 * state those three sides share.
 */
public class PaymentActivity extends BaseActivity implements CheckoutView,
        SessionDelegate, OnDateSelectedListener {


    @BindView(R.id.content_main)
    public ConstraintLayout contentMain;

    @BindView(R.id.back)
    public MaterialButton back;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.spacing_top)
    public View spacingTop;

    @BindView(R.id.cash_image_selected)
    public ImageView cashImageSelected;

    @BindView(R.id.card_image_selected)
    public ImageView cardImageSelected;

    @BindView(R.id.card_order_type_image_selected)
    public ImageView cardOrderTypeImageSelected;

    @BindView(R.id.choose_method_label)
    public AppCompatTextView chooseMethodLabel;

    @BindView(R.id.cash_label)
    public AppCompatTextView cashLabel;

    @BindView(R.id.cash_layout)
    public MaterialCardView cashPayment;

    @BindView(R.id.card_layout)
    public MaterialCardView cardPayment;

    @BindView(R.id.card_name)
    public AppCompatTextView cardName;

    @BindView(R.id.card_on_layout)
    public MaterialCardView cardOrderTypePayment;

    @BindView(R.id.card_on_name)
    public AppCompatTextView cardOnName;

    @BindView(R.id.place_order)
    public MaterialButton placeOrder;

    @BindView(R.id.removeLayout)
    public ConstraintLayout removeLayout;

    @BindView(R.id.remove_sched)
    public ImageView removeSched;

    @BindView(R.id.no_sched_layout)
    public LinearLayout noSchedLayout;

    @BindView(R.id.withSchedLayout)
    public CardView withSchedLayout;

    @BindView(R.id.order_sched)
    public AppCompatTextView schedOrderLabel;

    @BindView(R.id.sched_time)
    public AppCompatTextView schedTime;

    @BindView(R.id.sched_label)
    public TextView schedLabel;

    @BindView(R.id.remove_label)
    public AppCompatTextView removeLabel;

    /**
     * Giving the panel a click handler makes it clickable, so taps landing on it are consumed by
     * the panel instead of reaching the views beneath it.
     */
    @OnClick(R.id.panel)
    public void panel() {
        // purposefully nothing
    }

    @BindView(R.id.slidingPanel)
    public SlidingUpPanelLayout slidingPanel;

    //SLIDING PANEL
    @BindView(R.id.sliding_title)
    public AppCompatTextView slidingTitle;

    @BindView(R.id.datePicker)
    public SingleDateAndTimePicker datePicker;

    @BindView(R.id.widget)
    public MaterialCalendarView widget;

    @BindView(R.id.pick_a_day_label)
    public AppCompatTextView pickADayLabel;

    @BindView(R.id.pick_a_time_label)
    public AppCompatTextView pickATimeLabel;

    @BindView(R.id.cancel_button)
    public AppCompatTextView cancelButton;

    @BindView(R.id.confirm_button)
    public MaterialButton confirmButton;

    @BindView(R.id.menu_items_recyclerView)
    public RecyclerView menuItemsRecyclerView;

    /**
     * Set by confirmOrder; the Yes handler in showPaymentFailed dismisses it, when non-null,
     * before switching to cash.
     */
    public CheckoutDialog dialog;

    //ADDED HEADER CART
    @BindView(R.id.schedLayout)
    public CardView schedLayout;

    @BindView(R.id.scheduledText)
    public TextView scheduleText;

    @BindView(R.id.type)
    public TextView type;

    @BindView(R.id.branch)
    public TextView branch;

    @BindView(R.id.cart)
    public ConstraintLayout cart;

    @BindView(R.id.stub_image)
    public ImageView stubImage;

    @BindView(R.id.items_quantity_label)
    public TextView itemsQuantityLabel;

    @BindView(R.id.orderType)
    public AppCompatTextView orderTypeLabel;

    @BindView(R.id.orderTypeLabel)
    public TextView typeLabel;

    @BindView(R.id.branchLabel)
    public TextView branchLabel;

    @BindView(R.id.orderTypeLocation)
    public AppCompatTextView orderTypeLocation;

    @BindView(R.id.ordered_items_label)
    public TextView itemsLabel;

    @BindView(R.id.subtotalLabel)
    public TextView subtotalLabel;

    @BindView(R.id.price_label)
    public TextView priceLabel;

    @BindView(R.id.subtotalText)
    public TextView subtotalText;

    @BindView(R.id.discountLabel)
    public TextView discountLabel;

    @BindView(R.id.discountText)
    public TextView discountText;

    @BindView(R.id.discountLayout)
    public LinearLayout discountLayout;

    @BindView(R.id.deliveryLabel)
    public TextView deliveryLabel;

    @BindView(R.id.deliveryText)
    public TextView deliveryText;

    @BindView(R.id.deliveryLayout)
    public LinearLayout deliveryLayout;

    @BindView(R.id.vatLayout)
    public LinearLayout vatLayout;

    @BindView(R.id.tax)
    public TextView tax;

    @BindView(R.id.tax_label)
    public TextView taxLabel;

    @BindView(R.id.total)
    public TextView total;

    @BindView(R.id.totalLabel)
    public TextView totalLabel;

    @BindView(R.id.financial_container)
    public ConstraintLayout financialContainer;

    @BindView(R.id.financial_label)
    public TextView financialLabel;

    @BindView(R.id.financial_value)
    public TextView financialValue;

    @BindView(R.id.financial_card)
    public MaterialCardView financialCard;

    /**
     * Created on the first startTapCharge call and kept, so a later charge attempt reconfigures
     * and restarts the same session object.
     */
    public SDKSession session;

    /**
     * Built in onCreate as a CheckoutPresenter and replaceable through setPresenter; the menu
     * adapter and the tip dialog are handed this same instance.
     */
    public PaymentView presenter;

    /**
     * True until resetPayment commits a schedule, and set back to true by the remove-schedule
     * button; openScheduler reinitialises the calendar and time picker only while it is true, so
     * reopening after a committed schedule keeps the earlier picks.
     */
    public boolean isOrderNow = true;

    /**
     * Comes from the intent extra on creation, becomes true in resetPayment and false when the
     * schedule is removed; setupViews reads it to show or hide the schedule header.
     */
    public boolean isScheduled;

    /**
     * currentDate is the moment openScheduler ran. scheduledDate defaults to it only while still
     * null, and only its time of day is used by the confirm button and resetPayment, with
     * pickedDay supplying the day.
     */
    public Date currentDate;
    public Date scheduledDate;

    /**
     * selectedDay holds a yyyy-MM-dd day and selectedDate an "h:mm a" time such as "3:30 PM";
     * setupViews joins them with a space for formatDateTime. Both stay null when the activity
     * starts unscheduled until resetPayment fills them, and removing the schedule leaves their old
     * values in place.
     */
    public String selectedDay;
    public String selectedDate;
    /**
     * Day picked in the schedule panel (yyyy-MM-dd); it becomes selectedDay once confirmed.
     */
    public String pickedDay;

    public OrderSummaryMenuAdapter menuAdapter;

    /**
     * Replaces any open dialog with an OrderDialogFragment(false) and, 2300 ms later on this
     * thread's looper, runs OrderActivityLauncher for the order id.
     */
    @Override
    public void showOrderType(String orderId, OrderType orderType) {
        dismissDialogs();
        OrderDialogFragment dialogFragment = new OrderDialogFragment(false);
        dialogFragment.show(getSupportFragmentManager(), OrderDialogFragment.class.getSimpleName());

        try {
            // new Handler() needs a Looper on the calling thread and throws otherwise; the catch
            // logs that case, and the launcher is then never posted.
            Handler handler = new Handler();
            handler.postDelayed(new OrderActivityLauncher(this, orderId), 2300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LocalDate.toString gives ISO yyyy-MM-dd, the form the confirm button parses; the selected
     * flag is ignored, so a deselect also overwrites pickedDay.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        pickedDay = date.getDate().toString();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not a PaymentView; onCreate
        // already assigns a CheckoutPresenter directly.
        this.presenter = (PaymentView) presenter;
    }

    /**
     * Order matters: views are bound before anything writes to them, the payment type is reset and
     * the schedule extras are read before presenter.start, so they are in place for the
     * presenter's first callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_new);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.presenter = new CheckoutPresenter(this);

        // Starting at NONE makes openScheduler refuse to open the panel until a method is chosen;
        // selectCashPayment sets CASH.
        OrderCache.getInstance().setOrderPayment(PaymentType.NONE);

        // The two strings are read only when the flag is true; otherwise selectedDay and
        // selectedDate stay null.
        isScheduled = getIntent().getBooleanExtra("isScheduled", false);
        if (isScheduled) {
            selectedDate = getIntent().getStringExtra("goodSelectedDate");
            selectedDay = getIntent().getStringExtra("goodDaySelected");
        }

        presenter.start();
        presenter.refreshTotals();
    }

    /**
     * Builds a fresh CheckoutDialog on each call, with a DialogListener tying it to this screen
     * and the order id, clears other dialogs, then shows it.
     */
    @Override
    public void confirmOrder(String orderId) {
        dialog = new CheckoutDialog(this);
        dialog.listener = new DialogListener(this, orderId);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the dialog layout's own shape visible
            // instead of the default window frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dismissDialogs();
        dialog.show();
    }

    /**
     * Marks cash as the cached payment type and hides the other two check marks so only the cash
     * card looks selected, then may open the tip dialog. Also reached from the Yes button in
     * showPaymentFailed.
     */
    public void selectCashPayment() {
        OrderCache.getInstance().setOrderPayment(PaymentType.CASH);
        cashImageSelected.setVisibility(View.VISIBLE);
        cardOrderTypeImageSelected.setVisibility(View.GONE);
        cardImageSelected.setVisibility(View.GONE);

        // The tip dialog appears only for delivery orders with a nonzero total; pickup, dine-in,
        // elvetro and zero totals skip it.
        if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY &&
                presenter.getTotal() != 0) {
            PaymentDialogFragment.PaymentConfirmListener listener =
                    new PaymentDialogFragment.PaymentConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, double tipEntered) {
                            dialog.dismiss();
                            presenter.setTip(tipEntered);
                        }
                    };

            PaymentDialogFragment paymentDialog = new PaymentDialogFragment();
            // Presenter and listener go in through public fields and are assigned before show, so
            // they are set when the fragment's dialog appears.
            paymentDialog.presenter = presenter;
            paymentDialog.listener = listener;
            paymentDialog.show(getSupportFragmentManager(), PaymentDialogFragment.class.getSimpleName());
        }


    }

    /**
     * Opens the schedule panel only after a payment method has been chosen; otherwise it shows the
     * select_payment_method toast. While the order is still for now, it first resets the calendar
     * to today, sets pickedDay to today's yyyy-MM-dd string and sets up the time picker; after a
     * schedule has been committed it just expands the panel with the earlier choices.
     */
    public final void openScheduler() {
        if (OrderCache.getInstance().getOrderPayment() == PaymentType.NONE) {
            Toast.makeText(this, OrderCache.getInstance().getTranslation("select_payment_method"), Toast.LENGTH_SHORT).show();
        } else {
            if (isOrderNow) {
                widget.setSelectedDate(LocalDate.now());
                pickedDay = LocalDate.now().toString();
                widget.setOnDateChangedListener(this);

                Calendar maxDate = new GregorianCalendar();
                maxDate.set(Calendar.HOUR_OF_DAY, 23);
                maxDate.set(Calendar.MINUTE, 59);
                maxDate.set(Calendar.SECOND, 59);
                maxDate.getTime();

                currentDate = Calendar.getInstance().getTime();

                // Once non-null, scheduledDate is kept across openings, so an earlier time is not
                // reset to now.
                if (scheduledDate == null) {
                    scheduledDate = currentDate;
                }

                datePicker.addOnDateChangedListener(new DatePickerListener(this));
                datePicker.setCustomLocale(new Locale(LanguageManager.getInstance().getLocaleTag()));
                datePicker.setIsAmPm(true);
                // Days, months and years are all hidden, leaving a 12-hour time picker; the day
                // comes from the calendar widget through onDateSelected.
                datePicker.setDisplayDays(false);
                datePicker.setSelectorColor(getResources().getColor(android.R.color.white));
                datePicker.setDisplayYears(false);
                datePicker.setDefaultDate(currentDate);
                datePicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_16sp));
                datePicker.setDisplayMonths(false);
                datePicker.setTextColor(getResources().getColor(R.color.silver_chalice));
                // getColorMain must return a string Color.parseColor accepts, such as #RRGGBB, or
                // this throws IllegalArgumentException.
                datePicker.setSelectedTextColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
                datePicker.setTypeface(AppFonts.instance.boldFont);
            }
            // Expanding happens on every call that passes the payment check, including when a
            // schedule is already committed.
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Commits the schedule chosen in the panel: shows an OrderDialogFragment(true), copies
     * pickedDay and the time of scheduledDate into selectedDay and selectedDate, marks the order
     * scheduled, and switches the payment screen to its scheduled layout with a coloured summary
     * line.
     */
    @Override
    public void resetPayment() {
        OrderDialogFragment dialogFragment = new OrderDialogFragment(true);
        dialogFragment.show(getSupportFragmentManager(), OrderDialogFragment.class.getSimpleName());

        String accentColor = ThemeColorProvider.getAccentColorHex(this);
        // Each translation falls back to English when missing, so the line still reads "Order
        // scheduled for: <date> at <time>".
        String scheduledOrderText = OrderCache.getInstance()
                .getTranslationOrDefault("order_scheduled_for", "Order scheduled for:");
        String at = OrderCache.getInstance()
                .getTranslationOrDefault("at", "at");
        String formattedDate = AppUtilsKt.formatShortDate(pickedDay);
        String formattedTime = AppUtilsKt.formatTime(scheduledDate);
        // The confirmed day and time are the ones the place-order button sends.
        selectedDay = pickedDay;
        // Locale.ENGLISH keeps AM/PM in English whatever the device language, so the string stays
        // in the "h:mm a" form the rest of the screen pairs with a yyyy-MM-dd day; 15:30 becomes
        // "3:30 PM".
        selectedDate = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(scheduledDate);
        isScheduled = true;

        // Date and time are wrapped in font tags carrying the accent colour hex, which
        // Html.fromHtml turns into coloured spans; the phrase and "at" keep the default colour.
        String text = scheduledOrderText + " "
                + "<font color=" + accentColor + ">" + formattedDate + "</font>"
                + " "
                + at
                + " "
                + "<font color=" + accentColor + ">" + formattedTime + "</font>";

        schedTime.setText(Html.fromHtml(text));
        // These visibility changes are the reverse of the remove-schedule handler in setupViews;
        // keep the two in step when editing either.
        removeLayout.setVisibility(View.VISIBLE);
        removeLabel.setVisibility(View.VISIBLE);
        noSchedLayout.setVisibility(View.GONE);
        spacingTop.setVisibility(View.VISIBLE);
        withSchedLayout.setVisibility(View.VISIBLE);
        placeOrder.setText(OrderCache.getInstance().getTranslationOrDefault("place_scheduled_order", "PLACE SCHEDULED ORDER"));
        // Clearing isOrderNow makes the next openScheduler skip resetting the pickers.
        isOrderNow = false;
    }

    /**
     * Wires the whole screen: the order-summary list, schedule header, location and order-type
     * texts, payment-card and schedule click handlers, the panel's Cancel and Confirm buttons, and
     * the VAT certificate card read from saved preferences.
     */
    @Override
    public void setupViews() {

        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        menuAdapter = new OrderSummaryMenuAdapter(presenter);
        menuItemsRecyclerView.setAdapter(menuAdapter);

        // Uses the schedule passed in the intent or committed earlier; with isScheduled false the
        // header is hidden.
        if (isScheduled) {
            schedLayout.setVisibility(View.VISIBLE);
            scheduleText.setText(AppUtilsKt.formatDateTime(selectedDay + " " + selectedDate));
        } else {
            schedLayout.setVisibility(View.GONE);
        }

        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);

        // The scheduling panel starts hidden; in this class only openScheduler expands it, and
        // Cancel, Confirm and clearCart hide it again.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        // The on-screen back button behaves exactly like the system back key, returning to the
        // cart in MainActivity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        if (OrderCache.getInstance().getOrderStore() != null) {
            presenter
                    .showStoreInfo(false, OrderCache.getInstance().getOrderStore(), null);
        }

        // Delivery shows the first address line and every other type the store name; if the
        // address or store is null the text is left as it was.
        if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
            if (OrderCache.getInstance().getOrderAddress() != null) {
                orderTypeLocation.setText(OrderCache.getInstance().getOrderAddress().getAttributes().getLine1());
            }
        } else {
            if (OrderCache.getInstance().getOrderStore() != null) {
                orderTypeLocation.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
            }
        }


        // Switching on an enum throws NullPointerException when getOrderType returns null, so a
        // cached order type is required here and in the second switch below. Only delivery
        // relabels branchLabel as ADDRESS; registerListeners also writes branchLabel, so whichever
        // of the two runs later decides its text.
        switch (OrderCache.getInstance().getOrderType()) {
            case DELIVERY:
                orderTypeLabel.setText(OrderCache.getInstance().getTranslation("delivery"));
                branchLabel.setText(OrderCache.getInstance().getTranslationOrDefault("address", "ADDRESS").toUpperCase());

                break;
            case PICKUP:
                orderTypeLabel.setText(OrderCache.getInstance().getTranslation("pickup"));

                break;
            case DINE_IN:
                orderTypeLabel.setText(OrderCache.getInstance().getTranslation("dine_in"));

                break;
            case ELVETRO:
                orderTypeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup", "Elvetro"));
                break;
        }

        // Each payment card gets its own listener built with this activity; the cash card's is
        // PaymentBackClickListener.
        cashPayment.setOnClickListener(new PaymentBackClickListener(this));
        cardPayment.setOnClickListener(new CardPaymentClickListener(this));
        cardOrderTypePayment.setOnClickListener(new CardOnDeliveryClickListener(this));

        // Returns to ordering now: resets both flags, clears the summary, restores the button text
        // with the same CHOOSE METHOD check as registerListeners and hides the scheduled layout.
        // selectedDay and selectedDate keep their last values; only isScheduled marks them as not
        // in use.
        removeSched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOrderNow = true;
                isScheduled = false;

                schedTime.setText("");
                if (OrderCache.getInstance().getTranslationOrDefault("place_order_now", "PLACE ORDER NOW").equalsIgnoreCase("CHOOSE METHOD")) {
                    placeOrder.setText("PLACE ORDER NOW");
                } else {
                    placeOrder.setText(OrderCache.getInstance().getTranslationOrDefault("place_order_now", "PLACE ORDER NOW"));
                }
                removeLayout.setVisibility(View.GONE);
                removeLabel.setVisibility(View.GONE);
                noSchedLayout.setVisibility(View.VISIBLE);
                spacingTop.setVisibility(View.GONE);
                withSchedLayout.setVisibility(View.GONE);
            }
        });

        // Cancel only hides the panel; pickedDay keeps whatever day was tapped, and nothing is
        // committed here.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        });

        // Hides the panel, then joins the panel's day with the time of day from scheduledDate and
        // hands the presenter today's calendar plus that moment; what happens to the schedule next
        // is up to showDateRange.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

                try {
                    Calendar todayDate = Calendar.getInstance();
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);
                    // The picked day and the picked time, e.g. "2024-05-01 3:30 PM".
                    Date d = dateFormat.parse(pickedDay + " " + new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(scheduledDate));
                    // Only the "h:mm a" text of scheduledDate is used and its own date is dropped,
                    // so the calendar lands on pickedDay at that time with seconds at zero.
                    calendar.setTime(d);

                    presenter.showDateRange(todayDate, calendar, true);
                } catch (ParseException e) {
                    // A string that does not match yyyy-MM-dd h:mm a, for instance one built from
                    // a null pickedDay, ends here: the scheduled_order_minimum message is shown
                    // and open dialogs are closed.
                    e.printStackTrace();
                    showToast(OrderCache.getInstance().getTranslation("scheduled_order_minimum"));
                    dismissDialogs();
                }

            }
        });

        // Place-order and both schedule rows hand their clicks to listener classes, each built
        // with this activity.
        placeOrder.setOnClickListener(new ScheduleClickListener(this));

        noSchedLayout.setOnClickListener(new PaymentConfirmClickListener(this));

        withSchedLayout.setOnClickListener(new PaymentSubmitClickListener(this));

        // Fills the cart header; isDelivery then decides whether branch shows the address line or
        // the store name.
        boolean isDelivery = false;
        switch (OrderCache.getInstance().getOrderType()) {
            case DELIVERY:
                type.setText(OrderCache.getInstance().getTranslation("delivery"));
                isDelivery = true;
                break;
            case PICKUP:
                type.setText(OrderCache.getInstance().getTranslation("pickup"));
                break;
            case DINE_IN:
                type.setText(OrderCache.getInstance().getTranslation("dine_in"));
                break;
            case ELVETRO:
                type.setText(OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup", "Elvetro"));
                break;
        }

        // A null address or store makes the chained getters throw; the catch logs it and leaves
        // branch unchanged.
        try {
            branch.setText(isDelivery ? OrderCache.getInstance().getOrderAddress().getAttributes().getLine1() : OrderCache.getInstance().getOrderStore().getAttributes().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //-- Adding VAT Label
        OrderCache orderCache = OrderCache.getInstance();
        // The Financial record is kept as JSON in the cache's preferences; with no saved value it
        // is null and the VAT card is hidden, while malformed JSON would make Gson throw here.
        String financialJson = orderCache.preferences.getString("Financial", null);
        Financial financial = financialJson != null
                ? new Gson().fromJson(financialJson, new FinancialTypeToken(orderCache).getType())
                : null;
        String value;
        String link;

        if (financial != null) {
            value = financial.getVatNumber();
            link = financial.getVatCertificateUrl();

            // The card appears only when both the VAT number and the certificate URL are non-null
            // and non-empty.
            if (value != null && !value.isEmpty() && link != null && !link.isEmpty()) {
                financialValue.setText(value);
                financialContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // A URL containing ".pdf" anywhere, such as one ending in cert.pdf, opens
                        // a chooser of apps that view PDFs, titled VAT NO.; any other URL opens in
                        // BrowserActivity with the same title and the url extra.
                        if (financial.getVatCertificateUrl().contains(".pdf")) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(financial.getVatCertificateUrl());
                            intent.setDataAndType(uri, "application/pdf");
                            intent = Intent.createChooser(intent,
                                    OrderCache.getInstance().getTranslationOrDefault("vat_no_caps", "VAT NO.")
                            );
                        } else {
                            intent = new Intent(PaymentActivity.this, BrowserActivity.class);
                            intent.putExtra("title", OrderCache.getInstance()
                                    .getTranslationOrDefault("vat_no_caps", "VAT NO."));
                            intent.putExtra("url", financial.getVatCertificateUrl());
                        }
                        startActivity(intent);
                    }
                });
                financialCard.setVisibility(View.VISIBLE);
            } else {
                financialCard.setVisibility(View.GONE);
            }
        } else {
            financialCard.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares and launches the goSell card screen for one charge: initialises the SDK for this
     * package, picks English or Arabic from LanguageManager, styles the SDK screens, fills the
     * session with currency, customer, amount and reference, and starts it; results come back
     * through the SessionDelegate methods below.
     */
    @Override
    public void startTapCharge(String idPayment, double amount) {
        GoSellSDK.init(this, "YOUR_TAP_SECRET_KEY", getPackageName());
        GoSellSDK.setLocale(LanguageManager.getInstance().isEnglish()
                ? "en" : "ar");

        // ThemeObject is a shared singleton, so these settings apply to every SDK screen until
        // changed.
        ThemeObject.getInstance()
                .setAppearanceMode(AppearanceMode.FULLSCREEN_MODE)
                //Screen Header
                .setSdkLanguage(LanguageManager.getInstance().isEnglish() ? "en" : "ar")
                .setHeaderFont(AppFonts.instance.boldFont)
                .setHeaderTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeaderTextSize(18)
                .setHeaderBackgroundColor(AppUtilsKt.getPrimaryColor(this))
                //Input fields
                .setCardInputTextColor(ContextCompat.getColor(this, R.color.black))
                .setCardInputInvalidTextColor(ContextCompat.getColor(this, R.color.red))
                .setCardInputPlaceholderTextColor(ContextCompat.getColor(this, R.color.gray))
                //Switch
                .setSaveCardSwitchOffThumbTint(ContextCompat.getColor(this, R.color.french_gray_new))
                .setSaveCardSwitchOnThumbTint(ContextCompat.getColor(this, R.color.vibrant_green))
                .setSaveCardSwitchOffTrackTint(ContextCompat.getColor(this, R.color.french_gray))
                .setSaveCardSwitchOnTrackTint(ContextCompat.getColor(this, R.color.vibrant_green_pressed))
                //Scan Card Button
                .setScanIconDrawable(getDrawable(R.drawable.ic_img_camera))
                //Pay Button
                .setPayButtonResourceId(R.drawable.btn_pay_selector)
                .setPayButtonFont(AppFonts.instance.regularFont)
                .setPayButtonDisabledTitleColor(ContextCompat.getColor(this, R.color.white))
                .setPayButtonEnabledTitleColor(ContextCompat.getColor(this, R.color.white))
                .setPayButtonTextSize(14)
                .setPayButtonLoaderVisible(true)
                .setPayButtonSecurityIconVisible(true)
                //Footer
                .setDialogTextColor(ContextCompat.getColor(this, R.color.black1))
                .setDialogTextSize(14);

        if (session == null) {
            session = new SDKSession();
        }

        // The concept's dialling code without its plus sign, used both as the phone's country code
        // and to strip that prefix from the mobile number.
        String dialCode = OrderCache.getInstance().getConcept().getDialingCode().replace("+", "");

        //SET SESSION CONFIGURATIONs
        session.addSessionDelegate(this);
        session.instantiatePaymentDataSource();
        session.setTransactionCurrency(new TapCurrency(OrderCache.getInstance().getConcept().getCurrencyCode()));

        // CustomerStore must hold a customer with attributes; a null there throws before the
        // session starts.
        Customer currentCustomer = CustomerStore
                .instance.getCustomer();

        // Example with dial code "+123": mobile "+123555" loses its plus to become "123555", then
        // the first "123" is removed, leaving the local number "555".
        PhoneNumber phoneNumber = new PhoneNumber(dialCode, currentCustomer.getAttributes().getMobile()
                .replace("+", "").replaceFirst(dialCode, ""));

        // The builder gets a null id; the app's customer id travels in metadata instead, alongside
        // name, email and the split phone number.
        company.tap.gosellapi.open.models.Customer customer =
                new company.tap.gosellapi.open.models.Customer.CustomerBuilder(null).email(currentCustomer.getAttributes().getEmail())
                        .firstName(currentCustomer.getAttributes().getFirstName())
                        .lastName(currentCustomer.getAttributes().getLastName())
                        .metadata(currentCustomer.getId())
                        .phone(phoneNumber).build();
        session.setCustomer(customer);

        session.setAmount(new BigDecimal(amount));

        // Arguments in order: package name, "tap", "card", the customer id, a string of current
        // epoch milliseconds plus " _ " plus the payment id, and the payment id itself.
        Reference reference = new Reference(getPackageName(), "tap", "card", currentCustomer.getId(),
                System.currentTimeMillis()+" _ "+ idPayment, idPayment);

        session.setPaymentReference(reference);
        // Card saving is off and 3-D Secure is required for every charge, which runs as a
        // purchase.
        session.isUserAllowedToSaveCard(false);
        session.isRequires3DSecure(true);
        session.setTransactionMode(TransactionMode.PURCHASE);

        // The path is appended by plain concatenation, so ApiConfig.getBaseUrl must end with a
        // slash.
        session.setPostURL(ApiConfig.getBaseUrl() + "webhook/tap/feedback");
        // start shows the SDK's payment screen; the outcome arrives later through the delegate
        // callbacks.
        session.start(this);

    }

    /**
     * Shows each payment card only when its type is in the set; the card-on card appears for
     * either card-on-delivery or card-on-pickup, and an empty set hides all three. Labels depend
     * on the order type and overwrite the cash and card-on texts registerListeners set, if this
     * runs after it.
     */
    @Override
    public void showPaymentMethods(Set<PaymentType> paymentMethods) {

        cashPayment.setVisibility(paymentMethods.contains(PaymentType.CASH) ? View.VISIBLE : View.GONE);
        cashLabel.setText(OrderCache.getInstance().getOrderType() == OrderType.DELIVERY
                ? OrderCache.getInstance().getTranslation("cash_on_delivery") :
                OrderCache.getInstance().getTranslationOrDefault("cash_on_pickup", "Cash"));

        cardPayment.setVisibility(paymentMethods.contains(PaymentType.CARD) ? View.VISIBLE : View.GONE);

        cardOrderTypePayment.setVisibility(paymentMethods.contains(PaymentType.CARD_ON_DELIVERY) ||
                paymentMethods.contains(PaymentType.CARD_ON_PICKUP) ? View.VISIBLE : View.GONE);

        cardOnName.setText(OrderCache.getInstance().getOrderType() == OrderType.DELIVERY ?
                OrderCache.getInstance().getTranslation("card_on_delivery") :
                OrderCache.getInstance().getTranslation("card_on_pickup"));
    }

    /**
     * Forwards to BaseActivity's analytics recorder unchanged.
     */
    @Override
    public void trackEvent(String eventName, HashMap<String, String> properties,
                           String value, double revenue) {
        recordAnalyticsEvent(eventName, properties, value, revenue);
    }

    /**
     * Sets every fixed label from OrderCache translations, using English fallbacks where
     * getTranslationOrDefault is called and uppercasing several. Labels that showPaymentMethods
     * and setupViews also write end up with whichever text is written last.
     */
    @Override
    public void registerListeners() {
        back.setText(OrderCache.getInstance().getTranslationOrDefault("back", "Back"));
        title.setText(OrderCache.getInstance().getTranslationOrDefault("payment_method_caps", "PAYMENT METHOD").toUpperCase());
        chooseMethodLabel.setText(OrderCache.getInstance().getTranslationOrDefault("choose_method",
                "CHOOSE METHOD"));
        cashLabel.setText(OrderCache.getInstance().getTranslation("cash"));
        pickADayLabel.setText(OrderCache.getInstance().getTranslationOrDefault("pick_a_day",
                "PICK A DAY").toUpperCase());
        pickATimeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("pick_a_time",
                "PICK A TIME").toUpperCase());
        cancelButton.setText(OrderCache.getInstance().getTranslationOrDefault("cancel",
                "CANCEL").toUpperCase());
        confirmButton.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM").toUpperCase());
        cardName.setText(OrderCache.getInstance().getTranslation("credit_card_mada_bank_card"));
        cardOnName.setText(OrderCache.getInstance().getTranslation("card_on_delivery"));
        // If the place_order_now translation itself reads CHOOSE METHOD in any letter case, the
        // button gets the English text instead; any other translation, or the default, is used as
        // it is.
        if (OrderCache.getInstance().getTranslationOrDefault("place_order_now", "PLACE ORDER NOW").equalsIgnoreCase("CHOOSE METHOD")) {
            placeOrder.setText(
                    "PLACE ORDER NOW"
            );
        } else {
            placeOrder.setText(OrderCache.getInstance().getTranslationOrDefault("place_order_now", "PLACE ORDER NOW"));
        }
        schedOrderLabel.setText(OrderCache.getInstance().getTranslation("scheduler_order"));
        slidingTitle.setText(OrderCache.getInstance().getTranslation("scheduler_order")
                .toUpperCase());
        removeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("you_can_remove_the_schedule",
                "You can remove the schedule by pressing on the “x” button here"));

        // --cart headers
        back.setText(OrderCache.getInstance().getTranslationOrDefault("back", "Back"));
        itemsLabel.setText(OrderCache.getInstance().getTranslationOrDefault("ordered_items_caps", "ORDERED ITEMS"));
        itemsQuantityLabel.setText(OrderCache.getInstance().getTranslationOrDefault("items_quantity_caps", "ITEMS & QUANTITY"));
        priceLabel.setText(OrderCache.getInstance().getTranslationOrDefault("price_caps", "PRICE"));
        subtotalLabel.setText(OrderCache.getInstance().getTranslation("subtotal"));
        discountLabel.setText(OrderCache.getInstance().getTranslation("promo_discount"));
        deliveryLabel.setText(OrderCache.getInstance().getTranslation("delivery"));
        taxLabel.setText(OrderCache.getInstance().getTranslation("tax"));
        totalLabel.setText(OrderCache.getInstance().getTranslation("total_label"));
        schedLabel.setText(OrderCache.getInstance()
                .getTranslationOrDefault("schedule", "SCHEDULE").toUpperCase());

        branchLabel.setText(OrderCache.getInstance().getTranslationOrDefault("branch_caps", "BRANCH"));
        typeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("order_type_caps", "ORDER TYPE"));

        //Adding financial attribute
        financialLabel.setText(OrderCache.getInstance().getTranslationOrDefault("vat_no_caps", "VAT NO."));

    }

    /**
     * Only hides the schedule panel; nothing is removed from the cart here.
     */
    @Override
    public void clearCart() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    public void loadData() {

    }

    /**
     * Shows subtotal and total every time, the discount row only for a nonzero discount, and the
     * delivery row only for delivery orders, where a zero fee reads Free.
     */
    @Override
    public void showTotals(double subTotal, double discount, double total, double delivery) {
        subtotalText.setText(AppUtilsKt.formatCurrency(subTotal));

        if (discount != 0) {
            discountLayout.setVisibility(View.VISIBLE);
            // A negative discount is formatted as it is and a positive one gets a leading minus: 5
            // shows as "-" followed by the formatted 5, and -5 as the formatted -5.
            if (discount < 0) {
                discountText.setText(AppUtilsKt.formatCurrency(discount));
            } else {
                discountText.setText(new StringBuilder()
                        .append("-").append(AppUtilsKt.formatCurrency(discount)).toString());
            }
        } else {
            discountLayout.setVisibility(View.GONE);
        }

        // in case if delivery
        if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY) {
            if (delivery != 0) {
                deliveryText.setText(AppUtilsKt.formatCurrency(delivery));
            } else {
                // A zero fee with a delivery-type campaign promotion hides the discount row even
                // if the discount above was nonzero; any null in the promotion chain throws, is
                // caught, and counts as no promotion.
                Campaign promo = OrderCache.getInstance().getCampaignPromo();
                boolean isPromo;
                try {
                    isPromo = promo != null && promo.getPromotion().getAttributes().getType().equals("delivery");
                } catch (Exception e) {
                    e.printStackTrace();
                    isPromo = false;
                }
                // case where fees is free due to promo
                if (isPromo) {
                    discountLayout.setVisibility(View.GONE);

                }

                deliveryText.setText(OrderCache.getInstance().getTranslationOrDefault("free", "Free"));
            }
            deliveryLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryLayout.setVisibility(View.GONE);
        }

        // this. is needed because the total parameter shadows the TextView field of the same name;
        // tax in showStatusMessage works the same way.
        this.total.setText(AppUtilsKt.formatCurrency(total));
    }

    /**
     * The VAT row is shown unless updateNeeded is true; either way the tax text and label are set.
     * The label joins the concept's VAT rate with the word VAT, so a rate of 15 gives "15% VAT".
     */
    @Override
    public void showStatusMessage(boolean updateNeeded, String tax) {
        vatLayout.setVisibility(View.VISIBLE);
        if (updateNeeded) {
            vatLayout.setVisibility(View.GONE);
        }
        this.tax.setText(tax);
        taxLabel.setText(OrderCache.getInstance().getConcept().getVatRate() + "% " + OrderCache.getInstance().getTranslationOrDefault("vat", "VAT"));
    }


    /**
     * Closes any open dialog first so the error dialog, with an empty title, is the one left
     * showing.
     */
    @Override
    public void showErrorMessage(String message) {
        dismissDialogs();
        showErrorDialog("", message);
    }

    /**
     * Joins the messages as dash-prefixed lines separated by a blank line: ["A", "B"] becomes "-
     * A", a blank line, then "- B"; an empty list yields an empty message.
     */
    @Override
    public void showWarnings(List<String> errorMessages) {
        dismissDialogs();
        StringBuilder errorsString = new StringBuilder().append("");
        for (int i = 0; i < errorMessages.size(); i++) {
            errorsString.append("- ").append(errorMessages.get(i));
            if ((i + 1) != errorMessages.size()) {
                errorsString.append("\n\n");
            }
        }
        showErrorDialog("", errorsString.toString());
    }

    /**
     * Every gateway failure callback below goes to showPaymentFailed.
     */
    @Override
    public void authorizationFailed(Authorize authorize) {
        showPaymentFailed();
    }

    /**
     * Callbacks with empty bodies here and below do nothing; charge outcomes reach the presenter
     * only through paymentSucceed and paymentFailed.
     */
    @Override
    public void authorizationSucceed(Authorize authorize) {

    }

    @Override
    public void backendUnknownError(String message) {
        showPaymentFailed();
    }

    @Override
    public void cardSaved(Charge charge) {
    }

    @Override
    public void cardSavingFailed(Charge charge) {
        showPaymentFailed();
    }

    @Override
    public void cardTokenizedSuccessfully(Token token) {
    }

    @Override
    public void cardTokenizedSuccessfully(Token token, boolean saveCardEnabled) {

    }

    @Override
    public void invalidCardDetails() {
        showPaymentFailed();
    }

    @Override
    public void invalidCustomerID() {
        showPaymentFailed();
    }

    @Override
    public void invalidTransactionMode() {
        showPaymentFailed();
    }

    /**
     * Does not call super, so this activity is not finished; MainActivity is brought forward with
     * only the cart flag true, and FLAG_ACTIVITY_REORDER_TO_FRONT reuses an existing MainActivity
     * in the task instead of stacking a new one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("home", false);
        intent.putExtra("menu", false);
        intent.putExtra("cart", true);
        intent.putExtra("payment", false);

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * A declined charge does not go to showPaymentFailed: the presenter gets false and the charge
     * id, the same path paymentSucceed takes with true.
     */
    @Override
    public void paymentFailed(Charge charge) {
        presenter.showPromoStatus(false, charge.getId());
    }

    @Override
    public void paymentSucceed(Charge charge) {
        presenter.showPromoStatus(true, charge.getId());
    }

    @Override
    public void savedCardsList(CardsList cardsList) {
    }

    @Override
    public void sdkError(GoSellError goSellError) {
        showPaymentFailed();
    }

    @Override
    public void sessionCancelled() {
    }

    @Override
    public void sessionFailedToStart() {
        showPaymentFailed();
    }

    @Override
    public void sessionHasStarted() {
    }

    @Override
    public void sessionIsStarting() {
    }

    /**
     * If the cash card is visible, offers to switch to cash: Yes closes the checkout dialog when
     * one exists and runs selectCashPayment, and No just closes the alert. When cash is not on
     * offer it shows the card_failed message through showErrorMessage.
     */
    @Override
    public void showPaymentFailed() {
        if (cashPayment.getVisibility() == View.VISIBLE) {
            showTwoButtonDialog(
                    "",
                    OrderCache.getInstance().getTranslationOrDefault("card_payment_failed_pay_with_cash",
                            "Card payment failed. Do you want to Pay with Cash instead?"),
                    OrderCache.getInstance().getTranslation("yes_caps"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // PaymentActivity.this.dialog is the checkout dialog field; the bare
                            // dialog parameter is the alert itself, which the No handler closes.
                            if (PaymentActivity.this.dialog != null) {
                                PaymentActivity.this.dialog.dismiss();
                            }
                            selectCashPayment();
                        }
                    },
                    OrderCache.getInstance().getTranslation("no_caps"), new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
        } else {
            showErrorMessage(OrderCache.getInstance().getTranslation("card_failed"));
        }
    }

    /**
     * Also reached from the confirm button's parse-failure path; open dialogs are closed before
     * the toast appears.
     */
    @Override
    public void showToast(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void userEnabledSaveCardOption(boolean isSaveCardEnabled) {

    }
}
