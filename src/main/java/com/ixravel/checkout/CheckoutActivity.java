/*
 * Shows the order-placed screen and decides where the user goes next. onCreate binds the layout
 * and creates the presenter. onResume starts the presenter and then copies the payment flag and
 * order id from the current intent. Back, whether from the system or the on-screen button, starts
 * MainActivity once payment is completed and otherwise behaves normally. The view button hands the
 * same two values to OrderActivity.
 */
package com.ixravel.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.checkout2.CheckoutPresenter;
import app.checkout2.CheckoutPresenterImpl;
import app.checkout2.CheckoutView;
import app.fonts.AppFonts;
import app.session.OrderCache;

import com.ixravel.history.views.OrderActivity;
import com.ixravel.main.MainActivity;
import com.tan.android.R;

public class CheckoutActivity extends BaseActivity implements CheckoutPresenter {

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.back)
    public ImageButton back;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.message)
    public TextView message;

    @BindView(R.id.thank_you)
    public TextView thankYou;

    @BindView(R.id.cancel)
    public TextView cancel;

    @BindView(R.id.thank_you_container)
    public LinearLayout thankYouContainer;

    @BindView(R.id.view)
    public Button view;

    /**
     * Typed as CheckoutView. onCreate assigns a CheckoutPresenterImpl, and setPresenter casts
     * whatever it is given to this type, throwing ClassCastException for anything else.
     */
    public CheckoutView checkoutPresenter;

    /**
     * Stays false, and orderId stays empty, unless the intent carried both the payment and order
     * extras.
     */
    public boolean paymentCompleted = false;

    public String orderId = "";

    @Override
    public void setPresenter(Object presenter) {
        this.checkoutPresenter = (CheckoutView) presenter;
    }

    @Override
    public void loadData() {
        // Only these three texts get the bold font; title and the view button keep their layout
        // typeface.
        message.setTypeface(AppFonts.instance.boldFont);
        thankYou.setTypeface(AppFonts.instance.boldFont);
        cancel.setTypeface(AppFonts.instance.boldFont);
    }

    @Override
    public void onCreate(Bundle savedInstanceStance) {
        super.onCreate(savedInstanceStance);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this, getWindow().getDecorView());
        checkoutPresenter = new CheckoutPresenterImpl(this);
    }

    @Override
    public void registerListeners() {
        title.setText(OrderCache.getInstance().getTranslation("order_placed"));
        message.setText(OrderCache.getInstance().getTranslation("order_placed_message"));

        // These two strings fall back to built-in English when the cache has no translation. The
        // other three use getTranslation with no fallback here.
        thankYou.setText(OrderCache.getInstance().getTranslationOrDefault("thank_you_for_your_order","Thank you for your order!"));
        cancel.setText(OrderCache.getInstance().getTranslationOrDefault("cancel_order_not_allowed",
                "We appreciate wonderful customers like you. Kindly take note that we don't allow order cancellation at this time."));

        view.setText(OrderCache.getInstance().getTranslation("view_order_status"));
    }

    @Override
    public void onBackPressed() {
        // Example: extras payment=true, order=A1 make back start MainActivity and finish this
        // screen instead of popping to the previous activity.
        if (paymentCompleted) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent in onResume would still return the first intent and miss the new
        // extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkoutPresenter.start();

        final Bundle extras = getIntent().getExtras();
        // Both keys must be present. With only one, the values from an earlier resume are kept.
        if (extras != null && extras.containsKey("payment") && extras.containsKey("order")) {
            paymentCompleted = extras.getBoolean("payment");
            orderId = extras.getString("order");
        }
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing the button through onBackPressed gives it the same payment-dependent
                // behaviour as the system back key.
                onBackPressed();
            }
        });

        // The thank-you block is shown for exactly one concept key and hidden for every other.
        final boolean hasThankYouText = OrderCache.getInstance().getConceptKey().equals("CGqbTzpyKa9");
        thankYouContainer.setVisibility(hasThankYouText ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckoutActivity.this, OrderActivity.class);
                intent.putExtra("payment", paymentCompleted);
                intent.putExtra("order", orderId);
                startActivity(intent);
                // Finishing here removes this screen, so back from OrderActivity does not return
                // to it.
                finish();
            }
        });
    }
}
