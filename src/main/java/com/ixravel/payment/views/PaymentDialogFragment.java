/*
 * Shows a full-screen dialog where the cash amount for an order is entered, checked against the
 * presenter's total and handed to a listener. After the view is inflated and bound, onViewCreated
 * runs setupViews, loadData and registerListeners, which attach click and text handlers, prefill
 * the amount, set fonts and load translated labels. The shown digits are turned to Arabic form on
 * every edit and back to Western form before parsing. The presenter is read during setup and on
 * button taps, and the listener only on submit, so both are expected to be set by the host before
 * the dialog is shown and used. Of the CheckoutView callbacks, only trackEvent does any work here.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.BaseActivity;
import app.base.LoadingDialogFragment;
import app.checkout.CheckoutView;
import app.checkout.PaymentView;
import app.session.OrderCache;
import app.fonts.AppFonts;

import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.tan.android.R;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PaymentDialogFragment extends LoadingDialogFragment implements CheckoutView {

    @BindView(R.id.close)
    public ImageButton close;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.amount)
    public EditText amount;

    @BindView(R.id.exact)
    public MaterialButton exact;

    @BindView(R.id.submit)
    public MaterialButton submit;

    /**
     * Read in setupViews with a null check, but the exact and submit handlers call it directly, so
     * it must be set before either button is tapped.
     */
    public PaymentView presenter;
    /**
     * Receives the dialog and the parsed amount on a valid submit; the fragment does not dismiss
     * itself then, so closing the dialog is up to the listener.
     */
    public PaymentConfirmListener listener;

    public interface PaymentConfirmListener {
        void onConfirm(Dialog d, double amount);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any object other than a PaymentView makes this cast throw ClassCastException.
        this.presenter = (PaymentView) presenter;
    }

    @Override
    public void loadData() {

        title.setTypeface(AppFonts.instance.semiboldFont);
        amount.setTypeface(AppFonts.instance.semiboldFont);
        exact.setTypeface(AppFonts.instance.semiboldFont);
        submit.setTypeface(AppFonts.instance.semiboldFont);

    }

    @Override
    public void registerListeners() {

        // Labels come from OrderCache translations by key, so they follow the cached language
        // rather than string resources.
        title.setText(OrderCache.getInstance().getTranslation("amount_driver_message"));

        exact.setText(OrderCache.getInstance().getTranslation("exact_amount"));

        submit.setText(OrderCache.getInstance().getTranslation("ok"));

    }

    @Override
    public void confirmOrder(String price) {

    }

    @Override
    public void showTotals(double cartSubtotal, double cartTax, double totalFees, double cartTotal) {

    }

    @Override
    public void resetPayment() {

    }

    @Override
    public void showStatusMessage(boolean success, String message) {

    }

    @Override
    public void showErrorMessage(String errorMessage) {

    }

    @Override
    public void showWarnings(List<String> warnings) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> map, String label, double value) {

        // Forwards only while attached to an activity, and that activity must be a BaseActivity
        // for the cast to succeed.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).recordAnalyticsEvent(event, map, label, value);

    }

    @Override
    public void showPaymentFailed() {

    }

    @Override
    public void clearCart() {

    }

    @Override
    public void showOrderType(String provider, OrderType type) {

    }

    @Override
    public void showPaymentMethods(Set<PaymentType> set) {

    }

    @Override
    public void scheduleCartExpiryAlarm() {

    }

    @Override
    public void startTapCharge(String provider, double cartTotal) { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_payment, container, false);

        // Fills the @BindView fields from the inflated layout; onViewCreated uses them, so binding
        // has to happen here first.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Filling the whole window with a transparent background lets the layout draw its own
            // backdrop, and ADJUST_PAN shifts the window so the focused amount field stays above
            // the keyboard.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // Set status bar color (the TypedValue is never resolved, so its data is 0)
            TypedValue typedValue = new TypedValue();

            Window window = dialog.getWindow();
            // setStatusBarColor only takes effect while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // setupViews runs first so the text watcher is in place before the prefill, then fonts are
        // applied and labels set.
        setupViews();
        loadData();
        registerListeners();

    }

    @Override
    public void setupViews() {

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // setText would call afterTextChanged again, so the watcher is taken off during
                // the rewrite to avoid endless recursion and put back afterwards.
                amount.removeTextChangedListener(this);

                amount.setText(AppUtilsKt.toArabicDigits(amount.getText().toString()));

                // setText resets the caret, so it is moved to the position given by the edited
                // text's length.
                amount.setSelection(editable.length());

                amount.addTextChangedListener(this);

            }
        };
        amount.addTextChangedListener(textWatcher);

        // Prefilled with the cash presented before, or with the total when none was; with no
        // presenter the field stays empty.
        amount.setText("");
        // The watcher is already attached, so the prefilled amount is shown in Arabic digits too.
        if (presenter != null)
            amount.append(
                    AppUtilsKt.formatAmount(
                            presenter.getCashPresented() == 0 ? presenter.getTotal() : presenter.getCashPresented()
                    )
            );

        // The no-argument DigitsKeyListener accepts only the keys 0 to 9, with no sign or decimal
        // point.
        amount.setKeyListener(new DigitsKeyListener());

        exact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The digit-only listener is swapped out while the formatted total is written and
                // restored right after, so typing is again limited to digits.
                amount.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));

                amount.setText("");
                amount.append(AppUtilsKt.formatAmount(presenter.getTotal()));

                amount.setKeyListener(new DigitsKeyListener());

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Arabic digits are mapped back to Western ones and parsed with English rules,
                    // so "1,250.50" yields 1250.5; an empty or non-numeric start makes parse
                    // throw, which is caught below.
                    double enteredAmount = NumberFormat.getInstance(Locale.ENGLISH).parse(
                            AppUtilsKt.toWesternDigits(amount.getText().toString().trim())
                    ).doubleValue();

                    // An amount equal to or above the total is accepted, for example 100 against a
                    // total of 80; anything lower shows the translated warning and keeps the
                    // dialog open.
                    if (enteredAmount < presenter.getTotal()) {

                        Toast.makeText(getActivity(), OrderCache.getInstance().getTranslation("amount_less_than_total"), Toast.LENGTH_SHORT).show();

                    } else {

                        listener.onConfirm(getDialog(), enteredAmount);

                    }

                } catch (Exception e) {

                    // Any failure in this handler, including a parse error, ends in the generic
                    // invalid-amount toast.
                    e.printStackTrace();

                    Toast.makeText(getActivity(), OrderCache.getInstance().getTranslation("invalid_amount"), Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

}
