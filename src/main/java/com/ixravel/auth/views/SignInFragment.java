/*
 * Runs the sign-in screen, which offers email or phone login with a password, guest access, Google
 * and Facebook buttons, and an Arabic/English switch. onCreate builds a LoginPresenter around this
 * fragment, and onViewCreated starts it once the bound views exist. Calls that come back from the
 * presenter mostly pass on to the hosting activity, cast to AuthActivity or BaseActivity. The
 * concept key in OrderCache picks email or phone mode in two places: in onResume for which rows
 * appear, and in the sign-in handler for which field is read. Those two checks must stay in step.
 */
package com.ixravel.auth.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.login.AuthPresenter;
import app.login.AuthView;
import app.login.LoginPresenter;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.session.CustomerStore;
import app.util.AppUtilsKt;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.daimajia.androidanimations.library.Techniques;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.tan.android.R;

import java.util.HashMap;
import java.util.Objects;

/**
 * Implements the AuthPresenter callbacks. The presenter calls into this fragment, and most of its
 * methods pass the call to AuthActivity inside a try/catch that only prints the stack trace.
 */
public class SignInFragment extends KeyboardFragment implements AuthPresenter {

    /**
     * The bound fields must stay non-private, because SignInFragment_ViewBinding assigns them
     * directly from the views in fragment_sign_in.
     */
    @BindView(R.id.email_address_label) public TextView emailAddressLabel;
    @BindView(R.id.email_address_error) public TextView emailAddressError;
    @BindView(R.id.phone_number_label) public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_prefix) public TextView phoneNumberPrefix;
    @BindView(R.id.phone_number_error) public TextView phoneNumberError;
    @BindView(R.id.password_label) public TextView passwordLabel;
    @BindView(R.id.password_error) public TextView passwordError;
    @BindView(R.id.forgot_password) public TextView forgotPassword;
    @BindView(R.id.or) public TextView or;

    @BindView(R.id.email_address_container) public CardView emailAddressContainer;
    @BindView(R.id.phone_number_container) public CardView phoneNumberContainer;
    @BindView(R.id.password_container) public CardView passwordContainer;
    @BindView(R.id.email_address) public EditText emailAddress;
    @BindView(R.id.phone_number) public EditText phoneNumber;
    @BindView(R.id.password) public EditText password;

    @BindView(R.id.sign_in) public Button signIn;
    @BindView(R.id.guest) public Button guest;
    @BindView(R.id.google) public Button google;
    @BindView(R.id.facebook) public Button facebook;

    @BindView(R.id.language_container) public ConstraintLayout languageContainer;
    @BindView(R.id.language_segmented) public SegmentedButtonGroup languageSegmented;

    /**
     * Makes the entrance animation in onResume run only on the first resume after the view is
     * created. Later resumes, such
     * as returning from GuestActivity, leave the views as they are.
     */
    public boolean firstResume = true;
    /**
     * Built in onCreate and replaceable through setPresenter. The forgot-password dialog is given
     * this same object.
     */
    public AuthView presenter;
    /**
     * Set on each forgot-password tap and read by onPasswordChanged to close that dialog. It stays
     * null until the first tap.
     */
    public ForgotPasswordDialogFragment forgotPasswordDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps presenter, firstResume and forgotPasswordDialog across
        // configuration changes; onCreateView re-arms firstResume for each rebuilt view.
        setRetainInstance(true);
        // Since the instance is retained, this presenter outlives view rebuilds and keeps
        // referring to this fragment.
        presenter = new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);
        ButterKnife.bind(this, rootView);
        // Re-arms the entrance step so that each newly inflated view gets it on its next onResume.
        firstResume = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            // A matching key selects phone mode, which hides the email row and brings in the phone
            // row. Every other key does the reverse. The int passed to animateOnLayout goes up by
            // 50 per view in screen order, from 300 for the first label to 800 for the language
            // row.
            if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                emailAddressLabel.setVisibility(View.GONE);
                emailAddressContainer.setVisibility(View.GONE);
                ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 300, phoneNumberLabel, View.GONE);
                ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 350, phoneNumberContainer, View.GONE);
            } else {
                ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 300, emailAddressLabel, View.GONE);
                ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 350, emailAddressContainer, View.GONE);
                phoneNumberLabel.setVisibility(View.GONE);
                phoneNumberContainer.setVisibility(View.GONE);
            }
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 400, passwordLabel, View.GONE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 450, passwordContainer, View.GONE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 500, signIn, View.GONE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 550, forgotPassword, View.GONE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 600, or, View.GONE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 650, guest, View.GONE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 700, google, View.GONE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 750, facebook, View.GONE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 800, languageContainer, View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs here rather than in onCreate, because the presenter's callbacks touch the
        // views bound in onCreateView.
        presenter.start();
    }

    @Override
    public void setPresenter(@NonNull Object presenter) {
        // Any object that is not an AuthView makes this cast throw a ClassCastException.
        this.presenter = (AuthView) presenter;
    }

    @Override
    public void setupViews() {
        // A "+" is added only when the concept's dialing code lacks one, so "12" and "+12" both
        // display as "+12", shown in Arabic digits.
        String concept_dialing_code = OrderCache.getInstance().getConcept().getDialingCode();
        if (concept_dialing_code.contains("+")) {
            phoneNumberPrefix.setText(AppUtilsKt.toArabicDigits(concept_dialing_code));
        } else {
            phoneNumberPrefix.setText(AppUtilsKt.toArabicDigits("+" + concept_dialing_code));
        }
        // The code's digits and the local number together are capped at 12 digits. With "+12"
        // there are 2 code digits, so the field accepts at most 10.
        int max_length = 12 - concept_dialing_code.replace("+", "").length();
        phoneNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max_length) });

        // Each edit rewrites the whole text in Arabic digits. The watcher removes itself before
        // setText so that its own change does not call it again, then puts the cursor back at the
        // end and re-registers.
        TextWatcher phoneNumberWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtilsKt.toArabicDigits(phoneNumber.getText().toString()));
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            public void onTextChanged(CharSequence s, int start, int before, int count){}
        };

        phoneNumber.addTextChangedListener(phoneNumberWatcher);

        // Only the Done action is consumed. It triggers the same path as tapping sign-in and then
        // hides the keyboard, while other actions return false and keep their default handling.
        password.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signIn.performClick();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
                handled = true;
            }
            return handled;
        });

        // In phone mode the identifier is the displayed prefix plus the trimmed number, converted
        // back to Western digits. For example, "+12" and "345" become "+12345". Otherwise it is
        // the trimmed email. The loading dialog opens before the call to the activity's presenter,
        // not this fragment's.
        signIn.setOnClickListener(view -> {
            AuthActivity authActivity;
            String emailAddress_String;
            if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                authActivity = (AuthActivity) getActivity();
                emailAddress_String = AppUtilsKt.toWesternDigits(phoneNumberPrefix.getText().toString() + phoneNumber.getText().toString().trim());
            } else {
                authActivity = (AuthActivity) getActivity();
                emailAddress_String = emailAddress.getText().toString().trim();
            }
            // Trimming drops leading and trailing spaces from the password as well.
            String password_String = password.getText().toString().trim();
            authActivity.showLoadingDialog();
            authActivity.presenter.showPasswordReset(emailAddress_String, password_String);
        });

        forgotPassword.setOnClickListener(view -> {
            // Each tap creates a new dialog that shares this fragment's presenter, shown under the
            // child fragment manager with the class's simple name as tag.
            forgotPasswordDialog = new ForgotPasswordDialogFragment();
            forgotPasswordDialog.presenter = presenter;
            forgotPasswordDialog.show(getChildFragmentManager(), ForgotPasswordDialogFragment.class.getSimpleName());
        });

        guest.setOnClickListener(view -> {
            AuthActivity authActivity = (AuthActivity) getActivity();
            // Throws a NullPointerException when the fragment is no longer attached, before any
            // customer lookup.
            Objects.requireNonNull(authActivity);
            Customer customer = CustomerStore.instance.getCustomer();
            // True only when a customer is stored and its account type is anything other than
            // "full", compared case-insensitively. In that case the screen goes back instead of
            // opening GuestActivity.
            boolean fullAccount = CustomerStore.instance.hasCustomer() && !customer.getAttributes().getAccountType().equalsIgnoreCase("full");
            if (fullAccount) {
                authActivity.onBackPressed();
            } else {
                // create intent with extras
                Intent intent = new Intent(authActivity, GuestActivity.class);
                // Each extra copies one AuthActivity field under a fixed key, so GuestActivity
                // starts with the same flow state.
                intent.putExtra("elvetro", authActivity.elvetro);
                intent.putExtra("order_history", authActivity.orderHistory);
                intent.putExtra("cart", authActivity.cart);
                intent.putExtra("order_type", authActivity.orderType);
                intent.putExtra("favorite_home", authActivity.favoriteHome);
                intent.putExtra("favorite_menu_item", authActivity.favoriteMenuItem);

                // In elvetro flows GuestActivity is started through the activity's result
                // launcher, so its result comes back to AuthActivity. Otherwise it is a plain
                // start with the app's transition animations.
                if (authActivity.elvetro) {
                    // launch through the elvetro result launcher
                    authActivity.elvetroResultLauncher.launch(intent, null);
                } else {
                    // plain start with transition animations
                    authActivity.startActivity(intent);
                    authActivity.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
                }

            }
        });

        // Starting the Facebook login is left wholly to AuthActivity.
        facebook.setOnClickListener(view -> ((AuthActivity) getActivity()).startFacebookLogin());

        google.setOnClickListener(view -> {
            // A failure here is only printed, so a tap that throws leaves the screen unchanged.
            try {
                AuthActivity authActivity = (AuthActivity) getActivity();
                if (authActivity != null) {
                    authActivity.startGoogleSignIn();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Position 1 means English and 0 means Arabic. The position is set before the listener is
        // attached, so this initial selection does not call changeLanguage.
        languageSegmented.setPosition(LanguageManager.getInstance().isEnglish() ? 1 : 0, true);
        languageSegmented.setOnPositionChangedListener(position -> {
            // Each case changes language only when it differs from the current one, so selecting
            // the active language does nothing.
            switch (position) {
                case 0:
                    if (LanguageManager.getInstance().isEnglish()) {
                        AuthActivity authActivity = (AuthActivity) getActivity();
                        authActivity.changeLanguage("ar");
                    }
                    break;
                case 1:
                    if (!LanguageManager.getInstance().isEnglish()) {
                        AuthActivity authActivity = (AuthActivity) getActivity();
                        authActivity.changeLanguage("en");
                    }
                    break;
            }
        });

    }

    @Override
    public void registerListeners() {
        // Fills labels, hints and button text from OrderCache. The OrDefault calls fall back to
        // the English text given here, while the getTranslation calls pass no fallback.
        emailAddressLabel.setText(OrderCache.getInstance().getTranslationOrDefault("username_caps", "USERNAME"));
        emailAddress.setHint(OrderCache.getInstance().getTranslationOrDefault("please_type_your_email_here", "Please type your email here"));
        phoneNumberLabel.setText(OrderCache.getInstance().getTranslation("phone_number"));
        passwordLabel.setText(OrderCache.getInstance().getTranslation("password"));
        password.setHint(OrderCache.getInstance().getTranslationOrDefault("please_type_your_password_here", "Please type your password here"));
        signIn.setText(OrderCache.getInstance().getTranslation("sign_in"));
        forgotPassword.setText(OrderCache.getInstance().getTranslation("forgot_password"));
        or.setText(OrderCache.getInstance().getTranslation("or"));
        guest.setText(OrderCache.getInstance().getTranslationOrDefault("sign_in_as_guest", "SIGN IN AS GUEST"));
        google.setText(OrderCache.getInstance().getTranslation("sign_in_with_google"));
        facebook.setText(OrderCache.getInstance().getTranslation("sign_in_with_facebook"));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed2() {
        // Passes the back action to AuthActivity's own onBackPressed2 when the fragment is
        // attached.
        try {
            AuthActivity authActivity = (AuthActivity) getActivity();
            if (authActivity != null) {
                authActivity.onBackPressed2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String errorMessage) {
        try {
            AuthActivity authActivity = (AuthActivity) getActivity();
            if (authActivity != null) {
                authActivity.showErrorDialog("", errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProfileUpdated(boolean freshAccount, String firstName, String lastName, String phoneNumber, String email) {
        try {
            AuthActivity authActivity = (AuthActivity) getActivity();
            if (authActivity != null) {
                authActivity.onProfileUpdated(freshAccount, firstName, lastName, phoneNumber, email);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSignUpRequested(String originFragmentName) {

    }

    @Override
    public void onFacebookToken(String token) {
        // An empty token hides the error under the phone field, and any other value is shown there
        // as the message.
        if (token.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(token);
            phoneNumberError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGoogleToken(String token) {

    }

    @Override
    public void onSignUpSubmitted(String firstName, String lastName, String phoneNumber) {
        try {
            AuthActivity authActivity = (AuthActivity) getActivity();
            if (authActivity != null) {
                authActivity.onSignUpSubmitted(firstName, lastName, phoneNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegisterError(String token) {
        // An empty message hides the email error and leaves open dialogs alone. A non-empty one
        // shows the message and also closes the activity's dialogs.
        if (token.isEmpty()) {
            emailAddressError.setVisibility(View.GONE);
        } else {
            emailAddressError.setText(token);
            emailAddressError.setVisibility(View.VISIBLE);
            try {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity != null) {
                    baseActivity.dismissDialogs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEmailChanged(String token) {
        // Same pattern as onRegisterError, applied to the error under the password field.
        if (token.isEmpty()) {
            passwordError.setVisibility(View.GONE);
        } else {
            passwordError.setText(token);
            passwordError.setVisibility(View.VISIBLE);
            try {
                BaseActivity baseActivity = (AuthActivity) getActivity();
                if (baseActivity != null) {
                    baseActivity.dismissDialogs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPasswordChanged(String errorMessage) {
        // Closes the forgot-password dialog, if one was opened, and then the activity's dialogs,
        // before opening the error dialog with the message.
        if (forgotPasswordDialog != null) forgotPasswordDialog.dismiss();
        try {
            BaseActivity baseActivity = (AuthActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.dismissDialogs();
                baseActivity.showErrorDialog("", errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onForgotPassword(String errorMessage) {

    }

    @Override
    public void trackEvent(String eventName, HashMap<String, String> params, String screenName, double value) {
        try {
            AuthActivity authActivity = (AuthActivity) getActivity();
            if (authActivity != null) {
                authActivity.recordAnalyticsEvent(eventName, params, screenName, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // Does nothing when the fragment has no activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }
}
