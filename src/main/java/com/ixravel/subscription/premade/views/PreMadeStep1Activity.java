/*
 * Shows a meal plan's details and a list of its meal times, and lets the user set a delivery
 * address, a delivery time slot or a pickup time for one meal at a time through a bottom sliding
 * panel. The presenter created in onCreate fills the shared lists through showMealTimes,
 * showTimeSlots and showAddresses, and each of these refreshes the adapter that draws that list.
 * The flags pickupMode and deliveryTimeMode decide which value confirmButton writes into the
 * chosen MealPlanItem. A confirmed choice hides the panel and sets pendingConfirm. When the panel
 * listener then sees the panel collapsed or hidden, it shows SetDialogFragment with a label that
 * matches what was set.
 */
package com.ixravel.subscription.premade.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.fonts.AppFonts;
import app.premade.PreMadePresenter;
import app.premade.PreMadePresenterImpl;
import app.premade.PreMadeView;
import app.premade.listeners2.NutritionFactsClickListener;
import app.premade.listeners2.PreMadeCloseClickListener;
import app.premade.listeners2.PreMadeDateChangeListener;
import app.premade.listeners2.PreMadeNoOpClickListener;
import app.premade.listeners2.PreMadeSwitchListener;
import app.premade.model.MealPlanItem;
import app.premade.model.PreMadeOption;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.ui.style.ThemeColorProvider;
import app.util.AppUtilsKt;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.seemeal.SeeMealActivity;
import com.ixravel.subscription.premade.adapter.DeliveryAddressAdapter;
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.suke.widget.SwitchButton;
import com.tan.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view through setPresenter and the show methods, and as the listener
 * for all three adapters, each of which is given this activity in onCreate.
 */
public class PreMadeStep1Activity extends BaseActivity implements PreMadePresenter,
        MealTimeAdapter.OnMealTimeListener, DeliveryTimeAdapter.OnTimeSelectedListener,
        DeliveryAddressAdapter.OnAddressSelectedListener {

    @BindView(R.id.left_label)
    public AppCompatTextView leftLabel;

    @BindView(R.id.left_layout)
    public LinearLayout leftLayout;

    @BindView(R.id.options)
    public AppCompatTextView options;

    @BindView(R.id.title)
    public AppCompatTextView title;

    @BindView(R.id.plan_avg_cal)
    public AppCompatTextView planAverageCal;

    @BindView(R.id.plan_days)
    public AppCompatTextView planDays;

    @BindView(R.id.plan_image)
    public ImageView planImage;

    @BindView(R.id.plan_name)
    public AppCompatTextView planName;

    @BindView(R.id.plan_calories)
    public AppCompatTextView planCalories;

    @BindView(R.id.plan_description)
    public AppCompatTextView planDescription;

    @BindView(R.id.hdyw_label)
    public AppCompatTextView hdywLabel;

    @BindView(R.id.total_label)
    public AppCompatTextView totalLabel;

    @BindView(R.id.total_price)
    public AppCompatTextView totalPrice;

    @BindView(R.id.total_vat_label)
    public AppCompatTextView totalVatLabel;

    @BindView(R.id.see_meals)
    public AppCompatTextView seeMeals;

    @BindView(R.id.exception_label)
    public AppCompatTextView exceptionLabel;

    @BindView(R.id.deliveries_together_label)
    public AppCompatTextView deliveriesTogetherLabel;

    @BindView(R.id.switch_button_dt)
    public SwitchButton switchButton;

    @BindView(R.id.sliding_title)
    public AppCompatTextView slidingTitle;

    @BindView(R.id.date_picker)
    public SingleDateAndTimePicker datePicker;

    @BindView(R.id.bottom_sliding_layout)
    public LinearLayout bottomSlidingLayout;

    @BindView(R.id.cancel_button)
    public AppCompatTextView cancelButton;

    @BindView(R.id.confirm_button)
    public AppCompatTextView confirmButon;

    @BindView(R.id.delivery_address_layout)
    public LinearLayout deliveryAddressLayout;

    @BindView(R.id.pickup_time_layout)
    public FrameLayout pickupTimeLayout;

    @BindView(R.id.add_address_from_delivery_label)
    public AppCompatTextView addAddressFromDeliveryLabel;

    @BindView(R.id.delivery_time_list)
    public RecyclerView deliveryTimeList;

    @BindView(R.id.delivery_address_list)
    public RecyclerView deliveryAddressList;

    @BindView(R.id.list_meal_plan)
    public RecyclerView mealPlanList;

    @BindView(R.id.sliding_panel_main)
    public SlidingUpPanelLayout slidingPanelMain;

    /**
     * Each adapter is created once in onCreate over one of the final lists below, so the lists are
     * refilled in place and the adapter is then notified.
     */
    public MealTimeAdapter mealAdapter;
    public DeliveryTimeAdapter deliveryTimeAdapter;
    public DeliveryAddressAdapter deliveryAddressAdapter;
    /**
     * Passed to the address adapter in showAddresses so that the highlighted row survives a
     * reload. An empty string means no address is selected.
     */
    public String selectedAddressId = "";
    /**
     * Text copied into the chosen meal's deliveryAddress when an address is confirmed.
     */
    public String selectedAddress = "";
    /**
     * Filled from the extras of a request-103 result and written into the meal at branchIndex.
     */
    public String selectedBranchId = "";
    public String selectedBranchName = "";
    public PreMadeView presenter;
    /**
     * Index into mealPlans for address and time edits. showMealTimes and cancelButton reset it to
     * -1.
     */
    public int selectedMealIndex;
    public boolean pickupMode;
    /**
     * Row of mealPlans that receives the branch id and name from a request-103 result.
     */
    public int branchIndex;
    /**
     * In delivery mode, true means the panel is choosing a time slot and false means it is
     * choosing an address. In pickup mode, confirmButton does nothing unless this is true.
     */
    public boolean deliveryTimeMode;
    /**
     * Row of mealPlans that receives the formatted pickup time.
     */
    public int pickupMealIndex;
    public final List<MealPlanItem> mealPlans = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    /**
     * Starts as an empty item. showTimeSlots reads its timeSet and selectedTimeLabel to preselect
     * a slot.
     */
    public MealPlanItem selectedPlanItem = new MealPlanItem();
    /**
     * onCreate sets it to "yyyy-MM-dd HH:mm:ss" for the current moment. A pickup confirm
     * overwrites it with "hh:mm a"; for example, 14:05 becomes "02:05 PM".
     */
    public String selectedTime;
    public Date selectedDate;
    /**
     * Bounds for the time wheel: today is the moment onCreate ran, and maxDate is 23:59:59 on that
     * same day.
     */
    public Date maxDate;
    public Date today;
    public final List<PreMadeOption> deliveryTimes = new ArrayList<>();
    public static final int DEFAULT_INDEX = 0;
    /**
     * confirmButton sets these to pick the SetDialogFragment label. pendingConfirm is raised only
     * by a successful confirm and is cleared once the panel collapses or hides.
     */
    public boolean timeConfirmed;
    public boolean addressConfirmed;
    public boolean pendingConfirm;

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not a PreMadeView.
        this.presenter = (PreMadeView) presenter;
    }

    @Override
    public void showTimeSlots(List<PreMadeOption> times) {
        // The list is replaced in place because deliveryTimeAdapter was built over it.
        deliveryTimes.clear();
        deliveryTimes.addAll(times);
        //Did we already have a selected time ?
        if (selectedPlanItem.timeSet) {
            String selectedLabel = selectedPlanItem.selectedTimeLabel;
            // Stays -1 when no slot label matches the stored one, which leaves the adapter with no
            // selection and makes a time confirm return early.
            int positionSelected = -1;
            for (int x = 0; x < deliveryTimes.size(); x++) {
                String label = deliveryTimes.get(x).label;
                // The first slot whose label equals the stored label wins.
                if (label.equals(selectedLabel)) {
                    positionSelected = x;
                    break;
                }
            }

            deliveryTimeAdapter.selectedPosition = positionSelected;
        }

        deliveryTimeAdapter.notifyDataSetChanged();
        // Opens the panel 300 ms after the refresh, on the thread that called this method.
        new Handler().postDelayed(this::showBottomPanel, 300);

    }

    @Override
    public void showMealTimes(List<MealPlanItem> mealPlanItems) {
        // A new list of meals drops any open selection and mode.
        pickupMode = false;
        selectedMealIndex = -1;
        deliveryTimeMode = false;
        mealPlans.clear();

        mealPlans.addAll(mealPlanItems);
        mealAdapter.notifyDataSetChanged();
    }

    @OnClick
    public void confirmButton() {
        // Both flags are cleared first, so an early return leaves them false and leaves
        // pendingConfirm as it was.
        timeConfirmed = false;
        addressConfirmed = false;
        // Three cases: pickup time (pickupMode), delivery address (not deliveryTimeMode) and
        // delivery time slot (deliveryTimeMode).
        if (pickupMode) {
            if (!deliveryTimeMode) {
                return;
            }

            if (selectedDate == null) {
                return;
            }

            // The time part of the wheel's date becomes the pickup time.
            selectedTime = new SimpleDateFormat("hh:mm a", Locale.US).format(selectedDate);
            mealPlans.get(pickupMealIndex).pickupSet = true;
            mealPlans.get(pickupMealIndex).pickupTime = selectedTime;
            mealAdapter.notifyDataSetChanged();
            hideBottomPanel();
            timeConfirmed = true;
            addressConfirmed = false;
        } else {
            if (!deliveryTimeMode) {
                // An address counts as chosen only when the adapter holds a non-empty selected id.
                if (deliveryAddressAdapter.selectedAddressId.isEmpty()) {
                    return;
                }

                // The stored text is this activity's selectedAddress, not the adapter's id.
                mealPlans.get(selectedMealIndex).deliveryAddress = selectedAddress;
                mealPlans.get(selectedMealIndex).addressSet = true;
                mealAdapter.notifyDataSetChanged();
                hideBottomPanel();
                timeConfirmed = false;
                addressConfirmed = true;
            } else {
                // -1 means no slot is chosen. This also covers a stored label that showTimeSlots
                // could not match.
                if (deliveryTimeAdapter.selectedPosition == -1) {
                    return;
                }

                // The label is stored rather than the position, and showTimeSlots matches it back
                // on the next load.
                mealPlans.get(selectedMealIndex).selectedTimeLabel = deliveryTimes.get(deliveryTimeAdapter.selectedPosition).label;
                mealPlans.get(selectedMealIndex).timeSet = true;
                mealAdapter.notifyDataSetChanged();
                hideBottomPanel();
                timeConfirmed = true;
                addressConfirmed = false;
            }
        }

        // Read by the panel listener in setupViews, which shows the confirmation dialog once the
        // panel reaches COLLAPSED or HIDDEN.
        pendingConfirm = true;

    }

    @OnClick
    public void addAddressFrom() {
        // Request code 102 makes onActivityResult reload the addresses after the user adds one.
        Intent i = new Intent(this, AddressActivity.class);
        i.putExtra("fromSubs", true);
        startActivityForResult(i, 102);
        overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
    }

    @OnClick
    public void cancelButton() {
        // Closes the panel without changing any meal or pendingConfirm.
        selectedMealIndex = -1;
        deliveryTimeMode = false;
        hideBottomPanel();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                presenter.loadAddresses();
            } else if (requestCode == 103) {
                // Request 103 carries a branch id and name. The branch dialog is shown at once,
                // because both flags false select the branch label, and the row at branchIndex is
                // then updated.
                selectedBranchId = data.getStringExtra("selectedId");
                selectedBranchName = data.getStringExtra("branchName");
                SetDialogFragment fragment = new SetDialogFragment(false, false);
                fragment.show(getSupportFragmentManager(), SetDialogFragment.class.getSimpleName());
                mealPlans.get(branchIndex).branchSet = true;
                mealPlans.get(branchIndex).branchName = selectedBranchName;
                mealPlans.get(branchIndex).branchId = selectedBranchId;
                mealAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premade_step1);
        // Binds through the decor view. PreMadeStep1Activity_ViewBinding fills the view fields and
        // attaches the click handlers.
        ButterKnife.bind(this, getWindow().getDecorView());

        // setOrientation re-applies the same vertical value, because
        // DividerItemDecoration.VERTICAL equals LinearLayout.VERTICAL.
        LinearLayoutManager dayHistoryLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dayHistoryLayout.setOrientation(DividerItemDecoration.VERTICAL);
        LinearLayoutManager timeLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        timeLayout.setOrientation(DividerItemDecoration.VERTICAL);
        LinearLayoutManager addressLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addressLayout.setOrientation(DividerItemDecoration.VERTICAL);

        mealPlanList.setLayoutManager(dayHistoryLayout);
        deliveryTimeList.setLayoutManager(timeLayout);
        deliveryAddressList.setLayoutManager(addressLayout);

        // Null checks keep any existing adapter. Each adapter receives its list and this activity
        // as its listener.
        if (mealAdapter == null) {
            mealAdapter = new MealTimeAdapter(this, mealPlans, this);


        }

        if (deliveryTimeAdapter == null) {
            deliveryTimeAdapter = new DeliveryTimeAdapter(this, deliveryTimes, this);
        }


        if (deliveryAddressAdapter == null) {
            deliveryAddressAdapter = new DeliveryAddressAdapter(this, addresses, this);
        }

        deliveryTimeList.setAdapter(deliveryTimeAdapter);
        mealPlanList.setAdapter(mealAdapter);
        deliveryAddressList.setAdapter(deliveryAddressAdapter);

        // dates we use to show the time. We setup the max date = end of today and current date = current time
        Calendar gc = new GregorianCalendar();
        // Only hour, minute and second are set, so the milliseconds of the current time remain.
        // For example, 10:15:30.250 becomes 23:59:59.250.
        gc.set(Calendar.HOUR_OF_DAY, 23);
        gc.set(Calendar.MINUTE, 59);
        gc.set(Calendar.SECOND, 59);
        maxDate = gc.getTime();
        today = Calendar.getInstance().getTime();
        selectedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(today);

        // A date that is already set is kept. Otherwise the wheel starts at the current time.
        if (selectedDate == null) {
            selectedDate = today;
        }

        datePicker.addOnDateChangedListener(new PreMadeDateChangeListener(this));
        datePicker.setCustomLocale(new Locale(LanguageManager.getInstance().getLocaleTag()));
        // With days, months and years hidden, the wheel shows only hours and minutes in 12-hour
        // form with AM/PM.
        datePicker.setIsAmPm(true);
        datePicker.setDisplayDays(false);
        datePicker.setSelectorColor(android.R.color.white);
        datePicker.setDisplayYears(false);
        datePicker.setDefaultDate(today);
        datePicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_16sp));
        datePicker.setDisplayMonths(false);
        datePicker.setTextColor(getResources().getColor(R.color.silver_chalice));
        // Color.parseColor throws IllegalArgumentException if the cached main colour string is not
        // a valid colour.
        datePicker.setSelectedTextColor(Color.parseColor(OrderCache.getInstance().getColorMain()));
        datePicker.setTypeface(AppFonts.instance.boldFont);
        // Limits selection to the period from now until the end of today.
        datePicker.setMaxDate(maxDate);
        datePicker.setMinDate(today);

        // The presenter is created after the adapters are attached, so show callbacks that notify
        // adapters find them set. It replaces any presenter given through setPresenter.
        presenter = new PreMadePresenterImpl(this);
        presenter.start();
        presenter.loadMealTimes(true);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupViews() {

        // Accent colour hex placed into the font tag of planName below.
        String colorStr = ThemeColorProvider.getAccentColorHex(this);
        leftLayout.setOnClickListener(new PreMadeCloseClickListener(this));

        switchButton.setOnCheckedChangeListener(new PreMadeSwitchListener(this));

        options.setOnClickListener(PreMadeNoOpClickListener.INSTANCE);
        planAverageCal.setOnClickListener(new NutritionFactsClickListener(this));

        slidingPanelMain.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only COLLAPSED and HIDDEN are handled. Other states, such as EXPANDED, do
                // nothing.
                switch (newState) {
                    case COLLAPSED:
                    case HIDDEN:
                        bottomSlidingLayout.setVisibility(View.GONE);

                        // Shows the dialog only after a successful confirm. Clearing the flag
                        // keeps a later collapse from showing it again.
                        if (pendingConfirm) {
                            SetDialogFragment fragment = new SetDialogFragment(timeConfirmed, addressConfirmed);
                            fragment.show(getSupportFragmentManager(), SetDialogFragment.class.getSimpleName());

                        }

                        pendingConfirm = false;

                        break;
                }
            }
        });

        // MOCKUP DATA

        planAverageCal.setText("3200 avg cal/meal");
        planDays.setText("20 days");
        planCalories.setText("(1654 avg. calories per meal)");
        planDescription.setText("2x meals per day  •  4x weeks  •  for 1x person" + "Effective Weight Loss Meals. Order tasty Keto or easy Low Carb meals. Effective for weight loss.");
        totalPrice.setText(AppUtilsKt.buildCurrencySpan( 6051.99, true));

        // Html.fromHtml renders the meal count in the accent colour after the plan name.
        String spanned = "Keto Breakfast and Lunch Plan Lite <font color=" + colorStr + ">(40 meals)</font>";
        planName.setText(Html.fromHtml(spanned));

        // SEE MEALS opens the plan's meal screen.
        seeMeals.setOnClickListener(v -> startActivity(new Intent(this, SeeMealActivity.class)));
    }

    @Override
    public void registerListeners() {
        // Each label takes its translation if the key exists and otherwise the English fallback.
        leftLabel.setText(OrderCache.getInstance().getTranslationOrDefault("back", "Back"));
        exceptionLabel.setText(OrderCache.getInstance().getTranslationOrDefault("you_can_make_exceptions_for_this_later_in_step_2", "You can make exceptions for this later in step 2"));
        // Any colon in the translation is removed.
        options.setText(OrderCache.getInstance().getTranslationOrDefault("options", "OPTIONS").replace(":", ""));
        title.setText(OrderCache.getInstance().getTranslationOrDefault("plan_details", "PLAN DETAILS"));
        hdywLabel.setText(OrderCache.getInstance().getTranslationOrDefault("how_do_you_want_to_get_your_food", "HOW DO YOU WANT TO GET YOUR FOOD?"));
        deliveriesTogetherLabel.setText(OrderCache.getInstance().getTranslationOrDefault("get_all_deliveries_together", "Get all deliveries together"));
        seeMeals.setText(OrderCache.getInstance().getTranslationOrDefault("see_meals", "SEE MEALS"));
        // Colons are stripped and then exactly one is appended, so both "Total:" and "Total"
        // become "Total:".
        totalLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_label", "Total:").replace(":", "") + ":");
        totalVatLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_inclusive_vat", "Total is inclusive of VAT"));
        cancelButton.setText(OrderCache.getInstance().getTranslationOrDefault("cancel", "CANCEL").toUpperCase());
        confirmButon.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM").toUpperCase());
        addAddressFromDeliveryLabel.setText(OrderCache.getInstance().getTranslationOrDefault("add_a_new_address_plus", "+ ADD A NEW ADDRESS").toUpperCase());
    }

    public final void showBottomPanel() {
        // Visibility and panel state change together. hideBottomPanel reverses both.
        bottomSlidingLayout.setVisibility(View.VISIBLE);
        slidingPanelMain.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public final void hideBottomPanel() {
        bottomSlidingLayout.setVisibility(View.GONE);
        slidingPanelMain.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    public void showAddresses(List<Address> addresses1) {
        addresses.clear();
        addresses.addAll(addresses1);
        // The adapter gets the selected id before it redraws, so the same address stays
        // highlighted after a reload.
        deliveryAddressAdapter.selectedAddressId = selectedAddressId;
        deliveryAddressAdapter.notifyDataSetChanged();

    }
}
