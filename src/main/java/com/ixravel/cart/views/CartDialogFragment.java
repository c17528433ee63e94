/*
 * Builds a full-screen confirmation dialog whose message and item rows come from the presenter:
 * the promo code for a CartPromoView, or the selected store name for an AddressPickerView.
 * onViewCreated runs setupViews, then loadData, then registerListeners, so text, rows and click
 * handlers are set before the bold font and the button labels. The presenter field is the one
 * piece of state that setupViews and both click handlers read. It has to be set through
 * newInstance or setPresenter before the view is created, because setupViews picks its branch from
 * the presenter's type.
 */
package com.ixravel.cart.views;

import android.app.Dialog;
import java.util.HashMap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.BaseActivity;
import app.base.LoadingDialogFragment;
import app.base.MvpView;
import app.base.Startable;
import app.fonts.AppFonts;
import app.cart.promo.CartPromoView;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.order.store.AddressPickerView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tan.android.R;

import java.util.List;

/**
 * Full-screen confirmation dialog that lists the affected menu items.
 * "Yes" hands the action to the presenter, "no" dismisses the activity's dialogs.
 */

public class CartDialogFragment extends LoadingDialogFragment implements MvpView<Startable> {
    @BindView(R.id.message)
    public TextView message;

    @BindView(R.id.menu_items_container)
    public LinearLayout menuItemsContainer;

    @BindView(R.id.no)
    public MaterialButton no;

    @BindView(R.id.yes)
    public MaterialButton yes;



    /**
     * Set by newInstance or setPresenter. Only a CartPromoView or an AddressPickerView gets a
     * message, item rows and a "yes" action. Any other type leaves the list empty, and "yes" then
     * just dismisses.
     */
    public Startable presenter;

    /**
     * A non-null object that isn't a Startable throws ClassCastException here; null passes the
     * cast and later matches neither branch in setupViews.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (Startable) presenter;
    }

    @Override
    public void loadData() {
        // Runs after setupViews, so the bold face is applied to text that is already set.
        message.setTypeface(AppFonts.instance.boldFont);
    }

    @Override
    public void setupViews() {
        // Clears rows left from an earlier call, so running setupViews again rebuilds the list
        // rather than adding to it.
        menuItemsContainer.removeAllViews();

        if (presenter instanceof CartPromoView) {
            message.setText(((CartPromoView) presenter).getPromoCode());

            List<MenuItem> items = ((CartPromoView) presenter).getMenuItems();


            // Adds one centred row per menu item; an empty list adds none and leaves only the
            // message. For example, an item named Latte in the current locale becomes the row "-
            // Latte".
            for (MenuItem item : items) {
                TextView tv = new TextView(getActivity());
                tv.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.primary_text));
                tv.setTypeface(AppFonts.instance.regularFont);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setText("- " + item.getName(LanguageManager.getInstance().getLocaleTag()));
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tv.setGravity(View.TEXT_ALIGNMENT_CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margins are 16 scaled by AppUtilsKt.scaleForDensity on the left and right,
                // and zero on the top and bottom.
                params.setMargins(AppUtilsKt.scaleForDensity(getActivity(), 16), 0, AppUtilsKt.scaleForDensity(getActivity(), 16), 0);
                tv.setLayoutParams(params);
                menuItemsContainer.addView(tv);
            }
        } else if (presenter instanceof AddressPickerView) {
             // Builds the same kind of rows as the CartPromoView branch; only the message source
             // and the presenter type differ.
             message.setText(((AddressPickerView) presenter).getSelectedStoreName());

            List<MenuItem> items = ((AddressPickerView) presenter).getMenuItems();

            for (MenuItem item : items) {
                TextView tv = new TextView(getActivity());
                tv.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.primary_text));
                tv.setTypeface(AppFonts.instance.regularFont);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setText("- " + item.getName(LanguageManager.getInstance().getLocaleTag()));
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tv.setGravity(View.TEXT_ALIGNMENT_CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtilsKt.scaleForDensity(getActivity(), 16), 0, AppUtilsKt.scaleForDensity(getActivity(), 16), 0);
                tv.setLayoutParams(params);
                menuItemsContainer.addView(tv);
            }
        }


        // "No" first asks the host activity, cast to BaseActivity, to dismiss its dialogs, and
        // then dismisses this fragment too.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)getActivity()).dismissDialogs();
                dismiss();
            }
        });

        // "Yes" clears the cart or the addresses, depending on the presenter's type, and then
        // dismisses.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter instanceof CartPromoView) {
                    ((CartPromoView) presenter).clearCart();
                } else if (presenter instanceof AddressPickerView){
                    ((AddressPickerView) presenter).clearAddresses();
                }
                dismiss();
            }
        });
    }

    /**
     * The only factory, and it takes an AddressPickerView; a CartPromoView presenter has to be
     * passed through setPresenter.
     */
    public static CartDialogFragment newInstance(AddressPickerView presenter){
        CartDialogFragment fragment = new CartDialogFragment();
        fragment.presenter = presenter;
        return  fragment;
    }

    @Override
    public void registerListeners() {
        // Button labels are looked up in OrderCache by the keys "no_caps" and "yes_caps".
        no.setText(OrderCache.getInstance().getTranslation("no_caps"));
        yes.setText(OrderCache.getInstance().getTranslation("yes_caps"));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflates without attaching to the container, then binds the annotated fields to views in
        // this layout.
        View view = inflater.inflate(R.layout.fragment_dialog_cart, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment isn't shown as a dialog, and then no window
        // settings are applied.
        if (dialog != null){
            // Sizes the window to the whole screen and makes its own background transparent, so
            // only the layout's background shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // never resolved against a theme attribute, so its data stays 0
            TypedValue typedValue = new TypedValue();

            // Sets the flag that lets the window draw the system bar background, which
            // setStatusBarColor needs; it then gets color 0, which is fully transparent in ARGB.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews has to come first, because loadData and registerListeners style and label
        // views that it has already set up.
        setupViews();
        loadData();
        registerListeners();
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // getActivity is null once the fragment is detached, and then the call is skipped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {
        // Passes the event and payload to the host activity's analytics recorder, and does nothing
        // when detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).recordAnalyticsEvent(event, payload, customerId, purchaseAmount);
        }
    }
}
