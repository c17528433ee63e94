/*
 * Makes the keyboard's Done action on the promo code field act like a tap on the apply button.
 */
package app.cart.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixravel.cart.views.CartFragment;

public final class PromoCodeEditorListener implements TextView.OnEditorActionListener {
    public final CartFragment fragment;

    public PromoCodeEditorListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CartFragment fragment = this.fragment;
        boolean handled;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // performClick runs the button's click listener at once, so typing Done and tapping
            // the button follow the same path.
            fragment.applyCode.performClick();
            // Returning true consumes Done. Any other action returns false and falls through to
            // the platform's default handling.
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
