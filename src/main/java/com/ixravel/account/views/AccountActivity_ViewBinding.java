/*
 * Fills every bound view field of an AccountActivity by finding each id in the given view and
 * casting it to the field's declared widget type. If any id is missing or has the wrong type, it
 * fails with an exception naming that field.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tan.android.R;

import butterknife.internal.Utils;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Each description string names the field, not the id. Those differ for details, which is
     * bound from your_details_label, and for rvAddresses, which is bound from
     * rv_bookmarked_addresses.
     */
    public AccountActivity_ViewBinding(AccountActivity accountActivity, View view) {
        accountActivity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        accountActivity.back = Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        accountActivity.action = Utils.castView(Utils.findRequiredView(view, R.id.action, "field 'action'"), R.id.action, "field 'action'", MaterialButton.class);
        // cart is bound as a ConstraintLayout, so the layout must use that type for this id or the
        // cast fails.
        accountActivity.cart = Utils.castView(Utils.findRequiredView(view, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        accountActivity.details = Utils.castView(Utils.findRequiredView(view, R.id.your_details_label, "field 'details'"), R.id.your_details_label, "field 'details'", TextView.class);
        accountActivity.bookmarkedAddressesLabel = Utils.castView(Utils.findRequiredView(view, R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'"), R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'", TextView.class);
        accountActivity.fullName = Utils.castView(Utils.findRequiredView(view, R.id.full_name, "field 'fullName'"), R.id.full_name, "field 'fullName'", TextView.class);
        accountActivity.phoneNumber = Utils.castView(Utils.findRequiredView(view, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextView.class);
        accountActivity.email = Utils.castView(Utils.findRequiredView(view, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextView.class);
        accountActivity.logOut = Utils.castView(Utils.findRequiredView(view, R.id.log_out, "field 'logOut'"), R.id.log_out, "field 'logOut'", MaterialButton.class);
        accountActivity.addAddress = Utils.castView(Utils.findRequiredView(view, R.id.add_address, "field 'addAddress'"), R.id.add_address, "field 'addAddress'", MaterialButton.class);
        // The recycler view must exist in the layout even when the empty-state panel is the one
        // shown, since every lookup here is required.
        accountActivity.rvAddresses = Utils.castView(Utils.findRequiredView(view, R.id.rv_bookmarked_addresses, "field 'rvAddresses'"), R.id.rv_bookmarked_addresses, "field 'rvAddresses'", RecyclerView.class);
        // emptyAddresses is bound as a LinearLayout, and showAddresses toggles its visibility
        // against rvAddresses.
        accountActivity.emptyAddresses = Utils.castView(Utils.findRequiredView(view, R.id.empty_addresses, "field 'emptyAddresses'"), R.id.empty_addresses, "field 'emptyAddresses'", LinearLayout.class);
        accountActivity.emptyAddressesTitle = Utils.castView(Utils.findRequiredView(view, R.id.empty_addresses_title, "field 'emptyAddressesTitle'"), R.id.empty_addresses_title, "field 'emptyAddressesTitle'", TextView.class);
        accountActivity.emptyAddressesMessage = Utils.castView(Utils.findRequiredView(view, R.id.empty_addresses_message, "field 'emptyAddressesMessage'"), R.id.empty_addresses_message, "field 'emptyAddressesMessage'", TextView.class);
        accountActivity.emptyAdd = Utils.castView(Utils.findRequiredView(view, R.id.empty_add, "field 'emptyAdd'"), R.id.empty_add, "field 'emptyAdd'", MaterialButton.class);
        accountActivity.emptyAddressesSubtitle = Utils.castView(Utils.findRequiredView(view, R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'"), R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'", TextView.class);
        accountActivity.changePassword = Utils.castView(Utils.findRequiredView(view, R.id.change_password, "field 'changePassword'"), R.id.change_password, "field 'changePassword'", MaterialButton.class);
    }

    /**
     * The body is empty, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
