/*
 * Builds the sign-up screen: it inflates the registration layout, binds its fields with
 * ButterKnife, fills labels from translations held by OrderCache, and slides the rows in one after
 * another the first time it resumes. Control starts in onCreate, which creates a LoginPresenter
 * for this fragment, and onViewCreated then starts that presenter. Taps on register, Google,
 * Facebook and the language switch are passed on to the hosting AuthActivity, and the register tap
 * reaches the activity's own presenter. Results come back through the AuthPresenter callbacks,
 * each of which shows or hides the error text under one field. The host activity must be an
 * AuthActivity, because most handlers cast getActivity() to it.
 */
package com.ixravel.auth.views;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.login.AuthPresenter;
import app.login.AuthView;
import app.login.LoginPresenter;
import app.session.LanguageManager;
import app.session.OrderCache;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.daimajia.androidanimations.library.Techniques;
import com.tan.android.R;

import java.util.HashMap;

/**
 * Registration fragment that acts as the view side of the auth flow: it forwards user actions to
 * AuthActivity and turns callback messages into per-field error text.
 */
public class RegisterFragment extends KeyboardFragment implements AuthPresenter {

    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.first_name_label)
    public TextView firstNameLabel;
    @BindView(R.id.first_name_error)
    public TextView firstNameError;
    @BindView(R.id.last_name_label)
    public TextView lastNameLabel;
    @BindView(R.id.last_name_error)
    public TextView lastNameError;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.email_address_label)
    public TextView emailAddressLabel;
    @BindView(R.id.email_address_error)
    public TextView emailAddressError;
    @BindView(R.id.password_label)
    public TextView passwordLabel;
    @BindView(R.id.password_error)
    public TextView passwordError;
    @BindView(R.id.confirm_password_label)
    public TextView confirmPasswordLabel;
    @BindView(R.id.confirm_password_error)
    public TextView confirmPasswordError;

    @BindView(R.id.or)
    public TextView or;

    @BindView(R.id.first_name_container)
    public CardView firstNameContainer;
    @BindView(R.id.last_name_container)
    public CardView lastNameContainer;
    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;
    @BindView(R.id.email_address_container)
    public CardView emailAddressContainer;
    @BindView(R.id.password_container)
    public CardView passwordContainer;
    @BindView(R.id.confirm_password_container)
    public CardView confirmPasswordContainer;


    @BindView(R.id.first_name)
    public EditText firstName;
    @BindView(R.id.last_name)
    public EditText lastName;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.email_address)
    public EditText emailAddress;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.confirm_password)
    public EditText confirmPassword;

    @BindView(R.id.register)
    public Button register;
    @BindView(R.id.google)
    public Button google;
    @BindView(R.id.facebook)
    public Button facebook;

    @BindView(R.id.language_container)
    public ConstraintLayout languageContainer;
    @BindView(R.id.language_segmented)
    public SegmentedButtonGroup languageSegmented;

    /**
     * Set in onCreate to a LoginPresenter, and replaced whenever setPresenter is called;
     * onViewCreated depends on it being non-null.
     */
    public AuthView presenter;

    /**
     * Starts true so the entry animation runs once; onResume clears it, and because the instance
     * is retained, later resumes of the same instance skip the animation.
     */
    public boolean animateOnResume = true;

    /**
     * The argument must be an AuthView, otherwise the cast throws ClassCastException.
     */
    @Override public void setPresenter(Object presenter) {
        this.presenter = (AuthView) presenter;
    }

    /**
     * The cast to AuthActivity throws ClassCastException for any other host; it is caught, so the
     * event is dropped and a stack trace is printed.
     */
    @Override public void trackEvent(String name, HashMap<String, String> params, String category, double value) {
        try {
            BaseActivity activity = (AuthActivity) getActivity();
            if(activity != null){
                activity.recordAnalyticsEvent(name,params,category,value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as animateOnResume and
        // presenter keep their values.
        setRetainInstance(true);
        presenter = new LoginPresenter(this);

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        // Fills every @BindView field from rootView, so all view fields are non-null only after
        // this point.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override public void onResume() {
        super.onResume();

        // Each row slides up with a start delay that grows by 50 ms from 300 to 1100 ms, so the
        // form appears top to bottom; the last argument, 8, is passed unchanged to
        // animateOnLayout.
        if (animateOnResume) {
            animateOnResume = false;
            container.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 300, firstNameLabel, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 350, firstNameContainer, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 400, lastNameLabel, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 450, lastNameContainer, 8);

            // The same concept key in setupViews hides the email row, so for that key the email
            // label and box are left out of the animation.
            if(!OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")){
                ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 500, emailAddressLabel, 8);
                ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 550, emailAddressContainer, 8);
            }
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 600, phoneNumberLabel, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 650, phoneNumberContainer, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 700, passwordLabel, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 750, passwordContainer, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 800, confirmPasswordLabel, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 850, confirmPasswordContainer, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 900, register, 8);

            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 950, or, 8);

            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 1000, google, 8);
            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 1050, facebook, 8);

            ((BaseActivity) getActivity()).animateOnLayout(Techniques.SlideInUp, 1100, languageContainer, 8);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views already exist for anything the presenter
        // calls back into.
        presenter.start();
    }

    /**
     * Errors sent here are ignored, and nothing is shown.
     */
    @Override public void showError(String error) {

    }

    @Override public void onSignUpSubmitted(String encodedPhone, String encodedEmail, String encodedPassword) {
        ((AuthActivity) getActivity()).onSignUpSubmitted(encodedPhone, encodedEmail, encodedPassword);
    }

    /**
     * Puts the message under the password field; an empty message hides it. A null message, or
     * views not yet bound, raises NullPointerException, which is swallowed and leaves the screen
     * unchanged.
     */
    @Override
    public void onEmailChanged(String error) {
        try{
            if(error.isEmpty()){
                passwordError.setVisibility(View.GONE);
            }else{
                passwordError.setText(error);
                passwordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onPasswordChanged(String error) {

    }

    @Override public void onProfileUpdated(boolean isFb, String firstName, String lastName, String phone, String email) {
        ((AuthActivity) getActivity()).onProfileUpdated(isFb, firstName, lastName, phone, email);
    }

    /**
     * Puts the message under the confirm-password field and hides it when empty, with the same
     * null handling as onEmailChanged.
     */
    @Override public void onSignUpRequested(String error) {

        try{
            if(error.isEmpty()){
                confirmPasswordError.setVisibility(View.GONE);
            }else{
                confirmPasswordError.setText(error);
                confirmPasswordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Shows the message under the last-name field and hides it when empty; a null message leaves
     * the field unchanged.
     */
    @Override
    public void onForgotPassword(String error) {

        try{
            if(error.isEmpty()){
                lastNameError.setVisibility(View.GONE);
            }else{
                lastNameError.setText(error);
                lastNameError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {

        }

    }

    /**
     * Shows the message under the first-name field and hides it when empty; a null message leaves
     * the field unchanged.
     */
    @Override
    public void onGoogleToken(String error) {

        try{
            if(error.isEmpty()){
                firstNameError.setVisibility(View.GONE);
            }else{
                firstNameError.setText(error);
                firstNameError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Shows the message under the phone field and hides it when empty; a null message leaves the
     * field unchanged.
     */
    @Override
    public void onFacebookToken(String error) {

        try{
            if(error.isEmpty()){
                phoneNumberError.setVisibility(View.GONE);
            }else{
                phoneNumberError.setText(error);
                phoneNumberError.setVisibility(View.VISIBLE);
            }
        }catch (NullPointerException e){
        }

    }

    /**
     * Shows the message under the email field and hides it when empty; a null message leaves the
     * field unchanged.
     */
    @Override
    public void onRegisterError(String error) {

        try{
            if(error.isEmpty()){
                emailAddressError.setVisibility(View.GONE);
            }else{
                emailAddressError.setText(error);
                emailAddressError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {
        // Only the last-name label and the register button have fallback text; the other labels
        // show whatever getTranslation returns for their key.
        firstNameLabel.setText(OrderCache.getInstance().getTranslation("first_name"));
        lastNameLabel.setText(OrderCache.getInstance().getTranslationOrDefault("last_name", "LAST NAME"));
        phoneNumberLabel.setText(OrderCache.getInstance().getTranslation("phone_number"));
        emailAddressLabel.setText(OrderCache.getInstance().getTranslation("email_address"));
        passwordLabel.setText(OrderCache.getInstance().getTranslation("password"));
        confirmPasswordLabel.setText(OrderCache.getInstance().getTranslation("confirm_password"));

        register.setText(OrderCache.getInstance().getTranslationOrDefault("register", "REGISTER"));
        or.setText(OrderCache.getInstance().getTranslation("or"));
        google.setText(OrderCache.getInstance().getTranslation("sign_in_with_google"));
        facebook.setText(OrderCache.getInstance().getTranslation("sign_in_with_facebook"));
    }

    @Override public void setupViews() {
        // Prepares the phone field, the email row and every click handler; it must run after
        // binding, because each line touches a bound view.
        String dialingCode = OrderCache.getInstance().getConcept().getDialingCode();
        // Format the dialing code to include + at the start
        if(!dialingCode.contains("+")){
            // Only adds the plus sign when none is present, so "44" becomes "+44" while "+44"
            // stays as it is.
            dialingCode = "+" + dialingCode;
        }
        //handling phone numbers less than 12 digits by default
        phoneNumberPrefix.setText(AppUtilsKt.toArabicDigits(dialingCode));
        // Caps local digits so prefix digits plus local digits total 12: with "+44" the prefix has
        // 2 digits, so at most 10 can be typed.
        phoneNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12-dialingCode.replace("+","").length())});
        // Rewrites every edit of the phone number as Arabic digits and keeps the cursor at the
        // end.
        TextWatcher mTextEditorWatcher = new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                // setText inside afterTextChanged would call this watcher again without end, so it
                // is detached while the text is replaced and attached again afterwards.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtilsKt.toArabicDigits(phoneNumber.getText().toString()));
                // Uses the length of s, so it assumes the converted text is no longer than the old
                // text.
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);
            }
        };
        phoneNumber.addTextChangedListener(mTextEditorWatcher);

        // For this concept key, email is not asked for: the hidden field is filled with a
        // generated device id, so sign-up still receives an email value.
        if(OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")){
            emailAddress.setText(AppUtilsKt.generateDeviceId());
            emailAddressLabel.setVisibility(View.GONE);
            emailAddressContainer.setVisibility(View.GONE);

        }

        confirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Pressing Done on the last field runs the same handler as tapping register,
                    // then closes the keyboard.
                    register.performClick();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(confirmPassword.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                AuthActivity activity = (AuthActivity) getActivity();

                String firstNameS = firstName.getText().toString().trim();
                String lastNameS = lastName.getText().toString().trim();
                // Joins the shown prefix and the typed number, then turns the digits back to
                // Western form: a prefix of "+44" and "7700" give "+447700". The email is not
                // trimmed, but the other fields are.
                String phoneS = AppUtilsKt.toWesternDigits(phoneNumberPrefix.getText().toString() + phoneNumber.getText().toString().trim());
                String emailS = emailAddress.getText().toString();
                String passwordS = password.getText().toString().trim();
                String confirmPasswordS = confirmPassword.getText().toString().trim();
                // The loading dialog appears before validation starts, so whatever handles the
                // result must dismiss it.
                activity.showLoadingDialog();

                // Goes through the activity's presenter, not this fragment's presenter field.
                activity.presenter.showSignUpForm(firstNameS, lastNameS, phoneS, emailS, passwordS, confirmPasswordS);
            }
        });

        // Facebook Login Button
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ((AuthActivity) getActivity()).startFacebookLogin();
            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ((AuthActivity) getActivity()).startGoogleSignIn();
            }
        });

        // Position 1 means English and position 0 means Arabic; the position is set before the
        // listener is attached, so this first change does not switch the language.
        languageSegmented.setPosition(LanguageManager.getInstance().isEnglish() ? 1 : 0, true);
        languageSegmented.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int i) {
                // Each case switches language only when the current language differs, so picking
                // the active segment does nothing.
                switch (i) {
                    case 0:
                        // handle arabic
                        if (LanguageManager.getInstance().isEnglish()) {
                            ((AuthActivity) getActivity()).changeLanguage("ar");
                        }
                        break;
                    case 1:
                        // handle english
                        if (!LanguageManager.getInstance().isEnglish()) {
                            ((AuthActivity) getActivity()).changeLanguage("en");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Back handling is passed straight to the host activity and needs an AuthActivity host.
     */
    @Override public void onBackPressed2() {
        ((AuthActivity) getActivity()).onBackPressed2();
    }

    @Override public void scheduleCartExpiryAlarm() {
        // When the fragment is detached there is no activity, and the alarm is not scheduled.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

}
