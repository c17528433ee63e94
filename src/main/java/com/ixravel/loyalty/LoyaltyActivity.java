/*
 * Requests loyalty data under a loading dialog and then shows the customer's name or an error
 * dialog. The presenter is created with this view and must pass itself back through setPresenter
 * before start() runs. Both result methods close the loading dialog that loadData opened.
 */
package com.ixravel.loyalty;

import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;
import app.loyalty.LoyaltyPresenter;
import app.loyalty.LoyaltyPresenterImpl;
import app.loyalty.LoyaltyPresenterProvider;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.tan.android.R;

/**
 * The customer's loyalty screen: loads the loyalty data once the views are set up and shows it
 * under the customer's name.
 */
public class LoyaltyActivity extends BaseActivity implements LoyaltyPresenterProvider {

    public LoyaltyPresenter presenter;

    public TextView name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty);
        // The new instance is kept only through setPresenter, which the next line depends on.
        new LoyaltyPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (LoyaltyPresenter) presenter;
    }

    @Override
    public void setupViews() {
        name = findViewById(R.id.name);
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        presenter.loadLoyalty();
    }

    @Override
    public void registerListeners() {
    }

    public void showLoyalty(Loyalty loyalty, String customerName) {
        dismissDialogs();
        // name is found in setupViews, so this must come after it.
        name.setText(customerName);
    }

    public void showError(String message) {
        dismissDialogs();
        showErrorDialog("", message);
    }
}
