/*
 * Binds five views in onCreate, then creates a LoginPresenter for this screen and starts it. A tap
 * on send shows the loading dialog and hands the phone number to the presenter. The callbacks
 * below close that dialog again, except onFacebookToken with an empty error, which only hides the
 * error label. onPasswordChanged ends in an alert whose button closes the screen.
 */
package com.ixravel.auth.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.base.BaseActivity;
import app.login.AuthPresenter;
import app.login.AuthView;
import app.login.LoginPresenter;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

/**
 * Password reset screen of the sign-in activity: sends the entered phone number to the backend's
 * forgot-password route through LoginPresenter and shows the answer.
 * <br>
 * LoginPresenter reports the phone check through onFacebookToken, success through
 * onPasswordChanged and a server error through showError.
 */
public class ForgotPasswordActivity extends BaseActivity implements AuthPresenter {

    /**
     * Only setPresenter assigns this field, and onCreate calls start on it right after creating
     * the LoginPresenter.
     */
    public AuthView presenter;

    public ImageButton back;
    public TextView title;
    public EditText phoneNumber;
    public TextView phoneNumberError;
    public MaterialButton send;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        phoneNumber = findViewById(R.id.phone_number);
        phoneNumberError = findViewById(R.id.phone_number_error);
        send = findViewById(R.id.send);
        // The new presenter is not stored here, so presenter.start below works only if
        // setPresenter has been called with it by then.
        new LoginPresenter(this);
        presenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (AuthView) presenter;
    }

    @Override
    public void setupViews() {
        title.setText(OrderCache.getInstance().getTranslation("forgot_password"));
        phoneNumber.setHint(OrderCache.getInstance().getTranslation("phone_number"));
        // Only this text has a fallback, "Send", for when the translation is missing.
        send.setText(OrderCache.getInstance().getTranslationOrDefault("send", "Send"));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void registerListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The number is trimmed and passed through toWesternDigits first; the loading
                // dialog stays open until one of the callbacks below closes it.
                presenter.showToast(AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim()));
            }
        });
    }

    @Override
    public void onFacebookToken(String error) {
        // error must not be null. An empty string hides the label but leaves the loading dialog
        // open.
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void onPasswordChanged(String message) {
        dismissDialogs();
        // The alert has an empty title, and pressing its button finishes the activity.
        showAlertDialog("", message, OrderCache.getInstance().getTranslation("ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void showError(String message) {
        dismissDialogs();
        // The screen stays open after the error so the number can be sent again.
        showErrorDialog("", message);
    }

    /**
     * This callback and the ones below it do nothing on this screen.
     */
    @Override
    public void onEmailChanged(String email) {
    }

    @Override
    public void onBackPressed2() {
    }

    @Override
    public void onGoogleToken(String accessToken) {
    }

    @Override
    public void onSignUpRequested(String email) {
    }

    @Override
    public void onProfileUpdated(boolean success, String firstName, String lastName, String phone, String email) {
    }

    @Override
    public void onRegisterError(String message) {
    }

    @Override
    public void onForgotPassword(String email) {
    }

    @Override
    public void onSignUpSubmitted(String email, String firstname, String lastname) {
    }
}
