/*
 * Handles the confirm button of a campaign dialog. It closes the dialog, clears the coupon and
 * promotion state held in OrderCache, shows the activity's loading dialog, and then passes the
 * chosen campaign to the presenter it reaches through the holder.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.base.BaseActivity;
import app.session.OrderCache;

import com.ixravel.digitalcoupons.views.CampaignListener;
import com.ixravel.solosdk.api.models.objects.Campaign;

public class CampaignConfirmListener implements DialogInterface.OnClickListener {

    public final CampaignListener couponsHolder;
    public final BaseActivity activity;
    public final Campaign campaign;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clear any previously applied coupon or promotion before applying the campaign
        OrderCache.getInstance().setCoupon(null);
        OrderCache.getInstance().setPromotion(null);
        OrderCache.getInstance().setPromotionMenuItem(null);
        activity.showLoadingDialog();
        // The presenter is reached through the holder's fragment, so both the fragment and its
        // presenter must already be set when the button is tapped.
        couponsHolder.fragment.presenter.showCampaign(campaign);
    }

    public CampaignConfirmListener(CampaignListener couponsHolder, BaseActivity activity, Campaign campaign) {
        this.couponsHolder = couponsHolder;
        this.activity = activity;
        this.campaign = campaign;
    }
}
