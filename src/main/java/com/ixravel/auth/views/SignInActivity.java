/*
 * Drives the sign-in screen: it binds its views, fills their texts from translations held in
 * OrderCache, and turns email/password, Facebook and Google sign-in into calls on the presenter,
 * which answers through the AuthPresenter callbacks in this class. Five boolean flags read from
 * the launching intent in onCreate record where the user came from. They are forwarded under the
 * same keys to each follow-up screen except forgot password, and onBackPressed2 uses them to pick
 * where to go after sign-in. The Facebook and Google clients are rebuilt in onResume, and their
 * results come back through onActivityResult.
 */
package com.ixravel.auth.views;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import app.fonts.AppFonts;
import app.login.AuthPresenter;
import app.login.AuthView;
import app.login.LoginPresenter;
import auth.callbacks.SignInFacebookLoginCallback;
import app.session.OrderCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.GraphRequest;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Acts both as the view the presenter drives and as the Facebook login listener, so onSuccess,
 * onCancel and onError receive whatever the callback manager dispatches.
 */
public class SignInActivity extends BaseActivity implements AuthPresenter, FacebookCallback {

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.email_error)
    public TextView emailError;
    @BindView(R.id.password_error)
    public TextView passwordError;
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
    @BindView(R.id.sign_up)
    public TextView signUp;
    @BindView(R.id.forgot_password)
    public TextView forgotPassword;
    @BindView(R.id.email)
    public TextInputEditText email;
    @BindView(R.id.password)
    public TextInputEditText password;

    @BindView(R.id.sign_in)
    public MaterialButton signIn;
    @BindView(R.id.guest)
    public MaterialButton guest;
    @BindView(R.id.facebook_container)
    public ConstraintLayout facebook;
    @BindView(R.id.google_container)
    public ConstraintLayout google;



    // Facebook callback manager and Google sign-in client
    public CallbackManager callbackManager;
    /**
     * Like the callback manager above, this is rebuilt on every onResume, so it is null until the
     * first resume, and the Google click handler relies on that having run.
     */
    public com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;

    /**
     * Declared as AuthView, but onCreate assigns a LoginPresenter here.
     */
    public AuthView presenter;

    /**
     * Origin flags stay false unless the launching intent carries the matching key; onBackPressed2
     * checks orderTypeFlag first, then fromOrderHistory, favoriteHomeFlag and
     * favoriteMenuItemFlag.
     */
    public boolean fromOrderHistory = false;
    public boolean fromCart = false;
    public boolean orderTypeFlag = false;
    public boolean favoriteHomeFlag = false;
    public boolean favoriteMenuItemFlag = false;

    @Override
    public void setPresenter(final Object presenter) {
        // Whatever is passed in is cast to AuthView, so any other type throws ClassCastException
        // here.
        this.presenter = (AuthView) presenter;
    }

    @Override
    public void loadData() {
        // Only restyles the heading, the sign-in button and both social labels with the semibold
        // font; their texts are set in registerListeners.
        message.setTypeface(AppFonts.instance.semiboldFont);
        signIn.setTypeface(AppFonts.instance.semiboldFont);
        facebookLabel.setTypeface(AppFonts.instance.semiboldFont);
        googleLabel.setTypeface(AppFonts.instance.semiboldFont);
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> paramsMap, String storeName, double storeId) {
        recordAnalyticsEvent(event, paramsMap, storeName, storeId);
    }

    @Override
    public void registerListeners() {
        // Every label and hint here comes from the OrderCache translation table by key, so
        // changing a key changes which translated string appears.
        message.setText(OrderCache.getInstance().getTranslation("sign_in_message"));
        orGuest.setText(OrderCache.getInstance().getTranslation("or"));
        orSocial.setText(OrderCache.getInstance().getTranslation("or"));
        social.setText(OrderCache.getInstance().getTranslation("sign_in_social_account"));
        email.setHint(OrderCache.getInstance().getTranslation("email_address"));
        password.setHint(OrderCache.getInstance().getTranslation("password"));
        signIn.setText(OrderCache.getInstance().getTranslation("sign_in"));
        // The guest button is the only one with a fallback: with no 'continue_guest' translation
        // it shows 'Continue as Guest'.
        guest.setText(OrderCache.getInstance().getTranslationOrDefault("continue_guest", "Continue as Guest"));
        account.setText(OrderCache.getInstance().getTranslation("dont_have_account"));
        signUp.setText(OrderCache.getInstance().getTranslation("sign_up"));
        forgotPassword.setText(OrderCache.getInstance().getTranslation("forgot_password"));
    }

    @Override
    public void showError(String message) {
        // The message is shown in the error dialog with an empty title.
        showErrorDialog("", message);
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
        // Closes the loading dialog opened by the Facebook click before toasting the SDK's
        // message.
        dismissDialogs();
        showToast(error.getMessage());
    }

    public void showToast(String message) {
        // Dialogs are closed first so a loading spinner does not stay over the toast.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed2() {
        // Runs once sign-in succeeds: it toasts the 'signed_in' text, picks the next screen from
        // the origin flags, and finishes this activity so back does not return here.
        dismissDialogs();
        Toast.makeText(this, OrderCache.getInstance().getTranslation("signed_in"), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(SignInActivity.this, MainActivity.class);

        // Example: fromCart=true with all other flags false takes the last else branch and sends
        // MainActivity cart=true, home=true, menu=true and sign_in=true under CLEAR_TOP. The
        // order-history and favorite branches build a fresh intent, so the cart extra added below
        // reaches only that last branch.
        if (!orderTypeFlag) {
            intent.putExtra("cart", fromCart);
            if (fromOrderHistory) {
                // Returning to the order list takes priority over both favorite flags.
                intent = new Intent(SignInActivity.this, OrdersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                if (favoriteHomeFlag) {
                    intent = new Intent(SignInActivity.this, MainActivity.class);
                    // REORDER_TO_FRONT brings an existing MainActivity forward rather than
                    // clearing the activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                } else if (favoriteMenuItemFlag) {
                    intent = new Intent(SignInActivity.this, MainActivity.class);
                    intent.putExtra("menu", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    intent.putExtra("home", true);
                    intent.putExtra("menu", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
        } else {
            // An order-type origin ignores every other flag and reopens MainActivity with
            // order_type=true.
            intent = new Intent(SignInActivity.this, MainActivity.class);
            intent.putExtra("order_type", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // Every branch marks its target with sign_in=true before it starts.
        intent.putExtra("sign_in", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onProfileUpdated(boolean guest, String customerId, String email, String password, String phoneNumber) {
        // Hands verification to CodeActivity with the origin flags under the same keys onCreate
        // reads, plus the account data. This activity is not finished, so it stays on the stack.
        dismissDialogs();
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("order_history", fromOrderHistory);
        intent.putExtra("cart", fromCart);
        intent.putExtra("order_type", orderTypeFlag);
        intent.putExtra("favorite_home", favoriteHomeFlag);
        intent.putExtra("favorite_menu_item", favoriteMenuItemFlag);
        intent.putExtra("guest", guest);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("phone_number", phoneNumber);
        startActivity(intent);
    }

    @Override
    public void onSignUpSubmitted(String customerId, String email, String password) {
        dismissDialogs();
        // After sign-up the flow continues to phone number entry, carrying the same flag keys and
        // the new customer's id, email and password.
        Intent intent = new Intent(SignInActivity.this, PhoneNumberActivity.class);
        intent.putExtra("order_history", fromOrderHistory);
        intent.putExtra("cart", fromCart);
        intent.putExtra("order_type", orderTypeFlag);
        intent.putExtra("favorite_home", favoriteHomeFlag);
        intent.putExtra("favorite_menu_item", favoriteMenuItemFlag);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    @Override
    public void onSignUpRequested(String value) {
    }

    @Override
    public void onForgotPassword(String value) {
    }

    @Override
    public void onEmailChanged(String value) {
        // An empty string is the clear signal and hides the message. A non-empty one is shown in
        // the password error view, and the loading dialog from the sign-in click is closed.
        if (value.isEmpty()) {
            passwordError.setVisibility(View.GONE);
        } else {
            passwordError.setText(value);
            passwordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onPasswordChanged(String value) {
    }

    @Override
    public void onRegisterError(String value) {
        // Same rule for the email error view: empty hides it, and any other text shows it and
        // closes the loading dialog.
        if (value.isEmpty()) {
            emailError.setVisibility(View.GONE);
        } else {
            emailError.setText(value);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // ButterKnife finds SignInActivity_ViewBinding and fills the @BindView fields from the
        // decor view. This has to follow setContentView, or the required views are missing and
        // binding throws.
        ButterKnife.bind(this, getWindow().getDecorView());
        // The presenter is created here and started in onResume, so it exists before any click
        // handler can use it.
        presenter = new LoginPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // Each key is checked separately, so a missing extra keeps that field's false default; a
        // null bundle leaves all five false.
        if (bundle != null) {
            if (bundle.containsKey("order_history")) {
                fromOrderHistory = bundle.getBoolean("order_history");
            }

            if (bundle.containsKey("cart")) {
                fromCart = bundle.getBoolean("cart");
            }

            if (bundle.containsKey("order_type")) {
                orderTypeFlag = bundle.getBoolean("order_type");
            }

            if (bundle.containsKey("favorite_home")) {
                favoriteHomeFlag = bundle.getBoolean("favorite_home");
            }

            if (bundle.containsKey("favorite_menu_item")) {
                favoriteMenuItemFlag = bundle.getBoolean("favorite_menu_item");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, not only the first.
        presenter.start();

        // A new callback manager is made on each resume and registered with LoginManager, with
        // this activity as the listener.
        callbackManager = com.facebook.CallbackManager.Factory.create();

        // facebook register callback
        LoginManager.getInstance().registerCallback(callbackManager, this);

        // WEB_ONLY makes Facebook login run in a web dialog rather than in any installed Facebook
        // app.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);

        // Google sign-in options: the defaults plus the email scope and the server client id
        String clientId = getString(R.string.google_sign_in_client_id);
        // requestIdToken with the server client id is what gives account.getIdToken() a value in
        // onActivityResult, and requestEmail supplies account.getEmail().
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId).requestEmail().build();

        googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void onCancel() {
        dismissDialogs();
        // The user backed out of Facebook login, so the loading dialog is closed and the
        // 'facebook_error' text is toasted.
        showToast(OrderCache.getInstance().getTranslation("facebook_error"));
    }

    @Override
    public void onFacebookToken(String token) {
    }

    @Override
    public void onGoogleToken(String token) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one the Google click passes to startActivityForResult. Every other
        // code goes to the Facebook callback manager, which must already have been created by
        // onResume.
        if (requestCode == 1) {

            com.google.android.gms.tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in fails or is cancelled, which
                // lands in the catch below with the 'google_error' toast.
                GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);

                if (account != null) {
                    showLoadingDialog();
                    // The Google email and id token go to the presenter, and the loading dialog
                    // stays up until a callback closes it.
                    presenter.showMessage(account.getEmail(), account.getIdToken());
                } else {
                    showLoadingDialog();
                }
            } catch (com.google.android.gms.common.api.ApiException e) {
                e.printStackTrace();
                showToast(OrderCache.getInstance().getTranslation("google_error"));
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setupViews() {
        // ============================================== ON BACK CLICKED ============================================== //
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the same onBackPressed override as the system back
                // key, so the favorite cache is cleared either way.
                onBackPressed();
            }
        });

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Done on the keyboard submits exactly as the button would and then hides the
                // keyboard. Returning true stops the default IME handling; other actions return
                // false and are left to the system.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signIn.performClick();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        // ============================================== SIGN IN CLICKED ============================================== //
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();

                presenter.showPasswordReset(email.getText().toString().trim(), password.getText().toString().trim());
            }
        });


        // ============================================== GUEST CLICKED ============================================== //
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The five origin flags are forwarded so the guest flow can route back to the same
                // place.
                Intent intent = new Intent(SignInActivity.this, GuestActivity.class);
                intent.putExtra("order_history", fromOrderHistory);
                intent.putExtra("cart", fromCart);
                intent.putExtra("order_type", orderTypeFlag);
                intent.putExtra("favorite_home", favoriteHomeFlag);
                intent.putExtra("favorite_menu_item", favoriteMenuItemFlag);
                startActivity(intent);
            }
        });

        // ============================================== ON FACEBOOK CLICKED ============================================== //
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // facebook login
                LoginManager.getInstance().logOut();
                // Logging out just before this drops any cached Facebook session, so the login
                // dialog appears again. The result returns through onActivityResult and the
                // callback manager to onSuccess, onCancel or onError.
                showLoadingDialog();
                // The app id is set from resources right before each login attempt.
                com.facebook.FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
                // Only the public profile and email read permissions are requested.
                List<String> permissionNeeds = Arrays.asList("public_profile", "email");
                LoginManager.getInstance().logInWithReadPermissions(SignInActivity.this, permissionNeeds);
            }
        });

        // ============================================== ON GOOGLE CLICKED ============================================== //
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // google login
                googleSignInClient.signOut();
                // Signing out just before this clears the last chosen Google account, so the
                // picker appears instead of reusing it.
                showLoadingDialog();
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // Code 1 is how onActivityResult tells the Google result apart.
                startActivityForResult(signInIntent, 1);
            }
        });

        // ============================================== ON SIGN UP CLICKED ============================================== //
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignInActivity.this, SignUpActivity.class);
                intent.putExtra("order_history", fromOrderHistory);
                intent.putExtra("cart", fromCart);
                intent.putExtra("order_type", orderTypeFlag);
                intent.putExtra("favorite_home", favoriteHomeFlag);
                intent.putExtra("favorite_menu_item", favoriteMenuItemFlag);
                startActivity(intent);
            }
        });

        // ============================================== ON FORGOT PASSWORD CLICKED ============================================== //
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // forgot password view
                Intent intent = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                // Forgot password receives none of the origin flags.
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The favorite category and item held in OrderCache are cleared on every back navigation.
        OrderCache.getInstance().setFavoriteMenuCategory(null);
        OrderCache.getInstance().setFavoriteMenuItem(null);

        // When this screen was opened for an order type, the caller gets RESULT_OK with an empty
        // intent and super.onBackPressed is skipped; otherwise the default back handling runs.
        // finish follows in both cases.
        if (orderTypeFlag) {
            setResult(RESULT_OK, new Intent());
        } else {
            super.onBackPressed();
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return the new intent. The origin flags are read
        // only in onCreate, so they are not refreshed here.
        setIntent(intent);
    }

    @Override
    public void onSuccess(Object object) {
        // facebook
        com.facebook.AccessToken accessToken = ((LoginResult) object).getAccessToken();
        // userId holds the access token string, taken from the LoginResult the Facebook SDK
        // delivers on success, and is passed to the callback as it is.
        final String userId = accessToken.getToken();

        // init facebook request
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new SignInFacebookLoginCallback(SignInActivity.this, userId));
        // A Graph 'me' request asks only for the email field; SignInFacebookLoginCallback gets the
        // response together with this activity and the token.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");

        request.setParameters(parameters);
        // executeAsync returns at once, and the response is handled in the callback rather than
        // here.
        request.executeAsync();
    }
}
