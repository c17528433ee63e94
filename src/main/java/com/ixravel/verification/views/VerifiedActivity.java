/*
 * Shows the verified confirmation and then sends the user on to a destination chosen from launch
 * flags. onCreate copies five navigation flags from the launch extras, and onBackPressed picks the
 * destination from them. The explore button takes the same path by calling onBackPressed. The
 * PhoneVerificationView callbacks for errors and SMS are empty here; the screen only shows text
 * from the translation cache.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.fonts.AppFonts;
import app.session.OrderCache;
import app.verification.PhoneVerificationPresenter;
import app.verification.PhoneVerificationPresenterImpl;
import app.verification.PhoneVerificationView;

import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemActivity;
import com.tan.android.R;

import java.util.HashMap;

public class VerifiedActivity extends BaseActivity implements PhoneVerificationView {

    public PhoneVerificationPresenter presenter;

    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.explore)
    public Button explore;

    /**
     * Each flag stays false unless its key is in the launch extras. onBackPressed checks orderType
     * first, then orderHistory, favoriteHome and favoriteMenuItem.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (PhoneVerificationPresenter) presenter;
    }

    @Override
    public void loadData() {
        message.setTypeface(AppFonts.instance.boldFont);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new PhoneVerificationPresenterImpl(this);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            if (b.containsKey("order_history")) {
                orderHistory = b.getBoolean("order_history");
            }
            if (b.containsKey("cart")) {
                cart = b.getBoolean("cart");
            }
            if (b.containsKey("order_type")) {
                orderType = b.getBoolean("order_type");
            }
            if (b.containsKey("favorite_home")) {
                favoriteHome = b.getBoolean("favorite_home");
            }
            if (b.containsKey("favorite_menu_item")) {
                favoriteMenuItem = b.getBoolean("favorite_menu_item");
            }
        }
    }

    @Override
    public void trackEvent(String category, HashMap<String, String> params, String name, double revenue) {
        recordAnalyticsEvent(category, params, name, revenue);
    }

    @Override
    public void registerListeners() {
        message.setText(OrderCache.getInstance().getTranslation("verified"));
        explore.setText(OrderCache.getInstance().getTranslation("explore_menu"));
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showCodeError(String error) {

    }

    @Override
    public void showPhoneError(String error) {

    }

    @Override
    public void onSmsSent() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void setupViews() {
        explore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The first matching flag wins. orderType reopens MainActivity with order_type set. Otherwise
     * orderHistory, favoriteHome or favoriteMenuItem each replace the starting intent with a new
     * one, which drops its cart extra. With cart true and every other flag false, the result is
     * MainActivity with cart, home and sign_in all true and FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        Intent i;
        if (orderType) {
            i = new Intent(this, MainActivity.class);
            i.putExtra("order_type", true);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            // This intent survives only into the final else branch; the three branches below build
            // new intents that do not carry cart.
            i = new Intent(this, MainActivity.class);
            i.putExtra("cart", cart);
            if (orderHistory) {
                i = new Intent(this, OrdersActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (favoriteHome) {
                i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItem) {
                i = new Intent(this, MenuItemActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                i.putExtra("home", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        // Every branch adds sign_in. finish then removes this screen from the back stack, so going
        // back from the destination does not return here.
        i.putExtra("sign_in", true);
        startActivity(i);
        finish();
    }
}
