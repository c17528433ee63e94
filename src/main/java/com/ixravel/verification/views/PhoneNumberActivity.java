/*
 * Collects a phone number, asks the presenter to send a verification SMS for it, and on success
 * opens CodeActivity with the navigation flags and credentials this screen received. onCreate
 * reads the flags, customer id, saved number, email and password from the launch extras.
 * setupViews prefills the field with the saved number and wires the back, text-change and verify
 * handlers. The presenter reports back through the PhoneVerificationView callbacks: showPhoneError
 * toggles the inline error label, and onSmsSent hands off to the next screen. The fields below
 * hold the launch state so it can be passed on unchanged.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.fonts.AppFonts;
import app.session.OrderCache;
import app.verification.PhoneVerificationPresenter;
import app.verification.PhoneVerificationPresenterImpl;
import app.verification.PhoneVerificationView;
import app.util.AppUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

import java.util.HashMap;

public class PhoneNumberActivity extends BaseActivity implements PhoneVerificationView {

    /**
     * Created in onCreate and started again on each onResume. setPresenter can replace it, and the
     * object it receives must be a PhoneVerificationPresenter or the cast throws
     * ClassCastException.
     */
    public PhoneVerificationPresenter presenter;

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.enter)
    public TextView enter;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.send)
    public TextView send;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.verify)
    public MaterialButton verify;

    /**
     * Navigation flags read from the launch extras in onCreate and copied into the CodeActivity
     * intent by onSmsSent. Each stays false when its key is absent.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    /**
     * These stay empty strings unless the launch extras carry the key. savedPhoneNumber only
     * prefills the field; the number passed on later is read from the field itself.
     */
    public String customerId = "";
    public String savedPhoneNumber = "";
    public String email = "";
    public String password = "";

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (PhoneVerificationPresenter) presenter;
    }

    @Override
    public void loadData() {

        phoneNumber.setTypeface(AppFonts.instance.regularFont);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new PhoneVerificationPresenterImpl(this);

        // Only this block copies extras into the fields, so an intent delivered later through
        // onNewIntent does not change them.
        Bundle b = getIntent().getExtras();

        if (b != null) {
            if (b.containsKey("order_history")) {
                orderHistory = b.getBoolean("order_history");
            }
            if (b.containsKey("cart")) {
                cart = b.getBoolean("cart");
            }
            if (b.containsKey("order_type")) {
                orderType = b.getBoolean("order_type");
            }
            if (b.containsKey("favorite_home")) {
                favoriteHome = b.getBoolean("favorite_home");
            }
            if (b.containsKey("favorite_menu_item")) {
                favoriteMenuItem = b.getBoolean("favorite_menu_item");
            }
            if (b.containsKey("customer_id")) {
                customerId = b.getString("customer_id");
            }
            if (b.containsKey("phone_number")) {
                savedPhoneNumber = b.getString("phone_number");
            }
            if (b.containsKey("email")) {
                email = b.getString("email");
            }
            if (b.containsKey("password")) {
                password = b.getString("password");
            }
        }
    }

    @Override
    public void trackEvent(String category, HashMap<String, String> params, String name, double revenue) {
        recordAnalyticsEvent(category, params, name, revenue);
    }

    @Override
    public void registerListeners() {
        title.setText(OrderCache.getInstance().getTranslation("phone_verification"));
        enter.setText(OrderCache.getInstance().getTranslation("enter_phone_number_caps"));
        send.setText(OrderCache.getInstance().getTranslation("send_code_to_number"));
        verify.setText(OrderCache.getInstance().getTranslation("send_verification_code"));
    }

    @Override
    public void showError(String errorMessage) {
        showErrorDialog("", errorMessage);
    }

    @Override
    public void showCodeError(String error) {

    }

    /**
     * An empty message hides the label. Any other text is shown under the field, and dialogs are
     * dismissed through dismissDialogs.
     */
    @Override
    public void showPhoneError(String error) {
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onSmsSent() {
        Intent i = new Intent(this, CodeActivity.class);
        i.putExtra("order_history", orderHistory);
        i.putExtra("cart", cart);
        i.putExtra("order_type", orderType);
        i.putExtra("favorite_home", favoriteHome);
        i.putExtra("favorite_menu_item", favoriteMenuItem);
        i.putExtra("customer_id", customerId);
        i.putExtra("email", email);
        i.putExtra("password", password);
        // The number passed on is the field text with only a trim, so it keeps any "+" and the
        // digit form shown in the field, unlike the value given to resendSms.
        i.putExtra("phone_number", phoneNumber.getText().toString().trim());
        startActivity(i);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        phoneNumber.setText("");

        // The saved number is shown after conversion by toArabicDigits. The watcher is added after
        // this line, so the prefill does not trigger it.
        phoneNumber.append(AppUtilsKt.toArabicDigits(savedPhoneNumber));

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // reformat the input without re-triggering this watcher
                phoneNumber.removeTextChangedListener(this);

                // Every edit rewrites the whole text through toArabicDigits and then puts the
                // cursor at the end, so an insertion in the middle of the number still leaves the
                // cursor at the end.
                String temp = phoneNumber.getText().toString();
                String enText = AppUtilsKt.toArabicDigits(temp);

                phoneNumber.setText(enText);
                phoneNumber.setSelection(s.length());

                // Re-adding restores the watcher for the next edit; without this line only the
                // first edit would be converted.
                phoneNumber.addTextChangedListener(this);
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // The trimmed text loses every "+" and is converted with toWesternDigits before it
                // reaches the presenter. For example, " +123 " becomes "+123" and then "123". The
                // loading dialog is shown before the call.
                presenter.resendSms(customerId, AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim().replace("+", "")));
            }
        });
    }
}
