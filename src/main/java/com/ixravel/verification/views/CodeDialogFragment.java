/*
 * Shows a full-screen dialog that either collects a phone number and asks for an SMS code, or
 * takes the code and submits it to verify an account or log in as a guest. onCreate reads the
 * arguments and creates the presenter; a non-empty phone argument starts the dialog in code mode.
 * onViewCreated runs setupViews and then registerListeners; when no phone was given and the user
 * is not a guest, a delayed task then rebuilds the screen for phone entry. The presenter answers
 * through showError, showCodeError, onSmsSent and onDataLoaded. onSmsSent animates the layout back
 * to the snapshot taken in setupViews, switches to code mode and starts a 60-second resend
 * countdown.
 */
package com.ixravel.verification.views;

import android.app.Dialog;
import app.base.BaseActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.DialogShowListener;
import app.base.DismissClickListener;
import app.base.LoadingDialogFragment;
import app.util.CartUtils;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.util.AppUtilsKt;
import app.verification.PhoneVerificationPresenter;
import app.verification.PhoneVerificationPresenterImpl;
import app.verification.PhoneVerificationView;

import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.tan.android.R;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * The view side of the phone verification contract; presenter callbacks switch the screen between
 * phone entry and code entry.
 */
public class CodeDialogFragment extends LoadingDialogFragment implements PhoneVerificationView {
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.content)
    public ConstraintLayout content;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.code_container)
    public CardView codeContainer;
    @BindView(R.id.close)
    public ImageButton close;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.code_error)
    public TextView codeError;
    @BindView(R.id.count_message)
    public TextView countMessage;
    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.resend_message)
    public TextView resendMessage;
    @BindView(R.id.resend)
    public TextView resend;
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.code)
    public EditText code;
    @BindView(R.id.back)
    public Button back;
    @BindView(R.id.send_confirm)
    public Button sendConfirm;
    @BindView(R.id.count_container)
    public LinearLayout countContainer;
    @BindView(R.id.resend_container)
    public LinearLayout resendContainer;
    /**
     * False means confirm sends the number for an SMS; true means confirm submits the typed code.
     * onCreate, onTransitionEnd and the delayed phone-mode task each set it.
     */
    public boolean codeSent = false;
    /**
     * These origin flags come from the arguments and only choose the screen opened in
     * onDataLoaded.
     */
    public boolean fromOrderHistory = false;
    public boolean fromCart = false;
    public boolean fromOrderType = false;
    public boolean fromFavoriteHome = false;
    public boolean fromFavoriteMenuItem = false;
    /**
     * Picks loginAsGuest over verifyCode, and stops the delayed task from switching a guest to
     * phone entry.
     */
    public boolean guest = false;
    /**
     * id, email and password are only passed to verifyCode, and id also to resendSms.
     */
    public String id = "";
    public String email = "";
    public String password = "";
    /**
     * Stored without "+" once a code is requested, because sending rebuilds it from the prefix
     * plus the typed digits.
     */
    public String phone = "";
    public PhoneVerificationPresenter presenter;
    /**
     * Built once in setupViews and restarted in onTransitionEnd.
     */
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds. The timer's length is fixed by this value when setupViews builds it; later
     * writes do not change that length.
     */
    public long timeLeft = 60000;
    /**
     * Set once the closing animation has started, so a second close does not run it again.
     */
    public boolean dismissed = false;
    /**
     * Snapshot of the layout as inflated, taken in setupViews; onSmsSent applies it to restore
     * that arrangement.
     */
    public ConstraintSet constraintSet;

    @Override
    public void setPresenter(Object Presenter) {
        // The cast throws ClassCastException if the object is not a PhoneVerificationPresenter.
        this.presenter = (PhoneVerificationPresenter) Presenter;
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        dismissLoading();
        // A cancelable alert with an empty title and the message. alertDialog is an inherited
        // field, so the last alert shown replaces the previous reference.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());

        builder1.setCancelable(true);
        builder1.setTitle("");

        builder1.setMessage(message);

        alertDialog = builder1.create();
        // The button label comes from the translation cache under the "ok" key.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, OrderCache.getInstance().getTranslation("ok"), new DismissClickListener(this));
        alertDialog.setOnShowListener(new DialogShowListener(this));
        alertDialog.show();
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> args, String posEvent, double total) {

    }

    @Override
    public void setupViews() {

        // Tapping the area around the card closes with the same animation as the back button.
        container.setOnClickListener(v -> onDismiss(getDialog()));
        AnimationSet set = new AnimationSet(true);
        //zoom in effect on card
        Animation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        set.addAnimation(scale);
        //fade in effect on card
        Animation fade = new AlphaAnimation(0, 1);
        fade.setDuration(300);
        fade.setFillBefore(true);
        fade.setFillAfter(true);
        set.addAnimation(fade);
        card.startAnimation(set);
        // After each edit the text is rewritten through toArabicDigits.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the watcher first keeps setText from calling afterTextChanged again and
                // looping. It is added back after the cursor is moved to the end.
                code.removeTextChangedListener(this);
                code.setText(AppUtilsKt.toArabicDigits(code.getText().toString()));
                code.setSelection(s.length());
                code.addTextChangedListener(this);
            }
        };
        code.addTextChangedListener(watcher);

        // The keyboard's Done key acts like tapping confirm and then hides the keyboard. Other
        // actions return false, so they keep their default handling.
        code.setOnEditorActionListener((textView, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendConfirm.performClick();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(code.getWindowToken(), 0);
                handled = true;
            }
            return handled;
        });
        // Cloned before any change, so it records the layout exactly as inflated.
        constraintSet = new ConstraintSet();
        constraintSet.clone(content);
        ConstraintSet codeSet = new ConstraintSet();
        codeSet.clone(content);
        // A percent of 0 leaves the guideline's begin and end unset
        codeSet.setGuidelinePercent(R.id.guideline, 0f);
        // sides: 6 = start, 7 = end
        codeSet.connect(R.id.code_container, 6, R.id.content, 7, 0);
        codeSet.connect(R.id.code_container, 7, R.id.content, 7, 0);
        codeSet.connect(R.id.back, 6, R.id.content, 6, 0);
        codeSet.connect(R.id.back, 7, R.id.content, 6, 0);
        codeSet.connect(R.id.send_confirm, 6, R.id.content, 6, 0);
        codeSet.connect(R.id.send_confirm, 7, R.id.content, 7, 0);
        back.setOnClickListener(v -> onDismiss(getDialog()));
        // showLoading2 runs before either branch. The presenter's callbacks call dismissLoading.
        sendConfirm.setOnClickListener(v -> {

            showLoading2();
            if (codeSent) {
                if (!guest) {
                    // Spaces at the ends and every "+" are removed and digits converted to western
                    // form. For example, "+441234" becomes "441234".
                    presenter.verifyCode(id, email, password, AppUtilsKt.toWesternDigits(phone.trim().replace("+", "")),
                            AppUtilsKt.toWesternDigits(code.getText().toString().trim()));
                } else {
                    presenter.loginAsGuest(
                            AppUtilsKt.toWesternDigits(phone.trim().replace("+", "")),
                            AppUtilsKt.toWesternDigits(code.getText().toString().trim()));
                }
            } else {
                // Phone mode joins the shown prefix and the typed number, then trims and strips
                // "+". For example, prefix "+44" and input "7700900123" give "447700900123".
                phone = (phoneNumber.getText().toString() + code.getText().toString()).trim().replace("+", "");
                presenter.resendSms(id, AppUtilsKt.toWesternDigits(phone.trim().replace("+", "")));
            }

        });
        // Ticks every second. Each tick shows whole seconds left; for example, 59400 ms left shows
        // 59. onFinish hides the countdown row and shows the resend row.
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                count.setText(OrderCache.getInstance().getTranslationOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtilsKt.toArabicDigits(String.valueOf(millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                timeLeft = 60000;
                countContainer.setVisibility(View.GONE);
                resendContainer.setVisibility(View.VISIBLE);
            }
        };
        // A code already exists, so the countdown starts at once. Otherwise a task 100 ms later
        // switches to phone entry, which overrides the texts registerListeners sets.
        if (codeSent)
            countDownTimer.start();
        else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // For a guest with no phone, the screen keeps its code-mode look while
                    // codeSent stays false. Confirm therefore still requests an SMS.
                    if (!guest) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                        codeSent = false;
                        title.setText(OrderCache.getInstance().getTranslation("enter_phone_number_caps"));
                        label.setVisibility(View.VISIBLE);
                        sendConfirm.setText(OrderCache.getInstance().getTranslationOrDefault("send_code_caps", "SEND CODE"));
                        back.setVisibility(View.GONE);
                        close.setVisibility(View.VISIBLE);
                        // Connects send_confirm to both sides of content so it is centred alone,
                        // then drops the stored set and lays out again.
                        ConstraintLayout constraintLayout = getView().findViewById(R.id.content);
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(constraintLayout);
                        constraintSet.connect(R.id.send_confirm, 6, R.id.content, 6, 0);
                        constraintSet.connect(R.id.send_confirm, 7, R.id.content, 7, 0);
                        constraintSet.applyTo(constraintLayout);
                        constraintLayout.setConstraintSet(null);

                        constraintLayout.requestLayout();
                        code.setHint(OrderCache.getInstance().getTranslationOrDefault("enter_number_here", "Enter number here"));
                        code.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        countMessage.setVisibility(View.GONE);
                        phoneNumber.setVisibility(View.VISIBLE);
                        // Up to 15 characters for a phone number; code mode later narrows this to
                        // 6.
                        code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        countContainer.setVisibility(View.GONE);
                        resendContainer.setVisibility(View.GONE);
                        close.setOnClickListener(new app.verification.callbacks.DismissClickListener(CodeDialogFragment.this));
                    }
                }
            }, 100);

        }
        // Taps are ignored while the countdown row is visible, so a resend is possible only after
        // the timer finishes.
        resend.setOnClickListener(v -> {
            if (countContainer.getVisibility() == View.GONE) {
                showLoading2();
                presenter.resendSms(id, AppUtilsKt.toWesternDigits(phone.trim().replace("+", "")));
            }
        });
    }

    @Override
    public void registerListeners() {
        // The dialing code gets a "+" through CartUtils.addPrefix when it lacks one. This prefix
        // is later joined to the typed number in phone mode.
        String phonePrefix = OrderCache.getInstance().getConcept().getDialingCode();
        phoneNumber.setText(AppUtilsKt.toArabicDigits(phonePrefix.contains("+") ? phonePrefix : CartUtils.addPrefix("+", phonePrefix)));
        // These are code-mode texts. Since this runs after setupViews, the delayed phone-mode task
        // replaces some of them.
        title.setText(OrderCache.getInstance().getTranslationOrDefault("verify_phone_number_caps", "VERIFY PHONE NUMBER"));
        code.setHint(OrderCache.getInstance().getTranslationOrDefault("enter_code_here", "Enter code here"));
        back.setText(OrderCache.getInstance().getTranslationOrDefault("cancel", "CANCEL"));
        sendConfirm.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM"));
        countMessage.setText(OrderCache.getInstance().getTranslationOrDefault("you_can_resend_the_code", "You can resend the code in"));
        // The initial count shows 60 seconds, matching the default timeLeft.
        count.setText(OrderCache.getInstance().getTranslationOrDefault("resend_seconds", "(x) seconds").replace("(x)", AppUtilsKt.toArabicDigits("60")));
        resendMessage.setText(OrderCache.getInstance().getTranslationOrDefault("resend_verification_code", "Didn't get the code?"));
        resend.setText(OrderCache.getInstance().getTranslationOrDefault("resend", "Resend"));
        label.setText(OrderCache.getInstance().getTranslationOrDefault("we_will_send_code_message", "We will send a code to your number. We need your mobile number to verify your identity and to help use contact you in case of an order query. Standard data charge may apply."));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showCodeError(String error) {
        dismissLoading();
        // An empty message hides the error row instead of showing a blank one.
        if (error.isEmpty())
            codeError.setVisibility(View.GONE);
        else {
            codeError.setText(error);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPhoneError(String error) {
        dismissLoading();
        if (error.isEmpty())
            codeError.setVisibility(View.GONE);
        else {
            codeError.setText(error);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSmsSent() {
        // Clears the typed phone number so the field is empty for the code.
        code.setText("");
        dismissLoading();
        // The toast is skipped when the fragment is detached, and any error from it is only
        // printed.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null)
                Toast.makeText(activity, OrderCache.getInstance().getTranslationOrDefault("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch to code mode happens when the transition finishes (onTransitionEnd). Until then
        // codeSent stays false, so a confirm tapped mid-transition still sends a code.
        TransitionSet set1 = new AutoTransition();
        set1.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) { }

            @Override
            public void onTransitionEnd(Transition transition) {
                label.setVisibility(View.GONE);
                codeSent = true;
                title.setText(OrderCache.getInstance().getTranslationOrDefault("verify_phone_number_caps", "VERIFY PHONE NUMBER"));
                sendConfirm.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM"));
                code.requestLayout();
                timeLeft = 60000;
                close.setVisibility(View.INVISIBLE);
                close.setOnClickListener(null);
                countMessage.setVisibility(View.VISIBLE);
                countContainer.setVisibility(View.VISIBLE);
                resendContainer.setVisibility(View.GONE);
                countDownTimer.start();
                back.setVisibility(View.VISIBLE);
                code.setHint(OrderCache.getInstance().getTranslationOrDefault("enter_code_here", "Enter code here"));
                code.setGravity(Gravity.CENTER);
                phoneNumber.setVisibility(View.GONE);
                code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }
        });
        // beginDelayedTransition must come before applyTo so the constraint change is captured and
        // animated, not applied at once.
        TransitionManager.beginDelayedTransition(content, set1);
        constraintSet.applyTo(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so view work triggered by the presenter must wait for
        // onViewCreated.
        presenter = new PhoneVerificationPresenterImpl(this);
        Bundle args = getArguments();
        // Each key replaces its default only when present. A missing bundle leaves every default,
        // which means phone entry.
        if (args != null) {
            if (args.containsKey("order_history"))
                fromOrderHistory = args.getBoolean("order_history");
            if (args.containsKey("cart"))
                fromCart = args.getBoolean("cart");
            if (args.containsKey("order_type"))
                fromOrderType = args.getBoolean("order_type");
            if (args.containsKey("favorite_home"))
                fromFavoriteHome = args.getBoolean("favorite_home");
            if (args.containsKey("favorite_menu_item"))
                fromFavoriteMenuItem = args.getBoolean("favorite_menu_item");
            if (args.containsKey("guest"))
                guest = args.getBoolean("guest");
            if (args.containsKey("customer_id"))
                id = args.getString("customer_id");
            if (args.containsKey("email"))
                email = args.getString("email");
            if (args.containsKey("password"))
                password = args.getString("password");
            if (args.containsKey("phone_number"))
                phone = args.getString("phone_number");
        }
        // A null or empty phone starts phone entry; any other value starts code entry.
        codeSent = phone != null && !phone.isEmpty();
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The system back key goes through the animated close instead of dismissing at once.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_code, container, false);
        // Binds the @BindView fields to the inflated views; setupViews needs them, so binding must
        // happen before onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
        AnimationSet set = new AnimationSet(true);
        //zoom out effect on card
        Animation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        set.addAnimation(scale);
        //fade out effect on card
        Animation fade = new AlphaAnimation(1, 0);
        fade.setDuration(300);
        fade.setFillBefore(true);
        fade.setFillAfter(true);
        set.addAnimation(fade);
        // Both animations last 300 ms, so the end of the fade marks the end of the whole set.
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
                CodeDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        card.startAnimation(set);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must come first: it builds the timer and the layout snapshot. The texts set
        // by registerListeners rely on the delayed task running afterwards.
        setupViews();
        registerListeners();
    }

    @Override
    public void onDataLoaded() {
        onDismiss(getDialog());
        Intent homeActivity = new Intent(getActivity(), MainActivity.class);
        if (!fromOrderType) {
            homeActivity.putExtra("cart", fromCart);
            if (fromOrderHistory) {
                homeActivity = new Intent(getActivity(), OrdersActivity.class);
                homeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (fromFavoriteHome) {
                homeActivity = new Intent(getActivity(), MainActivity.class);
                homeActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (fromFavoriteMenuItem) {
                homeActivity = new Intent(getActivity(), MainActivity.class);
                homeActivity.putExtra("menu", true);
                homeActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                homeActivity.putExtra("home", true);
                homeActivity.putExtra("menu", true);
                homeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            homeActivity = new Intent(getActivity(), MainActivity.class);
            homeActivity.putExtra("order_type", true);
            homeActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // Every path marks the target with sign_in=true before the host activity is finished with
        // the app's transition animations.
        homeActivity.putExtra("sign_in", true);
        startActivity(homeActivity);
        getActivity().finish();
        getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }
}
