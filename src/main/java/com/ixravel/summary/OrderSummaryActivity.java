/*
 * Shows the order summary for the cart held in the shared OrderCache and starts online card
 * payment through the goSell SDK. onCreate inflates the layout, binds the views, then builds a
 * CheckoutPresenter with this activity as its view; the CheckoutView methods below fill in the
 * labels, amounts, order type, branch and payment method. startTapCharge sets up the SDK theme and
 * an SDKSession with the customer, amount and order reference, and registers this activity as the
 * session delegate. paymentSucceed and paymentFailed pass the charge id back to the presenter.
 * State shared across calls sits in public fields: cashAccepted is set by showPaymentMethods and
 * read by showPaymentFailed.
 */
package com.ixravel.summary;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.BaseActivity;
import app.checkout.CheckoutPresenter;
import app.checkout.CheckoutView;
import app.checkout.PaymentView;
import app.session.ApiConfig;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.fonts.AppFonts;
import app.ordersummary.OrderSummaryBackListener;
import app.ordersummary.OrderSummaryMenuAdapter;
import app.ordersummary.PaymentDialogListener;
import app.ordersummary.PaymentOrderRunnable;
import app.ordersummary.ScheduleClickListener;

import com.google.android.material.button.MaterialButton;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentDialogFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Acts both as the presenter's view and as the payment session's delegate, so presenter callbacks
 * and SDK callbacks all arrive on this one object.
 */
public class OrderSummaryActivity extends BaseActivity implements CheckoutView, SessionDelegate {

    //variables
    public boolean scheduled;
    /**
     * Read from the intent only when isScheduled is true; otherwise it stays null.
     */
    public String scheduledDate;
    /**
     * Taken from the "cashPresented" extra, default 0, and handed to the presenter as the tip in
     * setupViews.
     */
    public double cashPresented;
    /**
     * Typed as PaymentView; setPresenter replaces it by casting, so an object of another type
     * throws ClassCastException there.
     */
    public PaymentView presenter;
    /**
     * False until showPaymentMethods runs; it decides whether a failed card payment offers cash
     * instead.
     */
    public boolean cashAccepted;
    public OrderSummaryMenuAdapter menuItemsAdapter;
    /**
     * Appended to in setupViews, so each extra call to setupViews adds the cart items again.
     */
    public LinkedList<MenuItem> menuItems = new LinkedList<>();
    /**
     * Created on the first startTapCharge call and reused on later calls.
     */
    public SDKSession session;

    //ui elements
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.confirm)
    public MaterialButton confirm;
    @BindView(R.id.menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;

    //labels
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.details_label)
    public TextView detailsLabel;
    @BindView(R.id.items_label)
    public TextView itemsLabel;
    @BindView(R.id.items_quantity_label)
    public TextView itemsQuantityLabel;
    @BindView(R.id.price_label)
    public TextView priceLabel;
    @BindView(R.id.subtotal_label)
    public TextView subtotalLabel;
    @BindView(R.id.discount_label)
    public TextView discountLabel;
    @BindView(R.id.delivery_label)
    public TextView deliveryLabel;
    @BindView(R.id.tax_label)
    public TextView taxLabel;
    @BindView(R.id.total_label)
    public TextView totalLabel;
    @BindView(R.id.branch_label)
    public TextView branchLabel;
    @BindView(R.id.type_label)
    public TextView typeLabel;
    @BindView(R.id.payment_label)
    public TextView paymentLabel;
    @BindView(R.id.payment_method_label)
    public TextView paymentMethodLabel;
    @BindView(R.id.sched_label)
    public TextView schedLabel;

    //values
    @BindView(R.id.subtotal)
    public TextView subtotalText;
    @BindView(R.id.discount)
    public TextView discountText;
    @BindView(R.id.delivery)
    public TextView deliveryText;
    @BindView(R.id.tax)
    public TextView tax;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.schedule)
    public TextView scheduleText;
    @BindView(R.id.payment_method)
    public TextView paymentMethodText;
    @BindView(R.id.branch)
    public TextView branch;
    @BindView(R.id.type)
    public TextView type;

    /**
     * These row containers are shown or hidden by showTotals and showStatusMessage depending on
     * the amounts and the tax mode.
     */
    @BindView(R.id.vat_layout)
    public LinearLayout vatLayout;
    @BindView(R.id.delivery_layout)
    public LinearLayout deliveryLayout;
    @BindView(R.id.discount_layout)
    public LinearLayout discountLayout;
    /**
     * Visible only for scheduled orders; setupViews sets GONE otherwise.
     */
    @BindView(R.id.sched_layout)
    public CardView schedLayout;

    /**
     * setContentView must come before binding, because binding looks the views up in the inflated
     * layout and throws if a required id is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        // Binding against the decor view fills every @BindView field through
        // OrderSummaryActivity_ViewBinding before the presenter can touch them.
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new CheckoutPresenter(this);
        // start runs before refreshTotals so the presenter is set up before it is asked to compute
        // and report totals.
        presenter.start();
        presenter.refreshTotals();

    }

    /**
     * Reads the scheduling and cash extras from the launching intent, wires the buttons and list,
     * and fills the order type, branch and total.
     */
    @Override
    public void setupViews() {
        scheduled = getIntent().getBooleanExtra("isScheduled", false);
        cashPresented = getIntent().getDoubleExtra("cashPresented", 0);

        // The scheduled date is only read and formatted when the flag is set, so an unscheduled
        // launch does not need the extra.
        if (scheduled) {
            scheduledDate = getIntent().getStringExtra("scheduledDate");
            schedLayout.setVisibility(View.VISIBLE);
            scheduleText.setText(AppUtilsKt.formatDateTime(scheduledDate));
        } else
            schedLayout.setVisibility(View.GONE);

        presenter.setTip(cashPresented);

        //back button
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new OrderSummaryBackListener(this));

        //cart
        cart.setVisibility(View.GONE);

        //items
        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(OrderSummaryActivity.this, LinearLayoutManager.VERTICAL, false));
        menuItemsAdapter = new OrderSummaryMenuAdapter(presenter);
        menuItemsRecyclerView.setAdapter(menuItemsAdapter);
        // The list copies the cart items at this moment; later cart changes are not reflected.
        menuItems.addAll(OrderCache.getInstance().getCartMenuItems());

        //confirm
        confirm.setOnClickListener(new ScheduleClickListener(OrderSummaryActivity.this));

        //pre-load payment type label
        updatePaymentMethodText();

        // Order types other than the three handled leave the type text unchanged; a null order
        // type throws NullPointerException at the switch.
        switch (OrderCache.getInstance().getOrderType()) {

            case PICKUP:
                type.setText(OrderCache.getInstance().getTranslation("pickup"));
                break;
            case DINE_IN:
                type.setText(OrderCache.getInstance().getTranslation("dine_in"));
                break;
            case DELIVERY:
                type.setText(OrderCache.getInstance().getTranslation("delivery"));
                break;

        }

        // Any failure reading the store name, such as a missing store, is caught and printed,
        // leaving the branch text as the layout set it.
        try {
            branch.setText(OrderCache.getInstance().getOrderStore().getAttributes().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The total is shown at setup and again whenever showTotals updates the other amounts.
        total.setText(AppUtilsKt.formatCurrency(presenter.getTotal()));
    }


    /**
     * Configures the SDK locale and theme, builds the session with currency, customer, amount,
     * reference and options, then starts it; start comes last so the payment screen opens with
     * every setting made above.
     */
    @Override
    public void startTapCharge(String orderId, double amount){

        GoSellSDK.init(this, "YOUR_TAP_SECRET_KEY", this.getPackageName());

        // Both the SDK locale and the theme language use "en" when the app language is English and
        // "ar" in every other case.
        GoSellSDK.setLocale(LanguageManager.getInstance().isEnglish() ? "en" : "ar");

        ThemeObject.getInstance().setAppearanceMode(AppearanceMode.FULLSCREEN_MODE)
                .setSdkLanguage(LanguageManager.getInstance().isEnglish() ? "en" : "ar")

                .setHeaderFont(AppFonts.instance.boldFont)
                .setHeaderTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeaderTextSize(18) //Integer
                .setHeaderBackgroundColor(AppUtilsKt.getPrimaryColor(OrderSummaryActivity.this))

                .setCardInputTextColor(ContextCompat.getColor(this, R.color.black))
                .setCardInputInvalidTextColor(ContextCompat.getColor(this, R.color.red))
                .setCardInputPlaceholderTextColor(ContextCompat.getColor(this, R.color.gray))

                .setSaveCardSwitchOffThumbTint(ContextCompat.getColor(this, R.color.french_gray_new))
                .setSaveCardSwitchOnThumbTint(ContextCompat.getColor(this, R.color.vibrant_green))

                .setSaveCardSwitchOffTrackTint(ContextCompat.getColor(this, R.color.french_gray))
                .setSaveCardSwitchOnTrackTint(ContextCompat.getColor(this, R.color.vibrant_green_pressed))

                .setScanIconDrawable(getDrawable(R.drawable.ic_img_camera))

                .setPayButtonResourceId(R.drawable.btn_pay_selector)
                .setPayButtonFont(AppFonts.instance.regularFont)
                .setPayButtonDisabledTitleColor(ContextCompat.getColor(this, R.color.white)) //Color
                .setPayButtonEnabledTitleColor(ContextCompat.getColor(this, R.color.white)) //Color
                .setPayButtonTextSize(14) //Integer
                .setPayButtonLoaderVisible(true) //boolean
                .setPayButtonSecurityIconVisible(true) //boolean

                .setDialogTextColor(ContextCompat.getColor(this, R.color.black1))
                .setDialogTextSize(14);

        // Reusing the session keeps a single SDKSession across repeated charge attempts; the
        // delegate is added again on each call.
        if (session == null)
            session = new SDKSession();

        String dialing_code = OrderCache.getInstance().getConcept().getDialingCode().replace("+","");

        session.addSessionDelegate(this);
        session.instantiatePaymentDataSource();

        session.setTransactionCurrency(new TapCurrency(OrderCache.getInstance().getConcept().getCurrencyCode()));

        Customer customer = CustomerStore.instance.getCustomer();
        // The local number is the mobile with "+" removed and the first match of the dialing code
        // removed; e.g. code "+966" and mobile "+966501234567" give "501234567". replaceFirst
        // drops the first match anywhere in the string, not only at the start.
        PhoneNumber phoneNumber = new  PhoneNumber(dialing_code,customer.getAttributes().getMobile().replace("+","").replaceFirst(dialing_code,""));

        // The builder gets a null id; the app's customer id travels as metadata instead.
        company.tap.gosellapi.open.models.Customer sdk_customer = new company.tap.gosellapi.open.models.Customer
                .CustomerBuilder(null)
                .email(customer.getAttributes().getEmail())
                .firstName(customer.getAttributes().getFirstName())
                .lastName(customer.getAttributes().getLastName())
                .metadata(customer.getId())
                .phone(phoneNumber)
                .build();

        session.setCustomer(sdk_customer);

        //order total
        BigDecimal total = new BigDecimal(amount);

        session.setAmount(total);

        // The order id fills three reference slots; the fifth joins the current time in
        // milliseconds and the id, e.g. 1000 and "A1" give "1000 _ A1".
        Reference reference = new Reference(this.getPackageName(),
                "tap",
                "card",
                orderId,
                System.currentTimeMillis()+" _ " + orderId,
                orderId);

        session.setPaymentReference(reference);

        // Card saving is off, 3-D Secure is required and the mode is a direct purchase, so each
        // charge is captured at once.
        session.isUserAllowedToSaveCard(false);

        session.isRequires3DSecure(true);

        session.setTransactionMode(TransactionMode.PURCHASE);

        // The payment service posts the result to this path under the app's API base URL.
        session.setPostURL(ApiConfig.getBaseUrl()+ "webhook/tap/feedback");

        session.start(this);

    }

    @Override
    public void showPaymentMethods(Set<PaymentType> paymentTypes) {
        // Only the presence of cash is kept; the other accepted types are not stored here.
        cashAccepted = paymentTypes.contains(PaymentType.CASH);
    }

    @Override
    public void trackEvent(String key, HashMap<String, String> map, String message, double totalInRange) {
        recordAnalyticsEvent(key, map, message, totalInRange);
    }

    /**
     * Dismisses open dialogs, shows the order dialog, and 2300 ms later runs PaymentOrderRunnable
     * with the order id on this thread's looper.
     */
    @Override
    public void showOrderType(String orderId, OrderType orderType) {
        dismissDialogs();
        OrderDialogFragment orderDialogFragment = new OrderDialogFragment(false);
        orderDialogFragment.show(getSupportFragmentManager(), OrderDialogFragment.class.getSimpleName());
        try {
            new Handler().postDelayed(new PaymentOrderRunnable(this, orderId), 2300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCart() {

    }

    @Override
    public void sdkError(GoSellError goSellError) {

    }

    @Override
    public void savedCardsList(CardsList cardsList) {

    }

    /**
     * Sets the localized text of the static labels and of the back and confirm buttons. Keys read
     * with getTranslationOrDefault fall back to the English literal shown; keys read with
     * getTranslation get no fallback here.
     */
    @Override
    public void registerListeners() {
        title.setText(OrderCache.getInstance().getTranslationOrDefault("order_summary", "ORDER SUMMARY"));

        back.setText(OrderCache.getInstance().getTranslationOrDefault("back", "Back"));

        detailsLabel.setText(OrderCache.getInstance().getTranslation("order_details_caps"));
        itemsLabel.setText(OrderCache.getInstance().getTranslationOrDefault("ordered_items_caps", "ORDERED ITEMS"));
        itemsQuantityLabel.setText(OrderCache.getInstance().getTranslationOrDefault("items_quantity_caps", "ITEMS & QUANTITY"));
        priceLabel.setText(OrderCache.getInstance().getTranslationOrDefault("price_caps", "PRICE"));

        subtotalLabel.setText(OrderCache.getInstance().getTranslation("subtotal"));
        discountLabel.setText(OrderCache.getInstance().getTranslation("promo_discount"));
        deliveryLabel.setText(OrderCache.getInstance().getTranslation("delivery"));
        // showStatusMessage overwrites this label with the VAT rate text when it runs later.
        taxLabel.setText(OrderCache.getInstance().getTranslation("tax"));
        confirm.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM"));
        totalLabel.setText(OrderCache.getInstance().getTranslation("total_label"));
        // toUpperCase uses the device's default locale, so the result can differ between locales.
        schedLabel.setText(OrderCache.getInstance().getTranslationOrDefault("schedule", "SCHEDULE").toUpperCase());

        paymentLabel.setText(OrderCache.getInstance().getTranslationOrDefault("payment_details_caps", "PAYMENT DETAILS"));
        paymentMethodLabel.setText(OrderCache.getInstance().getTranslation("payment_method_caps"));
        branchLabel.setText(OrderCache.getInstance().getTranslationOrDefault("branch_caps", "BRANCH"));
        typeLabel.setText(OrderCache.getInstance().getTranslationOrDefault("order_type_caps", "ORDER TYPE"));
    }

    @Override
    public void resetPayment() {

    }

    /**
     * Shows the subtotal, total, delivery and discount. The total comes from presenter.getTotal()
     * and not from these arguments, and the tax value is shown through showStatusMessage instead.
     */
    @Override
    public void showTotals(double subTotal, double discount, double tax, double deliveryFees) {
        subtotalText.setText(AppUtilsKt.formatCurrency(subTotal));
        total.setText(AppUtilsKt.formatCurrency(presenter.getTotal()));
        // The comparison is exact: only a value of exactly zero (0.0 or -0.0) hides the row.
        if (deliveryFees != 0) {
            deliveryLayout.setVisibility(View.VISIBLE);
            deliveryText.setText(AppUtilsKt.formatCurrency(deliveryFees));
        } else {
            deliveryLayout.setVisibility(View.GONE);
        }

        if (discount != 0) {
            discountLayout.setVisibility(View.VISIBLE);
            // A discount of 5 shows as "-" followed by the formatted 5.
            discountText.setText("-" + AppUtilsKt.formatCurrency(discount));
        } else {
            discountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * The VAT row is shown only when tax is not exclusive; the label joins the rate, e.g. rate 15
     * gives "15% VAT".
     */
    @Override
    public void showStatusMessage(boolean taxExclusive, String taxText) {
        vatLayout.setVisibility(!taxExclusive ? View.VISIBLE : View.GONE);
        tax.setText(taxText);
        taxLabel.setText(OrderCache.getInstance().getConcept().getVatRate() + "% " + OrderCache.getInstance().getTranslationOrDefault("vat", "VAT"));
    }

    @Override
    public void showErrorMessage(String description) {
        // Open dialogs are dismissed first so the error dialog is not hidden behind them; the
        // title is empty.
        dismissDialogs();
        showErrorDialog("", description);
    }

    /**
     * Maps the cached payment type to its translated label with a case-insensitive match. A value
     * that matches none of the four leaves the text unchanged, and a null payment throws. It runs
     * at setup and again after switching to cash.
     */
    public final void updatePaymentMethodText() {
        String paymentString = OrderCache.getInstance().getOrderPayment().getValue();

        if (paymentString.equalsIgnoreCase(PaymentType.CASH.getValue()))
            paymentMethodText.setText(OrderCache.getInstance().getTranslation("cash"));
        else if (paymentString.equalsIgnoreCase(PaymentType.CARD.getValue()))
            paymentMethodText.setText(OrderCache.getInstance().getTranslationOrDefault("online_card_payment", "Online Card Payment"));
        else if (paymentString.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue()))
            paymentMethodText.setText(OrderCache.getInstance().getTranslation("card_on_delivery"));
        else if (paymentString.equalsIgnoreCase(PaymentType.APPLE_PAY.getValue()))
            paymentMethodText.setText(OrderCache.getInstance().getTranslation("apple_pay"));
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (PaymentView) presenter;
    }

    /**
     * These delegate callbacks, like the others below with empty bodies, cause no change on this
     * screen.
     */
    @Override
    public void authorizationFailed(Authorize authorize) {

    }

    @Override
    public void authorizationSucceed(Authorize authorize) {
        //called when authorize succeed
    }

    /**
     * The presenter receives false and the charge id and decides what follows.
     */
    @Override
    public void paymentFailed(Charge charge) {
        //called when payment failed
        presenter.showPromoStatus(false, charge.getId());
    }

    /**
     * When cash was accepted, asks whether to pay with cash instead; "yes" switches the cached
     * payment to cash and refreshes the label, and "no" only dismisses. Without cash, shows the
     * card_failed error.
     */
    @Override
    public void showPaymentFailed() {

        if (cashAccepted) {

            showTwoButtonDialog("", OrderCache.getInstance().getTranslationOrDefault("card_payment_failed_pay_with_cash", "Card payment failed. Do you want to Pay with Cash instead?"), OrderCache.getInstance().getTranslation("yes_caps"), (dialog, which) -> {

                OrderCache.getInstance().setOrderPayment(PaymentType.CASH);
                updatePaymentMethodText();

                // Only delivery orders with a non-zero total go on to the cash dialog; for other
                // cases the switch to cash is the whole effect.
                if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY && presenter.getTotal() != 0) {

                    PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
                    // The dialog shares this screen's presenter and reports back through a
                    // listener that holds this activity.
                    paymentDialogFragment.presenter = presenter;
                    paymentDialogFragment.listener = new PaymentDialogListener(OrderSummaryActivity.this);
                    paymentDialogFragment.show(getSupportFragmentManager(), PaymentDialogFragment.class.getSimpleName());

                }

            }, OrderCache.getInstance().getTranslation("no_caps"), (paramDialogInterface, paramInt) -> paramDialogInterface.dismiss());

        } else
            showErrorMessage(OrderCache.getInstance().getTranslation("card_failed"));
    }

    /**
     * The presenter receives true and the charge id and decides what follows.
     */
    @Override
    public void paymentSucceed(Charge charge) {
        //called when payment success
        presenter.showPromoStatus(true, charge.getId());
    }

    @Override
    public void cardSaved(Charge charge) {

    }

    @Override
    public void cardSavingFailed(Charge charge) {

    }

    @Override
    public void sessionIsStarting() {
        //called while SDKSession is starting

    }

    @Override
    public void sessionHasStarted() {
        //called when SDKSession started
    }

    @Override
    public void sessionCancelled() {
        //called if SDKSession cancelled

    }

    @Override
    public void confirmOrder(String s) {

    }

    @Override
    public void invalidTransactionMode() {

    }

    @Override
    public void invalidCardDetails() {

    }

    @Override
    public void cardTokenizedSuccessfully(Token token) {

    }

    @Override
    public void cardTokenizedSuccessfully(Token token, boolean b) {

    }

    @Override
    public void backendUnknownError(String s) {
        //called if server returned unknown error

    }

    @Override
    public void sessionFailedToStart() {
        //called if SDKSession failed to start

    }

    @Override
    public void invalidCustomerID() {

    }

    @Override
    public void userEnabledSaveCardOption(boolean b) {
        //called each time user change save card switcher state
    }

    @Override
    public void showToast(String message) {
        // Open dialogs are dismissed so the toast is the only feedback left on screen.
        dismissDialogs();
        Toast.makeText(OrderSummaryActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Joins the warnings into one bulleted message and shows it in an error dialog with an empty
     * title; e.g. ["A","B"] gives "- A", a blank line, then "- B", and an empty list shows an
     * empty message.
     */
    @Override
    public void showWarnings(List<String> errors) {

        dismissDialogs();

        String errorMessage = "";

        StringBuilder errorPrefix = new StringBuilder();
        StringBuilder errorDescription = new StringBuilder();
        // errorPrefix is empty at this point, so this append adds nothing.
        errorDescription.append(errorPrefix);

        for (int i = 0; i < errors.size(); i++) {

            errorDescription.append("- ");
            errorDescription.append(errors.get(i));

            // The blank-line separator goes only between items, never after the last one.
            if (i + 1 != errors.size())
                errorDescription.append("\n\n");
        }

        errorMessage = errorDescription.toString();

        showErrorDialog("", errorMessage);

    }
}
