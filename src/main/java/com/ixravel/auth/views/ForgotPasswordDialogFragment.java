package com.ixravel.auth.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.LoadingDialogFragment;
import app.login.AuthView;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.tan.android.R;

/**
 * Asks for the phone number of the account whose password is to be reset and hands it to the
 * sign-in presenter, which sends the reset request. SignInFragment closes it on success.
 */
public class ForgotPasswordDialogFragment extends LoadingDialogFragment {

    /**
     * This fragment never sets the presenter. Whoever shows it must assign it before Send is
     * tapped, or the click throws NullPointerException. A fragment recreated by the system starts
     * with it null again.
     */
    public AuthView presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_forgot_password, container, false);
        TextView title = view.findViewById(R.id.title);
        final EditText phoneNumber = view.findViewById(R.id.phone_number);
        Button send = view.findViewById(R.id.send);
        title.setText(OrderCache.getInstance().getTranslation("forgot_password"));
        phoneNumber.setHint(OrderCache.getInstance().getTranslation("phone_number"));
        send.setText(OrderCache.getInstance().getTranslationOrDefault("send", "Send"));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number gets the same trimming and toWesternDigits pass as in
                // ForgotPasswordActivity. No loading dialog is shown from here.
                presenter.showToast(AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim()));
            }
        });
        return view;
    }
}
