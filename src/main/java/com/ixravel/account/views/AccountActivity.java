/*
 * An account screen that shows the user's name, phone and email, a bookmarked-address area, and
 * buttons to edit, change the password, add an address and log out. onCreate inflates the layout,
 * binds the views and creates an AddressPresenter2 with this activity passed in. onResume shows a
 * loading dialog and then calls start and clearAddressFields on it. The AddressPresenter methods
 * implemented here are what fill the profile texts, switch between the address list and the empty
 * state, and toggle the email and change-password views. Back navigation always hands control to
 * MainActivity and finishes this screen. Logout clears the social sign-ins and local session
 * first.
 */
package com.ixravel.account.views;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;

import app.account.address.AddressAdapter;
import app.account.address.AddressPresenter;
import app.account.address.AddressPresenter2;
import app.account.address.AddressView;
import app.account.listeners.AccountActivityBackListener;
import app.account.listeners.EditProfileOpenListener;
import app.base.BaseActivity;
import app.api.PreferencesStore;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.session.TransitionAnimations;
import app.util.AppUtilsKt;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.button.MaterialButton;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class AccountActivity
        extends BaseActivity implements AddressPresenter {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.back)
    public MaterialButton back;

    @BindView(R.id.action)
    public MaterialButton action;

    @BindView(R.id.cart)
    public ConstraintLayout cart;

    @BindView(R.id.your_details_label)
    public TextView details;

    @BindView(R.id.bookmarked_addresses_label)
    public TextView bookmarkedAddressesLabel;

    @BindView(R.id.full_name)
    public TextView fullName;

    @BindView(R.id.phone_number)
    public TextView phoneNumber;

    @BindView(R.id.email)
    public TextView email;

    @BindView(R.id.log_out)
    public MaterialButton logOut;

    @BindView(R.id.add_address)
    public MaterialButton addAddress;

    @BindView(R.id.rv_bookmarked_addresses)
    public RecyclerView rvAddresses;

    @BindView(R.id.empty_addresses)
    public LinearLayout emptyAddresses;

    @BindView(R.id.empty_addresses_title)
    public TextView emptyAddressesTitle;

    @BindView(R.id.empty_addresses_message)
    public TextView emptyAddressesMessage;

    @BindView(R.id.empty_add)
    public MaterialButton emptyAdd;

    @BindView(R.id.empty_addresses_subtitle)
    public TextView emptyAddressesSubtitle;

    @BindView(R.id.change_password)
    public MaterialButton changePassword;

    /**
     * onCreate assigns an AddressPresenter2 built around this activity, and setPresenter can swap
     * it out. onResume uses it, so it must be set before the screen resumes.
     */
    public AddressView presenter;

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the object is not an AddressView.
        this.presenter = (AddressView) presenter;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // The content view must be set first, because binding looks the annotated ids up in the
        // decor view and fails on any missing one.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Created after binding so the views exist when the presenter first runs. It is not
        // started here; start happens in onResume.
        presenter = new AddressPresenter2(this);

    }

    @Override
    public void trackEvent(String eventName, HashMap<String, String> eventProperties, String userId, double revenue) {
        // All four arguments are passed on unchanged to recordAnalyticsEvent.
        recordAnalyticsEvent(eventName, eventProperties, userId, revenue);
    }

    @Override
    public void saveAddress(String firstName, String lastName, String address2, String apartment, String selectedTypeAddress) {
        // The parameters are used as they stand: first and last name make the full name, address2
        // is shown as the phone number and apartment as the email. For example, "A" and "B" become
        // "A B", and a null last name would show as "A null".
        fullName.setText(firstName + " " + lastName);
        // getConceptKey is compared without regard to case with a fixed key. A null key throws
        // here.
        if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            // Replace the leading digit with the country's dialing code
            if (address2 != null && !address2.isEmpty()) {
                // substring(1) drops exactly one leading character, whatever it is. For example, a
                // dialing code "+12" and an address2 of "0345" give "+12345". The null and empty
                // check avoids calling substring on an empty string.
                address2 = OrderCache.getInstance().getConcept().getDialingCode() + address2.substring(1);
            }
            // Email is hidden only for the matching concept. Otherwise its visibility is left as
            // it was, and the text below is still set in both cases.
            email.setVisibility(View.GONE);
        }
        // The value passed to toArabicDigits is the one after any dialing-code rewrite.
        phoneNumber.setText(AppUtilsKt.toArabicDigits(address2));
        email.setText(apartment);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The key is only compared when isLoading is true, so a null key throws only on that path.
        String key = OrderCache.getInstance().getConceptKey();
        if (isLoading) {
            // With isLoading true, email is visible unless the concept key matches. With false,
            // email is always hidden.
            email.setVisibility(key.equalsIgnoreCase("CQcFAwgLDA0") ? View.GONE : View.VISIBLE);
        } else {
            email.setVisibility(View.GONE);

        }

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void registerListeners() {
        // Despite its name, this method only sets label texts from the order cache translations;
        // click handlers are attached in setupViews. Calls with getTranslationOrDefault fall back
        // to the given English text, while getTranslation calls have no fallback here.
        back.setText(OrderCache.getInstance().getTranslation("back"));
        title.setText(OrderCache.getInstance().getTranslation("account"));
        action.setText(OrderCache.getInstance().getTranslation("edit_caps"));
        // Only this label is upper-cased after lookup, so a lower-case translation still shows in
        // capitals.
        changePassword.setText(OrderCache.getInstance().getTranslationOrDefault("change_password_caps", "CHANGE PASSWORD").toUpperCase());

        details.setText(OrderCache.getInstance().getTranslationOrDefault("your_details_caps", "YOUR DETAILS"));
        logOut.setText(OrderCache.getInstance().getTranslation("logout_caps"));

        bookmarkedAddressesLabel.setText(OrderCache.getInstance().getTranslationOrDefault("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES"));
        addAddress.setText(OrderCache.getInstance().getTranslationOrDefault("add_an_address_caps", "ADD AN ADDRESS"));
        emptyAddressesTitle.setText(OrderCache.getInstance().getTranslationOrDefault("no_previous_address_found", "No previous address found"));
        emptyAddressesSubtitle.setText(OrderCache.getInstance().getTranslationOrDefault("you_dont_have_any_addresses_saved_yet", "You don’t have any address saved yet."));
        emptyAddressesMessage.setText(OrderCache.getInstance().getTranslationOrDefault("press_on_the_button_to_add_one", "Press on the button to add one"));
        emptyAdd.setText(OrderCache.getInstance().getTranslationOrDefault("add_new_address_caps", "ADD NEW ADDRESS"));
    }


    @Override
    public void showEmptyState() {

    }

    @Override
    public void showAddresses(LinkedList<Address> addresses) {

        // A null list throws here. An empty list shows the empty-state panel and hides both the
        // list and the add button.
        if (addresses.size() > 0) {
            // The adapter is built from the presenter and false, not from the addresses argument.
            // The list only decides which layout is visible.
            AddressAdapter addressAdapter = new AddressAdapter(presenter, false);
            rvAddresses.setAdapter(addressAdapter);
            rvAddresses.setVisibility(View.VISIBLE);
            emptyAddresses.setVisibility(View.GONE);
            // The add button appears only when the application's order types are non-null and
            // include DELIVERY.
            if (OrderCache.getInstance().getApplication().getAttributes().getOrderTypes() != null && OrderCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DELIVERY)) {
                addAddress.setVisibility(View.VISIBLE);
            } else {
                addAddress.setVisibility(View.GONE);

            }


        } else {
            addAddress.setVisibility(View.GONE);
            emptyAddresses.setVisibility(View.VISIBLE);
            rvAddresses.setVisibility(View.GONE);
        }
        // Runs on both branches, closing the loading dialog that onResume opened before starting
        // the presenter.
        dismissDialogs();
    }

    @Override
    public void showSearchResult(String s) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void searchLocation(String query) {

    }

    @Override
    public void selectLocation(String location) {

        // Any open dialog is closed before the location text is shown as a short toast.
        dismissDialogs();
        Toast.makeText(this, location, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeLocation(String location) {

    }

    @Override
    public void setSelectedLocation(String location) {

    }

    @Override
    public void loadLocations() {

    }

    @Override
    public void refreshLocations() {

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The refreshing flag controls only the change-password button: true shows it and false
        // removes it from the layout.
        if (isRefreshing) {
            changePassword.setVisibility(View.VISIBLE);
        } else {
            changePassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLocationAddress(String s) {

    }

    @Override
    public void onBackPressed() {
        // The extras open MainActivity with only menu set to true. REORDER_TO_FRONT brings an
        // existing MainActivity instance to the top instead of stacking a new one.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("home", false);
        intent.putExtra("menu", true);
        intent.putExtra("cart", false);
        intent.putExtra("settings", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(TransitionAnimations.getFallbackEnterAnimation(), TransitionAnimations.getReverseAnimation());
        // This screen is finished, so going back never returns here. Logout relies on this too.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including returning from ChangePasswordActivity or
        // AddressActivity, which are started without finishing this screen.
        showLoadingDialog();
        presenter.start();
        presenter.clearAddressFields();
    }

    @Override
    public void deleteAddress(String addressId) {
    }

    @Override
    public void setupViews() {
        // Configures the shared toolbar: back and edit are shown and the cart is hidden.
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        action.setVisibility(View.VISIBLE);

        back.setOnClickListener(new AccountActivityBackListener(this));
        action.setOnClickListener(new EditProfileOpenListener(this));
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout runs in a fixed order: Facebook logout, then Google sign-out, then
                // clearing the local session, token and customer, and finally navigating back to
                // the main menu.
                LoginManager.getInstance().logOut();

                // Sign-in options derived from the defaults, carrying the app's server client id
                String string = AccountActivity.this.getString(R.string.google_sign_in_client_id);
                GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(string).requestEmail().build();


                // signOut returns a Task that is not awaited, so local clearing continues at once.
                com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(AccountActivity.this, googleSignInOptions).signOut();


                // The cached session, stored token and current customer are all cleared before
                // leaving, so MainActivity opens without the previous user's data.
                OrderCache.getInstance().clearSession();
                PreferencesStore.instance.clearToken();
                CustomerStore.instance.setCustomer(null);
                onBackPressed();
            }
        });

        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on top of this activity without finishing it, and the enter and exit
                // animations play forward.
                Intent intent = new Intent(AccountActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        emptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountActivity.this, AddressActivity.class);
                // Both add buttons launch AddressActivity the same way, with fromAccount set to
                // true.
                intent.putExtra("fromAccount", true);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });

        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountActivity.this, AddressActivity.class);
                intent.putExtra("fromAccount", true);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
            }
        });
    }


}
