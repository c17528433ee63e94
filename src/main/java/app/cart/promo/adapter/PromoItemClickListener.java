/*
 * Handles a tap on a promo row in PromoDialogFragment's list. It toggles the dialog adapter's
 * selectedPosition between this row and -1, shows skip or avail to match, always hides remove, and
 * then redraws the whole list.
 */
package app.cart.promo.adapter;

import android.view.View;

import app.cart.listeners.PromoDialogFragment;

import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;

public final class PromoItemClickListener implements View.OnClickListener {
    public final CartPromoAdapter adapter;
    public final Campaign campaign;
    public final int position;

    public PromoItemClickListener(CartPromoAdapter adapter, Campaign campaign, int position) {
        this.adapter = adapter;
        this.campaign = campaign;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CartPromoAdapter adapter = this.adapter;
        int position = this.position;
        // The adapter's listener must be a PromoDialogFragment, or this cast throws.
        PromoDialogFragment dialog = (PromoDialogFragment) adapter.listener;
        dialog.removeButton.setVisibility(View.GONE);
        CartPromoAdapter dialogAdapter = dialog.adapter;
        // tapping the selected promo again clears the selection
        if (dialogAdapter.selectedPosition == position) {
            dialogAdapter.selectedPosition = -1;
            dialog.skipButton.setVisibility(View.VISIBLE);
            dialog.availButton.setVisibility(View.GONE);
        } else {
            dialog.skipButton.setVisibility(View.GONE);
            dialog.availButton.setVisibility(View.VISIBLE);
            dialog.adapter.selectedPosition = position;
        }
        // A full redraw updates both the old and the new row, so only the new one appears
        // selected.
        dialog.adapter.notifyDataSetChanged();
    }
}
