/*
 * Screen for changing the account password. It binds three password fields with an error label
 * under each, sends their contents to the AddressView held in addressView when confirm is tapped,
 * and reacts to the callbacks that object can reach on this activity. Of those callbacks,
 * showError, showMessage and showSearchResult each drive one error label, refreshLocations reports
 * success and closes the screen, and searchLocation shows an error dialog; the rest do nothing
 * here. onCreate binds the views before the AddressPresenter2 is built, and onResume restarts it
 * and clears its fields on every return to the screen.
 */
package com.ixravel.account.views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.account.address.AddressPresenter;
import app.account.address.AddressPresenter2;
import app.account.address.AddressView;
import app.account.listeners.ChangePasswordBackListener;
import app.base.BaseActivity;
import app.session.OrderCache;

import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;

public class ChangePasswordActivity extends BaseActivity implements AddressPresenter {

    @BindView(R.id.action)
    public MaterialButton action;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.confirm)
    public MaterialButton confirm;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.current_password_error)
    public TextView currentPasswordError;
    @BindView(R.id.new_password_error)
    public TextView newPasswordError;
    @BindView(R.id.confirm_new_password_error)
    public TextView confirmNewPasswordError;
    @BindView(R.id.current_password_label)
    public TextView currentPasswordLabel;
    @BindView(R.id.new_password_label)
    public TextView newPasswordLabel;
    @BindView(R.id.confirm_new_password_label)
    public TextView confirmNewPasswordLabel;
    @BindView(R.id.cart)
    public ConstraintLayout cart;

    @BindView(R.id.current_password)
    public EditText currentPassword;
    @BindView(R.id.new_password)
    public EditText newPassword;
    @BindView(R.id.confirm_new_password)
    public EditText confirmNewPassword;
    /**
     * Starts as the AddressPresenter2 made in onCreate; setPresenter may replace it, and any
     * argument that is not an AddressView fails there with ClassCastException.
     */
    public AddressView addressView;

    @Override
    public void setPresenter(Object presenter){
        this.addressView = (AddressView) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding comes after setContentView so the ids resolve, and before the presenter is
        // created so the view fields are already set for anything it calls back.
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

    }

    @Override
    public void saveAddress(String name, String street, String building, String flatNumber, String landmark) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showAddresses(LinkedList<Address> addresses) {

    }

    @Override
    public void showError(String message) {
        try {
            // An empty message hides the label under the current password; any other text is shown
            // there after dismissDialogs runs. A null message throws a NullPointerException that
            // is caught and printed, leaving the label as it was.
            if (message.isEmpty()) {
                currentPasswordError.setVisibility(View.GONE);
            } else {
                dismissDialogs();
                currentPasswordError.setText(message);
                currentPasswordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        try {
            // Same rule as showError, but for the label under the new password field.
            if (message.isEmpty()) {
                newPasswordError.setVisibility(View.GONE);
            } else {
                dismissDialogs();
                newPasswordError.setText(message);
                newPasswordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showSearchResult(String message) {
        // Dialogs are dismissed before the empty check here, so even an empty message, which just
        // hides the confirm-password label, closes them.
        dismissDialogs();
        try {
            if (message.isEmpty()) {
                confirmNewPasswordError.setVisibility(View.GONE);
            } else {
                dismissDialogs();
                confirmNewPasswordError.setText(message);
                confirmNewPasswordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {
        // All texts come from OrderCache translations; the four lookups through
        // getTranslationOrDefault fall back to the English text given, and every text except back
        // is upper-cased after lookup.
        back.setText(OrderCache.getInstance().getTranslation("back"));
        title.setText(OrderCache.getInstance().getTranslation("change_password_caps").toUpperCase());
        confirm.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_update_caps",
                "CONFIRM UPDATE").toUpperCase());
        confirmNewPasswordLabel.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_new_password",
                "CONFIRM NEW PASSWORD").toUpperCase());
        newPasswordLabel.setText(OrderCache.getInstance().getTranslationOrDefault("new_password",
                "NEW PASSWORD").toUpperCase());
        currentPasswordLabel.setText(OrderCache.getInstance().getTranslationOrDefault("current_password",
                "CURRENT PASSWORD").toUpperCase());
    }

    @Override
    public void searchLocation(String query) {
        dismissDialogs();
        // The query text goes in as the second argument, with an empty string as the first.
        showErrorDialog("", query);
    }

    @Override
    public void selectLocation(String locationId) {

    }

    @Override
    public void removeLocation(String locationId) {

    }

    @Override
    public void setSelectedLocation(String locationId) {

    }

    @Override
    public void loadLocations() {

    }

    @Override
    public void refreshLocations() {
        dismissDialogs();
        try {
            // Success path: the toast uses the password_updated translation or "Password Updated",
            // then the screen leaves through onBackPressed and finish.
            Toast.makeText(this, OrderCache.getInstance().getTranslationOrDefault("password_updated",
                    "Password Updated"),
                    Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        } catch (NullPointerException ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the presenter is restarted and its fields cleared every time the
        // screen comes back to the front.
        this.addressView.start();
        this.addressView.clearAddressFields();
    }

    @Override
    public void deleteAddress(String pk) {

    }

    @Override
    public void setupViews() {
        // The toolbar shows only back; cart and action stay hidden, leaving confirm as the only
        // way to submit.
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        action.setVisibility(View.GONE);

        back.setOnClickListener(new ChangePasswordBackListener(this));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The loading dialog opened above stays up until one of the callbacks calls
                // dismissDialogs. The three texts are sent untrimmed, in the order current, new,
                // confirmation.
                addressView.showLocationDetails(currentPassword.getText().toString(),
                        newPassword.getText().toString(), confirmNewPassword.getText().toString());
            }
        });
    }
}
