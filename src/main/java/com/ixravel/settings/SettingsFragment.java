/*
 * Settings screen that switches between a signed-in menu and sign-in buttons, and handles logout,
 * language switching and the version label. onCreate keeps the fragment instance and creates a
 * SettingsPresenterImpl. onCreateView inflates the layout and binds the views. onResume calls
 * presenter.start() and then refreshAuthViews(), which reads CustomerStore to decide which group
 * of views is shown. setupViews wires every row and button, tints the icons and fills the version
 * text. registerListeners sets the labels from OrderCache translations.
 */
package com.ixravel.settings;

import android.content.Intent;
import app.base.BaseActivity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import app.util.CartUtils;
import app.util.AppUtilsKt;
import app.base.KeyboardFragment;
import app.settings.SettingsPresenter;
import app.settings.SettingsPresenterFactory;
import app.settings.SettingsPresenterImpl;
import app.api.PreferencesStore;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.session.TransitionAnimations;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.GuestActivity;
import com.ixravel.auth.views.SignUpActivity;
import com.ixravel.branches.BranchesActivity;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.tan.android.R;

import java.util.HashMap;
import java.util.Locale;

public class SettingsFragment extends KeyboardFragment implements SettingsPresenterFactory {


    @BindView(R.id.build)
    public TextView versionBuild;

    @BindView(R.id.change_store_icon)
    public ImageView changeStoreIcon;

    @BindView(R.id.loyalty_icon)
    public ImageView loyaltyIcon;

    @BindView(R.id.loyalty_title)
    public TextView loyaltyLabel;


    @BindView(R.id.stores_icon)
    public ImageView storesIcon;

    @BindView(R.id.feedback_icon)
    public ImageView feedbackIcon;

    @BindView(R.id.orders_icon)
    public ImageView orderHistoryIcon;

    @BindView(R.id.account_icon)
    public ImageView accountIcon;

    @BindView(R.id.favorites_icon)
    public ImageView favoritesIcon;

    @BindView(R.id.log_out_icon)
    public ImageView logOutIcon;

    @BindView(R.id.account)
    public ConstraintLayout accountContainer;

    @BindView(R.id.orders)
    public ConstraintLayout orderHistoryContainer;

    @BindView(R.id.favorites)
    public ConstraintLayout favoritesContainer;

    @BindView(R.id.feedback)
    public ConstraintLayout feedbackContainer;

    @BindView(R.id.stores)
    public ConstraintLayout storesContainer;

    @BindView(R.id.change_store)
    public ConstraintLayout changeStoreContainer;

    @BindView(R.id.log_out)
    public ConstraintLayout logOutContainer;

    @BindView(R.id.change_store_title)
    public TextView changeStoreLabel;

    @BindView(R.id.stores_title)
    public TextView storesLabel;

    @BindView(R.id.feedback_title)
    public TextView feedbackLabel;

    @BindView(R.id.account_title)
    public TextView accountLabel;

    @BindView(R.id.favorites_title)
    public TextView favoritesLabel;

    @BindView(R.id.orders_title)
    public TextView orderHistoryLabel;

    @BindView(R.id.language_icon)
    public ImageView languageIcon;


    @BindView(R.id.language)
    public ConstraintLayout languageContainer;

    @BindView(R.id.language_title)
    public TextView languageLabel;

    @BindView(R.id.log_out_title)
    public TextView logOutLabel;

    @BindView(R.id.sign_in)
    public MaterialButton signIn;

    @BindView(R.id.sign_up)
    public MaterialButton signUp;

    @BindView(R.id.guest)
    public MaterialButton guest;

    //presenter
    public SettingsPresenter presenter;


    /**
     * Casts the argument to SettingsPresenter, so any other type throws ClassCastException. It
     * replaces the presenter that onCreate created.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (SettingsPresenter) presenter;
    }


    /**
     * Toggles two mirror-image groups. Without a customer, the account, favorites, orders and
     * log-out rows are GONE and the sign-in, sign-up and guest buttons are VISIBLE. With a
     * customer, the reverse holds. Each view is null-checked, so a call made before the views are
     * bound skips that view instead of throwing.
     */
    public void refreshAuthViews() {
        if (!CustomerStore.instance.hasCustomer()) {
            if (accountContainer != null)
                accountContainer.setVisibility(View.GONE);

            if (favoritesContainer != null)
                favoritesContainer.setVisibility(View.GONE);

            if (orderHistoryContainer != null)
                orderHistoryContainer.setVisibility(View.GONE);

            if (logOutContainer != null)
                logOutContainer.setVisibility(View.GONE);

            if (signIn != null)
                signIn.setVisibility(View.VISIBLE);

            if (signUp != null)
                signUp.setVisibility(View.VISIBLE);

            if (guest != null)
                guest.setVisibility(View.VISIBLE);


        } else {
            if (accountContainer != null)
                accountContainer.setVisibility(View.VISIBLE);

            if (favoritesContainer != null)
                favoritesContainer.setVisibility(View.VISIBLE);

            if (orderHistoryContainer != null)
                orderHistoryContainer.setVisibility(View.VISIBLE);

            if (logOutContainer != null)
                logOutContainer.setVisibility(View.VISIBLE);


            if (signIn != null)
                signIn.setVisibility(View.GONE);

            if (signUp != null)
                signUp.setVisibility(View.GONE);

            if (guest != null)
                guest.setVisibility(View.GONE);
        }

    }

    @Override
    public void trackEvent(String event, HashMap<String, String> properties, String revenueType, double value) {
        // If the fragment is detached, getActivity() is null and the event is dropped. The cast
        // requires the host to be MainActivity; any other host throws ClassCastException.
        if (getActivity() != null)
            ((MainActivity) getActivity()).recordAnalyticsEvent(event, properties, revenueType, value);
    }

    /**
     * Despite its name, this only sets label texts; click listeners are attached in setupViews.
     * Three labels use getTranslationOrDefault with an English fallback. The rest use
     * getTranslation, which has no fallback.
     */
    @Override
    public void registerListeners() {

        changeStoreLabel.setText(OrderCache.getInstance().getTranslation("franchise"));
        loyaltyLabel.setText(OrderCache.getInstance().getTranslationOrDefault("loyalty_page", "Loyalty Page"));
        storesLabel.setText(OrderCache.getInstance().getTranslation("our_branches"));
        feedbackLabel.setText(OrderCache.getInstance().getTranslation("leave_review"));
        accountLabel.setText(OrderCache.getInstance().getTranslation("account"));
        favoritesLabel.setText(OrderCache.getInstance().getTranslation("my_favorites"));
        orderHistoryLabel.setText(OrderCache.getInstance().getTranslation("order_history"));
        logOutLabel.setText(OrderCache.getInstance().getTranslation("log_out"));
        languageLabel.setText(OrderCache.getInstance().getTranslation("switch_language"));
        signIn.setText(OrderCache.getInstance().getTranslation("sign_in"));
        signUp.setText(OrderCache.getInstance().getTranslation("sign_up"));
        guest.setText(OrderCache.getInstance().getTranslationOrDefault("continue_guest", "Continue as Guest"));

    }

    @Override
    public void loadData() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance survives configuration changes such as rotation without onCreate
        // running again. The presenter below is therefore created once per fragment instance, not
        // once per view.
        setRetainInstance(true);

        presenter = new SettingsPresenterImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding has to follow inflation, because every @BindView field is looked up in this
        // view. The fields are null until this call.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Both calls run on every resume. When the user returns from the sign-in, sign-up or guest
        // screens, the visible group follows whatever customer state CustomerStore then holds.
        presenter.start();

        refreshAuthViews();

    }

    @Override
    public void setupViews() {
        // The change-store row is hidden. The click handler attached to it below has an effect
        // only if the row is made visible again.
        changeStoreContainer.setVisibility(View.GONE);

        storesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), BranchesActivity.class));

                // overridePendingTransition has to come right after startActivity to apply the
                // app's enter and exit animations to that transition. The same pattern repeats in
                // each navigation handler below.
                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        changeStoreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), ConceptsActivity.class));

                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        feedbackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));

                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        orderHistoryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), OrdersActivity.class));

                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        accountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));

                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        favoritesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), FavoritesActivity.class));

                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        logOutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout signs out of Facebook and Google, then clears local state: the order
                // session, the stored token and the customer. Finally it reruns presenter.start()
                // and refreshAuthViews(), so the screen switches to the sign-in buttons without
                // navigating away.
                LoginManager.getInstance().logOut();

                // The Google client is built with the same default sign-in options, which request
                // an ID token for the app's client id and the email scope, so signOut acts on that
                // configuration.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(SettingsFragment.this.getString(R.string.google_sign_in_client_id))
                        .requestEmail()
                        .build();

                com.google.android.gms.auth.api.signin.GoogleSignInClient mGoogleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(getActivity(), gso);
                // signOut returns a Task that is not awaited here, so the local state below is
                // cleared straight away whatever the Google result.
                mGoogleSignInClient.signOut();
                OrderCache.getInstance().clearSession();
                PreferencesStore.instance.clearToken();
                // The customer is cleared before refreshAuthViews, so the refresh takes the
                // no-customer branch.
                CustomerStore.instance.setCustomer(null);
                presenter.start();
                refreshAuthViews();

            }
        });

        languageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> wayPoint = new HashMap<>();

                // Flips the stored setting. Example: while the language is English,
                // "languageSetting" is written as "ar" and the event carries ChangeLanguage=AR.
                // Otherwise it is written as "en" with ChangeLanguage=EN.
                if (LanguageManager.getInstance().isEnglish()) {
                    CartUtils.putString(LanguageManager.getInstance().prefs, "languageSetting", "ar");

                    wayPoint.put("ChangeLanguage", "AR");
                } else {
                    CartUtils.putString(LanguageManager.getInstance().prefs, "languageSetting", "en");

                    wayPoint.put("ChangeLanguage", "EN");
                }

                trackEvent("ChangeLanguage", wayPoint, null, 0);

                // Runs after the new setting has been written to LanguageManager's prefs.
                LanguageManager.getInstance().applyLanguage(getActivity());

                Configuration config = new Configuration();

                // isEnglish() is read again after applyLanguage, so the locale here and the tag
                // saved at 482 both follow what LanguageManager reports now: "en" pairs with
                // "en-us" and "ar" pairs with "ar-sa".
                Locale locale = new Locale(LanguageManager.getInstance().isEnglish() ? "en" : "ar");
                config.locale = locale;

                // The new Configuration sets only the locale and is applied to this fragment's
                // resources at once.
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());

                PreferencesStore.instance.saveLanguage(LanguageManager.getInstance().isEnglish() ? "en-us" : "ar-sa");

                // Runs after saveLanguage, once the new language tag has been stored.
                presenter.syncPushToken();

                Intent i = new Intent(getActivity(), MainActivity.class);
                i.putExtra("settings", true);
                // MainActivity is started again with the "settings" extra and this activity is
                // finished, so the screens are rebuilt under the new locale.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(i);
                getActivity().finish();

            }
        });

        // Each icon is tinted with the same primary color, looked up again for every icon.
        changeStoreIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));
        loyaltyIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));
        storesIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));
        feedbackIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));

        accountIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));
        favoritesIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));
        orderHistoryIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));
        logOutIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));

        languageIcon.setColorFilter(AppUtilsKt.getPrimaryColor(getActivity()));

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AuthActivity.class);
                // The sign-in, sign-up and guest screens all receive "settings"=true.
                i.putExtra("settings", true);
                getActivity().startActivity(i);

                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SignUpActivity.class);
                i.putExtra("settings", true);
                getActivity().startActivity(i);

                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GuestActivity.class);

                i.putExtra("settings", true);

                getActivity().startActivity(i);

                getActivity().overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        // The "version_build" translation is used as a template: "(x)" becomes versionName and
        // "(y)" becomes versionCode, each passed through toArabicDigits. Example: "Version (x)
        // build (y)" with name "2.3" and code 45 yields the template filled with those two values.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

            String versionName = pInfo.versionName;

            String versionCode = String.valueOf(pInfo.versionCode);

            versionBuild.setText(OrderCache.getInstance().getTranslation("version_build").replace("(x)", AppUtilsKt.toArabicDigits(versionName)).replace("(y)", AppUtilsKt.toArabicDigits(versionCode)));

            // The label is made visible only on success. If the package lookup fails, the stack
            // trace is printed and the label keeps its layout visibility.
            versionBuild.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }
}
