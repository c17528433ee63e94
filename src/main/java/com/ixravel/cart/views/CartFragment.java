/*
 * Runs the cart screen as the view half of a presenter pair. onCreate creates a CartPresenter,
 * onCreateView binds the layout fields with ButterKnife, and onViewCreated shows a loading dialog,
 * starts the presenter and calls refreshOrderType, which sets the order type labels and asks the
 * presenter for totals, the promo dialog and campaign state. The presenter answers through the
 * PromoPresenterView methods below, which fill items, totals, VAT, coupons and campaigns, and
 * often read or clear the OrderCache singleton. Scheduling state lives in public fields that the
 * listener classes (built with this fragment) also read and write, and it travels as intent extras
 * to the upsell and payment screens. The suppressUpdate and refreshPending flags carry a one-shot
 * decision from one callback to the next cart update.
 */
package com.ixravel.cart.views;

import android.annotation.SuppressLint;
import java.util.HashMap;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.cart.promo.CartPresenter;
import app.cart.promo.CartPromoView;
import app.cart.promo.PromoPresenterView;
import app.cart.promo.adapter.CartMenuItemAdapter;
import app.cart.listeners.ApplyPromoClickListener;
import app.cart.listeners.BackOrCloseListener;
import app.cart.listeners.ClearDialogListener;
import app.cart.listeners.DismissDialogClickListener;
import app.cart.listeners.ExpandPanelClickListener;
import app.cart.listeners.HidePanelClickListener;
import app.cart.listeners.OpenElvetroClickListener;
import app.cart.listeners.PickerDateListener;
import app.cart.listeners.PromoCodeEditorListener;
import app.cart.listeners.PromoDialogFragment;
import app.cart.listeners.ProceedClickListener;
import app.cart.listeners.ReloadClickListener;
import app.cart.listeners.ResetPromoClickListener;
import app.cart.listeners.ScheduleClickListener;
import app.cart.listeners.ShowCartClickListener;
import app.calendar.decorators.AvailableDatesDecorator;
import app.calendar.decorators.MinDateDecorator;
import app.calendar.decorators.SelectedDateDecorator;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.ui.style.ThemeColorProvider;
import app.fonts.AppFonts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.ixravel.upsell.UpsellActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;

import static app.util.AppUtilsKt.formatAmount;
import static app.util.AppUtilsKt.formatCurrency;
import static app.util.AppUtilsKt.formatCompactAmount;
import static app.util.AppUtilsKt.formatShortDate;
import static app.util.AppUtilsKt.formatTime;
import static app.util.AppUtilsKt.buildCurrencySpan;
import static app.util.AppUtilsKt.parseColorDrawable;
import static app.util.AppUtilsKt.toArabicDigits;

/**
 * Implements PromoPresenterView to receive the presenter's callbacks, and OnDateSelectedListener
 * so the calendar reports day taps to onDateSelected. Views and state are public fields so that
 * the listener classes given this fragment can reach them directly.
 */
public class CartFragment extends KeyboardFragment implements PromoPresenterView, OnDateSelectedListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Kept so that showMessage can tell whether its dialog is still on screen; while it is
     * showing, a new message is dropped rather than stacked.
     */
    public AlertDialog cartDialog;
    @BindView(R.id.content_main)
    public ConstraintLayout contentMain;
    @BindView(R.id.container_order_type_main)
    public LinearLayout orderTypeContainer;
    @BindView(R.id.subtotal_price)
    public AppCompatTextView subtotalPrice;
    @BindView(R.id.delivery_layout)
    public ConstraintLayout deliveryLayout;
    @BindView(R.id.image_promotion)
    public ImageView imagePromotion;
    @BindView(R.id.campaign_layout)
    public ConstraintLayout campaignLayout;
    @BindView(R.id.campaign_name)
    public TextView campaignName;
    @BindView(R.id.place_order)
    public MaterialButton proceed;
    @BindView(R.id.go_to_menu)
    public MaterialButton goToMenu;
    @BindView(R.id.subtotal_layout)
    public ConstraintLayout subtotalLayout;
    @BindView(R.id.with_sched_layout)
    public CardView withSchedLayout;
    @BindView(R.id.remove_sched)
    public ImageView removeSched;
    @BindView(R.id.vat_layout)
    public ConstraintLayout vatLayout;
    @BindView(R.id.discount_layout)
    public ConstraintLayout discountLayout;
    @BindView(R.id.promo_code)
    public AppCompatEditText promoCode;
    @BindView(R.id.discount_label)
    public AppCompatTextView discountLabel;
    @BindView(R.id.pick_a_time_label)
    public AppCompatTextView pickATimeLabel;
    @BindView(R.id.subtotal_label)
    public AppCompatTextView subtotalLabel;
    @BindView(R.id.pick_a_day_label)
    public AppCompatTextView pickADayLabel;
    @BindView(R.id.vat_price)
    public AppCompatTextView vatPrice;
    @BindView(R.id.discount_price)
    public AppCompatTextView discountPrice;
    @BindView(R.id.promo_text_layout)
    public LinearLayout promoTextLayout;
    @BindView(R.id.promo_code_text)
    public AppCompatTextView promoCodeText;
    @BindView(R.id.off_label)
    public AppCompatTextView offLabel;
    @BindView(R.id.original_price)
    public AppCompatTextView originalPrice;
    @BindView(R.id.vat_label)
    public AppCompatTextView vatLabel;
    @BindView(R.id.sched_time)
    public TextView schedTime;
    @BindView(R.id.change_vehicle)
    public TextView changeVehicle;
    @BindView(R.id.maker_other_text)
    public TextView makeOtherText;
    @BindView(R.id.maker_color)
    public ConstraintLayout makerColor;
    @BindView(R.id.maker_image)
    public CircleImageView makerImage;
    @BindView(R.id.plate_number)
    public TextView plateNumber;
    @BindView(R.id.color_image_selected)
    public CircleImageView colorImageSelected;
    @BindView(R.id.carts_list)
    public RecyclerView cartsList;
    @BindView(R.id.apply_code)
    public MaterialButton applyCode;
    @BindView(R.id.dashed)
    public View dashed;
    @BindView(R.id.total_vat_label)
    public TextView vat;
    @BindView(R.id.elvetro_space)
    public View elvetroSpace;
    @BindView(R.id.elvetro_desc)
    public TextView elvetroDesc;
    @BindView(R.id.stubImage)
    public ImageView stubImage;
    @BindView(R.id.total_price)
    public TextView total;
    @BindView(R.id.total_label)
    public TextView totalLabel;
    @BindView(R.id.items_in_your_cart_label)
    public AppCompatTextView itemsInYourCart;
    @BindView(R.id.delivery_label)
    public AppCompatTextView deliveryLabel;
    @BindView(R.id.delivery_price)
    public AppCompatTextView deliveryPrice;
    @BindView(R.id.container_details)
    public CardView containerDetails;
    @BindView(R.id.elvetro_layout)
    public CardView elvetroLayout;
    @BindView(R.id.empty)
    public LinearLayout empty;
    @BindView(R.id.search_empty_text)
    public TextView emptyTitle;
    @BindView(R.id.search_empty_text_desc)
    public TextView emptyMessage;
    @BindView(R.id.promotional_item_layout)
    public FrameLayout promotionalItemLayout;
    @BindView(R.id.promotion_delete)
    public ImageButton promotionDelete;
    @BindView(R.id.icon_campaign)
    public FrameLayout iconCampaign;
    @BindView(R.id.campaign_label)
    public TextView campaignLabel;
    @BindView(R.id.promotion_quantity)
    public TextView promotionQuantity;
    @BindView(R.id.name_promotion)
    public TextView namePromotion;
    @BindView(R.id.total_price_promotion)
    public TextView totalPricePromotion;
    @BindView(R.id.modifier_items_promotion)
    public TextView modifierItemsPromotion;
    @BindView(R.id.promo_layout)
    public CardView promoLayout;
    @BindView(R.id.order_type_label)
    public TextView orderTypeLabel;
    @BindView(R.id.order_type_location)
    public TextView orderTypeLocation;
    @BindView(R.id.sliding_title)
    public AppCompatTextView slidingTitle;
    @BindView(R.id.cancel_button)
    public AppCompatTextView cancelButton;
    @BindView(R.id.date_picker)
    public SingleDateAndTimePicker datePicker;
    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.calendarView)
    public MaterialCalendarView widget;
    @BindView(R.id.confirm_button)
    public MaterialButton confirmButton;
    /**
     * Created in onCreate and replaced by setPresenter; every presenter call in this class goes
     * through this interface type.
     */
    public CartPromoView cartPresenter;
    /**
     * Built in setupViews only when an activity is attached, so it stays null until then;
     * refreshOrderType checks for null before using it.
     */
    public CartMenuItemAdapter cartAdapter;
    /**
     * Holds the campaign chooser created in setCampaigns; while its dialog is showing, later
     * campaign lists update it in place instead of creating another.
     */
    public PromoDialogFragment scheduleDialog;
    /**
     * Set in setupDatePicker to the current moment and used as the time picker's default and as
     * the first value of selectedDate.
     */
    public Date today;
    /**
     * True until updateScheduleLabel completes with an attached activity, and set back to true by
     * clearSchedule. When false, showUpsells and onCouponRemoved add the schedule extras to their
     * intents.
     */
    public boolean isAsap = true;
    /**
     * Time text handed to showError as goodTime; setCartItems passes it to showPromoError after
     * the order type screen returns.
     */
    public String selectedSlot;
    /**
     * Day text of the confirmed schedule. Non-null means a schedule exists, so setupViews redraws
     * the label and does not show the order bubble.
     */
    public String selectedDay;
    /**
     * Set by clearCoupon before the order type screen opens, and consumed by the next
     * setCartItems, which clears it whatever happens.
     */
    public boolean refreshPending = false;
    /**
     * One-shot flag. applyDiscount, onDismissDialog, the promotion delete confirm and setCount set
     * it. setCartItems clears it, and so does a setCampaigns call that finds it set. While it is
     * set, refreshOrderType skips updateTotal and calls applyPromo, and setCampaigns does not open
     * the chooser.
     */
    public boolean suppressUpdate = false;
    /**
     * Confirmed schedule time, copied from selectedDate in showError and formatted as "h:mm a" for
     * the upsell and payment extras.
     */
    public Date scheduledDate;
    /**
     * Current picker time, defaulted to today by setupDatePicker. updateScheduleLabel formats it,
     * and showError copies it into scheduledDate.
     */
    public Date selectedDate;
    /**
     * Calendar day in LocalDate's yyyy-MM-dd text form. setupViews and onDateSelected set it, and
     * updateScheduleLabel formats it.
     */
    public String selectedDateText;
    /**
     * Decorator that marks the chosen calendar day; onDateSelected moves its date and then asks
     * the calendar to redraw.
     */
    public SelectedDateDecorator stubDecorator;
    /**
     * Built in setupViews with the unavailable dates background and added to the calendar with the
     * other decorators.
     */
    public MinDateDecorator unavailableDecorator;

    @Override
    public void showError(boolean schedule, String goodTime) {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                new OrderDialogFragment(true).show(activity.getSupportFragmentManager(), OrderDialogFragment.class.getSimpleName());
                updateScheduleLabel();
                // Copies the day text, the time and the slot into the confirmed fields.
                // updateScheduleLabel reads selectedDateText and selectedDate rather than these
                // copies, so both label calls show the same text.
                this.selectedDay = this.selectedDateText;
                this.scheduledDate = this.selectedDate;
                this.selectedSlot = goodTime;
                this.updateScheduleLabel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        proceed.setEnabled(cartPresenter.getItemCount() > 0);
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(true);
                builder.setTitle("");
                builder.setMessage(message);
                // A message that arrives while cartDialog is still showing is dropped, not queued.
                if (cartDialog == null || !cartDialog.isShowing()) {
                    cartDialog = builder.create();
                    cartDialog.setButton(DialogInterface.BUTTON_POSITIVE, OrderCache.getInstance().getTranslation("ok"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // The positive button is styled in onShow because AlertDialog creates its
                    // button views only when the dialog is shown; before that getButton has no
                    // view to return.
                    cartDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            cartDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                            cartDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                        }
                    });
                    // The activity's dialogs are dismissed just before this one is shown, so a
                    // loading dialog left open by an earlier step does not cover the message.
                    activity.dismissDialogs();
                    cartDialog.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        stubDecorator.date = CalendarDay.from(date.getDate());
        selectedDateText = date.getDate().toString();
        this.widget.invalidateDecorators();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for an object that does not implement CartPromoView,
        // and setPresenter has no catch around it.
        cartPresenter = (CartPromoView) presenter;
    }

    @Override
    public void setCampaigns(List<Campaign> campaigns, int index) {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
                // Returns early when another fragment fills the container. If the lookup throws,
                // for example because no fragment is there, the catch falls through and the dialog
                // logic below still runs.
                if (!activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getClass()
                        .getSimpleName().equalsIgnoreCase(CartFragment.class.getSimpleName())) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An open chooser gets the new list and index in place; the false passed first is
            // fixed here.
            if (scheduleDialog != null && scheduleDialog.getDialog() != null && scheduleDialog.getDialog().isShowing()) {
                scheduleDialog.updateCampaigns(false, index, campaigns);
            } else if (!suppressUpdate) {
                PromoDialogFragment.PromoDialogCallback callback = new PromoDialogFragment.PromoDialogCallback() {
                    @Override
                    public void applyDiscount(boolean shouldCheckout, int selectedPromo) {
                        suppressUpdate = true;
                        scheduleDialog.dismiss();
                        try {
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity != null) {
                                activity.showLoadingDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (shouldCheckout) {
                            cartPresenter.refreshCart();
                        }
                        // Only an index inside the presenter's campaign list is applied. With
                        // three campaigns, indexes 0 to 2 are set and 3 is ignored.
                        if (selectedPromo < cartPresenter.getCampaigns().size()) {
                            cartPresenter.setPromoIndex(selectedPromo);
                        }
                    }

                    /**
                     * Remove in the dialog drops the applied campaign, as the delete button of the
                     * promotional item does.
                     */
                    @Override
                    public void onRemovePromo() {
                        // Clears the campaign view and all three campaign fields in OrderCache
                        // before refreshCart, so the refresh sees no campaign.
                        promotionalItemLayout.setVisibility(View.GONE);
                        setCampaign(null);
                        OrderCache.getInstance().setCampaignPromo(null);
                        OrderCache.getInstance().setCampaignPromotion(null);
                        OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                        cartPresenter.refreshCart();
                    }

                    /**
                     * Skip or close: the next cart update does not reopen the dialog.
                     */
                    @Override
                    public void onDismissDialog() {
                        suppressUpdate = true;
                    }

                };
                // The list, callback and index are set on the fragment's fields before show.
                // Because the chooser is not cancelable, back and outside taps do not close it,
                // and only its callback actions do.
                scheduleDialog = new PromoDialogFragment();
                scheduleDialog.campaigns = campaigns;
                scheduleDialog.dialogCallback = callback;
                scheduleDialog.selectedIndex = index;
                scheduleDialog.setCancelable(false);
                try {
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        // Shown through the child fragment manager, so the chooser belongs to this
                        // fragment; the activity cast above only decides whether show is
                        // attempted.
                        scheduleDialog.show(getChildFragmentManager(), PromoDialogFragment.class.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A call that finds suppressUpdate set clears it and shows nothing, so only the
                // next campaign list opens the chooser again.
                suppressUpdate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                try {
                    activity.presenter.refreshBadge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("AAAAAOnResume", "AAA");
    }

    /**
     * Fills the elvetro card from the cached car. With no cached car nothing changes, including
     * visibility.
     */
    public final void updateElvetroCar() {
        CustomerCar elvetroCar = OrderCache.getInstance().getElvetroCar();
        if (elvetroCar != null) {
            elvetroLayout.setVisibility(View.VISIBLE);
            // A null or empty plate clears the text so no value from an earlier car stays on
            // screen.
            if (elvetroCar.attributes.plateNumber != null && !elvetroCar.attributes.plateNumber.isEmpty()) {
                plateNumber.setText(elvetroCar.attributes.plateNumber);
            } else {
                plateNumber.setText("");
            }
            // With no maker id, the logo circle is hidden and the maker name appears as plain text
            // instead.
            if (elvetroCar.attributes.carMakerId == null || elvetroCar.attributes.carMakerId.isEmpty()) {
                makerColor.setVisibility(View.GONE);
                makeOtherText.setVisibility(View.VISIBLE);
                makeOtherText.setText(elvetroCar.attributes.carMakerName);
            } else {
                makerColor.setVisibility(View.VISIBLE);
                makeOtherText.setVisibility(View.GONE);
                String make = elvetroCar.attributes.carMakerImageUri;
                // Falls back to the default image when the URI is null, the literal text "null",
                // empty, or already points at a default-image.png in any case.
                if (make == null || make.equalsIgnoreCase("null") || make.isEmpty() || (make.toLowerCase().contains("default-image.png"))) {
                    make = "https://cdn.images.example/system/default-image.png";
                }
                try {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Loads at 80 by 80 pixels, centre cropped, with memory caching on and
                        // every disk cache level kept.
                        RequestBuilder<Drawable> builder = Glide.with(activity).asDrawable().load(make).apply(new RequestOptions().override(80, 80))
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(RequestOptions.centerCropTransform());
                        // Both callbacks return false, so Glide goes on with its normal handling
                        // of the target after each one runs.
                        builder.listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                Drawable drawable = (Drawable) resource;
                                return false;
                            }
                        });
                        builder.into(makerImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Strips every '#' from the stored colour and adds one back, so "ff8800" and "#ff8800"
            // both become "#ff8800" before parsing. This line is outside the try block above.
            colorImageSelected.setImageDrawable(parseColorDrawable(new StringBuilder().append("#").append(elvetroCar.attributes.color.replace("#", "")).toString()));
        }
    }

    @Override
    public void refresh() {
        originalPrice.setVisibility(View.GONE);
        dashed.setVisibility(View.GONE);
        promoTextLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        promoCode.setText("");
        promoCode.setVisibility(View.VISIBLE);
        promoCodeText.setVisibility(View.GONE);
        promoCodeText.setText("");
        promoCode.setEnabled(true);
        applyCode.setText(OrderCache.getInstance().getTranslationOrDefault("apply_code", "APPLY CODE"));
    }

    public void setupDatePicker() {
        // The calendar is moved back to today only while no schedule is confirmed, so a confirmed
        // day stays selected.
        if (isAsap) {
            widget.setSelectedDate(LocalDate.now());
        }
        Calendar endDay = new GregorianCalendar();
        int hour = 23;
        endDay.set(Calendar.HOUR_OF_DAY, hour);
        int minute = 59;
        endDay.set(Calendar.MINUTE, minute);
        int second = 59;
        endDay.set(Calendar.SECOND, second);
        endDay.getTime();
        // today is re-read on every call; selectedDate is set only when it is null, so an earlier
        // pick survives another setup.
        today = Calendar.getInstance().getTime();
        if (selectedDate == null) {
            selectedDate = today;
        }
        // PickerDateListener gets this fragment and reports picker changes through its public
        // fields.
        datePicker.addOnDateChangedListener(new PickerDateListener(this));
        // The picker uses the app's language tag rather than the device locale.
        datePicker.setCustomLocale(new Locale(LanguageManager.getInstance().getLocaleTag()));
        // Days, months and years are all hidden and AM/PM is on, so the picker offers only hours
        // and minutes; the day comes from the calendar above it.
        datePicker.setIsAmPm(true);
        datePicker.setDisplayDays(false);
        datePicker.setSelectorColor(getResources().getColor(android.R.color.white));
        datePicker.setDisplayYears(false);
        datePicker.setDefaultDate(today);
        datePicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_16sp));
        datePicker.setDisplayMonths(false);
        datePicker.setTextColor(getResources().getColor(R.color.silver_chalice));
        // Color.parseColor throws IllegalArgumentException on a malformed cached colour. This
        // method runs inside setupViews' try block, where such an exception is caught.
        datePicker.setSelectedTextColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        datePicker.setTypeface(AppFonts.instance.boldFont);
    }

    @Override
    public void setupViews() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                widget.setOnDateChangedListener(this);
                // Out-of-range, disabled and other-month days are still drawn, so the decorators
                // can style days that cannot be picked.
                widget.setShowOtherDates(MaterialCalendarView.SHOW_OUT_OF_RANGE | MaterialCalendarView.SHOW_DECORATED_DISABLED | MaterialCalendarView.SHOW_OTHER_MONTHS | MaterialCalendarView.SHOW_DEFAULTS);
                LocalDate firstAvailableDate = LocalDate.now();
                // minDate is today plus two days and is used as the upper bound. Opened on a
                // Monday, only Monday, Tuesday and Wednesday can be chosen.
                LocalDate minDate = firstAvailableDate.plusDays(2L);

                Drawable unAvailableDrawable = ContextCompat.getDrawable(activity, R.drawable.background_unavailable_dates);
                unavailableDecorator = new MinDateDecorator(unAvailableDrawable);

                // The selection look comes from whatever drawable the layout puts on stubImage.
                Drawable pickedDrawable = stubImage.getDrawable();
                stubDecorator = new SelectedDateDecorator(pickedDrawable);
                // The calendar selection and selectedDateText start on the same day, so
                // updateScheduleLabel has a value before any tap.
                widget.setSelectedDate(firstAvailableDate);
                selectedDateText = firstAvailableDate.toString();

                // only today and the next two days can be picked
                widget.state().edit().setMinimumDate(firstAvailableDate).setMaximumDate(minDate).commit();

                widget.setLeftArrow(R.drawable.ic_calendar_arrow_left);
                widget.setRightArrow(R.drawable.ic_calendar_arrow_right);
                widget.setDateTextAppearance(R.style.NewDateTextAppearance);
                widget.setHeaderTextAppearance(R.style.HeaderTextAppearance);
                widget.setWeekDayTextAppearance(R.style.WeekTextAppearance);
                widget.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays_common)));
                // The available days decorator needs the activity; the other two are the ones
                // built just above and are reused by onDateSelected and the decorator fields.
                widget.addDecorators(new AvailableDatesDecorator(activity), unavailableDecorator, stubDecorator);
                // Runs after the calendar is set up, because setupDatePicker may select today on
                // the same widget.
                setupDatePicker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each listener is built with this fragment and acts on its public fields and methods.
        removeSched.setOnClickListener(new ReloadClickListener(this));
        cancelButton.setOnClickListener(new HidePanelClickListener(this));
        withSchedLayout.setOnClickListener(new ExpandPanelClickListener(this));
        confirmButton.setOnClickListener(new ScheduleClickListener(this));
        changeVehicle.setOnClickListener(new OpenElvetroClickListener(this));
        orderTypeContainer.setOnClickListener(new ShowCartClickListener(this));
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Change animations are turned off on the next line, so rows redrawn with
                // notifyItemChanged do not flash.
                cartsList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                ((SimpleItemAnimator) cartsList.getItemAnimator()).setSupportsChangeAnimations(false);
                // The adapter gets the presenter, so it reads rows from the presenter and sends
                // row actions to it.
                cartAdapter = new CartMenuItemAdapter(activity, cartPresenter);
                cartsList.setAdapter(cartAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        promoCode.setOnEditorActionListener(new PromoCodeEditorListener(this));
        applyCode.setOnClickListener(new ApplyPromoClickListener(this));
        proceed.setOnClickListener(new ProceedClickListener(this));
        goToMenu.setOnClickListener(new BackOrCloseListener(this));
        // setRetainInstance keeps field values when the view is rebuilt, so a confirmed
        // selectedDay survives and its label is redrawn on the new views.
        if (selectedDay != null) {
            updateScheduleLabel();
        }
        campaignLayout.setOnClickListener(new ResetPromoClickListener(this));
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                // The order bubble appears only when no schedule is confirmed.
                if (selectedDay == null) {
                    activity.showBubbleOrder();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCartItems(List<MenuItem> items, boolean scrollEnd, boolean animate) {
        // Buttons are shown only for an update that is not a scroll-to-end and is not suppressed;
        // the flag is then cleared either way.
        if (!scrollEnd && !this.suppressUpdate) {
            cartPresenter.setButtonsVisible(true, false);
        }
        this.suppressUpdate = false;
        cartAdapter.notifyDataSetChanged();

        // Checkout is switched off through the presenter, and proceed is enabled only when items
        // is non-empty.
        cartPresenter.setCheckoutEnabled(false, false);
        proceed.setEnabled(items.size() > 0);


        if (items.size() > 0) {
            containerDetails.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            itemsInYourCart.setVisibility(View.VISIBLE);
            promoLayout.setVisibility(View.VISIBLE);
            cartsList.setVisibility(View.VISIBLE);
            // The cached campaign is shown only when an order type is chosen and a customer is
            // signed in.
            if (OrderCache.getInstance().getOrderType() != OrderType.NONE && CustomerStore.instance.hasCustomer()) {
                this.setCampaign(OrderCache.getInstance().getCampaignPromo());
            }

        } else {
            promotionalItemLayout.setVisibility(View.GONE);
            containerDetails.setVisibility(View.GONE);
            // With an empty cart the spacer takes the elvetro card's visibility, so the empty
            // state lines up whether or not the car card is shown.
            elvetroSpace.setVisibility(elvetroLayout.getVisibility());
            empty.setVisibility(View.VISIBLE);
            itemsInYourCart.setVisibility(View.GONE);
            promoLayout.setVisibility(View.GONE);
            cartsList.setVisibility(View.GONE);

        }

        // Completes the clearCoupon round trip: after the order type screen the promo is
        // re-checked with selectedSlot, but only if an order type is now set. The flag is cleared
        // first, so this runs once.
        if (refreshPending) {
            refreshPending = false;
            if (OrderCache.getInstance().getOrderType() != OrderType.NONE) {
                try {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.showLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cartPresenter.showPromoError(selectedSlot);
            }
        }

        // When animate is true, the loading dialog stays up.
        if (!animate) {
            hideProgress();
        }
    }

    @Override
    public void addItem(MenuItem item) {
        if (item != null) {
            promotionalItemLayout.setVisibility(View.VISIBLE);
            String imgPro = item.getAttributes().getImage();
            // The same default-image fallback as the elvetro maker logo; a failed load hides the
            // promotion image.
            if (imgPro == null || imgPro.equalsIgnoreCase("null") || imgPro.isEmpty() || (imgPro.toLowerCase().contains("default-image.png"))) {
                imgPro = "https://cdn.images.example/system/default-image.png";
            }
            try {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    RequestBuilder<Drawable> builder = Glide.with(activity).asDrawable().load(imgPro)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.centerCropTransform());
                    builder.listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // The promotion image is shown or hidden from the load result, so a
                            // failed load leaves no empty frame.
                            imagePromotion.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;
                            imagePromotion.setVisibility(View.VISIBLE);
                            return false;
                        }
                    });
                    builder.into(imagePromotion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            namePromotion.setText(item.getAttributes().getName());
            modifierItemsPromotion.setText(item.getAttributes().getDescription());
            double itemPrice = item.getAttributes().getPrice();
            // A positive price shows as a currency span; zero or a negative price shows the
            // translated "free" text instead.
            CharSequence label = (itemPrice > 0) ? buildCurrencySpan(item.getAttributes().getPrice()) : OrderCache.getInstance().getTranslation("free_caps");
            totalPricePromotion.setText(label);
            // The delete listener is set again on every call and replaces the previous one, so it
            // always acts on the current campaign.
            promotionDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MainActivity baseActivity = (MainActivity) getActivity();
                        if (baseActivity != null) {
                            baseActivity.showOptionsDialog("",
                                    OrderCache.getInstance().getTranslation("prompt_remove_item"),
                                    OrderCache.getInstance().getTranslation("yes_caps"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // suppressUpdate is set before refreshCart so the
                                            // update that follows does not reopen the campaign
                                            // chooser, and the cache fields are cleared first so
                                            // the refresh sees no campaign.
                                            suppressUpdate = true;
                                            promotionalItemLayout.setVisibility(View.GONE);
                                            setCampaign(null);
                                            OrderCache.getInstance().setCampaignPromo(null);
                                            OrderCache.getInstance().setCampaignPromotion(null);
                                            OrderCache.getInstance().setCampaignPromotionMenuItem(null);
                                            cartPresenter.refreshCart();
                                        }
                                    }, OrderCache.getInstance().getTranslation("no_caps"),
                                    DismissDialogClickListener.INSTANCE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The quantity is turned into text and then passed through toArabicDigits before
            // display.
            promotionQuantity.setText(toArabicDigits(String.valueOf(item.getAttributes().getQuantity())));
        } else {
            promotionalItemLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpsells() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
                Intent intent = new Intent(activity, UpsellActivity.class);
                if (!isAsap) {
                    intent.putExtra("isScheduled", true);
                    // The time uses the English "h:mm a" pattern, so 14:05 is sent as "2:05 PM".
                    intent.putExtra("goodSelectedDate", new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(scheduledDate));
                    intent.putExtra("goodDaySelected", selectedDay);
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Afterwards proceed is enabled only when the presenter reports a positive discount, not
        // by item count as elsewhere.
        proceed.setEnabled(cartPresenter.getDiscount() > 0);
    }

    @Override
    public void showMenuItems(List<MenuItem> items) {
        // The adapter reads its rows from the presenter it was built with, so only a redraw is
        // needed here.
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showDiscount(boolean discount, String discountAmountText, double discountValue) {
        discountAmountText = discountValue <= 0 ? formatAmount(0.0) : discountAmountText;

        vatLayout.setVisibility(discount ? View.GONE : View.VISIBLE);
        vatPrice.setText(discountAmountText);
        // Builds the label from the concept's VAT rate, so a rate of 15 gives "15% " followed by
        // the translated VAT word.
        vatLabel.setText(OrderCache.getInstance().getConcept().getVatRate() + "% " + OrderCache.getInstance().getTranslationOrDefault("vat", "VAT"));
        vat.setVisibility(discount ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void registerListeners() {

        changeVehicle.setText(OrderCache.getInstance().getTranslationOrDefault("change_vehicle", "CHANGE VEHICLE").toUpperCase());
        elvetroDesc.setText(OrderCache.getInstance().getTranslationOrDefault("your_order_will_be_delivered_to_this_car", "Your order will be delivered to this car:"));
        pickADayLabel.setText(OrderCache.getInstance().getTranslationOrDefault("pick_a_day", "PICK A DAY").toUpperCase());
        pickATimeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("pick_a_time", "PICK A TIME").toUpperCase());
        totalLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_label", "Total:"));

        subtotalLabel.setText(OrderCache.getInstance().getTranslationOrDefault("subtotal", "Subtotal"));
        deliveryLabel.setText(OrderCache.getInstance().getTranslationOrDefault("delivery_charge", "Delivery charge"));
        discountLabel.setText(OrderCache.getInstance().getTranslationOrDefault("discount", "Discount"));
        applyCode.setText(OrderCache.getInstance().getTranslationOrDefault("apply_code", "APPLY CODE"));
        promoCode.setHint(OrderCache.getInstance().getTranslationOrDefault("enter_promo_code", "Enter Promo Code"));

        itemsInYourCart.setText(OrderCache.getInstance().getTranslationOrDefault("items_in_your_cart", "ITEMS IN YOUR CART"));

        emptyTitle.setText(OrderCache.getInstance().getTranslationOrDefault("no_order_found", "No order found"));
        emptyMessage.setText(OrderCache.getInstance().getTranslationOrDefault("you_can_check_out_our_discounted", "You can check out our discounted") + "\n" + OrderCache.getInstance().getTranslationOrDefault("items_by_pressing_on_the_button_below", "items by pressing on the button below"));

        goToMenu.setText(OrderCache.getInstance().getTranslationOrDefault("go_to_menu", "GO TO MENU"));
        totalLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_label", "Total:"));
        vat.setText(OrderCache.getInstance().getTranslationOrDefault("total_inclusive_vat", "(Total is inclusive of VAT)"));
        proceed.setText(OrderCache.getInstance().getTranslationOrDefault("place_order_caps", "PLACE ORDER"));

        cancelButton.setText(OrderCache.getInstance().getTranslationOrDefault("cancel", "CANCEL").toUpperCase());
        slidingTitle.setText(OrderCache.getInstance().getTranslation("scheduler_order").toUpperCase());
        confirmButton.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM").toUpperCase());
        campaignLabel.setText(OrderCache.getInstance().getTranslationOrDefault("show_promos", "Show Promos"));

    }

    @Override
    public void setSelectedIndex(int index) {
        showCouponSuccess(OrderCache.getInstance().getTranslationOrDefault("removed_item_cart_successfully", "Item removed from cart"));
        cartAdapter.notifyDataSetChanged();
        if (index > 0) {
            proceed.performClick();
        }
    }

    @Override
    public void setItemState(int position, boolean scrollEnd) {
        // -1 means the whole list changed. Any other value redraws only that row; position 2
        // refreshes row 2 alone.
        if (position != -1) {
            cartAdapter.notifyItemChanged(position);
        } else {
            cartAdapter.notifyDataSetChanged();
        }
        // Updates that are not a scroll-to-end also re-run refreshOrderType, which recomputes
        // totals and campaign state.
        if (!scrollEnd) {
            refreshOrderType();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showCouponError(String error) {
        // Shows the error in the activity's error dialog, after proceed is enabled by item count
        // and open dialogs are closed.
        proceed.setEnabled(cartPresenter.getItemCount() > 0);
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
                activity.showErrorDialog("", error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCouponSuccess(String message) {
        // Shows a short toast after proceed is enabled by item count and open dialogs are closed;
        // setSelectedIndex also uses this for its removal message.
        proceed.setEnabled(cartPresenter.getItemCount() > 0);
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCoupon() {
        // Marks a promo re-check for the next setCartItems, then opens the order type screen. The
        // four flags mark the cart as the caller, the same set showEmptyState puts on the login
        // intent.
        refreshPending = true;
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.addressShown = true;
                Bundle data = new Bundle();
                data.putBoolean("home", false);
                data.putBoolean("menu", false);
                data.putBoolean("cart", true);
                data.putBoolean("payment", false);
                activity.openOrderType(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPromoApplied() {
        // The campaign row becomes visible only for a non-empty cart.
        if (cartPresenter.getItemCount() > 0) {
            campaignLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyState() {
        try {
            MainActivity baseActivity = (MainActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAppliedCode(String code, String value) {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        promoCode.setText(code);
        promoCode.setEnabled(false);
        promoCode.setVisibility(View.GONE);
        promoCodeText.setVisibility(View.VISIBLE);
        promoCodeText.setText(code);
        applyCode.setText(OrderCache.getInstance().getTranslationOrDefault("coupon_remove", "Remove"));
    }

    @Override
    public void setCount(int count) {
        // Passes the count to the activity under "cart_menu_item". suppressUpdate is set only when
        // an activity is attached, just before the hand-off.
        Bundle bundle = new Bundle();
        bundle.putInt("cart_menu_item", count);
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                suppressUpdate = true;
                activity.showMenuItem(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyState() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                Intent authActivity = new Intent(activity, AuthActivity.class);
                authActivity.putExtra("home", false);
                authActivity.putExtra("menu", false);
                authActivity.putExtra("cart", true);
                authActivity.putExtra("payment", false);
                startActivity(authActivity);
                activity.overridePendingTransition(TransitionAnimations.getEnterAnimation(),
                        TransitionAnimations.getExitAnimation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPosition(int position) {
        try {
            MainActivity baseActivity = (MainActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.showOptionsDialog("",
                        OrderCache.getInstance().getTranslation("prompt_remove_item"),
                        OrderCache.getInstance().getTranslation("yes_caps"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                cartPresenter.setSelection(true, position);
                            }
                        }, OrderCache.getInstance().getTranslation("no_caps"),
                        ClearDialogListener.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPromoMessage(String origin, boolean isPercent) {
        try {
            String offText = OrderCache.getInstance().getTranslationOrDefault("off", "OFF");
            if (isPercent) {
                offLabel.setText(formatCompactAmount(Double.parseDouble(origin)) + "% " + offText);
            } else {
                offLabel.setText(formatCompactAmount(Double.parseDouble(origin)) + " " + offText);
            }
            dashed.setVisibility(View.VISIBLE);
            originalPrice.setVisibility(View.VISIBLE);
            promoTextLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows "Order scheduled for: <day> at <time>", with both values in the accent colour, from
     * selectedDateText and selectedDate. It marks the order as not ASAP only when an activity is
     * attached.
     */
    public final void updateScheduleLabel() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String colorHex = ThemeColorProvider.getAccentColorHex(activity);
                String schedAt = OrderCache.getInstance().getTranslationOrDefault("order_scheduled_for", "Order scheduled for:");
                String schedOn = OrderCache.getInstance().getTranslationOrDefault("at", "at");
                String curTime = formatShortDate(selectedDateText);
                String selectedTime = formatTime(selectedDate);
                // The HTML font colour comes from ThemeColorProvider as a hex string, and
                // Html.fromHtml turns the tags into coloured spans.
                String isColor = "<font color=" + colorHex + ">" + curTime + "</font>";
                String isColorChoice = "<font color=" + colorHex + ">" + selectedTime + "</font>";
                schedTime.setText(Html.fromHtml(schedAt + " " + isColor + " " + schedOn + " " + isColorChoice));
                withSchedLayout.setVisibility(View.VISIBLE);
                isAsap = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 is the elvetro vehicle screen's result; the car card is re-read from
        // the cache whatever the result code.
        if (requestCode == 999) {
            updateElvetroCar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance across configuration changes, so the presenter made here and all
        // fields survive.
        setRetainInstance(true);
        cartPresenter = new CartPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Views are bound here, before onViewCreated starts the presenter, so callbacks that touch
        // views find them bound.
        ButterKnife.bind(this, view);
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cartPresenter.start();
        refreshOrderType();
        Log.e("AAAAAViewCreated", "AAA");
    }

    @Override
    public void setWarnings(List<String> warnings) {
        proceed.setEnabled(cartPresenter.getItemCount() > 0);
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
                StringBuilder message = new StringBuilder();
                message.append("");
                for (int i = 0; i < warnings.size(); i++) {
                    message.append("- ").append(warnings.get(i));
                    if (i + 1 != warnings.size()) {
                        message.append("\n\n");
                    }
                }
                activity.showErrorDialog("", message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows loading and sends the typed code in lower case, so "SAVE10" is sent as "save10"; the
     * presenter's answer hides the dialog.
     */
    public final void applyPromoCode() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cartPresenter.setPromoCode(promoCode.getText().toString().toLowerCase());
    }

    @Override
    public void setCampaign(Campaign campaign) {
        hideProgress();
        if (campaign != null) {
            iconCampaign.setVisibility(View.VISIBLE);
            campaignLabel.setText(OrderCache.getInstance().getTranslationOrDefault("change_promo", "Change promo"));
            //Campaign has an item
            if (campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
                addItem(OrderCache.getInstance().getCampaignPromotionMenuItem());
            } else {
                promotionalItemLayout.setVisibility(View.GONE);
            }
            campaignLayout.setVisibility(View.VISIBLE);
            campaignName.setText(campaign.getAttributes().getName());
        } else {
            // With no campaign, the discount row is hidden only when there is no coupon either,
            // and the item row only when there is also no promotion menu item.
            if(OrderCache.getInstance().getCoupon()==null){
                discountLayout.setVisibility(View.GONE);
                if(OrderCache.getInstance().getPromotionMenuItem()==null){
                    promotionalItemLayout.setVisibility(View.GONE);
                }
            }
            campaignLayout.setVisibility(View.VISIBLE);
            iconCampaign.setVisibility(View.GONE);
            campaignLabel.setText(OrderCache.getInstance().getTranslationOrDefault("show_promos", "Show promos"));
            campaignName.setText("");
        }
    }

    public final void clearSchedule() {
        // Returns to ASAP and hides the schedule card. selectedDate and selectedDateText are kept,
        // so the calendar and picker still hold the last pick.
        isAsap = true;
        schedTime.setText("");
        selectedDay = null;
        scheduledDate = null;
        selectedSlot = null;
        withSchedLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCouponRemoved() {

        // Closes open dialogs and opens the payment screen.
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();

                Intent intent = new Intent(activity, PaymentActivity.class);
                // As with upsell, the schedule extras are added only for a scheduled order;
                // scheduledDate is formatted as an English time only, the form the payment screen
                // parses.
                if (!isAsap) {
                    intent.putExtra("isScheduled", true);
                    intent.putExtra("goodSelectedDate", new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(scheduledDate));
                    intent.putExtra("goodDaySelected", selectedDay);
                }
                startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the order type header from OrderCache, redraws the list and then drives the presenter
     * through totals, promo dialog, empty check, order-placed check and campaign display.
     */
    public void refreshOrderType() {
        Log.e("==OrderTypeLabelA", new StringBuilder().append("AAA").append(orderTypeLabel).append(" - ").append(OrderCache.getInstance().getOrderStore()).toString());

        // orderTypeLabel is null until views are bound, so the header switch is skipped then; the
        // presenter steps below still run.
        if (orderTypeLabel != null) {
            elvetroLayout.setVisibility(View.GONE);
            Log.e("==OrderTypeLabelI", "AAA" + orderTypeLabel + " - " + OrderCache.getInstance().getOrderType());
            // The branch depends on the enum's ordinal position, so reordering OrderType's
            // constants changes which case runs.
            switch (OrderCache.getInstance().getOrderType().ordinal()) {
                case 3:
                    // delivery
                    cartPresenter.resetSchedule();
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("deliver_to"));
                    // Delivery shows the address, then the instructions when there is no address,
                    // and the "select order type" prompt when there is neither.
                    if (OrderCache.getInstance().getOrderDeliveryAddress() != null) {
                        orderTypeLocation.setText(OrderCache.getInstance().getOrderDeliveryAddress());
                    } else if (OrderCache.getInstance().getOrderDeliveryInstructions() != null) {
                        orderTypeLocation.setText(OrderCache.getInstance().getOrderDeliveryInstructions());
                    } else {
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    }
                    break;
                case 1:
                    // pickup
                    cartPresenter.onCheckout();
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("pickup_from_caps"));
                    Log.e("==OrderTypeLabelC", "AAA");
                    if (OrderCache.getInstance().getOrderStore() != null) {
                        Log.e("==OrderTypeLabelD", "AAA");
                        orderTypeLocation.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    }
                    break;
                case 2:
                    // dine in
                    cartPresenter.onCheckout();
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("dine_in_at_caps"));
                    if (OrderCache.getInstance().getOrderStore() != null) {
                        orderTypeLocation.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    }
                    break;
                // Elvetro refreshes the car card only when a store is set; the card itself was
                // hidden at the top of this method, so without a store it stays hidden.
                case 4:
                    // elvetro
                    cartPresenter.onCheckout();
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("elvetro_pickup_from_caps", "ELVETRO PICKUP FROM").toUpperCase());
                    if (OrderCache.getInstance().getOrderStore() != null) {
                        orderTypeLocation.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                        updateElvetroCar();
                    } else {
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    }
                    break;

                case 0:
                    // no order type chosen yet
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    break;
            }
        }
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
        if (cartPresenter != null) {
            // A normal pass recomputes totals; a suppressed pass only enables proceed by item
            // count.
            if (!suppressUpdate) {
                cartPresenter.updateTotal();
            } else {
                proceed.setEnabled(cartPresenter.getItemCount() > 0);
            }
            cartPresenter.showPromoDialog();
            cartPresenter.showCartEmpty();
            cartPresenter.onOrderPlaced();
            // A cached campaign is shown again; without one, a suppressed pass asks the presenter
            // to apply the promo with false, false and null.
            if (OrderCache.getInstance().getCampaignPromo() != null) {
                cartPresenter.showCampaign(OrderCache.getInstance().getCampaignPromo());
            } else if (suppressUpdate) {
                cartPresenter.applyPromo(false, false, null);
            }
        }
    }

    @Override
    public void showNotice(String address) {
        if (orderTypeLabel != null) {
            switch (OrderCache.getInstance().getOrderType().ordinal()) {
                case 3: {
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("deliver_to"));
                    orderTypeLocation.setText(address);
                    break;
                }
                case 0: {
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    break;
                }
            }
        }
    }

    @Override
    public void setStore(Store store) {
        if (orderTypeLabel != null) {
            // Only pickup, dine-in and no-order-type are handled; delivery and elvetro labels are
            // left unchanged.
            switch (OrderCache.getInstance().getOrderType().ordinal()) {
                case 1: {
                    if (OrderCache.getInstance().getOrderStore() == null) {
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    } else {
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("pickup_from_caps"));
                        orderTypeLocation.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                    }
                    break;
                }
                case 2: {
                    if (OrderCache.getInstance().getOrderStore() == null) {
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                        orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    } else {
                        orderTypeLabel.setText(OrderCache.getInstance().getTranslation("dine_in_at_caps"));
                        orderTypeLocation.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
                    }
                    break;
                }
                case 0: {
                    orderTypeLabel.setText(OrderCache.getInstance().getTranslation("select_order_type"));
                    orderTypeLocation.setText(OrderCache.getInstance().getTranslation("selected_address"));
                    break;
                }
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateTotals(double subtotal, double discount, double total, boolean hasToDelivery, double deliveryCharge) {
        subtotalPrice.setText(formatCurrency(subtotal));
        if (discount != 0) {
            discountLayout.setVisibility(View.VISIBLE);
            // A negative discount is shown as formatted; a positive one gets a leading "-", so 5
            // becomes "-" followed by the formatted 5.
            discountPrice.setText(discount < 0 ? formatCurrency(discount) : "-" + formatCurrency(discount));
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        if (hasToDelivery) {
            boolean isDelivery = false;
            // A zero delivery charge shows the translated "Free". If the cached campaign is of
            // type "delivery", the discount row is hidden as well.
            if (deliveryCharge != 0) {
                deliveryPrice.setText(formatCurrency(deliveryCharge));
            } else {
                Campaign campaign = OrderCache.getInstance().getCampaignPromo();
                try {
                    if (campaign != null) {
                        isDelivery = campaign.getPromotion().getAttributes().getType().equals("delivery");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isDelivery) {
                    discountLayout.setVisibility(View.GONE);
                }
                deliveryPrice.setText(OrderCache.getInstance().getTranslationOrDefault("free", "Free"));
            }
            deliveryLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryLayout.setVisibility(View.GONE);
        }
        // A negative total is shown as 0; -3.5 becomes 0.
        if (total < 0) {
            total = 0;
        }
        if (cartPresenter.getItemCount() == 0) {
            deliveryLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            vatLayout.setVisibility(View.GONE);
            this.total.setText(formatCurrency(0.0));
        } else {
            this.total.setText(formatCurrency(total));
        }
    }

    @Override
    public void setTotal(double totalOrderPrice) {
        // Sets the pre-discount price text that showPromoMessage makes visible.
        originalPrice.setText(formatCurrency(totalOrderPrice));
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // Passed to the host BaseActivity only while the fragment is attached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {
        // Records the analytics event through the host BaseActivity only while the fragment is
        // attached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).recordAnalyticsEvent(event, payload, customerId, purchaseAmount);
        }
    }
}
