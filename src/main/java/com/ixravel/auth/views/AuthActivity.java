/*
 * Runs the sign-in and registration screen: a tab strip over a pager of fragments, plus Google,
 * Facebook and Twitter login clients that are rebuilt in onResume. Intent extras read in onCreate
 * set boolean flags. These flags later decide where back navigation leads, and they are copied
 * into the code dialog's arguments. The LoginPresenter calls back through the AuthPresenter
 * methods, which pass each result to the fragment on the current page and then dismiss dialogs.
 * After a profile update or a sign-up, the activity registers an SMS receiver, starts SMS user
 * consent and shows CodeDialogFragment; an OTP found in the consented SMS is typed into that
 * dialog. Results for Google sign-in, SMS consent and the elvetro flow come through launchers
 * registered in onCreate; other results go through onActivityResult.
 */
package com.ixravel.auth.views;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import app.api.PreferencesStore;
import app.base.BaseActivity;
import app.base.KeyboardFragment;
import app.login.AuthPagerAdapter;
import app.login.AuthPresenter;
import app.login.AuthView;
import app.login.LoginPresenter;
import auth.callbacks.AuthBackClickListener;
import auth.callbacks.AuthErrorCallback;
import auth.callbacks.AuthFacebookLoginCallback;
import auth.callbacks.AuthSuccessCallback;
import auth.callbacks.AuthUserErrorCallback;
import auth.callbacks.AuthUserSuccessCallback;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.verification.SmsRetrieverReceiver;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.verification.views.CodeDialogFragment;
import com.tan.android.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * FacebookCallback is used as a raw type, so onSuccess receives an Object and casts it to
 * LoginResult itself.
 */
public class AuthActivity extends BaseActivity implements AuthPresenter, FacebookCallback {

    /**
     * Request code of the Google sign-in result (see onActivityResult).
     */
    public static final int RC_SIGN_IN = 1;

    /**
     * Assigned by ButterKnife.bind in onCreate, so these are null until setContentView and bind
     * have run.
     */
    @BindView(R.id.tab_layout) public TabLayout tabLayout;
    @BindView(R.id.view_pager) public ViewPager viewPager;
    @BindView(R.id.close) public ImageButton close;

    /**
     * Created in setupViews; the forwarding callbacks ask it for the fragment at the pager's
     * current index.
     */
    public AuthPagerAdapter pagerAdapter;

    /**
     * Set in onCreate to a LoginPresenter built around this activity; every login result is sent
     * through it.
     */
    public AuthView presenter;

    /**
     * Chooses the opening tab in setupViews: true shows page 0, false shows page 1.
     */
    public boolean signIn = true;
    /**
     * Filled from intent extras in onCreate, and false when absent; together they pick the route
     * in onBackPressed2 and are copied into the code dialog's bundle.
     */
    public boolean orderHistory = false, cart = false, orderType = false, favoriteHome = false, favoriteMenuItem = false, fromNormal = false, elvetro = false;

    /**
     * Replaced on every onResume and registered with the LoginManager singleton, so results are
     * handled by the latest instance.
     */
    public com.facebook.CallbackManager callbackManager;
    public com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
    public TwitterAuthClient twitterAuthClient;


    /**
     * Null until an SMS flow starts; each flow assigns a new receiver, and onDestroy unregisters
     * the one held at that time.
     */
    public SmsRetrieverReceiver smsReceiver;
    /**
     * The code dialog that the SMS result handlers fill in; it stays null until onProfileUpdated
     * or onSignUpSubmitted first shows one.
     */
    public CodeDialogFragment codeDialogFragment;
    /**
     * These three launchers are registered in onCreate because registerForActivityResult must be
     * called before the activity is started.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> googleSignInLauncher;
    public androidx.activity.result.ActivityResultLauncher<Intent> smsRetrieverLauncher;
    public androidx.activity.result.ActivityResultLauncher<Intent> elvetroResultLauncher;

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (AuthView) presenter;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Binding comes after setContentView so that the ids can be found in the inflated layout.
        butterknife.ButterKnife.bind(this);
        setPresenter(new LoginPresenter(this));


        // With no extras at all, every flag keeps its field default.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            if (extras.containsKey("elvetro"))
                elvetro = extras.getBoolean("elvetro");

            if (extras.containsKey("fromNormal"))
                fromNormal = extras.getBoolean("fromNormal");

            // The containsKey check matters here: signIn defaults to true, and getBoolean on a
            // missing key would return false and open the wrong tab.
            if (extras.containsKey("sign_in"))
                signIn = extras.getBoolean("sign_in");

            if (extras.containsKey("order_history"))
                orderHistory = extras.getBoolean("order_history");

            if (extras.containsKey("cart")) cart = extras.getBoolean("cart");

            if (extras.containsKey("order_type"))
                orderType = extras.getBoolean("order_type");

            if (extras.containsKey("favorite_home"))
                favoriteHome = extras.getBoolean("favorite_home");

            if (extras.containsKey("favorite_menu_item"))
                favoriteMenuItem = extras.getBoolean("favorite_menu_item");
        }

        // Google sign-in result: if no data Intent is returned, nothing happens, not even a toast.
        // getResult throws ApiException on failure, which ends in the google_error toast.
        googleSignInLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                if (result != null) {
                    if (result.getData() != null) {
                        Intent googleSignInIntent = result.getData();
                        com.google.android.gms.tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(googleSignInIntent);
                        try {
                            GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);
                            if (account != null) {
                                showLoadingDialog();
                                // The account's email and ID token go to the presenter while the
                                // loading dialog is shown; the presenter's later callback
                                // dismisses it.
                                presenter.showMessage(account.getEmail(), account.getIdToken());
                            } else showToast(OrderCache.getInstance().getTranslation("google_error"));
                        } catch (com.google.android.gms.common.api.ApiException e) {
                            e.printStackTrace();
                            showToast(OrderCache.getInstance().getTranslation("google_error"));
                        }
                    }
                }
            }
        });

        // SMS consent result: the message text comes from the Play services extra, and an OTP of
        // the configured length is pulled from it.
        smsRetrieverLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                if (result != null) {
                    if (result.getData() != null) {
                        Intent data = result.getData();
                        String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                        if (message != null) {
                            // With an OTP length of 4 the pattern is \b\d{4}\b. For "Code 4821"
                            // the code is "4821". For "1111 or 2222" the loop keeps the last
                            // match, "2222". With no match, otpCode stays "" and the field is set
                            // to empty.
                            Pattern pattern = Pattern.compile(String.format("\\b\\d{%s}\\b", OrderCache.getInstance().getConcept().getOtpLength()));
                            String otpCode = "";
                            Matcher matcher = pattern.matcher(message);
                            while (matcher.find()) {
                                otpCode = matcher.group(0);
                            }
                            // The dialog may not have been created yet, so a missing dialog is
                            // skipped rather than dereferenced.
                            if (codeDialogFragment != null) {
                                codeDialogFragment.code.setText(otpCode);
                            }
                        }
                    }
                }
            }
        });

        // Result of the elvetro flow; any result code other than RESULT_OK leaves this screen
        // open.
        elvetroResultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Only a elvetro flow closes this screen on success, passing RESULT_OK back
                    // to its caller.
                    if (elvetro) {
                        AuthActivity.this.setResult(Activity.RESULT_OK, new Intent());
                        AuthActivity.this.finish();
                    }
                }
            }
        });

    }

    @Override
    public void setupViews() {
        // Slides the tab strip in once layout is done; View.GONE is passed along to the base
        // helper.
        animateOnLayout(Techniques.SlideInUp, 250L, tabLayout, View.GONE);
        pagerAdapter = new AuthPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Must run after setupWithViewPager so that the tabs follow the chosen page.
        viewPager.setCurrentItem(signIn ? 0 : 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page selection calls notifyDataSetChanged, so the adapter redraws its
                // pages.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The close button's handling lives in AuthBackClickListener, which receives this
        // activity.
        close.setOnClickListener(new AuthBackClickListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();

        // The presenter is restarted on every resume, not only at creation.
        presenter.start();

        callbackManager = com.facebook.CallbackManager.Factory.create();
        // Facebook login results reach onSuccess, onCancel or onError here only after
        // onActivityResult forwards them to this callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, this);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_sign_in_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, gso);


        // Twitter Auth
        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.twitter_api_key), getString(R.string.twitter_secret_key));

        // The Twitter config is built on every resume, but initialize installs the singleton only
        // once; later builds are discarded.
        TwitterConfig twitterConfig = new TwitterConfig.Builder(getApplicationContext())
                .logger(new DefaultLogger(android.util.Log.DEBUG))
                .twitterAuthConfig(authConfig)
                .debug(true)
                .build();
        Twitter.initialize(twitterConfig);

        // Any stored Twitter session is restored, and the active one is reselected.
        TwitterCore.getInstance().getSessionManager().getActiveSession();

        // A new client is made on each resume; onActivityResult passes unmatched results to it.
        twitterAuthClient = new TwitterAuthClient();

    }

    /**
     * Signs out of the Google client before getting the sign-in intent, so the flow starts without
     * a cached account; the result arrives in googleSignInLauncher's callback.
     */
    public void startGoogleSignIn() {
        showLoadingDialog();
        googleSignInClient.signOut();
        showLoadingDialog();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        googleSignInLauncher.launch(signInIntent, null);
    }

    /**
     * Clears any Facebook session, sets the app id from resources and asks for public_profile and
     * email; the result comes back through onActivityResult's final branch.
     */
    public void startFacebookLogin() {
        showLoadingDialog();
        LoginManager.getInstance().logOut();
        showLoadingDialog();
        com.facebook.FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        List<String> permissionNeeds = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 with RESULT_OK takes the same OTP parsing as smsRetrieverLauncher; a null
        // message is ignored.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

            if (message != null) {
                Pattern pattern = Pattern.compile(String.format("\\b\\d{%s}\\b", OrderCache.getInstance().getConcept().getOtpLength()));
                String otpCode = "";
                Matcher matcher = pattern.matcher(message);
                while (matcher.find()) {
                    otpCode = matcher.group(0);
                }
                if (codeDialogFragment != null) {
                    codeDialogFragment.code.setText(otpCode);
                }
            }
        } else if (requestCode == 1) {
            // Request code 1 equals RC_SIGN_IN and is handled the same way as the Google launcher
            // callback.
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);
                if (account != null) {
                    showLoadingDialog();
                    presenter.showMessage(account.getEmail(), account.getIdToken());
                } else showToast(OrderCache.getInstance().getTranslation("google_error"));
            } catch (com.google.android.gms.common.api.ApiException e) {
                e.printStackTrace();
                showToast(OrderCache.getInstance().getTranslation("google_error"));
            }
        } else {
            // Any other result goes to the Facebook callback manager first and then to the Twitter
            // client, so either login can pick it up.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            // Hand the result to a pending Twitter authorization, if any
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(Object o) {
        final com.facebook.AccessToken accessToken = ((LoginResult) o).getAccessToken();
        // Requests the logged-in user's Graph profile; AuthFacebookLoginCallback receives this
        // activity and the raw token string.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new AuthFacebookLoginCallback(this, accessToken.getToken()));

        Bundle parameters = new Bundle();
        // Limits the Graph response to the email field.
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        // Runs off the calling thread; the result reaches AuthFacebookLoginCallback later.
        request.executeAsync();

    }

    @Override
    public void onBackPressed2() {

        // Routes back navigation by precedence: elvetro, then fromNormal, orderType, orderHistory,
        // favoriteHome, favoriteMenuItem, and finally the default home-and-menu route. For
        // example, with only orderHistory set, OrdersActivity opens with CLEAR_TOP and
        // sign_in=true.
        dismissDialogs();
        Intent returnIntent = new Intent(this, MainActivity.class);
        // In the elvetro flow the caller gets RESULT_OK and no new screen is started.
        if (elvetro) {
            setResult(Activity.RESULT_OK, new Intent());
        } else {
            if (fromNormal) {
                returnIntent.putExtra("home", true);
                startActivity(returnIntent);
                // finishAffinity closes this task's stack behind the new home screen, and the
                // return skips the finish() below.
                finishAffinity();
                return;
            } else {
                if (orderType) {
                    returnIntent = new Intent(this, MainActivity.class);
                    returnIntent.putExtra("order_type", true);
                    returnIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    returnIntent.putExtra("cart", cart);

                    if (orderHistory) {
                        returnIntent = new Intent(this, OrdersActivity.class);
                        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (favoriteHome) {
                        returnIntent = new Intent(this, MainActivity.class);
                        returnIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    } else if (favoriteMenuItem) {
                        returnIntent = new Intent(this, MainActivity.class);
                        returnIntent.putExtra("menu", true);
                        returnIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    } else {
                        returnIntent.putExtra("home", true);
                        returnIntent.putExtra("menu", true);
                        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }
                // Every non-elvetro return path tells the destination that the user came from
                // sign-in.
                returnIntent.putExtra("sign_in", true);
                startActivity(returnIntent);
            }
        }
        // Reached on every path except fromNormal, which has already returned.
        finish();
    }

    @Override
    public void onBackPressed() {

        // Clears the pending favorite category and item in OrderCache before leaving, whatever the
        // route.
        OrderCache.getInstance().setFavoriteMenuCategory(null);
        OrderCache.getInstance().setFavoriteMenuItem(null);

        // The order-type and elvetro callers wait for a result, so they get RESULT_OK instead of
        // the default back handling.
        if (orderType || elvetro) {
            // These callers wait for a result, so they get RESULT_OK instead of the default back
            // handling.
            setResult(Activity.RESULT_OK, new Intent());
        } else {
            super.onBackPressed();
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only once an SMS flow has started, hence the null check.
        if (smsReceiver != null) this.unregisterReceiver(smsReceiver);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Extras are read only in onCreate, so a new intent updates getIntent() but not the flags.
        setIntent(newIntent);
    }

    @Override
    public void onEmailChanged(String email) {
        // The cast requires the adapter's item to be a KeyboardFragment; only the sign-in and
        // register fragments receive the email.
        KeyboardFragment currentFragment = (KeyboardFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        if (currentFragment instanceof SignInFragment) {
            ((SignInFragment) currentFragment).onEmailChanged(email);
        } else if (currentFragment instanceof RegisterFragment) {
            ((RegisterFragment) currentFragment).onEmailChanged(email);
        }

        // Dialogs are dismissed only for a non-empty email; an empty one leaves any loading dialog
        // up.
        if (!email.isEmpty()) dismissDialogs();

    }

    @Override
    public void onRegisterError(String error) {
        KeyboardFragment currentFragment = (KeyboardFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        if (currentFragment instanceof SignInFragment) {
            ((SignInFragment) currentFragment).onRegisterError(error);
        } else if (currentFragment instanceof RegisterFragment) {
            ((RegisterFragment) currentFragment).onRegisterError(error);
        }

        if (!error.isEmpty()) dismissDialogs();
    }

    @Override
    public void onPasswordChanged(String password) {
        // The password text is passed to the error dialog, with an empty string as its first
        // argument.
        showErrorDialog("", password);
    }

    @Override
    public void showError(String error) {
        showErrorDialog("", error);
    }

    public void showToast(String message) {
        // Dismissing first closes any loading dialog left open by the sign-in starters before the
        // toast appears.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onForgotPassword(String email) {

        KeyboardFragment currentFragment = (KeyboardFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        // Only the register fragment handles these results; on any other page they are dropped,
        // though dialogs still close for non-empty input.
        if (currentFragment instanceof RegisterFragment) {
            ((RegisterFragment) currentFragment).onForgotPassword(email);
        }

        if (!email.isEmpty()) dismissDialogs();

    }

    @Override
    public void onFacebookToken(String token) {
        KeyboardFragment currentFragment = (KeyboardFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        if (currentFragment instanceof RegisterFragment) {
            ((RegisterFragment) currentFragment).onFacebookToken(token);
        }

        if (!token.isEmpty()) dismissDialogs();

    }

    @Override
    public void onGoogleToken(String token) {
        KeyboardFragment currentFragment = (KeyboardFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        if (currentFragment instanceof RegisterFragment) {
            ((RegisterFragment) currentFragment).onGoogleToken(token);
        }

        if (!token.isEmpty()) dismissDialogs();

    }

    @Override
    public void onCancel() {
        dismissDialogs();
        // Facebook cancellation shows the translated facebook_error text.
        showToast(OrderCache.getInstance().getTranslation("facebook_error"));
    }

    @Override
    public void onSignUpRequested(String phoneNumber) {
        KeyboardFragment currentFragment = (KeyboardFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        if (currentFragment instanceof RegisterFragment) {
            ((RegisterFragment) currentFragment).onSignUpRequested(phoneNumber);
        }

        if (!phoneNumber.isEmpty()) dismissDialogs();

    }

    @Override
    public void onError(FacebookException error) {
        dismissDialogs();
        // The Facebook exception's own message becomes the toast text.
        showToast(error.getMessage());
    }

    @Override
    public void onProfileUpdated(final boolean guest, final String customer_id, final String email, final String password, final String phone_number) {
        dismissDialogs();

        // If a code dialog is already showing, it is only told that the SMS was sent again; no new
        // receiver or dialog is created.
        if (codeDialogFragment != null && codeDialogFragment.getDialog() != null && codeDialogFragment.getDialog().isShowing()) {
            codeDialogFragment.onSmsSent();
        } else {

            // The listener launches the consent intent through smsRetrieverLauncher; a missing
            // handler activity is caught and logged.
            smsReceiver = new SmsRetrieverReceiver();
            smsReceiver.listener = new SmsRetrieverReceiver.Listener() {
                @Override
                public void onTimeout() {

                }

                @Override
                public void onConsentIntent(Intent intent) {
                    if (intent != null) {
                        try {
                            smsRetrieverLauncher.launch(intent, null);
                        } catch (android.content.ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // The permission argument accepts only broadcasters that hold Play services' SEND
            // permission.
            this.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);

            // Listen for the verification SMS
            com.google.android.gms.tasks.Task<Void> task = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this).startSmsUserConsent(null);
            // Success and failure callbacks run on the main thread.
            Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, AuthUserSuccessCallback.instance);
            task.addOnFailureListener(executor, AuthErrorCallback.instance);

            // The dialog receives the screen's flags plus the customer's credentials and phone
            // number as arguments.
            Bundle bundle = new Bundle();
            bundle.putBoolean("guest", guest);
            bundle.putBoolean("order_history", orderHistory);
            bundle.putBoolean("cart", cart);
            bundle.putBoolean("order_type", orderType);
            bundle.putBoolean("favorite_home", favoriteHome);
            bundle.putBoolean("favorite_menu_item", favoriteMenuItem);
            bundle.putString("customer_id", customer_id);
            bundle.putString("email", email);
            bundle.putString("password", password);
            bundle.putString("phone_number", phone_number);

            codeDialogFragment = new CodeDialogFragment();
            codeDialogFragment.setArguments(bundle);
            codeDialogFragment.show(getSupportFragmentManager(), CodeDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Like onProfileUpdated, but it first closes any existing code dialog. It always starts a new
     * receiver, uses the other pair of task callbacks, and passes guest=false with an empty phone
     * number.
     */
    @Override
    public void onSignUpSubmitted(final String customer_id, final String email, final String password) {
        dismissDialogs();
        if (codeDialogFragment != null) codeDialogFragment.dismiss();
        smsReceiver = new SmsRetrieverReceiver();
        smsReceiver.listener = new SmsRetrieverReceiver.Listener() {
            @Override
            public void onTimeout() {

            }

            @Override
            public void onConsentIntent(Intent intent) {
                if (intent != null) {
                    try {
                        smsRetrieverLauncher.launch(intent, null);
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        this.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);

        // Listen for the verification SMS
        com.google.android.gms.tasks.Task<Void> task = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this).startSmsUserConsent(null);
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, AuthSuccessCallback.instance);
        task.addOnFailureListener(executor, AuthUserErrorCallback.instance);


        Bundle bundle = new Bundle();
        bundle.putBoolean("guest", false);
        bundle.putBoolean("order_history", orderHistory);
        bundle.putBoolean("cart", cart);
        bundle.putBoolean("order_type", orderType);
        bundle.putBoolean("favorite_home", favoriteHome);
        bundle.putBoolean("favorite_menu_item", favoriteMenuItem);
        bundle.putString("customer_id", customer_id);
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("phone_number", "");

        codeDialogFragment = new CodeDialogFragment();
        codeDialogFragment.setArguments(bundle);
        codeDialogFragment.show(getSupportFragmentManager(), CodeDialogFragment.class.getSimpleName());
    }

    @Override
    public void trackEvent(String name, HashMap<String, String> parm, String screenName, double value) {
        // Passes the event through to the base class's analytics recorder.
        recordAnalyticsEvent(name, parm, screenName, value);
    }

    /**
     * Saves the chosen language, logs it in upper case (for example "ar" becomes "AR"), updates
     * the resource locale, and stores "en-us" or "ar-sa" depending on isEnglish. It then restarts
     * this screen so the views reload in the new language.
     */
    public void changeLanguage(String localization) {
        HashMap<String, String> languageParms = new HashMap<>();
        SharedPreferences.Editor editor = LanguageManager.getInstance().prefs.edit();
        editor.putString("languageSetting", localization);
        editor.apply();
        languageParms.put("ChangeLanguage", localization.toUpperCase());
        recordAnalyticsEvent("ChangeLanguage", languageParms, null, 0);

        LanguageManager.getInstance().applyLanguage(this);
        android.content.res.Configuration configuration = new android.content.res.Configuration();
        configuration.locale = new java.util.Locale(localization);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        PreferencesStore.instance.saveLanguage(LanguageManager.getInstance().isEnglish() ? "en-us" : "ar-sa");

        presenter.hideProgress();
        // A fresh AuthActivity starts with no extras, so every flag returns to its default.
        startActivity(new Intent(this, AuthActivity.class));
        finish();
    }

}
