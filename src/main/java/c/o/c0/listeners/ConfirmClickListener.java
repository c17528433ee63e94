/*
 * Confirms the chosen store: shows a loading dialog, then asks the fragment's presenter to update
 * the store from whichever store adapter is active.
 */
package c.o.c0.listeners;

import android.view.View;

import app.base.BaseActivity;

import com.ixravel.order.views.OrderTypeFragment;

import java.util.Objects;

/**
 * Feature: Normal Store Address
 * Feature: Elvetro
 *
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final OrderTypeFragment fragment;
    public final BaseActivity presenter;

    public ConfirmClickListener(OrderTypeFragment fragment, BaseActivity presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        OrderTypeFragment fragment = this.fragment;
        BaseActivity presenter = this.presenter;
        Objects.requireNonNull(fragment);
        presenter.showLoadingDialog();

        // The first argument is true for the normal store list and false for the elvetro list, and
        // each call sends that adapter's selected index.
        if (!fragment.elvetroSelected) {
            fragment.presenter.updateStore(true, fragment.storeAdapter.selectedIndex, null);
        } else {
            fragment.presenter.updateStore(false, fragment.elvetroStoreAdapter.selectedIndex, null);
        }
    }
}
