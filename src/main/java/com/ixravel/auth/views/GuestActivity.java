/*
 * Guest sign-in screen: collects a first name and a local phone number and offers Google and
 * Facebook sign-in as alternatives, handing every result to the AuthView presenter created in
 * onCreate. The presenter answers through the AuthPresenter callbacks, which show field errors,
 * open a CodeDialogFragment for SMS verification, or leave the screen via onBackPressed2.
 * Navigation flags read from the launching intent in onCreate decide where onBackPressed2 goes,
 * and are also copied into the code dialog's arguments. Activity result launchers are registered
 * in onCreate, while the Facebook callback manager and Google client are rebuilt in each onResume.
 */
package com.ixravel.auth.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.util.AppUtilsKt;
import app.login.AuthPresenter;
import app.login.AuthView;
import app.login.LoginPresenter;
import auth.callbacks.GuestFacebookLoginCallback;
import app.base.BaseActivity;
import app.session.OrderCache;
import app.verification.SmsRetrieverReceiver;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.verification.views.CodeDialogFragment;
import com.tan.android.R;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves both as the presenter's callback target (AuthPresenter) and as the Facebook login
 * callback, so the login results arrive in onSuccess, onCancel and onError below.
 */
public class GuestActivity extends BaseActivity implements AuthPresenter, FacebookCallback<LoginResult> {

    /**
     * Request code of the Google sign-in result (see onActivityResult).
     */
    public static final int RC_SIGN_IN = 1;

    /**
     * Created in onResume, or lazily in onActivityResult if a result arrives first; it receives
     * results for request codes other than 6 and 1.
     */
    public CallbackManager callbackManager;

    /**
     * Rebuilt on every onResume, so the Google button relies on onResume having run.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Both are registered in onCreate, because registerForActivityResult must be called before the
     * activity is started.
     */
    public ActivityResultLauncher<Intent> googleSignInLauncher, smsRetrieverLauncher;

    /**
     * A LoginPresenter bound to this activity in onCreate, which setPresenter can replace.
     */
    public AuthView presenter;
    /**
     * Holds the most recent code dialog; both SMS result handlers write the parsed code into its
     * code field.
     */
    public CodeDialogFragment codeDialogFragment;

    public static final int NO_REQUEST = 0;
    @BindView(R.id.back)
    public Button back;
    @BindView(R.id.guest)
    public Button guest;
    @BindView(R.id.google)
    public Button google;
    @BindView(R.id.facebook)
    public Button facebook;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.first_name_label)
    public TextView firstNameLabel;
    @BindView(R.id.first_name_error)
    public TextView firstNameError;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.or)
    public TextView or;
    @BindView(R.id.first_name_container)
    public CardView firstNameContainer;
    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;
    @BindView(R.id.first_name)
    public EditText firstName;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;

    // SMS retriever
    public SmsRetrieverReceiver smsReceiver;

    /**
     * Filled from intent extras in onCreate and left false when an extra is missing; they pick the
     * destination in onBackPressed2 and travel in the code dialog's arguments.
     */
    public boolean orderHistory = false, cart = false, orderType = false, favoriteHome = false,
            favoriteMenuItem = false, elvetro = false;

    /**
     * Runs after a successful sign-in: closes the code dialog and any loading dialog, shows the
     * translated "signed_in" toast, then returns or navigates.
     */
    @Override
    public void onBackPressed2() {
        if (codeDialogFragment != null)
            codeDialogFragment.dismiss();
        dismissDialogs();
        Toast.makeText(this, OrderCache.getInstance().getTranslation("signed_in"), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MainActivity.class);
        // In elvetro mode the activity returns RESULT_OK to its caller instead of opening another
        // screen.
        if (elvetro) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            // Precedence: orderType beats all the others; otherwise orderHistory, then
            // favoriteHome, then favoriteMenuItem, then the default home screen.
            if (!orderType) {

                // Only the default branch keeps this intent; the other branches build a new one,
                // so the "cart" extra reaches MainActivity only when none of the three flags below
                // is set.
                intent.putExtra("cart", cart);

                if (orderHistory) {
                    intent = new Intent(this, OrdersActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (favoriteHome) {
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else if (favoriteMenuItem) {
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("menu", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    intent.putExtra("home", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("order_type", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            // Every non-elvetro destination receives "sign_in" so the next screen knows a sign-in
            // just happened.
            intent.putExtra("sign_in", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Fills every visible label with a translation looked up in OrderCache; only the guest button
     * has a fallback text, used when the "sign_in_as_guest" key is missing.
     */
    @Override
    public void registerListeners() {

        title.setText(OrderCache.getInstance().getTranslation("log_in_as_guest_caps"));
        back.setText(OrderCache.getInstance().getTranslation("back"));
        firstNameLabel.setText(OrderCache.getInstance().getTranslation("first_name"));
        phoneNumberLabel.setText(OrderCache.getInstance().getTranslation("phone_number"));
        guest.setText(OrderCache.getInstance().getTranslationOrDefault("sign_in_as_guest", "SIGN IN AS GUEST"));
        or.setText(OrderCache.getInstance().getTranslation("or"));
        google.setText(OrderCache.getInstance().getTranslation("sign_in_with_google"));
        facebook.setText(OrderCache.getInstance().getTranslation("sign_in_with_facebook"));

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showError(String error) {
        // Shows the presenter's error in the error dialog with an empty title.
        showErrorDialog("", error);
    }

    @Override
    public void onEmailChanged(String errorEmail) {

    }

    /**
     * Despite its name, this drives the phone number error label: an empty string hides it, and
     * any other text is shown while the loading dialog is dismissed so the user can correct the
     * input.
     */
    @Override
    public void onFacebookToken(String phoneNumberError) {
        if (phoneNumberError.isEmpty()) {
            this.phoneNumberError.setVisibility(View.GONE);
        } else {
            this.phoneNumberError.setText(phoneNumberError);
            this.phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onPasswordChanged(String passwordError) {

    }

    /**
     * Prepares SMS verification for a non-guest sign-up and opens a fresh code dialog; any dialog
     * already on screen is dismissed first so only one exists.
     */
    @Override
    public void onSignUpSubmitted(String customerId, String email, String password) {
        dismissDialogs();

        if (codeDialogFragment != null)
            codeDialogFragment.dismiss();

        // A new receiver is created and registered on every call; it forwards the consent intent
        // to smsRetrieverLauncher, whose result is parsed in onCreate.
        smsReceiver = new SmsRetrieverReceiver();

        smsReceiver.listener = new SmsRetrieverReceiver.Listener() {
            @Override
            public void onConsentIntent(Intent intent) {

                if (intent != null) {
                    try {
                        smsRetrieverLauncher.launch(intent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onTimeout() {

            }
        };

        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        // Passing SmsRetriever.SEND_PERMISSION limits delivery to broadcasters holding that
        // permission.
        registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);

        // start the SMS retriever
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
        });
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
        });

        Bundle bundle = new Bundle();
        // The sign-up path always marks the session as non-guest and sends no phone number.
        bundle.putBoolean("guest", false);
        bundle.putBoolean("order_history", orderHistory);
        bundle.putBoolean("cart", cart);
        bundle.putBoolean("order_type", orderType);
        bundle.putBoolean("favorite_home", favoriteHome);
        bundle.putBoolean("favorite_menu_item", favoriteMenuItem);
        bundle.putString("customer_id", customerId);
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("phone_number", "");
        codeDialogFragment = new CodeDialogFragment();
        codeDialogFragment.setArguments(bundle);
        codeDialogFragment.show(getSupportFragmentManager(), CodeDialogFragment.class.getSimpleName());

    }

    @Override
    public void onRegisterError(String error) {

    }

    @Override
    public void onForgotPassword(String token) {

    }

    @Override
    public void onSignUpRequested(String email) {

    }

    /**
     * Mirrors onFacebookToken for the first name: an empty string hides the label, any other text
     * shows it and drops the loading dialog.
     */
    @Override
    public void onGoogleToken(String firstNameError) {
        if (firstNameError.isEmpty()) {
            this.firstNameError.setVisibility(View.GONE);
        } else {
            this.firstNameError.setText(firstNameError);
            this.firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    /**
     * If a code dialog is already showing, the SMS was resent and the dialog is just told so;
     * otherwise the same SMS setup as onSignUpSubmitted runs, this time with the caller's guest
     * flag and phone number in the arguments.
     */
    @Override
    public void onProfileUpdated(boolean guest, String customerId, String email, String password, String phoneNumber) {
        dismissDialogs();
        if (codeDialogFragment != null && codeDialogFragment.getDialog() != null && codeDialogFragment.getDialog().isShowing()) {
            codeDialogFragment.onSmsSent();
        } else {
            smsReceiver = new SmsRetrieverReceiver();

            smsReceiver.listener = new SmsRetrieverReceiver.Listener() {
                @Override
                public void onConsentIntent(Intent intent) {

                    if (intent != null) {
                        try {
                            smsRetrieverLauncher.launch(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onTimeout() {

                }
            };

            IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

            registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);

            // start the SMS retriever
            Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
            });
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            });

            Bundle bundle = new Bundle();
            bundle.putBoolean("guest", guest);
            bundle.putBoolean("order_history", orderHistory);
            bundle.putBoolean("cart", cart);
            bundle.putBoolean("order_type", orderType);
            bundle.putBoolean("favorite_home", favoriteHome);
            bundle.putBoolean("favorite_menu_item", favoriteMenuItem);
            bundle.putString("customer_id", customerId);
            bundle.putString("email", email);
            bundle.putString("password", password);
            bundle.putString("phone_number", phoneNumber);
            codeDialogFragment = new CodeDialogFragment();
            codeDialogFragment.setArguments(bundle);
            codeDialogFragment.show(getSupportFragmentManager(), CodeDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Staggers the slide-in animations 50 ms apart from top to bottom (300 ms for back and title
     * up to 700 ms for Facebook), then wires the input handling and the three sign-in buttons.
     */
    @Override
    public void setupViews() {

        animateOnLayout(Techniques.SlideInUp, 300, back, View.GONE);
        animateOnLayout(Techniques.SlideInUp, 300, title, View.GONE);

        animateOnLayout(Techniques.SlideInUp, 350, firstNameLabel, View.GONE);
        animateOnLayout(Techniques.SlideInUp, 400, firstNameContainer, View.GONE);

        animateOnLayout(Techniques.SlideInUp, 450, phoneNumberLabel, View.GONE);
        animateOnLayout(Techniques.SlideInUp, 500, phoneNumberContainer, View.GONE);

        animateOnLayout(Techniques.SlideInUp, 550, guest, View.GONE);
        animateOnLayout(Techniques.SlideInUp, 600, or, View.GONE);
        animateOnLayout(Techniques.SlideInUp, 650, google, View.GONE);
        animateOnLayout(Techniques.SlideInUp, 700, facebook, View.GONE);

        back.setOnClickListener(v -> onBackPressed());

        String dialingCode = OrderCache.getInstance().getConcept().getDialingCode();

        // A "+" is prepended only when the dialing code lacks one, e.g. "971" shows as "+971",
        // before the digits pass through toArabicDigits.
        phoneNumberPrefix.setText(AppUtilsKt.toArabicDigits(dialingCode.contains("+") ? dialingCode : "+" + dialingCode));

        // Caps the local part so prefix and number together hold at most 12 digits: a dialing code
        // of "+971" has 3 digits, leaving 9 for the number.
        phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12 - dialingCode.replace("+", "").length())});

        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The watcher detaches itself while rewriting the text, because setText would call
                // afterTextChanged again and loop.
                phoneNumber.removeTextChangedListener(this);

                phoneNumber.setText(AppUtilsKt.toArabicDigits(phoneNumber.getText().toString()));

                // Keeps the cursor at the end after the text is replaced.
                phoneNumber.setSelection(editable.length());

                phoneNumber.addTextChangedListener(this);

            }
        };

        phoneNumber.addTextChangedListener(phoneWatcher);

        // The keyboard's Done action submits like the guest button and then hides the keyboard;
        // returning true consumes the action, and any other action is left to the default
        // handling.
        phoneNumber.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {

                guest.performClick();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);

                return true;

            }
            return false;
        });

        guest.setOnClickListener(v -> {

            showLoadingDialog();
            // Sends the trimmed first name, an empty second argument, and prefix plus number after
            // toWesternDigits; e.g. prefix "+971" and number "501234567" give "+971501234567".
            presenter.saveUserSession(firstName.getText().toString().trim(), "", AppUtilsKt.toWesternDigits(phoneNumberPrefix.getText().toString() + phoneNumber.getText().toString().trim()));

        });

        facebook.setOnClickListener(v -> {
            // Log out the current facebook user if already logged in
            LoginManager.getInstance().logOut();
            showLoadingDialog();
            // The application id comes from resources before each login; the result reaches
            // onActivityResult and from there the callback manager.
            com.facebook.FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
            List<String> permissions = Arrays.asList("public_profile", "email");
            LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, permissions);

        });

        google.setOnClickListener(v -> {
            // Log out the current google user if already logged in
            googleSignInClient.signOut();
            showLoadingDialog();
            // The sign-in intent goes through googleSignInLauncher, so its result is handled by
            // the launcher registered in onCreate rather than by onActivityResult.
            Intent intent = googleSignInClient.getSignInIntent();
            googleSignInLauncher.launch(intent, null);

        });

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> params, String fromScreen, double value) {
        // Passes the presenter's analytics event straight to the base class recorder.
        recordAnalyticsEvent(event, params, fromScreen, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest);

        // Views are bound before anything else touches the @BindView fields, including
        // LoginPresenter's constructor.
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new LoginPresenter(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each flag is copied only when its key exists, so an absent extra keeps the default
            // false.
            if (bundle.containsKey("elvetro"))
                elvetro = bundle.getBoolean("elvetro");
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
        }

        googleSignInLauncher = registerForActivityResult(new StartActivityForResult(), result -> {

            // A result without data is ignored here, so no toast or error is shown for it.
            if (result != null && result.getData() != null) {
                Intent data = result.getData();

                Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in failed; both that case and a null
                    // account end in the translated "google_error" toast.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account != null) {
                        showLoadingDialog();
                        // Hands the account email and ID token to the presenter while the loading
                        // dialog shows.
                        presenter.showMessage(account.getEmail(), account.getIdToken());
                    } else {
                        String message = OrderCache.getInstance().getTranslation("google_error");
                        dismissDialogs();
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    String message = OrderCache.getInstance().getTranslation("google_error");
                    dismissDialogs();
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }

            }
        });

        smsRetrieverLauncher = registerForActivityResult(new StartActivityForResult(), result -> {

            if (result != null && result.getData() != null) {
                Intent data = result.getData();

                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

                if (message != null) {
                    String code = "";
                    // The pattern uses the configured OTP length, e.g. 4 gives "\b\d{4}\b"; the
                    // loop keeps the last whole-word match, so "Use 1234 or 5678" yields "5678",
                    // and no match leaves an empty code.
                    Matcher matcher = Pattern.compile(String.format("\\b\\d{%s}\\b", String.valueOf(OrderCache.getInstance().getConcept().getOtpLength()))).matcher(message);
                    while (matcher.find()) {
                        code = matcher.group(0);
                    }

                    if (codeDialogFragment != null) {
                        codeDialogFragment.code.setText(code);
                    }
                }
            }
        });
    }

    /**
     * Handles results delivered through the older request-code path, split into three branches by
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // parse the verification code from the received SMS
        if (requestCode == 6 && resultCode == RESULT_OK) {

            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

            if (message != null) {
                String code = "";
                // Unlike the launcher, this branch always expects exactly six digits; the last
                // whole-word match wins, e.g. "ref 111111 code 654321" gives "654321".
                Matcher matcher = Pattern.compile("\\b\\d{6}\\b").matcher(message);
                while (matcher.find()) {
                    code = matcher.group(0);
                }

                if (codeDialogFragment != null) {
                    codeDialogFragment.code.setText(code);
                }
            }
        } else if (requestCode == 1) {
            // Google sign-in result
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    presenter.showMessage(account.getEmail(), account.getIdToken());
                } else {
                    showErrorDialog("", OrderCache.getInstance().getTranslation("google_error"));
                }
            } catch (ApiException e) {
                e.printStackTrace();
                e.getMessage();
                showErrorDialog("", OrderCache.getInstance().getTranslation("google_error"));
            }
        } else {
            // Request codes other than 6 and 1 go to the Facebook callback manager. That manager
            // is created here when onResume has not run yet.
            if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(callbackManager, this);
            }
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Runs on every resume, so the presenter is restarted and the Facebook callback and Google
     * client are created again each time the screen returns.
     */
    @Override
    public void onResume() {

        super.onResume();

        presenter.start();

        // Replaces any manager created earlier, including one made lazily in onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);

        // Asks Google for an ID token for the configured client id plus the email, both of which
        // the launcher result passes to the presenter.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_sign_in_client_id))
                .requestEmail().build();

        googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, googleSignInOptions);

    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The Facebook user id becomes the customer id; only the email field is then requested
        // asynchronously, and GuestFacebookLoginCallback receives the reply together with this
        // activity.
        AccessToken accessToken = loginResult.getAccessToken();
        String customerId = accessToken.getUserId();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GuestFacebookLoginCallback(this, customerId));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // A cancelled login shows the translated "facebook_error" message, while onError shows the
        // exception's own message.
        dismissDialogs();
        showErrorDialog("", OrderCache.getInstance().getTranslation("facebook_error"));
    }

    @Override
    public void onError(FacebookException exception) {
        dismissDialogs();
        showErrorDialog("", exception.getMessage());
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the object is not an AuthView.
        this.presenter = (AuthView) presenter;
    }

}
