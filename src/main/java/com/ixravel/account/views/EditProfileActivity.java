/*
 * Account screen where the user edits first name, last name, phone and email (the email row is
 * hidden for one concept), sets a new password and sees bookmarked addresses. The AddressView in
 * addressView is created with this activity as its callback target, and onResume starts it, clears
 * its fields and passes it the "locations" intent extra. Among the callbacks, saveAddress fills
 * the form, five methods each show or hide one field's error label, showAddresses and
 * showEmptyState control the address list, and loadLocations confirms the update and closes the
 * screen. The action button, or Done on the confirm-password keyboard, submits the form.
 */
package com.ixravel.account.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.account.address.AddressAdapter;
import app.account.address.AddressPresenter;
import app.account.address.AddressPresenter2;
import app.account.address.AddressView;
import app.account.listeners.EditProfileBackListener;
import app.base.BaseActivity;
import app.session.CustomerStore;
import app.session.OrderCache;

import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;

public class EditProfileActivity extends BaseActivity implements AddressPresenter {

    @BindView(R.id.action)
    public MaterialButton action;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.first_name_error)
    public TextView firstNameError;
    @BindView(R.id.last_name_error)
    public TextView lastNameError;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.new_password_error)
    public TextView newPasswordError;
    @BindView(R.id.confirm_password_error)
    public TextView confirmPasswordError;
    @BindView(R.id.first_name_label)
    public TextView firstNameLabel;
    @BindView(R.id.last_name_label)
    public TextView lastNameLabel;
    @BindView(R.id.email_address_label)
    public TextView emailAddressLabel;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.bookmarked_addresses_label)
    public TextView addressLabel;
    @BindView(R.id.first_name)
    public EditText firstName;
    @BindView(R.id.last_name)
    public EditText lastName;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.email_address)
    public EditText email;
    @BindView(R.id.new_password)
    public EditText newPassword;
    @BindView(R.id.confirm_password)
    public EditText confirmPassword;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.email_address_container)
    public CardView emailContainer;
    @BindView(R.id.password_container)
    public LinearLayout passwordContainer;
    @BindView(R.id.rv_bookmarked_addresses)
    public RecyclerView rvAddresses;

    /**
     * Set to an AddressPresenter2 in onCreate or replaced through setPresenter, where an argument
     * that is not an AddressView throws ClassCastException.
     */
    public AddressView addressView;

    @Override
    public void setPresenter(Object presenter){
        this.addressView = (AddressView) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Views are bound before the presenter is built, so the fields are set for any callback it
        // makes.
        ButterKnife.bind(this, getWindow().getDecorView());

        this.addressView = new AddressPresenter2(this);
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, String> params, String presenterName, double itemPrice) {
        recordAnalyticsEvent(eventName, params, presenterName, itemPrice);
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showLocationAddress(String address) {
        // An empty text hides the last-name error; otherwise the text is shown under last name and
        // dialogs are dismissed after the label is updated.
        if (address.isEmpty()) {
            lastNameError.setVisibility(View.GONE);
        } else {
            lastNameError.setText(address);
            lastNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    /**
     * Fills the form as name, last name, phone and email in that order, replacing what the fields
     * held, since this runs again on every resume.
     */
    @Override
    public void saveAddress(String name, String street, String building, String flatNumber, String landmark) {
        firstName.setText(name);
        lastName.setText(street);

        // For this concept the phone number gets the dialing code and is read-only, the e-mail is editable
        if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            // building.substring(1) drops the first character before the dialing code goes on; an
            // empty or missing building stays as it is. Example: with dialing code 966, "0501234567" becomes
            // "966501234567".
            if (building != null && !building.isEmpty()) {
                building = OrderCache.getInstance().getConcept().getDialingCode() + building.substring(1);
            }
            email.setEnabled(true);
            phoneNumber.setEnabled(false);
        } else {
            // Other concepts lock the e-mail field and let the phone be edited; the phone keeps
            // the value it was given.
            email.setEnabled(false);
            phoneNumber.setEnabled(true);
        }

        // Runs after the concept check, so the phone shown through toArabicDigits already carries
        // any dialing code added above.
        phoneNumber.setText(AppUtilsKt.toArabicDigits(building));
        email.setText(flatNumber);

        // Re-applies toArabicDigits to the phone text after each edit.
        TextWatcher phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The watcher is removed before setText because setText fires the watchers again,
                // which would re-enter this method without end; it is added back afterwards.
                phoneNumber.removeTextChangedListener(this);
                //change the content of your EditText.
                phoneNumber.setText(AppUtilsKt.toArabicDigits(phoneNumber.getText().toString()));
                //move the cursor at the last of your EditText.
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);
            }
        };

        phoneNumber.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    public void showEmptyState() {
        // With no addresses, both the heading and the list are hidden.
        addressLabel.setVisibility(View.GONE);
        rvAddresses.setVisibility(View.GONE);
    }

    @Override
    public void showAddresses(LinkedList<Address> addresses) {
        addressLabel.setVisibility(View.VISIBLE);
        rvAddresses.setVisibility(View.VISIBLE);

        // Both are shown first, then an empty list hides the recycler again, leaving only the
        // heading visible; dialogs are dismissed in both cases.
        if (addresses.size() > 0) {
            AddressAdapter mAdapter = new AddressAdapter(this.addressView, true);
            rvAddresses.setAdapter(mAdapter);
            rvAddresses.setVisibility(View.VISIBLE);
        } else {
            rvAddresses.setVisibility(View.GONE);
        }
        dismissDialogs();
    }

    @Override
    public void showError(String message) {
        // Empty text hides the confirm-password error; any other text shows it and then dismisses
        // dialogs.
        if (message.isEmpty()) {
            confirmPasswordError.setVisibility(View.GONE);
        } else {
            confirmPasswordError.setText(message);
            confirmPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showMessage(String message) {
        // Same rule for the label under the new password.
        if (message.isEmpty()) {
            newPasswordError.setVisibility(View.GONE);
        } else {
            newPasswordError.setText(message);
            newPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showSearchResult(String message) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {
        // Labels and hints come from OrderCache translations; only action and the last-name label
        // have an English fallback, and nothing here is upper-cased.
        back.setText(OrderCache.getInstance().getTranslation("back"));
        title.setText(OrderCache.getInstance().getTranslation("account"));
        action.setText(OrderCache.getInstance().getTranslationOrDefault("done_caps", "DONE"));
        firstNameLabel.setText(OrderCache.getInstance().getTranslation("first_name"));
        lastNameLabel.setText(OrderCache.getInstance().getTranslationOrDefault("last_name", "LAST NAME"));
        emailAddressLabel.setText(OrderCache.getInstance().getTranslation("email_address"));
        phoneNumberLabel.setText(OrderCache.getInstance().getTranslation("phone_number"));
        firstName.setHint(OrderCache.getInstance().getTranslation("enter_first_name"));
        lastName.setHint(OrderCache.getInstance().getTranslation("enter_last_name"));
        phoneNumber.setHint(OrderCache.getInstance().getTranslation("enter_phone_number_caps"));
        email.setHint(OrderCache.getInstance().getTranslation("enter_email"));
        newPassword.setHint(OrderCache.getInstance().getTranslation("enter_new_password"));
        confirmPassword.setHint(OrderCache.getInstance().getTranslation("confirm_new_password"));
        addressLabel.setText(OrderCache.getInstance().getTranslation("bookmarked_addresses_caps"));
    }

    @Override
    public void searchLocation(String query) {
        // Shows an error dialog with an empty first argument and the query as the second, without
        // dismissing dialogs first.
        showErrorDialog("", query);
    }

    @Override
    public void selectLocation(String locationId) {

    }

    @Override
    public void removeLocation(String locationId) {
        // Drives the phone number error label with the same rule: empty hides it, other text shows
        // it.
        if (locationId.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(locationId);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void setSelectedLocation(String locationId) {
        // Drives the first name error label the same way.
        if (locationId.isEmpty()) {
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameError.setText(locationId);
            firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void loadLocations() {
        try {
            dismissDialogs();
            // Success path: shows the profile_updated translation, which has no fallback here,
            // then leaves through onBackPressed and finish; a NullPointerException along the way
            // is caught and dropped.
            Toast.makeText(this, OrderCache.getInstance().getTranslation("profile_updated"),
                    Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        } catch (NullPointerException ignore) {

        }
    }

    @Override
    public void refreshLocations() {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onResume() {
        super.onResume();
        this.addressView.start();
        this.addressView.clearAddressFields();
        // Reads the "locations" string extra, using an empty string when that key is absent, and
        // hands it over after start and clearAddressFields have run.
        this.addressView.setLocationName(getIntent().getExtras().getString("locations", ""));
    }

    @Override
    public void deleteAddress(String pk) {

    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        // Unlike the password screen, action is visible here and is the submit button.
        action.setVisibility(View.VISIBLE);

        back.setOnClickListener(new EditProfileBackListener(this));

        // For this one concept the email label and its container are hidden entirely; saveAddress
        // still fills the field.
        if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            emailAddressLabel.setVisibility(View.GONE);
            emailContainer.setVisibility(View.GONE);
        }

        confirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Done on the confirm-password keyboard submits through action.performClick, the
                // same path as a tap, then hides the keyboard. Returning true consumes the event,
                // while other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    action.performClick();
                    InputMethodManager iim = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    iim.hideSoftInputFromWindow(confirmPassword.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });


        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed before sending. The phone has its "+" removed before
                // toWesternDigits, so " +966501 " trims to "+966501" and becomes "966501". The
                // email sent comes from the stored customer in CustomerStore, not from the email
                // field. The argument order is first name, last name, phone, email, new password,
                // confirmation.
                showLoadingDialog();
                addressView.showAddressFields(firstName.getText().toString().trim(),
                        lastName.getText().toString().trim(),
                        AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim().replace("+", "")),
                        CustomerStore.instance.getCustomer().getAttributes().getEmail(),
                        newPassword.getText().toString().trim(),
                        confirmPassword.getText().toString().trim());
            }
        });

    }
}
