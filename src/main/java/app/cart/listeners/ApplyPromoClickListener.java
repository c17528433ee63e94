/*
 * Handles the cart's apply-promo button. With no coupon stored in OrderCache, it hides the
 * keyboard and then either applies the typed code through the fragment or, if a campaign promo is
 * already applied, first asks in a two-button dialog. With a coupon already stored, it hides the
 * keyboard and asks the presenter to refresh the cart instead. Exceptions inside either try block
 * are printed and swallowed, so a failed cast or dialog does not end the click with a crash.
 */
package app.cart.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.base.BaseActivity;
import app.dialogs.DismissAlertListener;
import app.session.OrderCache;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;

public final class ApplyPromoClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ApplyPromoClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        // A null coupon means no code has been applied yet, so this branch applies one. Otherwise
        // the else branch only refreshes.
        if (OrderCache.getInstance().getCoupon() == null) {
            try {
                // The cast throws if the fragment sits in another activity, and the catch below
                // absorbs that. getActivity returns null once the fragment is detached, and then
                // nothing happens.
                MainActivity activity = (MainActivity) fragment.getActivity();
                if (activity != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(fragment.promoCode.getWindowToken(), 0);
                    // only one discount can be applied, so ask before replacing the current one
                    if (OrderCache.getInstance().getCampaignPromo() != null) {
                        // Yes replaces the discount through ResetCartDialogListener; No only
                        // closes the alert.
                        activity.showTwoButtonDialog("",
                                OrderCache.getInstance()
                                        .getTranslationOrDefault("one_discount_only_message",
                                                "You can only apply one discount at a time. Currently applied discount will be removed"),
                                OrderCache.getInstance().getTranslation("yes_caps"), new ResetCartDialogListener(fragment),
                                OrderCache.getInstance().getTranslation("no_caps"), DismissAlertListener.INSTANCE);
                    } else {
                        // Reached only when neither a coupon nor a campaign promo is applied, so
                        // there is nothing to replace.
                        fragment.applyPromoCode();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                BaseActivity activity = (MainActivity) fragment.getActivity();
                if (activity != null) {
                    BaseActivity.hideKeyboard(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the refresh still runs when the cast or keyboard call
            // failed.
            fragment.cartPresenter.refreshCart();
        }
    }
}
