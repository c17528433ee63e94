/*
 * Runs the sign-up screen. It offers a form plus Facebook, Google and guest entry points, hands
 * form data and social tokens to the AuthView presenter, and reacts to the AuthPresenter callbacks
 * that come back. Five routing flags are read from the launching intent in onCreate and copied
 * onto every screen this one opens, and onBackPressed2 uses them to pick where to land once signed
 * in. onResume starts the presenter and rebuilds the Facebook callback manager and the Google
 * client, which the click handlers in setupViews and onActivityResult depend on. The sign-up and
 * both social buttons open a loading dialog that stays up until a callback reports an error or
 * moves on to the next screen.
 */
package com.ixravel.auth.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.login.AuthPresenter;
import app.login.AuthView;
import app.login.LoginPresenter;
import auth.callbacks.SignUpFacebookLoginCallback;
import app.base.BaseActivity;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.fonts.AppFonts;
import app.util.AppUtilsKt;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;
import com.tan.android.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves both as the view the presenter calls back and as the Facebook login callback that
 * onResume registers with LoginManager.
 */
public class SignUpActivity extends BaseActivity implements AuthPresenter, FacebookCallback<LoginResult> {
    @BindView(R.id.back)
    public ImageButton back;

    @BindView(R.id.message)
    public TextView message;

    @BindView(R.id.personal_info)
    public TextView personalInfo;

    @BindView(R.id.first_name_error)
    public TextView firstNameError;

    @BindView(R.id.last_name_error)
    public TextView lastNameError;

    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;

    @BindView(R.id.email_error)
    public TextView emailError;

    @BindView(R.id.password_error)
    public TextView passwordError;

    @BindView(R.id.repeat_password_error)
    public TextView repeatPasswordError;

    @BindView(R.id.password_label)
    public TextView passwordLabel;

    @BindView(R.id.or_guest)
    public TextView orGuest;

    @BindView(R.id.or_social)
    public TextView orSocial;

    @BindView(R.id.social)
    public TextView social;

    @BindView(R.id.facebook_label)
    public TextView facebookLabel;

    @BindView(R.id.google_label)
    public TextView googleLabel;

    @BindView(R.id.account)
    public TextView account;

    @BindView(R.id.sign_in)
    public TextView signIn;

    @BindView(R.id.first_name)
    public TextInputEditText firstName;

    @BindView(R.id.last_name)
    public TextInputEditText lastName;

    @BindView(R.id.phone_number)
    public TextInputEditText phoneNumber;

    @BindView(R.id.email)
    public TextInputEditText email;

    @BindView(R.id.password)
    public TextInputEditText password;

    @BindView(R.id.repeat_password)
    public TextInputEditText repeatPassword;

    @BindView(R.id.facebook_container)
    public ConstraintLayout facebook;

    @BindView(R.id.google_container)
    public ConstraintLayout google;

    @BindView(R.id.sign_up)
    public MaterialButton signUp;

    @BindView(R.id.guest)
    public MaterialButton guest;

    /**
     * Built as a LoginPresenter in onCreate and replaceable through setPresenter; form submissions
     * and Google tokens all go through it.
     */
    public AuthView presenter;

    /**
     * Recreated on every onResume, so the Google click handler relies on at least one resume
     * having run.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Receives the Facebook results that onActivityResult forwards and dispatches them to
     * onSuccess, onCancel or onError on this activity.
     */
    public CallbackManager callbackManager;

    /**
     * Routing flags from the launching intent. Each stays false when its extra is absent, and all
     * five are forwarded unchanged to the guest, phone number and code screens.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new LoginPresenter(this);

        // getExtras returns null when the intent carries no extras, and then all five flags keep
        // their false defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("order_history"))
                orderHistory = extras.getBoolean("order_history");
            if (extras.containsKey("cart"))
                cart = extras.getBoolean("cart");
            if (extras.containsKey("order_type"))
                orderType = extras.getBoolean("order_type");
            if (extras.containsKey("favorite_home"))
                favoriteHome = extras.getBoolean("favorite_home");
            if (extras.containsKey("favorite_menu_item"))
                favoriteMenuItem = extras.getBoolean("favorite_menu_item");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();

        // This must be registered before the Facebook button can start a login. Otherwise
        // the login result would have no registered callback to reach.
        callbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().registerCallback(callbackManager, this);

        // Asks for an ID token for the configured client id plus the account email;
        // onActivityResult hands both to presenter.showMessage.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_sign_in_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Unchecked cast: an object that does not implement AuthView throws ClassCastException
        // here.
        this.presenter = (AuthView) presenter;
    }

    @Override
    public void showError(String error) {
        showErrorDialog("", error);
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Detach while rewriting the text so the change does not retrigger this watcher
                phoneNumber.removeTextChangedListener(this);
                // Stores the field in the form returned by toArabicDigits; the submit handler
                // converts it back with toWesternDigits before it reaches the presenter.
                phoneNumber.setText(AppUtilsKt.toArabicDigits(phoneNumber.getText().toString()));
                // setText moves the cursor back to the start, so the selection is set to the
                // edited text's length to let typing continue at the end.
                phoneNumber.setSelection(editable.length());
                phoneNumber.addTextChangedListener(this);
            }
        });

        repeatPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action submits. It runs the same handler as tapping signUp and
                // then hides the keyboard; returning true marks the action as handled, and other
                // actions return false and fall through.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signUp.performClick();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(repeatPassword.getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open until a presenter callback dismisses it; the error
                // callbacks dismiss it only for a nonempty message.
                showLoadingDialog();
                // Every field is trimmed except email, which is sent as typed. The phone number is
                // also converted to western digits.
                presenter.showSignUpForm(firstName.getText().toString().trim(),
                        lastName.getText().toString().trim(),
                        AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim()),
                        email.getText().toString(),
                        password.getText().toString().trim(),
                        repeatPassword.getText().toString().trim());
            }
        });

        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignUpActivity.this, GuestActivity.class);
                // Forwards the five routing flags unchanged to the guest screen.
                intent.putExtra("order_history", orderHistory);
                intent.putExtra("cart", cart);
                intent.putExtra("order_type", orderType);
                intent.putExtra("favorite_home", favoriteHome);
                intent.putExtra("favorite_menu_item", favoriteMenuItem);
                startActivity(intent);
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out first discards any current Facebook session, so the request below
                // does not reuse an old token. The result returns through onActivityResult to
                // callbackManager.
                LoginManager.getInstance().logOut();
                showLoadingDialog();

                FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
                List<String> permissionNeeds = Arrays.asList("public_profile", "email");
                LoginManager.getInstance().logInWithReadPermissions(SignUpActivity.this, permissionNeeds);
            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                googleSignInClient.signOut();
                showLoadingDialog();
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // Request code 1 is the value onActivityResult checks to tell Google results apart
                // from Facebook ones.
                startActivityForResult(signInIntent, 1);
            }
        });

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sign-in screen with the shared transition animations, without
                // finishing this one.
                startActivity(new Intent(SignUpActivity.this, AuthActivity.class));
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });
    }

    @Override
    public void loadData() {
        // Applies the semibold face to the headings and the two social labels; every other view
        // keeps its layout font.
        message.setTypeface(AppFonts.instance.semiboldFont);
        personalInfo.setTypeface(AppFonts.instance.semiboldFont);
        passwordLabel.setTypeface(AppFonts.instance.semiboldFont);
        facebookLabel.setTypeface(AppFonts.instance.semiboldFont);
        googleLabel.setTypeface(AppFonts.instance.semiboldFont);
    }

    @Override
    public void onBackPressed2() {
        // Runs once sign-in has completed. It shows the translated signed_in toast, picks a target
        // from the flags, then finishes. Priority order is orderType, then orderHistory,
        // favoriteHome, favoriteMenuItem, and otherwise the default home and menu route.
        dismissDialogs();
        Toast.makeText(this, OrderCache.getInstance().getTranslation("signed_in"), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MainActivity.class);
        if (!orderType) {
            // Only the final else branch below keeps this intent, so cart reaches MainActivity
            // only on the default route. For example, favoriteHome true with orderType and
            // orderHistory false yields a fresh MainActivity intent with no cart extra.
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
                intent.putExtra("menu", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            // orderType outranks the other flags. With orderType and orderHistory both true, this
            // still lands on MainActivity with order_type rather than on OrdersActivity.
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("order_type", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        // Every route carries sign_in set to true, and finish removes this screen from the back
        // stack.
        intent.putExtra("sign_in", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPasswordChanged(String error) {

    }

    @Override
    public void onEmailChanged(String error) {
        // The error callbacks share one rule. An empty string hides the label and leaves the
        // loading dialog open; a nonempty one shows the text and dismisses the dialog. error must
        // not be null because isEmpty is called on it. This callback writes to passwordError.
        if (error.isEmpty()) {
            passwordError.setVisibility(View.GONE);
        } else {
            passwordError.setText(error);
            passwordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onSignUpSubmitted(String customerId, String email, String password) {
        // Passes the new customer id and credentials, along with the routing flags, to the phone
        // number screen; this screen stays in the back stack.
        dismissDialogs();

        Intent intent = new Intent(this, PhoneNumberActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    @Override
    public void onProfileUpdated(boolean guest, String customerId, String email, String password, String phoneNumber) {
        dismissDialogs();

        // Sends the code screen the same data as after sign-up, plus the phone number and the
        // guest flag.
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        intent.putExtra("guest", guest);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    @Override
    public void onSignUpRequested(String error) {
        // Same empty-or-show rule as onEmailChanged, here applied to repeatPasswordError.
        if (error.isEmpty()) {
            repeatPasswordError.setVisibility(View.GONE);
        } else {
            repeatPasswordError.setText(error);
            repeatPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onFacebookToken(String error) {
        // Same rule, applied to phoneNumberError.
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the Google sign-in started in setupViews; any other code is handed to
        // the Facebook callback manager.
        if (requestCode == 1) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the sign-in failed or was cancelled. Both
                // that case and a null account show the translated google_error.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    presenter.showMessage(account.getEmail(), account.getIdToken());
                } else {
                    showErrorDialog("", OrderCache.getInstance().getTranslation("google_error"));
                }


            } catch (ApiException e) {
                e.printStackTrace();
                showErrorDialog("", OrderCache.getInstance().getTranslation("google_error"));
            }
        } else {
            // Android can deliver this result before onResume runs, for example after the activity
            // was recreated, so the manager and its callback are set up here when missing.
            if (callbackManager == null) {
                callbackManager = new CallbackManagerImpl();
                LoginManager.getInstance().registerCallback(callbackManager, this);
            }
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGoogleToken(String error) {
        // Same rule, applied to firstNameError.
        if (error.isEmpty()) {
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameError.setText(error);
            firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Fetches only the email field of the Facebook profile asynchronously.
        // SignUpFacebookLoginCallback receives this activity and the raw token, and the loading
        // dialog stays open in the meantime.
        AccessToken accessToken = loginResult.getAccessToken();

        String token = accessToken.getToken();

        GraphRequest request = GraphRequest.newMeRequest(accessToken, new SignUpFacebookLoginCallback(this, token));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // Both Facebook failure paths close the loading dialog opened by the Facebook click before
        // showing the error.
        dismissDialogs();
        showErrorDialog("", OrderCache.getInstance().getTranslation("facebook_error"));
    }

    @Override
    public void onError(FacebookException error) {
        dismissDialogs();
        showErrorDialog("", error.getMessage());
    }

    @Override
    public void onRegisterError(String error) {
        // Same rule, applied to emailError.
        if (error.isEmpty()) {
            emailError.setVisibility(View.GONE);
        } else {
            emailError.setText(error);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void registerListeners() {
        // Fills each visible text and hint from OrderCache translations; only the guest button
        // supplies a default, Continue as Guest.
        message.setText(OrderCache.getInstance().getTranslation("sign_up_now"));
        personalInfo.setText(OrderCache.getInstance().getTranslation("personal_info"));
        passwordLabel.setText(OrderCache.getInstance().getTranslation("password"));
        orGuest.setText(OrderCache.getInstance().getTranslation("or"));
        orSocial.setText(OrderCache.getInstance().getTranslation("or"));
        social.setText(OrderCache.getInstance().getTranslation("sign_up_social_account"));
        firstName.setHint(OrderCache.getInstance().getTranslation("enter_first_name"));
        lastName.setHint(OrderCache.getInstance().getTranslation("enter_last_name"));
        phoneNumber.setHint(OrderCache.getInstance().getTranslation("enter_phone_number_caps"));
        email.setHint(OrderCache.getInstance().getTranslation("enter_email"));
        password.setHint(OrderCache.getInstance().getTranslation("enter_password"));
        repeatPassword.setHint(OrderCache.getInstance().getTranslation("repeat_password"));
        signUp.setText(OrderCache.getInstance().getTranslation("sign_up"));
        guest.setText(OrderCache.getInstance().getTranslationOrDefault("continue_guest","Continue as Guest"));
        account.setText(OrderCache.getInstance().getTranslation("already_have_account"));
        signIn.setText(OrderCache.getInstance().getTranslation("sign_in"));
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> values, String screen, double price) {
        // Forwards the presenter's analytics events unchanged to recordAnalyticsEvent.
        recordAnalyticsEvent(event, values, screen, price);
    }

    @Override
    public void onForgotPassword(String error) {
        // Same rule, applied to lastNameError.
        if (error.isEmpty()) {
            lastNameError.setVisibility(View.GONE);
        } else {
            lastNameError.setText(error);
            lastNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }
}
