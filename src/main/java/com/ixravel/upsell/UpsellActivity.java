/*
 * Screen that offers extra menu items before checkout, listing them through an UpsellAdapter and
 * showing the cart total. onCreate binds the views, creates an UpsellPresenter and reads the
 * scheduling extras. onResume starts the presenter, shows a loading dialog and asks for a refresh,
 * and results come back through showMenuItems, showTotal and setLoading. The single place-order
 * button either opens PaymentActivity and closes this screen, or, when items are selected, hands
 * off to presenter.dismiss; the activity's own dismiss forces the payment path.
 */
package com.ixravel.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.BaseActivity;
import app.session.OrderCache;
import app.upsell.UpsellAdapter;
import app.upsell.UpsellListView;
import app.upsell.UpsellPresenter;
import app.upsell.UpsellView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

import java.util.HashMap;
import java.util.LinkedList;

public class UpsellActivity extends BaseActivity implements UpsellListView {


    @BindView(R.id.total_price)
    public TextView total;
    @BindView(R.id.total_label)
    public TextView totalLabel;
    @BindView(R.id.place_order)
    public MaterialButton placeOrder;

    @BindView(R.id.upsell_list)
    public RecyclerView recyclerView;

    @BindView(R.id.back)
    public MaterialButton back;

    @BindView(R.id.title)
    public TextView title;


    @BindView(R.id.upsell_title)
    public AppCompatTextView upsellTitle;

    @BindView(R.id.upsell_sub_title)
    public AppCompatTextView upsellSubTitle;


    /**
     * Only set when the launching intent carries isScheduled=true. In that case selectedDate and
     * selectedDay are filled and later forwarded to PaymentActivity; otherwise they stay null and
     * are not sent.
     */
    public boolean scheduled = false;

    public String selectedDate;
    public String selectedDay;


    public UpsellView presenter;

    @BindView(R.id.cart)
    public ConstraintLayout cart;


    // When true, the place order button goes straight to payment
    public boolean readyToCheckout = true;

    @BindView(R.id.total_vat_label)
    public TextView vat;

    @Override
    public void setPresenter(Object presenter) {
        this.presenter= (UpsellView) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upsell_new);

        // Must run after setContentView so the ids exist in the decor view. Every bound field is
        // null before this line.
        ButterKnife.bind(this, getWindow().getDecorView());

        // onResume calls start and refresh on this presenter, and it relies on onCreate having
        // already created it.
        presenter = new UpsellPresenter(this);

        scheduled = getIntent().getBooleanExtra("isScheduled", false);
        if(scheduled){
            selectedDate = getIntent().getStringExtra("goodSelectedDate");
            selectedDay = getIntent().getStringExtra("goodDaySelected");
        }
    }

    @Override
    public void setupViews() {
        cart.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        // The VAT note shows only when the concept's VAT type equals "inclusive", ignoring case.
        // The concept and its VAT type must be non-null at this point.
        if (OrderCache.getInstance().getConcept().getVatType().equalsIgnoreCase("inclusive"))
            vat.setVisibility(View.VISIBLE);
        else
            vat.setVisibility(View.GONE);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with readyToCheckout true, dialogs are closed, the scheduling extras
                // are copied and payment starts. With it false, a loading dialog appears and the
                // presenter is asked to dismiss.
                if (readyToCheckout){
                    dismissDialogs();
                    Intent intent = new Intent(UpsellActivity.this, PaymentActivity.class);
                    if (scheduled) {
                        intent.putExtra("isScheduled", true);
                        intent.putExtra("goodSelectedDate", selectedDate);
                        intent.putExtra("goodDaySelected", selectedDay);
                    }
                    startActivity(intent);
                    // Finishing here means the back button on the payment screen does not return
                    // to the upsell list.
                    finish();
                }else{
                    showLoadingDialog();
                    presenter.dismiss();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

    }

    @Override
    public void loadData() {

    }

    @Override
    public void registerListeners() {

        // No listeners are registered here; this method only sets labels. Each label is an
        // OrderCache translation, falling back to the English text shown.
        back.setText(OrderCache.getInstance().getTranslationOrDefault("back","Back"));
        totalLabel.setText(OrderCache.getInstance().getTranslationOrDefault("total_label","Total:"));

        vat.setText(OrderCache.getInstance().getTranslationOrDefault("total_inclusive_vat","(Total is inclusive of VAT)"));

        placeOrder.setText(OrderCache.getInstance().getTranslationOrDefault("skip_this","SKIP THIS").toUpperCase());
        title.setText(OrderCache.getInstance().getTranslationOrDefault("recommended","RECOMMENDED").toUpperCase());

        upsellTitle.setText(OrderCache.getInstance().getTranslationOrDefault("would_you_like_to_add_these","Would you like to add these?").toUpperCase());
        upsellSubTitle.setText(OrderCache.getInstance().getTranslationOrDefault("tap_on_a_mennu_item_if_you_want_to_add_it_to_your_cart","Tap on a menu item if you want to add it to your cart").toUpperCase());

    }

    @Override
    public void showMenuItems(LinkedList<MenuItem> menuItems) {
        // This flag is recomputed each time a list arrives. With no selection the button skips
        // straight to payment; with a selection it goes through the presenter first.
        readyToCheckout = !presenter.hasSelection();

        if (readyToCheckout){
            placeOrder.setText(OrderCache.getInstance().getTranslationOrDefault("skip_this","SKIP THIS").toUpperCase());
        }else{
            placeOrder.setText(OrderCache.getInstance().getTranslationOrDefault("add_and_continue","ADD AND CONTINUE").toUpperCase());
        }
        dismissDialogs();
        // Example: an empty list with no selection leaves readyToCheckout true, so performClick
        // opens payment at once. An empty list with a selection takes the presenter.dismiss branch
        // instead.
        if (menuItems.size() > 0) {

            // The adapter receives the presenter, not menuItems, so the rows are drawn from the
            // presenter's own data.
            UpsellAdapter upsellAdapter = new UpsellAdapter(this,presenter);
            recyclerView.setAdapter(upsellAdapter);
        } else {
            // Nothing to offer, continue as if the button was pressed
            placeOrder.performClick();
        }
    }

    @Override
    public void trackEvent(String s, HashMap<String, String> hashMap, String s1, double v) {
        recordAnalyticsEvent(s, hashMap, s1, v);
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading value is only logged. Each call closes dialogs and then goes to payment
        // through dismiss.
        dismissDialogs();
        Log.e("AAAAASuccess:", "AAA" + loading);
        dismiss();
    }

    @Override
    public void showTotal(double total) {

        this.total.setText(AppUtilsKt.formatCurrency(total));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The upsell2 flag in OrderCache is cleared on every resume, before the presenter starts.
        OrderCache.getInstance().setUpsell2(false);

        presenter.start();

        // This dialog stays up until showMenuItems or setLoading calls dismissDialogs.
        showLoadingDialog();

        presenter.refresh();
    }

    @Override
    public void dismiss() {
        // Forcing the flag true makes performClick take the payment branch. Without it, a click
        // with a selection would call presenter.dismiss again instead of leaving.
        readyToCheckout = true;
        placeOrder.performClick();
    }

}
