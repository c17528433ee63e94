/*
 * Dialog-button listener that drops any campaign promotion from the shared OrderCache. It pushes
 * the resulting state into the cart fragment and then reapplies promo codes.
 */
package app.cart.listeners;

import android.content.DialogInterface;

import app.session.OrderCache;

import com.ixravel.cart.views.CartFragment;

public class ResetCartDialogListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;

    public ResetCartDialogListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // All three campaign values are cleared before the fragment reads them back. This way
        // setCampaign and applyPromoCode see the cleared state, not a stale promotion.
        OrderCache.getInstance().setCampaignPromo(null);
        OrderCache.getInstance().setCampaignPromotion(null);
        OrderCache.getInstance().setCampaignPromotionMenuItem(null);
        fragment.setCampaign(OrderCache.getInstance().getCampaignPromo());
        fragment.applyPromoCode();
    }
}
