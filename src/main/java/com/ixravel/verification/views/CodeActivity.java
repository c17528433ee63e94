/*
 * Screen where the user enters a verification code that arrived by SMS. onCreate builds the
 * presenter, registers a receiver for the SMS user-consent flow and copies navigation flags and
 * account details from the launching intent. The consent intent is launched with request code 6,
 * and onActivityResult pulls a six-digit code from the returned message into the code field.
 * setupViews starts a 60-second countdown that gates the resend action. The verify button hands
 * the phone number and code, turned into Western digits, to the presenter. onDataLoaded then moves
 * on to VerifiedActivity with the five boolean flags.
 */
package com.ixravel.verification.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.BaseActivity;
import app.session.OrderCache;
import app.fonts.AppFonts;
import app.verification.PhoneVerificationPresenter;
import app.verification.PhoneVerificationPresenterImpl;
import app.verification.PhoneVerificationView;
import app.verification.SmsRetrieverReceiver;
import app.verification.callbacks.ErrorLogListener;
import app.verification.callbacks.VoidSuccessListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.tan.android.R;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the view that PhoneVerificationPresenterImpl receives in onCreate; the overridden
 * view methods are how that presenter reaches this screen.
 */
public class CodeActivity extends BaseActivity implements PhoneVerificationView {

    /**
     * Value the SMS-consent task listeners read; they have no result to report.
     */
    public static final int defaultValue = 0;

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.enter)
    public TextView enter;
    @BindView(R.id.sent)
    public TextView sent;
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
    @BindView(R.id.count_message)
    public TextView countMessage;
    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.resend_message)
    public TextView resendMessage;
    @BindView(R.id.resend)
    public TextView resend;
    @BindView(R.id.code)
    public OtpView code;
    @BindView(R.id.count_container)
    public LinearLayout countContainer;
    @BindView(R.id.verify)
    public MaterialButton verify;
    /**
     * Navigation flags read from the launching intent in onCreate and passed on unchanged to
     * VerifiedActivity or PhoneNumberActivity; each stays false when its key is absent.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    /**
     * Chooses loginAsGuest instead of verifyCode when verify is tapped.
     */
    public boolean guest = false;
    /**
     * Account details from the intent, sent with the code by verifyCode and handed back to
     * PhoneNumberActivity on resend; each stays an empty string when its key is absent.
     */
    public String customerId = "";
    public String email = "";
    public String password = "";
    /**
     * Shown in phoneNumber with Arabic digits; the verify click reads the number back from that
     * view, not from this field.
     */
    public String savedPhoneNumber = "";
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public SmsRetrieverReceiver smsReceiver;

    public PhoneVerificationPresenter presenter;

    public CountDownTimer countDownTimer;

    /**
     * Milliseconds left on the resend countdown; updated on every tick and reset to 60000 when the
     * countdown ends, so a timer built from it in setupViews starts where the last one stopped.
     */
    public long timeLeft = 60000;

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if given anything other than a PhoneVerificationPresenter.
        this.presenter = (PhoneVerificationPresenter) presenter;
    }

    @Override
    public void loadData() {
        phoneNumber.setTypeface(AppFonts.instance.boldFont);
        code.setTypeface(AppFonts.instance.boldFont);
        countMessage.setTypeface(AppFonts.instance.boldFont);
        count.setTypeface(AppFonts.instance.semiboldFont);
        resendMessage.setTypeface(AppFonts.instance.boldFont);
        resend.setTypeface(AppFonts.instance.semiboldFont);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // The @BindView fields stay null until this bind runs, so it must come before any code
        // that touches the views.
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new PhoneVerificationPresenterImpl(this);

        smsReceiver = new SmsRetrieverReceiver();
        smsReceiver.listener = new SmsRetrieverReceiver.Listener() {
            @Override
            public void onConsentIntent(Intent consentIntent) {
                // The consent screen is started with request code 6, which onActivityResult checks
                // for; if no activity can handle it, the stack trace is printed and nothing is
                // filled in.
                if (consentIntent != null) {
                    try {
                        startActivityForResult(consentIntent, 6);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTimeout() {
            }
        };

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Passing the SEND permission means only broadcasters holding it can deliver SMS_RETRIEVED
        // to this receiver.
        registerReceiver(smsReceiver, intentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null);

        // Starts listening for a matching SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // A null sender lets the consent prompt appear for a message from any number; the two
        // listeners only learn whether listening started, not the message itself.
        Task<Void> task = client.startSmsUserConsent(null);

        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(mainExecutor, VoidSuccessListener.instance);

        task.addOnFailureListener(mainExecutor, ErrorLogListener.instance);

        // Each key is read only when present, so missing extras leave the field defaults in place.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            if (bundle.containsKey("order_history"))
                orderHistory = bundle.getBoolean("order_history");
            if (bundle.containsKey("cart"))
                cart = bundle.getBoolean("cart");
            if (bundle.containsKey("order_type"))
                orderType = bundle.getBoolean("order_type");
            if (bundle.containsKey("favorite_home"))
                favoriteHome = bundle.getBoolean("favorite_home");
            if (bundle.containsKey("favorite_menu_item"))
                favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
            if (bundle.containsKey("guest"))
                guest = bundle.getBoolean("guest");

            if (bundle.containsKey("customer_id"))
                customerId = bundle.getString("customer_id");
            if (bundle.containsKey("email"))
                email = bundle.getString("email");
            if (bundle.containsKey("password"))
                password = bundle.getString("password");
            if (bundle.containsKey("phone_number"))
                savedPhoneNumber = bundle.getString("phone_number");
        }
    }

    @Override
    public void trackEvent(String tag, HashMap<String, String> attributes, String eventName, double amount) {
        recordAnalyticsEvent(tag, attributes, eventName, amount);
    }

    @Override
    public void registerListeners() {
        title.setText(OrderCache.getInstance().getTranslation("phone_verification"));
        enter.setText(OrderCache.getInstance().getTranslation("enter_verification_code"));
        sent.setText(OrderCache.getInstance().getTranslationOrDefault("verification_code_sent", "A verification code is sent to your number"));
        verify.setText(OrderCache.getInstance().getTranslation("verify_number"));
        countMessage.setText(OrderCache.getInstance().getTranslationOrDefault("you_can_resend_the_code", "You can resend the code in"));
        // Seeds the counter with 60 until the first timer tick replaces it.
        count.setText(OrderCache.getInstance().getTranslationOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtilsKt.toArabicDigits(("60"))));
        resendMessage.setText(OrderCache.getInstance().getTranslationOrDefault("resend_verification_code", "Didn't get the code?"));
        resend.setText(OrderCache.getInstance().getTranslationOrDefault("resend", "Resend"));
    }

    @Override
    public void showError(String message) {
        // The dialog gets an empty title and only the message.
        showErrorDialog("", message);
    }

    @Override
    public void showCodeError(String message) {

    }

    @Override
    public void showPhoneError(String message) {

    }

    @Override
    public void onSmsSent() {
        dismissDialogs();
        Toast.makeText(CodeActivity.this, OrderCache.getInstance().getTranslationOrDefault("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 6 is the one used when the consent intent is launched from the receiver
        // listener.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (message != null) {
                    // Word boundaries make only a standalone run of exactly six digits match, so a
                    // seven-digit number or part of a longer token is skipped.
                    String SMS_REGEX = "\\b\\d{6}\\b";
                    Pattern compiledPattern = Pattern.compile(SMS_REGEX);
                    Matcher matcher = compiledPattern.matcher(message);
                    String string = "";
                    // The loop keeps the last match: in "Code 123456, ref 654321" the field gets
                    // 654321; with no match the field is cleared to an empty string.
                    while (matcher.find()) {
                        string = matcher.group(0);
                    }
                    code.setText(string);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent; the extras were already copied into fields in
        // onCreate and are not read again here.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling keeps ticks from updating views while paused; timeLeft still holds the time
        // that was left.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // presenter.start runs on every resume, not just the first one.
        presenter.start();
    }

    @Override
    public void onDataLoaded() {
        // finish removes this screen, so back from VerifiedActivity does not return to code entry.
        Intent intent = new Intent(CodeActivity.this, VerifiedActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        startActivity(intent);
        finish();
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        phoneNumber.setText(AppUtilsKt.toArabicDigits(savedPhoneNumber));

        TextWatcher codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the watcher before setText stops the rewrite from re-entering
                // afterTextChanged without end; the cursor is then placed at the end of the
                // converted text.
                code.removeTextChangedListener(this);
                code.setText(AppUtilsKt.toArabicDigits(code.getText().toString()));
                code.setSelection(s.length());
                code.addTextChangedListener(this);
            }
        };

        code.addTextChangedListener(codeWatcher);
        // Ticks every 1000 ms; with 42700 ms left the counter shows 42, since the division drops
        // the fraction.
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                count.setText(OrderCache.getInstance().getTranslationOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtilsKt.toArabicDigits(String.valueOf(millisUntilFinished / 1000))));
            }

            // Hiding countContainer is the signal the resend click checks, and resend becomes
            // clickable only here.
            public void onFinish() {
                timeLeft = 60000;
                countContainer.setVisibility(View.GONE);
                resend.setTextColor(androidx.core.content.ContextCompat.getColor(CodeActivity.this, R.color.primary_text));
                resend.setFocusable(true);
                resend.setClickable(true);
            }
        }.start();
        countContainer.setVisibility(View.VISIBLE);

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // Digits are converted back to Western form and every "+" is removed from the
                // number before either call, so a displayed "+15551234" is sent as "15551234".
                if (!guest)
                    presenter.verifyCode(customerId, email, password, AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim().replace("+", "")), AppUtilsKt.toWesternDigits(code.getText().toString().trim()));
                else
                    presenter.loginAsGuest(AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim().replace("+", "")), AppUtilsKt.toWesternDigits(code.getText().toString().trim()));
            }
        });

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only once the countdown has finished and hidden countContainer, reopening
                // PhoneNumberActivity with the flags and account details.
                if (countContainer.getVisibility() == View.GONE) {
                    Intent intent = new Intent(CodeActivity.this, PhoneNumberActivity.class);
                    intent.putExtra("order_history", orderHistory);
                    intent.putExtra("cart", cart);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("favorite_home", favoriteHome);
                    intent.putExtra("favorite_menu_item", favoriteMenuItem);
                    intent.putExtra("customer_id", customerId);
                    intent.putExtra("phone_number", savedPhoneNumber);
                    intent.putExtra("email", email);
                    intent.putExtra("password", password);
                    startActivity(intent);
                }
            }
        });

        // Resend starts disabled until onFinish enables it.
        resend.setFocusable(false);
        resend.setClickable(false);
    }
}
